/*
 * Binds the header row of the statistics list: the unlock and notification counts, the total usage
 * time and a bar chart of usage over the range. performBind runs on every rebind and reapplies the
 * marker, colour and chart properties each time. The marker is built once per holder and reused.
 */
package phosphorus.appusage.stats.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarData
import java.util.Locale
import phosphorus.appusage.R
import phosphorus.appusage.databinding.AdapterStatisticsTotalBinding
import phosphorus.appusage.stats.StatisticListData
import phosphorus.appusage.utils.UnitUtils
import phosphorus.appusage.utils.chart.BarValueMarker
import phosphorus.appusage.utils.chart.ChartUtils

class TotalUsageViewHolder(private val totalBinding: AdapterStatisticsTotalBinding) : RecyclerView.ViewHolder(totalBinding.root) {

    private val valueMarker: BarValueMarker = BarValueMarker(totalBinding.chart.context,
            R.layout.chart_marker, false)

    fun performBind(statisticListData: StatisticListData, adsEnabled: Boolean) {
        val notificationCount = statisticListData.notificationCount
        val unlockCount = statisticListData.unlockCount
        // The counts row is hidden only when both counts are zero; a single nonzero count shows
        // both, so 0 unlocks and 5 notifications displays "0" and "5".
        if (unlockCount == 0 && notificationCount == 0) {
            totalBinding.notificationUnlock.root.visibility = View.GONE
        } else {

            totalBinding.notificationUnlock.root.visibility = View.VISIBLE

            totalBinding.notificationUnlock.unlock.text = String.format(Locale.getDefault(), "%d", unlockCount)
            totalBinding.notificationUnlock.notification.text = String.format(Locale.getDefault(), "%d", notificationCount)

        }
        totalBinding.usage.text = UnitUtils.formatDuration(statisticListData.totalUsageMilli, totalBinding.root.context, false)

        val usageBarDataSet = statisticListData.usageBarDataSet
        val color = ContextCompat.getColor(totalBinding.root.context, R.color.colorPrimary)

        totalBinding.chart.marker = valueMarker
        // The colour is set on the data set object itself, which statisticListData also holds.
        usageBarDataSet.color = color

        ChartUtils.setChartProperties(totalBinding.chart)
        ChartUtils.setBarData(totalBinding.chart, BarData(usageBarDataSet), statisticListData.range, statisticListData.averageMillis, totalBinding.root.context, false)

    }


}
