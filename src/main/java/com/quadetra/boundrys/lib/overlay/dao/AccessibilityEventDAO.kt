package com.quadetra.boundrys.lib.overlay.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.quadetra.boundrys.lib.overlay.data.AccessibilityEvent

@Dao
interface AccessibilityEventDAO {
    @Insert
    suspend fun save(accessibilityEvent: AccessibilityEvent)

    @Insert
    suspend fun save(accessibilityEvents: List<AccessibilityEvent>)

    /** Full-text search (FTS4 MATCH syntax) over the events' text. */
    @Query("SELECT accessibility_event.* FROM accessibility_event JOIN accessibility_event_fts ON accessibility_event.rowid = accessibility_event_fts.docid WHERE accessibility_event_fts MATCH :search")
    suspend fun search(search: String): List<AccessibilityEvent>
}
