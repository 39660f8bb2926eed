package com.github.mikephil.charting.data

/** Stand-in for MPAndroidChart (not served): one chart value at x. */
open class Entry(val x: Float, val y: Float)
