package com.quadetra.boundrys.artemis.behavior.models.behavior.topic

import java.util.Locale

class WordTopic(
    // The key to search for
    // ex: apple
    val key: String,
    // Number of surrounding words we want to look for
    val wordsAroundWindow: Int = 5,
    // The actual words that we are looking for
    // ex: [apple, ipad, watch]
    var wordsAround: List<String>?,
    // Family of products that correspond to the key
   val family: List<String> = listOf(),
    // Whether the stock ticker or keyword is being processed
    val isStock: Boolean = false
   ) {
    fun createWordTopicsForActions() : List<WordTopic> {
        if (family.isEmpty()) return listOf()

        // Builds one non-stock topic per family member. For example, family [iPad, watch] gives
        // key "ipad" with family [watch], and key "watch" with family [iPad]. The filter compares
        // names before lowercasing.
        return family.map { productKey ->
            WordTopic(
                key = productKey.lowercase(Locale.getDefault()),
                wordsAroundWindow = wordsAroundWindow,
                wordsAround = wordsAround,
                family = family.filter { it != productKey }, // every family member except this one
                isStock = false
            )
        }
    }
}
