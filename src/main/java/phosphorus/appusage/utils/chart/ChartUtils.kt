package phosphorus.appusage.utils.chart

import android.content.Context
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import org.joda.time.DateTime
import phosphorus.appusage.R
import phosphorus.appusage.utils.UnitUtils
import java.util.Calendar

object ChartUtils {
    /** Hours for a range of a day or less, days for longer ones. */
    @JvmStatic
    fun getXAxisGranularity(range: LongArray): Int =
        if (range[1] - range[0] < 24 * UnitUtils.MILLIS_PER_HOUR) Calendar.HOUR_OF_DAY else Calendar.DAY_OF_MONTH

    @JvmStatic
    fun setChartProperties(chart: BarChart) {
        chart.noDataText = chart.context.getString(R.string.no_record)
        chart.limitLines.clear()
    }

    /**
     * Shows the bars (x is the hour or day from the range's start) with the average as a line (none
     * when [average] is negative); labels are hours or weekdays, values durations or counts.
     */
    @JvmStatic
    fun setBarData(chart: BarChart, barData: BarData, range: LongArray, average: Long, context: Context, isNumber: Boolean) {
        val hourly = getXAxisGranularity(range) == Calendar.HOUR_OF_DAY
        val start = DateTime(range[0])
        // x is an offset from the range's start, truncated to a whole unit: x = 3 on an hourly
        // chart starting at 00:00 labels "03".
        chart.xLabel = { x -> if (hourly) start.plusHours(x.toInt()).toString("HH") else start.plusDays(x.toInt()).toString("EEE") }
        // Cleared first, so repeated calls never stack more than one average line.
        chart.limitLines.clear()
        if (average >= 0) chart.limitLines += average.toFloat()
        // y is milliseconds for durations and a plain count otherwise.
        chart.valueLabel = { y -> if (isNumber) y.toInt().toString() else UnitUtils.formatDuration(y.toLong(), context, false) }
        chart.data = barData
        chart.invalidate()
    }
}
