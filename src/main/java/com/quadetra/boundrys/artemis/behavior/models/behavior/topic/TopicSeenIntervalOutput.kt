package com.quadetra.boundrys.artemis.behavior.models.behavior.topic

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "word_seen_table")
@Keep
data class TopicSeenIntervalOutput(
    val word: String,
    val apk: String,
    val timestamp: Long,
    val binaryArray: String,
    val sessionId: String? = null,
    var accessibilitySessionId: String? = null,
    var intervalId: String,
    var sentiment: String,
    var sentimentScore: Double
) {
    /**
     * Kept out of the constructor, so data-class equality skips it. Null lets Room assign the key
     * on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int? = null
}
