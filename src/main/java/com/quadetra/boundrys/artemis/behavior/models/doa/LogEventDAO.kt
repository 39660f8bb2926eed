package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ut.quadetra.recorder.database.LogEvent

@Dao
interface LogEventDAO {
    /**
     * A plain insert aborts when a row with the same id already exists.
     */
    @Insert
    suspend fun save(logEvent: LogEvent)

    @Query("SELECT COUNT(*) FROM log_event_table")
    suspend fun logCount(): Int
}
