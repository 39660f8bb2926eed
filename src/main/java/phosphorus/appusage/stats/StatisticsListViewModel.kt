/*
 * Serves the statistics list screen: getUsage loads the usage data on the disk executor and
 * reports it through a new LiveData for each call. That LiveData moves from loading to success or
 * error. The category, whitelist and limit members pass the database's own LiveData through. The
 * injected fields are filled in init, so the application context must be a MainApp before any
 * member is used.
 */
package phosphorus.appusage.stats

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.model.Resource
import phosphorus.appusage.stats.timeRange.DateRange
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.PackageCategory
import phosphorus.appusage.storage.Whitelist
import phosphorus.appusage.storage.repo.HistoricalUsageRepository

class StatisticsListViewModel(application: Application) : AndroidViewModel(application) {


    @Inject
    lateinit var appExecutors: AppExecutors


    @Inject
    lateinit var appDatabase: AppDatabase


    @Inject
    lateinit var usageRepository: HistoricalUsageRepository


    init {
        (application.applicationContext as MainApp).mainComponent.inject(this)
    }

    fun getUsage(dateRange: DateRange): LiveData<Resource<StatisticListData>> {
        val liveData = MutableLiveData<Resource<StatisticListData>>()
        // This is set directly, so getUsage must be called on the main thread; the background task
        // below uses postValue instead.
        liveData.value = Resource.loading(null)
        appExecutors.diskIO().execute {
            val statisticListData = usageRepository.getStatisticListData(dateRange)
            // A null or empty app list counts as no data and yields an error with no payload,
            // whatever else the result holds.
            if (statisticListData.usageStatsWrapperList.isNullOrEmpty()) {
                liveData.postValue(Resource.error("not found", null))
            } else {
                liveData.postValue(Resource.success(statisticListData))
            }
        }

        return liveData
    }


    val allPackageCategories: LiveData<List<PackageCategory>>
        get() = appDatabase.appDao().allPackageCategories
    val allWhitelistApps: LiveData<List<Whitelist>>
        get() = appDatabase.appDao().whitelistApps

    fun getLimit(packageName: String?): LiveData<AppLimit> {
        return appDatabase.appDao().getAppLimit(packageName)
    }

    /**
     * Both writes run on the disk executor and return at once, and nothing reports when they
     * finish or fail.
     */
    fun setLimit(appLimit: AppLimit?) {
        appExecutors.diskIO().execute { appDatabase.appDao().insertAppLimit(appLimit) }
    }

    fun removeLimit(packageName: String?) {
        appExecutors.diskIO().execute { appDatabase.appDao().removeAppLimit(packageName) }
    }


}
