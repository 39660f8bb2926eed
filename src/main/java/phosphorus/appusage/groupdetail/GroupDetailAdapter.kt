/*
 * Shows one group's usage as a list: a chart header at position 0, one row per app, then a row of
 * action buttons at the end. Assigning data rebuilds the whole list. The ads flag and the app
 * limit each refresh only the row they affect. The holders are inner classes, so their click
 * handlers read the adapter's current listener when tapped and send each action back through
 * GroupDetailActionListener. App rows find their entry from their own position, offset by the
 * header.
 */
package phosphorus.appusage.groupdetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.data.BarData

import java.text.NumberFormat
import java.util.Locale

import phosphorus.appusage.R
import phosphorus.appusage.databinding.AdapterGroupDetailAppItemBinding
import phosphorus.appusage.databinding.AdapterGroupDetailBottomBinding
import phosphorus.appusage.databinding.AdapterGroupDetailGraphBinding
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.stats.StatisticListData
import phosphorus.appusage.stats.UsageStatsWrapper
import phosphorus.appusage.utils.UnitUtils
import phosphorus.appusage.utils.chart.BarValueMarker
import phosphorus.appusage.utils.chart.ChartUtils
import phosphorus.appusage.utils.icon.GlideApp

class GroupDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var statisticData: StatisticListData? = null
    private var adsEnabled: Boolean = false
    private var appLimit: AppLimit? = null

    var data: StatisticListData?
        get() = statisticData
        set(statisticModel) {
            statisticData = statisticModel
            // Every row and the item count depend on this data, so all rows are refreshed rather
            // than individual items.
            notifyDataSetChanged()
        }

    var listener: GroupDetailActionListener? = null

    fun setAdsEnabled(adsEnabled: Boolean) {
        this.adsEnabled = adsEnabled
        notifyItemChanged(0)
    }

    fun setAppLimit(appLimit: AppLimit?) {
        this.appLimit = appLimit

        // With no rows there is no actions row to refresh. With 3 apps, itemCount is 5 and the
        // actions row sits at position 4.
        if (itemCount > 0)
            notifyItemChanged(itemCount - 1)
    }

    interface GroupDetailActionListener {
        fun editCategories()
        fun onAppClicked(usageStatsWrapper: UsageStatsWrapper)
        fun setLimit()
        fun onAppEditClicked()
    }

    /**
     * A non-empty list always gives at least 3 items, so position 0 and the last position never
     * coincide.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_GRAPH
            itemCount - 1 -> VIEW_TYPE_BOTTOM_ACTIONS
            else -> VIEW_TYPE_APP
        }
    }

    // Graph header + one row per app + bottom actions row
    override fun getItemCount(): Int {
        // A null or empty app list yields 0 rows, so neither the header nor the actions row is
        // shown.
        return statisticData?.let { statisticModel ->
            if (statisticModel.usageStatsWrapperList == null || statisticModel.usageStatsWrapperList.isEmpty()) 0
            else statisticModel.usageStatsWrapperList.size + 2
        } ?: 0
    }

    /**
     * Graph and app rows receive the whole data set, and each app row picks its own entry from it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GraphHolder)
            holder.performBind(statisticData)
        else if (holder is AppHolder)
            holder.performBind(statisticData)
        else if (holder is BottomHolder)
            holder.performBind(appLimit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GRAPH -> GraphHolder(AdapterGroupDetailGraphBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_APP -> AppHolder(AdapterGroupDetailAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> BottomHolder(AdapterGroupDetailBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class GraphHolder internal constructor(private val binding: AdapterGroupDetailGraphBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The chart is configured once per holder, when it is created, rather than on every bind.
         */
        init {
            ChartUtils.setChartProperties(binding.chart)
            binding.chart
                    .marker = BarValueMarker(binding.chart.context, R.layout.chart_marker, false)
        }

        fun performBind(groupDetailModel: StatisticListData?) {
            // When the data is null the previous chart and totals are left on screen.
            groupDetailModel?.let { statistics ->
                ChartUtils.setBarData(binding.chart, BarData(statistics.getUsageBarDataSet()), statistics.getRange(), statistics.getAverageMillis(), binding.root.context, false)
                binding.setDuration(UnitUtils.formatDuration(statistics.getTotalUsageMilli(), binding.root.context, true))
                binding.setNotificationCount(statistics.getNotificationCount())
            }
        }
    }

    inner class AppHolder internal constructor(private val binding: AdapterGroupDetailAppItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun performBind(groupDetailModel: StatisticListData?) {
            groupDetailModel?.let { statistics ->
                val usageStatsWrapper = statistics.usageStatsWrapperList[bindingAdapterPosition - 1]
                // The listed apps include whitelisted ones, which the group's total leaves out, so
                // the share is of all listed apps' time.
                val totalTime = statistics.usageStatsWrapperList.sumOf { it.totalForegroundTime }
                val myUsageTime = usageStatsWrapper.totalForegroundTime
                // This is a fraction, not a percentage. For example, 30 minutes out of 120 gives
                // 0.25, which the locale's percent format renders as something like "25%".
                val percentage = myUsageTime.toFloat() / totalTime
                binding.percentage.text = NumberFormat.getPercentInstance().format(percentage.toDouble())
                binding.title.text = usageStatsWrapper.appName
                GlideApp.with(binding.root.context)
                        .load(usageStatsWrapper.packageName)
                        .into(binding.icon)
                val usageText = UnitUtils.formatDuration(myUsageTime, binding.title.context, false)
                // Rows with notifications get the duration, then the count and the symbol string,
                // for example "1h 5m, 3 " followed by the symbol.
                if (usageStatsWrapper.notificationCount == 0) {
                    binding.duration.text = usageText
                } else {
                    binding.duration
                            .text = String.format(Locale.getDefault(), "%s, %d %s", usageText, usageStatsWrapper.notificationCount, "\uD83D\uDD14")
                }
                // The listener is looked up when the row is tapped, so a listener set after
                // binding still receives the click.
                binding.root.setOnClickListener { listener?.onAppClicked(usageStatsWrapper) }
            }
        }
    }

    inner class BottomHolder internal constructor(private val binding: AdapterGroupDetailBottomBinding) : RecyclerView.ViewHolder(binding.root) {

        fun performBind(appLimit: AppLimit?) {

            binding.setAppLimit(appLimit)

            binding.editAppList.setOnClickListener { listener?.onAppEditClicked() }

            // The set and update buttons both open the same limit action, and the bound limit
            // decides which one the layout presents.
            binding.limitContainer.setLimit.setOnClickListener{ listener?.setLimit() }

            binding.limitContainer.updateLimit.setOnClickListener{ listener?.setLimit() }

            binding.editCategories.setOnClickListener { listener?.editCategories() }
        }
    }

    companion object {

        /**
         * These values only need to be distinct, since getItemViewType and onCreateViewHolder
         * compare them against each other.
         */
        private val VIEW_TYPE_APP = 1
        private val VIEW_TYPE_GRAPH = 0
        private val VIEW_TYPE_BOTTOM_ACTIONS = 2
    }
}
