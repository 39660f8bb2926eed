package com.quadetra.boundrys.lib.overlay.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One accessibility event as the service saw it; its text is indexed by [AccessibilityEventFts].
 */
@Keep
@Entity(tableName = "accessibility_event")
data class AccessibilityEvent(
    var user: String? = null,
    var eventGroupId: String? = null,
    var sessionId: String? = null,
    var accessibilitySessionId: String? = null,
    var appIntervalId: String? = null,
    var onScreenId: String? = null,
    var eventType: String? = null,
    var eventTime: Long? = null,
    var packageName: String? = null,
    var className: String? = null,
    var text: String? = null,
    var contentDescription: String? = null,
    var password: Boolean? = null,
    var isFocused: Boolean? = null,
    var scrollDeltaX: Int = 0,
    var scrollDeltaY: Int = 0,
    var r1: Int? = null,
    var r2: Int? = null,
    var r3: Int? = null,
    var r4: Int? = null,
    @PrimaryKey(autoGenerate = true) var id: Int? = null
)
