package com.quadetra.boundrys.artemis.behavior.violations

/**
 * Contains the topic and offending word and the node to the next violation
 * @param category String the current category for example: sex
 * @param word the word that violated the rule.
 * @param time when the word was seen
 */
data class TextViolationNode(val category: String, val word: String, var time: Long) {
    /**
     * Links to the next violation so nodes form a singly linked chain.
     */
    var next: TextViolationNode? = null
}
