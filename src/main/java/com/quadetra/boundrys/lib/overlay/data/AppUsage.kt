package com.quadetra.boundrys.lib.overlay.data

import androidx.room.Entity

/**
 * One row per app per hourly bucket; totals are held both as a raw number and as display text, and
 * both must be updated together.
 */
@Entity(tableName = "app_usage", primaryKeys = ["apkName", "hourTimestamp"])
data class AppUsage(

    /**
     * The package name, or APK name, of the application.
     */
    val apkName: String,

    /**
     * The total timeframe this [apkName] was active in foreground.
     */
    var totalUsageTime: Long,

    /**
     * Same as [totalUsageTime] but as a readable string.
     */
    var totalUsageTimeReadable: String,

    /**
     * The day and hour and minute this app was opened in foreground.
     */
    val hourTimestamp: String,

    /**
     *  The current date for today
     */
    val creationDate: String
)
