package phosphorus.appusage.groupdetail

import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.model.Resource
import phosphorus.appusage.stats.StatisticListData
import phosphorus.appusage.stats.timeRange.DateRange
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.repo.HistoricalUsageRepository
import javax.inject.Inject

/** One category's usage and its limit. */
class GroupDetailViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var usageStatsManager: UsageStatsManager

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var usageRepository: HistoricalUsageRepository

    init {
        (application as MainApp).mainComponent.inject(this)
    }

    fun getUsage(dateRange: DateRange, category: AppCategory): LiveData<Resource<StatisticListData>> {
        // The LiveData starts as LOADING so observers see that state before the disk read
        // finishes.
        val result = MutableLiveData<Resource<StatisticListData>>(Resource.loading(null))
        appExecutors.diskIO().execute {
            val data = usageRepository.getStatisticListData(dateRange, null, category.id)
            // postValue is used because this runs on the disk executor, not the main thread. An
            // empty app list is reported as an error with null data.
            result.postValue(if (data.usageStatsWrapperList.isEmpty()) Resource.error("not found", null) else Resource.success(data))
        }
        return result
    }

    /** A category's limit is stored under the category's name. */
    fun getLimit(category: AppCategory): LiveData<AppLimit> = appDatabase.appDao().getAppLimit(category.name)

    /**
     * The write runs on the disk executor, so callers on the main thread never block on it.
     */
    fun setLimit(appLimit: AppLimit) = appExecutors.diskIO().execute { appDatabase.appDao().insertAppLimit(appLimit) }

    /**
     * This removes by category.name, the key that getLimit reads.
     */
    fun removeLimit(category: AppCategory) = appExecutors.diskIO().execute { appDatabase.appDao().removeAppLimit(category.name) }
}
