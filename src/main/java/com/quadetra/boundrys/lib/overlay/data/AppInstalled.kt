/*
 * Room row per apkName recording whether it is deleted and its installedDate.
 */
package com.quadetra.boundrys.lib.overlay.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_installed")
data class AppInstalled(

    @PrimaryKey val apkName: String,

    val deleted: Boolean,

    val installedDate: Long

)
