package phosphorus.appusage.dagger;

import javax.inject.Singleton;

import dagger.Component;

import phosphorus.appusage.appdetail.AppDetailViewModel;
import phosphorus.appusage.editcategory.EditCategoryActivity;
import phosphorus.appusage.editcategory.selection.AppCategoryListDialogFragment;
import phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment;
import phosphorus.appusage.groupdetail.GroupDetailViewModel;
import phosphorus.appusage.limits.LimitReminderActivity;
import phosphorus.appusage.limits.LimitViewModel;
import phosphorus.appusage.limits.edit.EditLimitActivity;
import phosphorus.appusage.main.ForegroundNotificationService;
import phosphorus.appusage.main.MainActivity;
import phosphorus.appusage.main.base.BaseAdsActivity;
import phosphorus.appusage.main.base.BaseAdsBottomSheetDialogFragment;
import phosphorus.appusage.main.base.BaseAdsFragment;
import phosphorus.appusage.settings.SettingsFragment;
import phosphorus.appusage.stats.StatisticsListViewModel;
import phosphorus.appusage.storage.persist.PersistentDataJob;
import phosphorus.appusage.utils.MyAccessibilityService;
import phosphorus.appusage.utils.notification.NotificationStatsManager;

/**
 * The app's object graph; DaggerMainComponent is its checked-in implementation.
 */
@Singleton
@Component(modules = MainModule.class)
public interface MainComponent {
    void inject(StatisticsListViewModel viewModel);

    void inject(AppDetailViewModel viewModel);

    void inject(GroupDetailViewModel viewModel);

    void inject(AppCategoryListDialogFragment fragment);

    void inject(LimitViewModel viewModel);

    void inject(EditLimitActivity activity);

    void inject(LimitReminderActivity activity);

    void inject(CategoryEditorDialogFragment fragment);

    void inject(EditCategoryActivity activity);

    void inject(MainActivity activity);

    void inject(BaseAdsActivity activity);

    void inject(BaseAdsBottomSheetDialogFragment fragment);

    void inject(BaseAdsFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(NotificationStatsManager notificationStatsManager);

    void inject(PersistentDataJob job);

    void inject(ForegroundNotificationService service);

    void inject(MyAccessibilityService service);
}
