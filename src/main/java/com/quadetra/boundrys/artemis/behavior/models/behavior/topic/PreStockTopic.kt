/*
 * Pairs a company name with its symbol to build word topics for both.
 */
package com.quadetra.boundrys.artemis.behavior.models.behavior.topic

import java.util.Locale

data class PreStockTopic(
    val company_name: String,
    val symbol: String,
) {

    fun createStockTopic(): List<WordTopic> {
        // Each lowercased term lists the other, unlowercased, as its fourth argument, so either
        // one links back to its partner.
        return mutableListOf(WordTopic(company_name.lowercase(Locale.getDefault()), 20, emptyList(), listOf(symbol), true),
        WordTopic(symbol.lowercase(Locale.getDefault()), 20, emptyList(), listOf(company_name), true))
    }
}
