/*
 * Builds one day's per-app usage record from the system usage event log. getDailyUsage asks
 * UsageStatsManager for the events between the start and the last second of the date, and passes
 * them with the installed apps to StatUtils.getAggregatedResult. It then turns each package's stat
 * list into sessions with mergeSessions and sums their durations into an AppUsage. Callers get
 * null when the day has no events or yields no app entries.
 */
package phosphorus.appusage.storage.persist

import android.app.usage.UsageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import org.joda.time.LocalDate
import phosphorus.appusage.model.AppStat
import phosphorus.appusage.storage.model.AppUsage
import phosphorus.appusage.storage.model.DailyUsage
import phosphorus.appusage.storage.model.Session
import phosphorus.appusage.utils.StatUtils

object DailyUsageCalculator {
    /**
     * Walks the list in its given order and appends each entry to the last session when it starts
     * less than 200 after that session's end (timestamp + duration); a negative gap from overlap
     * also merges. Example: a session at 1000 lasting 500 ends at 1500; an entry at 1650 lasting
     * 300 leaves a gap of 150, so the session becomes 1000 lasting 800. A null list yields an
     * empty list.
     */
    private fun mergeSessions(appStatList: List<AppStat>?): MutableList<Session> {
        val sessionList = mutableListOf<Session>()
        appStatList?.forEach {
            val new = Session(it.totalDuration, it.timeStamp)
            if (sessionList.isEmpty()) sessionList.add(new)
            else {
                val lastSession = sessionList.last()
                val startOfNewSession = new.timestamp
                val endOfPrevSession = lastSession.timestamp + lastSession.duration
                if (startOfNewSession - endOfPrevSession < 200) {
                    // close enough
                    sessionList[sessionList.lastIndex] =
                        Session(lastSession.duration + new.duration, lastSession.timestamp)
                } else {
                    sessionList.add(new)
                }
            }
        }
        return sessionList
    }

    /**
     * The start is midnight of the date in the default time zone. The end is the next day's
     * midnight minus one second, not the next midnight itself.
     */
    private fun LocalDate.toDayRangeMillis(): LongArray {
        val st = toDateTimeAtStartOfDay().millis
        // last second of the day
        val end = toDateTimeAtStartOfDay()
            .plusDays(1)
            .minusSeconds(1)
            .millis
        return longArrayOf(st, end)
    }

    fun getDailyUsage(
        date: LocalDate,
        usageStatsManager: UsageStatsManager,
        packageManager: PackageManager,
        installedApps: List<ApplicationInfo>
    ): DailyUsage? {
        val dayRangeMillis = date.toDayRangeMillis()
        val usageEvents = usageStatsManager.queryEvents(dayRangeMillis[0], dayRangeMillis[1])
        // With no events there is nothing to aggregate, so the day is reported as missing rather
        // than as zero usage.
        if (!usageEvents.hasNextEvent()) return null

        val aggregateResult = StatUtils.getAggregatedResult(installedApps, usageEvents)
        // A null unlock list counts as zero unlocks.
        val intUnlock = aggregateResult.unlocks?.size ?: 0
        val appUsages = mutableListOf<AppUsage>()

        val aggregatedAppStatList = aggregateResult.aggregatedAppStatList
        for (pkgInfo in aggregatedAppStatList.keys) {
            val packageName = pkgInfo.packageName
            val appUsageStats = aggregatedAppStatList[pkgInfo] ?: continue
            val label = packageManager.getApplicationLabel(pkgInfo).toString()
            val sessionList = mergeSessions(appUsageStats.appStatList)
            val intNotification = appUsageStats.notifications.size
            appUsages.add(
                AppUsage(
                    packageName,
                    label,
                    sessionList.sumOf { it.duration },
                    intNotification,
                    sessionList
                )
            )
        }

        return appUsages.let {
            // The record is keyed by the day's start in millis, which is the key
            // HistoricalUsageRepository later uses to look it up.
            if (it.isNotEmpty()) DailyUsage(dayRangeMillis[0], intUnlock, appUsages)
            else null
        }
    }
}
