package com.quadetra.boundrys.artemis.behavior.violations

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The in-app switch of a short-video limiter; [id] is the app's package name.
 */
@Keep
@Entity(tableName = "video_limiter_foreground")
data class VideoLimiterForeground(
    @PrimaryKey val id: String,
    var limit: Int,
    var enabled: Boolean,
    val name: String,
    val created: Long
)
