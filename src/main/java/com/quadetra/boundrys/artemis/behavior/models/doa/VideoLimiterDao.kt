package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoLimiterDao {
    /**
     * Emits the whole table again after every write to video_limiter.
     */
    @Query("SELECT * FROM video_limiter")
    fun getAll(): Flow<List<VideoLimiter>>

    /**
     * REPLACE deletes any row with a clashing key before inserting, so a limiter with an existing
     * id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(videoLimiter: VideoLimiter)

    @Query("DELETE FROM video_limiter WHERE id = :id")
    suspend fun deleteById(id: String)

    @Update
    suspend fun update(videoLimiters: List<VideoLimiter>)
}
