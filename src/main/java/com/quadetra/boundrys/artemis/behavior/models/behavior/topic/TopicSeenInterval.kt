package com.quadetra.boundrys.artemis.behavior.models.behavior.topic

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "word_seen_table")
@Keep
data class TopicSeenInterval(
    var userId: String,
    val product: String,
    // Name of the word being monitorerd
    val word: String,
    val apk: String,
    val timeEpoch: Long,
    val timeDate: String,
    val timeHms: String,
    var wordsAroundVariety: String? = "",
    var wordsAroundIndustry: String? = "",
    var sentiment: Double,
    var isAd: Boolean = false,
    var eventType: String? = null,
    var idEncounter: String? = null,
    var parentRow: Boolean? = false,
    var appName: String? = null
) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it.
     * When it is left null, Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int? = null
}
