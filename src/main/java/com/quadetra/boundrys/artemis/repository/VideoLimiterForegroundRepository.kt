package com.quadetra.boundrys.artemis.repository

import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterForegroundDao
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground

class VideoLimiterForegroundRepository(private val videoLimiterForegroundDao: VideoLimiterForegroundDao) {
    suspend fun getAllVideoForegroundLimitersSync(): List<VideoLimiterForeground> = videoLimiterForegroundDao.getAllSync()

    suspend fun updateVideoLimiter(videoLimiter: VideoLimiterForeground) = videoLimiterForegroundDao.update(videoLimiter)
}
