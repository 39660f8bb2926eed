package phosphorus.appusage.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.limits.LimitItem
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.model.AppStat
import phosphorus.appusage.storage.PackageCategory
import phosphorus.appusage.storage.Whitelist

/** Turns the phone's usage events into each app's time in the foreground. */
object StatUtils {
    /** One app's stays in the foreground and the times of its notifications. */
    class AppItemStats(val appStatList: MutableList<AppStat> = mutableListOf(), val notifications: MutableList<Long> = mutableListOf())

    /** The installed apps' stats, and the times the phone was unlocked. */
    class AggregatedResult(val unlocks: List<Long>?, val aggregatedAppStatList: Map<ApplicationInfo, AppItemStats>)

    @JvmStatic
    fun getUsageStatsManager(context: Context): UsageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    /** The app's label, or the package name when it is not installed. */
    @JvmStatic
    fun getAppName(packageName: String?, packageManager: PackageManager): String = try {
        // Any failure, including a null package, falls back to the package name, or to an empty
        // name for a null package.
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName!!, 0)).toString()
    } catch (e: Exception) {
        packageName ?: ""
    }

    fun getInstalledApps(packageManager: PackageManager): List<ApplicationInfo> = packageManager.getInstalledApplications(0)

    @JvmStatic
    fun getPackageUid(context: Context, packageName: String): Int = try {
        // -1 when the package is not installed.
        context.packageManager.getApplicationInfo(packageName, 0).uid
    } catch (e: PackageManager.NameNotFoundException) {
        -1
    }

    /** The category the user gave the app, else the one Android gives it. */
    @JvmStatic
    fun getCategoryId(info: ApplicationInfo?, packageCategories: List<PackageCategory>): Int =
        packageCategories.firstOrNull { it.packageName == info?.packageName }?.categoryId
            ?: AppCategory.fromApplicationInfo(info).id

    /**
     * Reads the events once: a stay in the foreground runs from an activity resumed to the app's
     * next pause or stop; unlocks are keyguard-hidden events. Only the given apps are kept, and
     * only those with a stay or a notification.
     */
    fun getAggregatedResult(installedApps: List<ApplicationInfo>, usageEvents: UsageEvents): AggregatedResult {
        // A package listed twice keeps its last ApplicationInfo.
        val byPackage = installedApps.associateBy { it.packageName }
        // getValue cannot fail, because only packages in byPackage are kept.
        val stats = collect(usageEvents) { it in byPackage }
        return AggregatedResult(stats.unlocks, stats.apps.mapKeys { byPackage.getValue(it.key) })
    }

    /** The stays in the foreground of one app. */
    fun getAppItemList(usageEvents: UsageEvents, packageName: String): AppItemStats =
        collect(usageEvents) { it == packageName }.apps[packageName] ?: AppItemStats()

    /**
     * Null gives 0.
     */
    fun getTotalUsage(appStatList: List<AppStat>?): Long = appStatList?.sumOf { it.totalDuration } ?: 0L

    private class Collected(val unlocks: MutableList<Long> = mutableListOf(), val apps: MutableMap<String, AppItemStats> = mutableMapOf())

    private fun collect(usageEvents: UsageEvents, keep: (String) -> Boolean): Collected {
        val collected = Collected()
        val resumedAt = mutableMapOf<String, Long>()
        val event = UsageEvents.Event()
        while (usageEvents.getNextEvent(event)) {
            // Events without a package are skipped, unlocks included.
            val packageName = event.packageName ?: continue
            when (event.eventType) {
                // Every unlock is counted, whatever the filter.
                UsageEvents.Event.KEYGUARD_HIDDEN -> collected.unlocks += event.timeStamp
                // putIfAbsent keeps the first resume when another comes before a pause, so the
                // stay is measured from its start.
                UsageEvents.Event.ACTIVITY_RESUMED -> if (keep(packageName)) resumedAt.putIfAbsent(packageName, event.timeStamp)
                // Removing the start lets a pause followed by a stop count once. For example,
                // resume at 1000 and pause at 4000 give a stay of 3000 starting at 1000, and a
                // stop at 5000 then finds nothing. Only kept apps have a start here, and a stay
                // still open when the events end is dropped.
                UsageEvents.Event.ACTIVITY_PAUSED, UsageEvents.Event.ACTIVITY_STOPPED -> resumedAt.remove(packageName)?.let { start ->
                    collected.apps.getOrPut(packageName) { AppItemStats() }.appStatList += AppStat(event.timeStamp - start, start)
                }
                UsageEvents.Event.NOTIFICATION_INTERRUPTION -> if (keep(packageName)) {
                    collected.apps.getOrPut(packageName) { AppItemStats() }.notifications += event.timeStamp
                }
            }
        }
        return collected
    }

    /**
     * Today's usage against each limit: an app's own time, a category's apps together (category
     * limits name the category), or all apps for "total"; whitelisted apps don't count.
     */
    fun getLimitItems(
        context: Context,
        appLimits: List<AppLimit>?,
        usageEvents: UsageEvents,
        whitelist: List<Whitelist>,
        packageCategories: List<PackageCategory>
    ): List<LimitItem> {
        val whitelisted = whitelist.map { it.packageName }.toSet()
        // Whitelisted apps are removed before any sum, so they count toward no limit.
        val usage = getAggregatedResult(getInstalledApps(context.packageManager), usageEvents).aggregatedAppStatList
            .filterKeys { it.packageName !in whitelisted }
            .map { (info, stats) -> info to getTotalUsage(stats.appStatList) }
        // A null list of limits gives no items.
        return appLimits.orEmpty().map { limit ->
            val used = when {
                // Example: A at 30 min and B at 20 min with B whitelisted make 30 min for "total".
                limit.packageName == "total" -> usage.sumOf { it.second }
                limit.isCategory -> {
                    // A category limit's packageName must be an AppCategory constant name. valueOf
                    // throws on any other name.
                    val categoryId = AppCategory.valueOf(limit.packageName).id
                    usage.filter { getCategoryId(it.first, packageCategories) == categoryId }.sumOf { it.second }
                }
                else -> usage.filter { it.first.packageName == limit.packageName }.sumOf { it.second }
            }
            LimitItem(limit, used)
        }
    }
}
