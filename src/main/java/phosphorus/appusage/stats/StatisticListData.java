package phosphorus.appusage.stats;

import com.github.mikephil.charting.data.BarDataSet;

import java.util.List;

/**
 * The usage statistics of a date range: the apps, their groups, the chart's bars and the totals.
 */
public class StatisticListData {
    /**
     * The lists are kept as given; nothing here copies or sorts them.
     */
    private final List<UsageStatsWrapper> usageStatsWrapperList;
    private final List<UsageStatsGroup> usageStatsGroupList;
    /**
     * Start and end millis of the range. The getter returns this same array, so writing to it
     * changes this object.
     */
    private final long[] range;
    private final BarDataSet usageBarDataSet;
    private final long totalUsageMilli;
    private final long averageMillis;
    /**
     * Unlocks and notifications counted over the whole range.
     */
    private final int unlockCount;
    private final int notificationCount;

    public StatisticListData(List<UsageStatsWrapper> usageStatsWrapperList, List<UsageStatsGroup> usageStatsGroupList,
                             long[] range, BarDataSet usageBarDataSet, long totalUsageMilli, long averageMillis,
                             int unlockCount, int notificationCount) {
        this.usageStatsWrapperList = usageStatsWrapperList;
        this.usageStatsGroupList = usageStatsGroupList;
        this.range = range;
        this.usageBarDataSet = usageBarDataSet;
        this.totalUsageMilli = totalUsageMilli;
        this.averageMillis = averageMillis;
        this.unlockCount = unlockCount;
        this.notificationCount = notificationCount;
    }

    public List<UsageStatsWrapper> getUsageStatsWrapperList() {
        return usageStatsWrapperList;
    }

    public List<UsageStatsGroup> getUsageStatsGroupList() {
        return usageStatsGroupList;
    }

    public long[] getRange() {
        return range;
    }

    public BarDataSet getUsageBarDataSet() {
        return usageBarDataSet;
    }

    public long getTotalUsageMilli() {
        return totalUsageMilli;
    }

    /** The average per bar, -1 when there are too few bars. */
    public long getAverageMillis() {
        return averageMillis;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }
}
