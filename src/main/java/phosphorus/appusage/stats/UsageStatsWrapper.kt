package phosphorus.appusage.stats

/** One app's usage over a range; sorts by the longest time first. */
class UsageStatsWrapper(
    val totalForegroundTime: Long,
    val appName: String,
    val packageName: String,
    val categoryId: Int,
    val notificationCount: Int,
    val sessionCount: Int
) : Comparable<UsageStatsWrapper> {
    /** Listed, but left out of the totals. */
    var isWhiteListed = false

    /**
     * Reversed, so sorting puts the longest time first. Equal times compare as 0 even for
     * different apps.
     */
    override fun compareTo(other: UsageStatsWrapper): Int = other.totalForegroundTime.compareTo(totalForegroundTime)
}
