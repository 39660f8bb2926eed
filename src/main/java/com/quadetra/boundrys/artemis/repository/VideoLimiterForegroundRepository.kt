package com.quadetra.boundrys.artemis.repository

import com.quadetra.boundrys.artemis.behavior.Utility
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterForegroundDao
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground
import kotlinx.coroutines.flow.Flow

class VideoLimiterForegroundRepository(private val videoLimiterForegroundDao: VideoLimiterForegroundDao) {
    fun getAllVideoForegroundLimiters(): Flow<List<VideoLimiterForeground>> = videoLimiterForegroundDao.getAll()

    /** The first read stores a switch, off, for each short-video app. */
    suspend fun getAllVideoForegroundLimitersSync(): List<VideoLimiterForeground> =
        videoLimiterForegroundDao.getAllSync().ifEmpty {
            Utility.buildVideoLimits(System.currentTimeMillis())
                .map { VideoLimiterForeground(it.id, it.limit, false, it.name, it.created) }
                .also { videoLimiterForegroundDao.insert(it) }
        }

    suspend fun updateVideoLimiter(videoLimiter: VideoLimiterForeground) = videoLimiterForegroundDao.update(videoLimiter)
}
