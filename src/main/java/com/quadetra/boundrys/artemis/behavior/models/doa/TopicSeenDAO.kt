package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.quadetra.boundrys.artemis.behavior.models.behavior.topic.TopicSeenInterval

@Dao
interface TopicSeenDAO {
    @Insert
    suspend fun saveAll(topicSeenIntervals: List<TopicSeenInterval>)

    /**
     * Counts every row of word_seen_table, the table saveAll writes TopicSeenInterval rows into.
     */
    @Query("SELECT COUNT(*) FROM word_seen_table")
    suspend fun count(): Int
}
