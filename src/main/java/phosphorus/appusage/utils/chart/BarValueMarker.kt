/*
 * Draws a chart marker above the highlighted entry showing its y value. It shows either a whole
 * number or, by default, a duration formatted by UnitUtils. getOffset shifts the marker left by
 * half its width and up by its full height, which centres it just above the point.
 */
package phosphorus.appusage.utils.chart

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import phosphorus.appusage.R
import phosphorus.appusage.utils.UnitUtils

class BarValueMarker(
    context: Context,
    layoutResource: Int,
    private val isNumber: Boolean = false
) : MarkerView(context, layoutResource) {

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())

    private var valueText: TextView = findViewById(R.id.marker_value)


    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // Both branches truncate y toward zero, so 3.9 is shown as 3.
        valueText.text = if (isNumber) {
            e.y.toInt().toString()
        } else {
            UnitUtils.formatDuration(
                e.y.toLong(),
                context,
                false
            )
        }

        // The parent call runs after the text is set, so the marker is measured with the new
        // value.
        super.refreshContent(e, highlight)
    }
}
