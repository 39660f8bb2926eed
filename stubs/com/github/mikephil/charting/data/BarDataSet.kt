package com.github.mikephil.charting.data

/** Stand-in for MPAndroidChart (not served): the bars of one series, with their colour. */
class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var color: Int = 0xFF3F51B5.toInt()
    var isDrawValuesEnabled = true
        private set

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}
