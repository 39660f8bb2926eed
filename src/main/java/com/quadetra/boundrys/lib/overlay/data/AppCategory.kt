/*
 * Room row keyed on apkName and categoryName together, with durationUsed defaulting to zero.
 */
package com.quadetra.boundrys.lib.overlay.data

import androidx.room.Entity

@Entity(tableName = "app_category", primaryKeys = ["apkName", "categoryName"])
data class AppCategory(

    var categoryName: String,

    val apkName: String,

    var durationUsed: Long = 0L,
)
