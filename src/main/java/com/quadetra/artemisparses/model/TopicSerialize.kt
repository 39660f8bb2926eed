/*
 * Holds one topic definition read from JSON, with each key matching its field name. isSufficient
 * tests a word against the sufficient keywords, and toTopic turns the definition into a Topic.
 */
package com.quadetra.artemisparses.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopicSerialize(

    @SerialName("keywords_sufficient")
    val keywords_sufficient: List<String>,

    @SerialName("keywords_insufficient")
    val keywords_insufficient: List<String>,

    @SerialName("words_around_confirm")
    val words_around_confirm: List<String>,

    @SerialName("words_around_variety")
    val words_around_variety: List<String>,

    @SerialName("proper_name")
    val proper_name: String,

    @SerialName("id_industry")
    val id_industry: String,

    ) {

    fun isSufficient(word: String): Boolean {
        // Uses String equality, so a match must be exact and case-sensitive.
        return keywords_sufficient.contains(word)
    }

    /**
     * Only the variety words become a hash set, which drops their order and duplicates; the other
     * lists pass through as given.
     */
    fun toTopic() = Topic(
        keywords_sufficient,
        keywords_insufficient,
        words_around_confirm,
        words_around_variety.toHashSet(),
        proper_name,
        id_industry,
    )
}
