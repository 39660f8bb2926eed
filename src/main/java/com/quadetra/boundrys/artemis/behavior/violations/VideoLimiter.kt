package com.quadetra.boundrys.artemis.behavior.violations

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A daily short-video limit for one app; [id] is the app's package name.
 */
@Keep
@Entity(tableName = "video_limiter")
data class VideoLimiter(
    @PrimaryKey val id: String,
    var limit: Int,
    var enabled: Boolean,
    var duration: Long,
    var videoCount: Int,
    val name: String,
    val created: Long
)
