package phosphorus.appusage.stats.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import phosphorus.appusage.databinding.AdapterStatisticsGroupItemBinding
import phosphorus.appusage.databinding.AdapterStatisticsInstallAppAdsBinding
import phosphorus.appusage.databinding.AdapterStatisticsListItemBinding
import phosphorus.appusage.databinding.AdapterStatisticsTotalBinding
import phosphorus.appusage.stats.StatisticListData

class StatsAdapter(private val listener: StatsAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val appUsageView = 0
        private const val groupUsageView = 1
        private const val totalUsageView = 2
        private const val adsView = 3
    }


    private var statisticData: StatisticListData? = null

    /**
     * Held as Int, so a foreground time above Int.MAX_VALUE milliseconds (about 24.8 days) wraps
     * when converted.
     */
    private var maxForegroundTime = 0


    /**
     * Calculate max foreground time to determine the percentage in each view holders.
     */
    private fun computeMaxForegroundTime() {
        // Reset first so a new data set never keeps the previous maximum; with no data it stays 0.
        maxForegroundTime = 0
        statisticData?.usageStatsWrapperList?.let {
            for (usageStatsWrapper in it) {
                if (usageStatsWrapper.totalForegroundTime > maxForegroundTime) {
                    maxForegroundTime = usageStatsWrapper.totalForegroundTime.toInt()
                }
            }
        }


    }

    /**
     * Layout is one total row, then the groups, then the apps, then an optional footer.
     */
    override fun getItemCount(): Int {

        // one extra footer row unless the footer is hidden
        val footer = if (footerHidden) 0 else 1

        val usageStatsWrapperList = statisticData?.usageStatsWrapperList
        var count = usageStatsWrapperList?.size ?: 0

        statisticData?.usageStatsGroupList?.let { count += it.size }

        // With no apps or groups the list is empty, without even the total row. Example: 2 groups
        // and 5 apps with the footer hidden give 2 + 5 + 1 = 8 rows.
        return if (count == 0) count else count + footer + 1
    }

    override fun getItemViewType(position: Int): Int {

        // Group rows occupy positions 1 through groupSize, directly after the total row at
        // position 0.
        val groupSize = statisticData?.usageStatsGroupList?.size ?: 0

        return if (position == 0) {
            totalUsageView
        } else if (groupSize > 0 && position < groupSize + 1) {
            // the blockers' cards stand among the groups
            if (statisticData!!.usageStatsGroupList[position - 1].appCategory.isFeature) 4 else groupUsageView
        } else {
            // The footer is only ever the last row, and only when it is not hidden; every other
            // remaining row is an app.
            if (!footerHidden && position == itemCount - 1) adsView else appUsageView
        }

    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at
     * the given position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [RecyclerView.ViewHolder.getAdapterPosition] which
     * will have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is bound until setData has supplied data.
        val statisticListData = statisticData ?: return

        if (holder is TotalUsageViewHolder) {
            holder.performBind(statisticListData, adsEnabled)

        } else if (holder is GroupViewHolder) {
            holder.performBind(statisticListData.usageStatsGroupList[position - 1])

        } else if (holder is FeatureViewHolder) {
            holder.performBind(statisticListData.usageStatsGroupList[position - 1], listener)

        } else if (holder is AppViewHolder) {
            // App index subtracts the group rows and the total row. Example: with 2 groups,
            // position 3 maps to app 0.
            holder.performBind(statisticListData.usageStatsWrapperList[position - statisticListData.usageStatsGroupList.size - 1], maxForegroundTime)

        } else if (holder is AdsViewHolder) {


        }
    }

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            appUsageView -> {
                val itemBinding = AdapterStatisticsListItemBinding.inflate(inflater, parent, false)
                itemBinding.listener = listener
                AppViewHolder(itemBinding)
            }
            groupUsageView -> {
                val itemBinding = AdapterStatisticsGroupItemBinding.inflate(inflater, parent, false)
                itemBinding.listener = listener
                GroupViewHolder(itemBinding)
            }
            adsView -> {
                val bind = AdapterStatisticsInstallAppAdsBinding.inflate(inflater, parent, false)
                AdsViewHolder(bind)
            }
            // Type 4 is a blocker's card.
            4 -> {
                val itemBinding = AdapterStatisticsGroupItemBinding.inflate(inflater, parent, false)
                FeatureViewHolder(itemBinding)
            }
            else -> {
                val bind = AdapterStatisticsTotalBinding.inflate(inflater, parent, false)
                bind.root.setOnClickListener { listener?.onTotalClicked() }
                TotalUsageViewHolder(bind)
            }
        }


    }

    private var adsEnabled: Boolean = false
    /**
     * The footer starts hidden and nothing here changes it, so the item count has no footer row
     * unless this value changes.
     */
    private var footerHidden = true

    fun setAdsEnabled(adsEnabled: Boolean) {
        this.adsEnabled = adsEnabled
        // Only the total row at position 0 takes adsEnabled, so only that row is rebound.
        notifyItemChanged(0)
    }

    fun setData(context: Context, data: StatisticListData?) {
        statisticData = data
        // The maximum must be computed before notifying, because app rows read it while binding.
        computeMaxForegroundTime()
        notifyDataSetChanged()
    }

    fun setAppIsAlreadyInstalled(appInstalled: Boolean) {

    }


}
