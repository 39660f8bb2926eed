package phosphorus.appusage.stats.adapter

import phosphorus.appusage.stats.UsageStatsGroup
import phosphorus.appusage.stats.UsageStatsWrapper

/** Taps on the statistics list's rows. */
interface StatsAdapterListener {
    /**
     * A tap on a blocker's card, as opposed to a category card.
     */
    fun onFeatureClicked(group: UsageStatsGroup)
    fun onGroupClicked(group: UsageStatsGroup)
    fun onItemClicked(usageStatsWrapper: UsageStatsWrapper)
    fun onTotalClicked()
}
