/*
 * Plain value holding one package's usage timestamps and its foreground, visible and
 * foreground-service durations, with data-class equality and copy.
 */
package com.quadetra.boundrys.lib.overlay.data

data class UsageStatsTemp(
    val packageName: String,
    val firstTimeStamp: Long,
    val lastTimeStamp: Long,
    val lastTimeUsed: Long,
    val lastTimeVisible: Long,
    val totalTimeInForeground: Long,
    val totalTimeVisible: Long,
    val lastTimeForegroundServiceUsed: Long,
    val totalTimeForegroundServiceUsed: Long
)
