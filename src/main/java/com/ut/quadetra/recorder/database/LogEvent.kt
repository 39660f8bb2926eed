package com.ut.quadetra.recorder.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One entry of the event log; the time is taken when the entry is made.
 */
@Keep
@Entity(tableName = "log_event_table")
data class LogEvent(
    val event: String,
    val msg: String,
    @ColumnInfo(name = "user") val userId: String,
    val timestamp: Long? = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true) var id: Int? = null
)
