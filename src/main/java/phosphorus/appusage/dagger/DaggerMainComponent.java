/*
 * Connects the app's screens, view models, services and jobs to shared dependencies that
 * MainModule produces. A Builder takes the module. The constructor stores it and wraps one factory
 * per dependency in DoubleCheck, so the billing view model, database, usage stats manager, package
 * manager and executors are each created at most once per component and then reused. Each public
 * inject call forwards to a private helper, which pushes those cached values into the target
 * through that target's members injector. The usage history repository is the exception: it is
 * built anew on every request from the cached parts. The module must be supplied before build, or
 * build fails.
 */
package phosphorus.appusage.dagger;

import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import phosphorus.appusage.appdetail.AppDetailViewModel;
import phosphorus.appusage.appdetail.AppDetailViewModel_MembersInjector;
import phosphorus.appusage.editcategory.EditCategoryActivity;
import phosphorus.appusage.editcategory.EditCategoryActivity_MembersInjector;
import phosphorus.appusage.editcategory.selection.AppCategoryListDialogFragment;
import phosphorus.appusage.editcategory.selection.AppCategoryListDialogFragment_MembersInjector;
import phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment;
import phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment_MembersInjector;
import phosphorus.appusage.groupdetail.GroupDetailViewModel;
import phosphorus.appusage.groupdetail.GroupDetailViewModel_MembersInjector;
import phosphorus.appusage.limits.LimitReminderActivity;
import phosphorus.appusage.limits.LimitReminderActivity_MembersInjector;
import phosphorus.appusage.limits.LimitViewModel;
import phosphorus.appusage.limits.LimitViewModel_MembersInjector;
import phosphorus.appusage.limits.edit.EditLimitActivity;
import phosphorus.appusage.limits.edit.EditLimitActivity_MembersInjector;
import phosphorus.appusage.main.BillingViewModel;
import phosphorus.appusage.main.ForegroundNotificationService;
import phosphorus.appusage.main.ForegroundNotificationService_MembersInjector;
import phosphorus.appusage.main.MainActivity;
import phosphorus.appusage.main.MainActivity_MembersInjector;
import phosphorus.appusage.main.base.BaseAdsActivity;
import phosphorus.appusage.main.base.BaseAdsActivity_MembersInjector;
import phosphorus.appusage.main.base.BaseAdsBottomSheetDialogFragment;
import phosphorus.appusage.main.base.BaseAdsBottomSheetDialogFragment_MembersInjector;
import phosphorus.appusage.main.base.BaseAdsFragment;
import phosphorus.appusage.main.base.BaseAdsFragment_MembersInjector;
import phosphorus.appusage.settings.SettingsFragment;
import phosphorus.appusage.settings.SettingsFragment_MembersInjector;
import phosphorus.appusage.stats.StatisticsListViewModel;
import phosphorus.appusage.stats.StatisticsListViewModel_MembersInjector;
import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.persist.PersistentDataJob;
import phosphorus.appusage.storage.persist.PersistentDataJob_MembersInjector;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;
import phosphorus.appusage.utils.MyAccessibilityService;
import phosphorus.appusage.utils.MyAccessibilityService_MembersInjector;
import phosphorus.appusage.utils.notification.NotificationStatsManager;
import phosphorus.appusage.utils.notification.NotificationStatsManager_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ReturnOfNull"
})
public final class DaggerMainComponent implements MainComponent {
  // Kept so createHistoricalUsageRepository can call the module on every repository request. The
  // cached providers below each hold their own reference to the same module.
  private final MainModule mainModule;

  // Memoized by DoubleCheck, so every activity and fragment that receives a billing view model
  // from this component gets the same instance.
  private Provider<BillingViewModel> billingViewModelProvider;

  // Set once in initialize and never reassigned. Every get after the first returns the same
  // database.
  private Provider<AppDatabase> appDatabaseProvider;

  // Cached like the database; shared by view models, services and each new repository.
  private Provider<UsageStatsManager> usageStatsManagerProvider;

  private Provider<PackageManager> packageManagerProvider;

  // Cached, so all injected targets share one executor holder per component.
  private Provider<AppExecutors> appExecutorsProvider;

  // Private, so instances come only from Builder.build, which has already rejected a missing
  // module. initialize must run here because the provider fields start as null and every inject
  // helper dereferences them.
  private DaggerMainComponent(MainModule mainModuleParam) {
    this.mainModule = mainModuleParam;
    initialize(mainModuleParam);

  }

  // Entry point for creating a component; a new Builder starts with no module.
  public static Builder builder() {
    return new Builder();
  }

  // Not scoped. Each call asks the module for a fresh repository and passes it the cached
  // database, usage stats manager and package manager. Two targets injected one after another
  // therefore get different repository objects that wrap the same services.
  private HistoricalUsageRepository createHistoricalUsageRepository() {
    return MainModule_ProvideHistoryUsageRepositoryFactory.provideHistoryUsageRepository(mainModule, appDatabaseProvider.get(), usageStatsManagerProvider.get(), packageManagerProvider.get());
  }

  // DoubleCheck calls the wrapped factory on the first get, stores the result and returns it
  // afterwards, locking the first call so concurrent callers still see one instance. The order of
  // these lines does not matter, because none of these factories takes another provider.
  @SuppressWarnings("unchecked")
  private void initialize(final MainModule mainModuleParam) {
    this.billingViewModelProvider = DoubleCheck.provider(MainModule_ProvideBillingViewModelFactory.create(mainModuleParam));
    this.appDatabaseProvider = DoubleCheck.provider(MainModule_ProvideAppDatabaseFactory.create(mainModuleParam));
    this.usageStatsManagerProvider = DoubleCheck.provider(MainModule_ProvideUsageStatsManagerFactory.create(mainModuleParam));
    this.packageManagerProvider = DoubleCheck.provider(MainModule_ProvidePackageManagerFactory.create(mainModuleParam));
    this.appExecutorsProvider = DoubleCheck.provider(MainModule_ProvideAppExecutorsFactory.create(mainModuleParam));
  }

  // Every inject override delegates to a private helper that fills the target's fields. The
  // instance the helper returns is discarded.
  @Override
  public void inject(StatisticsListViewModel viewModel) {
    injectStatisticsListViewModel(viewModel);
  }

  @Override
  public void inject(AppDetailViewModel viewModel) {
    injectAppDetailViewModel(viewModel);
  }

  @Override
  public void inject(GroupDetailViewModel viewModel) {
    injectGroupDetailViewModel(viewModel);
  }

  @Override
  public void inject(AppCategoryListDialogFragment fragment) {
    injectAppCategoryListDialogFragment(fragment);
  }

  @Override
  public void inject(LimitViewModel viewModel) {
    injectLimitViewModel(viewModel);
  }

  @Override
  public void inject(EditLimitActivity activity) {
    injectEditLimitActivity(activity);
  }

  @Override
  public void inject(LimitReminderActivity activity) {
    injectLimitReminderActivity(activity);
  }

  @Override
  public void inject(CategoryEditorDialogFragment fragment) {
    injectCategoryEditorDialogFragment(fragment);
  }

  @Override
  public void inject(EditCategoryActivity activity) {
    injectEditCategoryActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(BaseAdsActivity activity) {
    injectBaseAdsActivity(activity);
  }

  @Override
  public void inject(BaseAdsBottomSheetDialogFragment fragment) {
    injectBaseAdsBottomSheetDialogFragment(fragment);
  }

  @Override
  public void inject(BaseAdsFragment fragment) {
    injectBaseAdsFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(NotificationStatsManager notificationStatsManager) {
    injectNotificationStatsManager(notificationStatsManager);
  }

  @Override
  public void inject(PersistentDataJob job) {
    injectPersistentDataJob(job);
  }

  @Override
  public void inject(ForegroundNotificationService service) {
    injectForegroundNotificationService(service);
  }

  @Override
  public void inject(MyAccessibilityService service) {
    injectMyAccessibilityService(service);
  }

  // Each get here hits an already cached provider, so the order of the two calls has no effect.
  private AppCategoryListDialogFragment injectAppCategoryListDialogFragment(
      AppCategoryListDialogFragment instance) {
    AppCategoryListDialogFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    AppCategoryListDialogFragment_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  // Besides the four cached services, it gets a fresh repository built on those same cached
  // services. The view model and its repository therefore share one database, usage stats manager
  // and package manager.
  private AppDetailViewModel injectAppDetailViewModel(AppDetailViewModel instance) {
    AppDetailViewModel_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    AppDetailViewModel_MembersInjector.injectUsageStatsManager(instance, usageStatsManagerProvider.get());
    AppDetailViewModel_MembersInjector.injectPackageManager(instance, packageManagerProvider.get());
    AppDetailViewModel_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    AppDetailViewModel_MembersInjector.injectUsageRepository(instance, createHistoricalUsageRepository());
    return instance;
  }

  // The three base ad types each need only the shared billing view model.
  private BaseAdsActivity injectBaseAdsActivity(BaseAdsActivity instance) {
    BaseAdsActivity_MembersInjector.injectBillingViewModel(instance, billingViewModelProvider.get());
    return instance;
  }

  private BaseAdsBottomSheetDialogFragment injectBaseAdsBottomSheetDialogFragment(
      BaseAdsBottomSheetDialogFragment instance) {
    BaseAdsBottomSheetDialogFragment_MembersInjector.injectBillingViewModel(instance, billingViewModelProvider.get());
    return instance;
  }

  private BaseAdsFragment injectBaseAdsFragment(BaseAdsFragment instance) {
    BaseAdsFragment_MembersInjector.injectBillingViewModel(instance, billingViewModelProvider.get());
    return instance;
  }

  private CategoryEditorDialogFragment injectCategoryEditorDialogFragment(
      CategoryEditorDialogFragment instance) {
    CategoryEditorDialogFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    CategoryEditorDialogFragment_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  // Sets the inherited BaseAdsActivity field first, then EditCategoryActivity's own fields. This
  // helper calls the base injector itself; the base inject override is not invoked.
  private EditCategoryActivity injectEditCategoryActivity(EditCategoryActivity instance) {
    BaseAdsActivity_MembersInjector.injectBillingViewModel(instance, billingViewModelProvider.get());
    EditCategoryActivity_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    EditCategoryActivity_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  // Same pattern as the category editor activity: base billing field first, then database and
  // executors.
  private EditLimitActivity injectEditLimitActivity(EditLimitActivity instance) {
    BaseAdsActivity_MembersInjector.injectBillingViewModel(instance, billingViewModelProvider.get());
    EditLimitActivity_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    EditLimitActivity_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    return instance;
  }

  // The service gets the database, executors and usage stats manager, but no repository and no
  // billing view model.
  private ForegroundNotificationService injectForegroundNotificationService(
      ForegroundNotificationService instance) {
    ForegroundNotificationService_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    ForegroundNotificationService_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    ForegroundNotificationService_MembersInjector.injectUsageStatsManager(instance, usageStatsManagerProvider.get());
    return instance;
  }

  // Mirrors the app detail view model, including a fresh repository per injection.
  private GroupDetailViewModel injectGroupDetailViewModel(GroupDetailViewModel instance) {
    GroupDetailViewModel_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    GroupDetailViewModel_MembersInjector.injectUsageStatsManager(instance, usageStatsManagerProvider.get());
    GroupDetailViewModel_MembersInjector.injectPackageManager(instance, packageManagerProvider.get());
    GroupDetailViewModel_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    GroupDetailViewModel_MembersInjector.injectUsageRepository(instance, createHistoricalUsageRepository());
    return instance;
  }

  // Unlike the other activities injected here, this one receives no billing view model.
  private LimitReminderActivity injectLimitReminderActivity(LimitReminderActivity instance) {
    LimitReminderActivity_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    LimitReminderActivity_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  // Gets the same four services as the detail view models, but no repository.
  private LimitViewModel injectLimitViewModel(LimitViewModel instance) {
    LimitViewModel_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    LimitViewModel_MembersInjector.injectUsageStatsManager(instance, usageStatsManagerProvider.get());
    LimitViewModel_MembersInjector.injectPackageManager(instance, packageManagerProvider.get());
    LimitViewModel_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  // MainActivity gets the billing view model through BaseAdsActivity's injector, then its own
  // database field.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseAdsActivity_MembersInjector.injectBillingViewModel(instance, billingViewModelProvider.get());
    MainActivity_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  // Receives the same three services as the foreground notification service.
  private MyAccessibilityService injectMyAccessibilityService(MyAccessibilityService instance) {
    MyAccessibilityService_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    MyAccessibilityService_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    MyAccessibilityService_MembersInjector.injectUsageStatsManager(instance, usageStatsManagerProvider.get());
    return instance;
  }

  // The repository handed over here is a new instance. Injecting the same target twice replaces
  // its repository with another one.
  private NotificationStatsManager injectNotificationStatsManager(
      NotificationStatsManager instance) {
    NotificationStatsManager_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    NotificationStatsManager_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    NotificationStatsManager_MembersInjector.injectUsageRepository(instance, createHistoricalUsageRepository());
    return instance;
  }

  // The job needs only a repository, which is created fresh on each injection.
  private PersistentDataJob injectPersistentDataJob(PersistentDataJob instance) {
    PersistentDataJob_MembersInjector.injectUsageRepository(instance, createHistoricalUsageRepository());
    return instance;
  }

  // Settings reads only the shared billing view model.
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectBillingViewModel(instance, billingViewModelProvider.get());
    return instance;
  }

  // The repository is created before the cached executors and database are fetched. This has no
  // effect on the result, because those providers already hold or create their single instance.
  private StatisticsListViewModel injectStatisticsListViewModel(StatisticsListViewModel instance) {
    StatisticsListViewModel_MembersInjector.injectUsageRepository(instance, createHistoricalUsageRepository());
    StatisticsListViewModel_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    StatisticsListViewModel_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  // Collects the one required module. build refuses to run until mainModule has been given a
  // non-null value.
  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException and returns this for chaining. Calling it
     * again replaces the earlier module.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming MainModule if no module was set. Each call builds a
     * separate component with its own cached instances.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      return new DaggerMainComponent(mainModule);
    }
  }
}
