/*
 * Wraps one search result as its text, with no other fields.
 */
package com.quadetra.boundrys.artemis.behavior.models.behavior.topic

data class SearchResult(
    val text: String
)
