package com.github.mikephil.charting.utils

/** Stand-in for MPAndroidChart (not served): a point. */
class MPPointF(val x: Float, val y: Float)
