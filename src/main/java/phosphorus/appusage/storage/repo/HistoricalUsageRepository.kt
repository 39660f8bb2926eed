/*
 * Builds usage statistics for a date range from per-day records. Past days are read from the
 * database, or computed and stored when missing. Today is always recomputed and never stored.
 * getStatisticListData groups each day's app usages by package and applies the package, category
 * and whitelist filters. It totals durations, notifications and unlocks, buckets the sessions into
 * chart bars, and derives an average per bucket.
 */
package phosphorus.appusage.storage.repo

import android.app.usage.UsageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import org.joda.time.LocalDate
import phosphorus.appusage.stats.StatisticListData
import phosphorus.appusage.stats.UsageStatsGroup
import phosphorus.appusage.stats.UsageStatsWrapper
import phosphorus.appusage.stats.timeRange.DateRange
import phosphorus.appusage.stats.timeRange.getTimeRangeArray
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.PackageCategory
import phosphorus.appusage.storage.model.AppUsage
import phosphorus.appusage.storage.model.DailyUsage
import phosphorus.appusage.storage.model.Session
import phosphorus.appusage.storage.persist.DailyUsageCalculator
import phosphorus.appusage.utils.LocalDateUtils
import phosphorus.appusage.utils.StatUtils
import phosphorus.appusage.utils.chart.ChartUtils
import java.util.Calendar.HOUR_OF_DAY
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class HistoricalUsageRepository(
    private val appDatabase: AppDatabase,
    private val packageManager: PackageManager,
    private val usageStatsManager: UsageStatsManager
) {
    /**
     * Read once at construction, so apps installed later are missing from new daily calculations
     * until a new repository is built.
     */
    private val installedApps = StatUtils.getInstalledApps(packageManager)

    /**
     * Sums session durations per hour or per day bucket counted from the range start and skips
     * non-positive durations. The TreeMap then orders bars by bucket. Example: with day
     * granularity, a session 25 hours after the start falls in bucket 1.
     */
    private fun buildBarEntries(appStatList: List<Session>?, timeRange: LongArray): MutableList<BarEntry> {
        val xAxisGranularity = ChartUtils.getXAxisGranularity(timeRange)
        val barEntries = mutableListOf<BarEntry>()
        val valuesMap = hashMapOf<Float, Float>()
        appStatList?.forEach {
            var usageDurationMilli = it.duration.toFloat()
            if (usageDurationMilli <= 0) return@forEach
            val timeBucket = getTimeBucket(xAxisGranularity, it.timestamp, timeRange[0])
            valuesMap[timeBucket]?.let { preserved -> usageDurationMilli += preserved }
            valuesMap[timeBucket] = usageDurationMilli
        }
        TreeMap(valuesMap).forEach { (key: Float, value: Float) ->
            barEntries.add(BarEntry(key, value))
        }
        return barEntries
    }

    /**
     * Returns -1 when there are fewer than two bars. When now lies strictly inside the range, the
     * bar for the current bucket is incomplete, so it is removed from both the total and the
     * count. Example: 10 h over 3 bars, with 1 h in the current bucket, gives 9 h / 2 = 4.5 h.
     */
    private fun getAverageUsage(totalUsage: Long, entries: List<BarEntry>, timeRange: LongArray): Long {
        if (entries.size <= 1) return -1 // return immediately
        var usage: Long = totalUsage
        val currentTimeMillis = System.currentTimeMillis()
        val shouldSubtract = currentTimeMillis in (timeRange[0] + 1) until timeRange[1]
        var counts = entries.size
        if (shouldSubtract) {
            val timeBucket =
                getTimeBucket(ChartUtils.getXAxisGranularity(timeRange), currentTimeMillis, timeRange[0])
            entries.find { it.x == timeBucket }?.let {
                usage -= it.y.toLong()
                --counts
            }
        }
        if (counts > 0) {
            return usage / counts
        }
        return -1
    }

    /**
     * Returns null for a package that is not installed; every exception from the lookup is
     * swallowed.
     */
    private fun findApplicationInfo(packageName: String): ApplicationInfo? {
        var info: ApplicationInfo? = null
        try {
            info = packageManager.getApplicationInfo(packageName, 0)
        } catch (ignore: Exception) {}
        return info
    }

    private fun loadPackageCategories(): List<PackageCategory> {
        return appDatabase.appDao().allPackageCategoriesSync
    }

    /**
     * Includes both end dates; days that yield no record are simply left out.
     */
    private fun collectDailyUsages(dateRange: DateRange): List<DailyUsage> {
        val ret = mutableListOf<DailyUsage>()

        var date = dateRange.start
        while (!date.isAfter(dateRange.end)) {
            getOrCalculateDailyUsage(date)?.let {
                ret.add(it)
            }
            date = date.plusDays(1)
        }
        return ret
    }

    /**
     * Tomorrow yields null. Past days are looked up by start-of-day millis and, on a miss,
     * calculated and inserted. Today is still changing, so it is never read from or written to the
     * database. Days without events stay unstored and are recalculated on every call.
     */
    private fun getOrCalculateDailyUsage(date: LocalDate): DailyUsage? {
        if (LocalDateUtils.isTomorrow(date)) return null
        val today = LocalDateUtils.isToday(date)
        var dailyUsage: DailyUsage? = null
        if (!today) {
            dailyUsage = appDatabase.appDao().getDailyUsage(date.toDateTimeAtStartOfDay().millis)
        }
        if (dailyUsage == null) {
            DailyUsageCalculator.getDailyUsage(date, usageStatsManager, packageManager, installedApps)?.run {
                dailyUsage = this
                if (!today) {
                    appDatabase.appDao().insertDailyUsage(this)
                }
            }
        }
        return dailyUsage
    }

    /**
     * A null whitelist query gives an empty set.
     */
    private fun getWhitelistedPackages(): Set<String> {
        return appDatabase.appDao().allWhitelistSync
            ?.map {
                it.packageName
            }
            ?.toSet()
            ?: setOf()
    }

    /**
     * Both units truncate to whole hours or days since the range start.
     */
    private fun getTimeBucket(granularity: Int, timestamp: Long, rangeStart: Long): Float {
        return if (granularity == HOUR_OF_DAY) {
            TimeUnit.MILLISECONDS.toHours(timestamp - rangeStart).toFloat()
        } else {
            TimeUnit.MILLISECONDS.toDays(timestamp - rangeStart).toFloat()
        }
    }

    /**
     * [dateRange] is the range
     *
     * [packageFilter] filter a specific package name
     *
     * [categoryFilter] filter for a specific category
     *
     * when [ignoreWhiteList] is true, the result will include apps in the white list
     */
    fun getStatisticListData(
        dateRange: DateRange,
        packageFilter: String? = null,
        categoryFilter: Int? = null,
        ignoreWhiteList: Boolean = false
    ): StatisticListData {

        val dailyUsages = collectDailyUsages(dateRange)
        val timeRange = dateRange.getTimeRangeArray()

        val whitelistedPackages = getWhitelistedPackages()

        var totalUsageMilli: Long = 0
        var totalUnlock = 0
        var totalNotification = 0

        val result = mutableListOf<UsageStatsWrapper>()
        val statEntries = mutableListOf<Session>()
        val allPackageCategories = loadPackageCategories()
        val map: HashMap<String, MutableList<AppUsage>> = hashMapOf()
        // Unlocks are summed for every day, before any package, category or whitelist filter
        // applies.
        dailyUsages.forEach { dailyUsage ->
            // total unlock
            totalUnlock += dailyUsage.unlock
            dailyUsage.apps.forEach { appUsage ->
                map[appUsage.packageName]?.run {
                    this.add(appUsage)
                } ?: map.put(appUsage.packageName, mutableListOf(appUsage)) // put a new item
            }
        }
        map.keys.forEach { packageName ->
            if (packageFilter == null || packageFilter == packageName) {
                val usages = map[packageName] ?: return@forEach
                val totalUsageDuration = usages.sumOf { it.duration }
                // The display name comes from the earliest collected day's record.
                val name = usages.first().name
                val resolvedPackageInfo = findApplicationInfo(packageName)
                val categoryId = StatUtils.getCategoryId(resolvedPackageInfo, allPackageCategories)
                // Uninstalled packages reach getCategoryId with a null info and are filtered on
                // whatever category it returns.
                if (categoryFilter != null && categoryFilter != categoryId) {
                    return@forEach
                }
                val totalNotificationCount = usages.sumOf { it.notCount }
                // The launch count is the number of merged sessions, not raw events.
                val totalLaunchCount = usages.sumOf { it.sessions.size }
                val usageStatsWrapper =
                    UsageStatsWrapper(
                        totalUsageDuration,
                        name,
                        packageName,
                        categoryId,
                        totalNotificationCount,
                        totalLaunchCount
                    )

                // Whitelisted apps still appear in the result list, flagged, but stay out of the
                // totals and the chart unless ignoreWhiteList is true.
                if (!ignoreWhiteList && whitelistedPackages.contains(packageName)) {
                    // is whitelisted, do nothing and add to result
                    usageStatsWrapper.isWhiteListed = true
                } else {
                    // add statEntry
                    totalUsageMilli += totalUsageDuration

                    totalNotification += totalNotificationCount
                    val appStatList = mutableListOf<Session>()

                    usages.forEach { usage ->
                        appStatList.addAll(usage.sessions)
                    }
                    statEntries.addAll(appStatList)
                }

                result.add(usageStatsWrapper)
            }
        }

        // sort
        result.sort()

        // grouping
        val groups = UsageStatsGroup.getAllVisibleGroups(result)
        // Only sessions of non-whitelisted, filtered apps feed the bars, so the average matches
        // totalUsageMilli.
        val barEntryList = buildBarEntries(statEntries, timeRange)

        val statsEntry = BarDataSet(barEntryList, "")
        statsEntry.setDrawValues(false)

        val averageUsage =
            getAverageUsage(totalUsageMilli, barEntryList, timeRange)

        return StatisticListData(
            result,
            groups,
            timeRange,
            statsEntry,
            totalUsageMilli,
            averageUsage,
            totalUnlock,
            totalNotification
        )
    }
}
