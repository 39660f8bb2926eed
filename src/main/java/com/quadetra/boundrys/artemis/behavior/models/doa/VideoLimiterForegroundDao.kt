package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoLimiterForegroundDao {
    /**
     * Keeps emitting a fresh full list after each write to video_limiter_foreground.
     */
    @Query("SELECT * FROM video_limiter_foreground")
    fun getAll(): Flow<List<VideoLimiterForeground>>

    /**
     * Reads the table once and returns, for callers that need a single snapshot.
     */
    @Query("SELECT * FROM video_limiter_foreground")
    suspend fun getAllSync(): List<VideoLimiterForeground>

    /**
     * REPLACE overwrites any row sharing an id, including a duplicate earlier in the same list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(videoLimiters: List<VideoLimiterForeground>)

    @Update
    suspend fun update(videoLimiter: VideoLimiterForeground)
}
