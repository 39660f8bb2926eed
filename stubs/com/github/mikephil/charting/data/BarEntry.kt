package com.github.mikephil.charting.data

/** Stand-in for MPAndroidChart (not served): one bar. */
class BarEntry(x: Float, y: Float) : Entry(x, y)
