/*
 * WorkManager worker that runs daily. It computes statistics for the weekly range that contains
 * yesterday, through HistoricalUsageRepository. The repository stores past days it has not yet
 * saved, which is the persistence the log line refers to. On Mondays it also posts a weekly
 * summary through PeriodicAlarmManager.
 */
package phosphorus.appusage.storage.persist

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import phosphorus.appusage.R
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.stats.StatisticListData
import phosphorus.appusage.stats.timeRange.DateRange
import phosphorus.appusage.stats.timeRange.WeeklyRangeDecorator
import phosphorus.appusage.storage.repo.HistoricalUsageRepository
import phosphorus.appusage.utils.UnitUtils
import timber.log.Timber
import javax.inject.Inject

class PersistentDataJob(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Set by injection in init, so it is ready before doWork runs.
     */
    @Inject lateinit var usageRepository: HistoricalUsageRepository

    /**
     * Requires the application context to be MainApp; any other application class makes the cast
     * throw.
     */
    init {
        (applicationContext as MainApp).mainComponent.inject(this)
    }

    private fun showWeeklyReport(usage: StatisticListData, range: DateRange) {
        // The report is sent only on Mondays, when yesterday was Sunday and its range is the week
        // just ended.
        if (LocalDate.now().dayOfWeek != DateTimeConstants.MONDAY) return
        // The body gives total usage, then the daily average in parentheses on a new line.
        val title = "${applicationContext.getString(R.string.last_week)} (${range.text})"
        PeriodicAlarmManager.showNotification(
            applicationContext,
            title,
            applicationContext.getString(R.string.total_usage) + " " + UnitUtils.formatDuration(
                usage.totalUsageMilli, applicationContext, false
            ) + "\n(" + applicationContext.getString(R.string.daily) + " ~ " + UnitUtils.formatDuration(
                usage.averageMillis, applicationContext, false
            ) + ")"
        )
    }

    override fun doWork(): Result {
        // Uses yesterday rather than today, so the range covers completed days.
        val dateRange = WeeklyRangeDecorator(applicationContext)
            .getDateRange(LocalDate.now().minusDays(1))
        val usageStatisticListData = usageRepository.getStatisticListData(dateRange)
        showWeeklyReport(usageStatisticListData, dateRange)
        Timber.d("Last seven day usage has been saved to db")
        // Success is returned unconditionally; an exception thrown above propagates instead.
        return Result.success()
    }
}
