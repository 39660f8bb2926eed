package com.quadetra.boundrys.artemis.repository

import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterDao
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import kotlinx.coroutines.flow.Flow

class VideoLimiterRepository(private val videoLimiterDao: VideoLimiterDao) {
    fun getAllVideoLimiters(): Flow<List<VideoLimiter>> = videoLimiterDao.getAll()

    suspend fun insertVideoLimiter(videoLimiter: VideoLimiter) = videoLimiterDao.insert(videoLimiter)

    suspend fun deleteVideoLimiterById(id: String) = videoLimiterDao.deleteById(id)

    suspend fun updateVideoLimiters(videoLimiters: List<VideoLimiter>) = videoLimiterDao.update(videoLimiters)
}
