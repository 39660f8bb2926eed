package com.github.mikephil.charting.data

/** Stand-in for MPAndroidChart (not served): the data sets a bar chart shows. */
class BarData(vararg dataSets: BarDataSet) {
    val dataSets: List<BarDataSet> = dataSets.toList()
}
