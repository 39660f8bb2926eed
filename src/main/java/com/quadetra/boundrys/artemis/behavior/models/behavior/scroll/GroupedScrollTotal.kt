package com.quadetra.boundrys.artemis.behavior.models.behavior.scroll

/**
 * Scroll total for one apk, e.g. apk "com.example.app" with total 12.
 */
data class GroupedScrollTotal(
    val apk: String,
    val total: Int
)
