/*
 * Serializable keyword sets for one topic, whose snake_case property names are used directly as
 * the serialized field keys.
 */
package com.quadetra.artemisparses.model

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val keywords_sufficient: List<String>,
    val keywords_insufficient: List<String>,
    val words_around_confirm: List<String>,
    val words_around_variety: HashSet<String>,
    val proper_name:String,
    val id_industry: String
) {
    /**
     * Exact, case-sensitive match that checks only keywords_sufficient.
     */
    fun isSufficient(word: String): Boolean{
        return keywords_sufficient.contains(word)
    }
}
