package com.quadetra.artemisparses.model

import kotlinx.serialization.Serializable

/** Snake_case property names double as serialized keys. */
@Serializable
data class Config(
    val restricted_apps: List<String>
)
