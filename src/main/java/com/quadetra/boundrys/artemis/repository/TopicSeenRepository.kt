package com.quadetra.boundrys.artemis.repository

import com.quadetra.boundrys.artemis.behavior.models.doa.TopicSeenDAO

class TopicSeenRepository(private val topicSeenDao: TopicSeenDAO) {
    suspend fun count(): Int = topicSeenDao.count()
}
