package com.github.mikephil.charting.highlight

/** Stand-in for MPAndroidChart (not served): the touched value. */
class Highlight(val x: Float, val y: Float)
