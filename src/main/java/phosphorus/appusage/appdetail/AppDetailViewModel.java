/*
 * Supplies AppDetailFragment's data. Limit and whitelist reads return DAO LiveData directly, while
 * usage and category each return a fresh MutableLiveData filled on the disk IO executor. Each
 * write is queued on that same executor. Dependencies are injected in the constructor through
 * MainApp's component, so they are set before any other method runs.
 */
package phosphorus.appusage.appdetail;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.palette.graphics.Palette;

import javax.inject.Inject;

import phosphorus.appusage.R;
import phosphorus.appusage.dagger.AppExecutors;
import phosphorus.appusage.main.MainApp;
import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.model.Resource;
import phosphorus.appusage.stats.StatisticListData;
import phosphorus.appusage.stats.timeRange.DateRange;
import phosphorus.appusage.storage.AppDatabase;
import phosphorus.appusage.storage.PackageCategory;
import phosphorus.appusage.storage.Whitelist;
import phosphorus.appusage.storage.repo.HistoricalUsageRepository;
import phosphorus.appusage.utils.StatUtils;

public class AppDetailViewModel extends AndroidViewModel
{
    /**
     * Package-private so AppDetailViewModel_MembersInjector, in the same package, can assign them.
     */
    @Inject
    AppExecutors appExecutors;
    @Inject
    UsageStatsManager usageStatsManager;
    @Inject
    PackageManager packageManager;
    @Inject
    AppDatabase appDatabase;
    @Inject
    HistoricalUsageRepository usageRepository;

    public AppDetailViewModel(@NonNull Application application)
    {
        super(application);
        ((MainApp) application.getApplicationContext())
                .getMainComponent().inject(this);
    }

    public String getAppName(String packageName)
    {
        return StatUtils.getAppName(packageName, packageManager);
    }

    LiveData<AppLimit> getLimit(String packageName)
    {
        return appDatabase.appDao().getAppLimit(packageName);
    }

    /**
     * Returns a new LiveData for each call, so callers must observe the returned instance.
     */
    public LiveData<Resource<StatisticListData>> getUsage(DateRange dateRange,
                                                          String packageName)
    {
        MutableLiveData<Resource<StatisticListData>> result = new MutableLiveData<>();
        // setValue delivers LOADING at once but must run on the main thread, so getUsage has to be
        // called there; the worker later uses postValue.
        result.setValue(Resource.loading(null));
        appExecutors.diskIO().execute(() ->
                loadUsage(dateRange, packageName, result));
        return result;
    }

    private void insertAppLimit(AppLimit appLimit)
    {
        appDatabase.appDao().insertAppLimit(appLimit);
    }

    private void removeAppLimit(String packageName)
    {
        appDatabase.appDao().removeAppLimit(packageName);
    }

    private void loadUsage(DateRange dateRange, String packageName,
                           MutableLiveData<Resource<StatisticListData>> result)
    {
        StatisticListData helper = usageRepository.getStatisticListData(dateRange,
                packageName, null, true);
        // An empty wrapper list becomes an ERROR with "not found", which the fragment shows as its
        // no-record view; only non-empty data reaches SUCCESS.
        if (helper.getUsageStatsWrapperList().isEmpty())
        {
            result.postValue(Resource.error("not found", null));
            return;
        }

        int color = resolveBarColor(packageName);
        helper.getUsageBarDataSet().setColor(color);
        result.postValue(Resource.success(helper));
    }

    /**
     * Builds a palette of at most 16 colors from the app icon and takes its vibrant color. It
     * falls back to R.color.metal when no vibrant swatch exists or when anything throws, such as
     * an unknown package or an icon that is not a BitmapDrawable.
     */
    private int resolveBarColor(String packageName)
    {

        int fallBack = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.metal);

        try
        {
            return Palette.from(((BitmapDrawable) packageManager.getApplicationInfo(packageName, 0)
                            .loadIcon(packageManager)).getBitmap())
                    .maximumColorCount(16)
                    .generate()
                    .getVibrantColor(fallBack);
        } catch (Exception e)
        {
            return fallBack;
        }
    }

    /**
     * Whitelist writes run on the disk thread; the fragment sees the change through
     * observeWhitelist.
     */
    void addToWhitelist(String packageName)
    {
        appExecutors.diskIO().execute(() -> insertWhitelist(packageName));
    }

    private void insertWhitelist(String packageName)
    {
        appDatabase.appDao().insertWhitelist(new Whitelist(packageName));
    }

    void removeFromWhitelist(String packageName)
    {
        appExecutors.diskIO().execute(() -> deleteWhitelist(packageName));
    }

    private void deleteWhitelist(String packageName)
    {
        appDatabase.appDao().removeWhitelist(packageName);
    }

    void setPackageCategory(String packageName, int category)
    {
        appExecutors.diskIO().execute(() -> insertPackageCategory(packageName, category));

    }

    /**
     * Posts at most one value. If the package is not found, nothing is posted, and observers never
     * fire.
     */
    LiveData<AppCategory> getCategoryLiveData(String packageName)
    {
        MutableLiveData<AppCategory> categoryLiveData = new MutableLiveData<>();
        appExecutors.diskIO().execute(() -> loadCategory(packageName, categoryLiveData));
        return categoryLiveData;
    }

    private void loadCategory(String packageName, MutableLiveData<AppCategory> categoryLiveData)
    {
        try
        {
            int categoryId = StatUtils.getCategoryId(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA),
                    appDatabase.appDao().getAllPackageCategoriesSync());

            AppCategory category = AppCategory.findById(categoryId);
            categoryLiveData.postValue(category);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }


    private void insertPackageCategory(String packageName, int category)
    {
        appDatabase.appDao().insertPackageCategory(new PackageCategory(packageName, category));
    }

    public void setLimit(AppLimit appLimit)
    {
        appExecutors.diskIO().execute(() -> insertAppLimit(appLimit));
    }

    void removeLimit(String packageName)
    {
        appExecutors.diskIO().execute(() -> removeAppLimit(packageName));
    }

    LiveData<Whitelist> observeWhitelist(String packageName)
    {
        return appDatabase.appDao().getWhitelist(packageName);
    }
}
