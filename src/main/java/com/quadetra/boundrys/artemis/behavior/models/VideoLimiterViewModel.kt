package com.quadetra.boundrys.artemis.behavior.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterDao
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter

class VideoLimiterViewModel(private val dao: VideoLimiterDao) : ViewModel() {


    /**
     * Converts the DAO flow to LiveData, so the list updates while observed and stops when no
     * observer is active.
     */
    val videoLimiters: LiveData<List<VideoLimiter>> = dao.getAll().asLiveData()


}
