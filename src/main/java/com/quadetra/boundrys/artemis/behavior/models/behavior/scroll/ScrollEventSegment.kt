package com.quadetra.boundrys.artemis.behavior.models.behavior.scroll

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The scrolling done in one app interval.
 */
@Keep
@Entity(tableName = "scroll_event_segment_table")
data class ScrollEventSegment(
    val timestamp: Long,
    val scrollCount: Int,
    val sessionId: String?,
    val accessibilitySessionId: String?,
    val intervalId: String,
    val apk: String,
    val scrollDeltaXTotal: Int?,
    val scrollDeltaYTotal: Int?,
    val scrollTotal: Int?,
    @PrimaryKey(autoGenerate = true) var id: Int? = null
)
