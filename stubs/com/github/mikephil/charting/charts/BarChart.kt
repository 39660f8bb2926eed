package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarData

/**
 * Stand-in for MPAndroidChart's bar chart (not served here): keeps the data, marker and limit lines
 * it is given and draws plain bars, one slot per x from 0 to the largest x, with the limit lines
 * and the x labels.
 */
open class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: BarData? = null
        set(value) {
            // Setting data redraws here, while MPAndroidChart's setData needs a later
            // invalidate().
            field = value
            invalidate()
        }
    var marker: MarkerView? = null
    var noDataText: String = ""
    /** Horizontal lines at these values, labelled with [valueLabel]. */
    val limitLines = mutableListOf<Float>()
    var xLabel: (Float) -> String = { it.toInt().toString() }
    var valueLabel: (Float) -> String = { it.toString() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f }

    fun clear() {
        data = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets.orEmpty()
        val entries = sets.flatMap { it.entries }
        if (entries.isEmpty()) {
            paint.color = Color.GRAY
            canvas.drawText(noDataText, 16f, height / 2f, paint)
            return
        }
        val labelSpace = paint.textSize * 1.5f
        val plotHeight = height - labelSpace
        val slots = entries.maxOf { it.x }.toInt() + 1
        val maxY = (entries.map { it.y } + limitLines).maxOrNull()?.takeIf { it > 0 } ?: 1f
        val slotWidth = width.toFloat() / slots
        sets.forEach { set ->
            paint.color = set.color
            // Bar values are never drawn here, whatever the set's setDrawValues.
            set.entries.forEach { e ->
                val left = e.x * slotWidth + slotWidth * 0.15f
                canvas.drawRect(left, plotHeight * (1 - e.y / maxY), left + slotWidth * 0.7f, plotHeight, paint)
            }
        }
        paint.color = Color.DKGRAY
        limitLines.forEach { y ->
            val top = plotHeight * (1 - y / maxY)
            canvas.drawLine(0f, top, width.toFloat(), top, paint)
            canvas.drawText(valueLabel(y), 4f, top - 4f, paint)
        }
        val step = maxOf(1, slots / 8)
        for (x in 0 until slots step step) canvas.drawText(xLabel(x.toFloat()), x * slotWidth, height - 4f, paint)
    }
}
