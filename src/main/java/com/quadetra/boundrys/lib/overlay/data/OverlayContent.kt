/*
 * Room row holding an overlay's text, category and background name; leaving id at 0 lets Room
 * assign the key.
 */
package com.quadetra.boundrys.lib.overlay.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "overlay_content_table")
data class OverlayContent
    (
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val text: String,
    val category: String,
    val backgroundName: String
)
