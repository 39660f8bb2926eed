package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground

@Dao
interface VideoLimiterForegroundDao {
    @Query("SELECT * FROM video_limiter_foreground")
    suspend fun getAllSync(): List<VideoLimiterForeground>

    @Update
    suspend fun update(videoLimiter: VideoLimiterForeground)
}
