package com.quadetra.boundrys.lib.overlay.data

import androidx.room.Entity
import androidx.room.Fts4

/**
 * Full-text index over the text of [AccessibilityEvent]; rows are kept in step by triggers.
 */
@Fts4(contentEntity = AccessibilityEvent::class)
@Entity(tableName = "accessibility_event_fts")
data class AccessibilityEventFts(val text: String)
