package com.quadetra.artemisparses.model

import kotlinx.serialization.Serializable

/** Snake_case property names double as serialized keys. */
@Serializable
data class Industry(
    val id_industry: String,
    val words_around_industry: List<String>
)
