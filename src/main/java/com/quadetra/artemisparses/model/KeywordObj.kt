/*
 * Serializable record that pairs a topic and sub-header with their keyword list.
 */
package com.quadetra.artemisparses.model

import kotlinx.serialization.Serializable

@Serializable
data class KeywordObj(
    val topic: String,
    val sub_header: String,
    val keywords: List<String>
)
