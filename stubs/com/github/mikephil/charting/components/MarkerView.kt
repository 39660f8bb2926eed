package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/** Stand-in for MPAndroidChart (not served): the view shown over a touched bar, from a layout. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
    }

    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    /** Called with the touched entry; measures and lays the view out for drawing. */
    open fun refreshContent(e: Entry, highlight: Highlight?) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
