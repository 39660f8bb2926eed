/*
 * Keeps a singly linked queue of text violations that covers a sliding 30-second window, along
 * with a node count and a per-word frequency map. add appends at the tail, raises the count and
 * the word's frequency, and then drops head nodes older than the window. Frequencies go down as
 * nodes leave. Pruning stops at the first node inside the window, so it relies on times arriving
 * in nondecreasing order.
 */
package com.quadetra.boundrys.artemis.behavior.violations

import timber.log.Timber

class LinkedKeywordTopicViolationList {
    private var head: TextViolationNode? = null
    private var tail: TextViolationNode? = null
    /**
     * Equals the number of nodes currently linked. Only add, prune and clear change it.
     */
    var count: Int = 0
        private set
    var wordFrequencyMap: HashMap<String, Int> = HashMap()

    /**
     * A word that is missing or already at zero is ignored. A count that reaches zero removes its
     * key, so the map's size equals the number of distinct words in the window.
     */
    private fun decrementWord(textViolationNode: TextViolationNode) {
        val frequency = wordFrequencyMap.getOrDefault(textViolationNode.word, 0)
        if (frequency > 0) {
            Timber.d("Decrementing word: ${textViolationNode.word}")
            wordFrequencyMap[textViolationNode.word] = wordFrequencyMap[textViolationNode.word]?.minus(1)!!
            if (wordFrequencyMap[textViolationNode.word] == 0) {
                Timber.d("Removing word: ${textViolationNode.word}")
                wordFrequencyMap.remove(textViolationNode.word)
            }
        }
    }

    private fun incrementWord(textViolationNode: TextViolationNode) {
        Timber.d("Incrementing word: ${textViolationNode.word}")
        wordFrequencyMap[textViolationNode.word] = wordFrequencyMap.getOrDefault(textViolationNode.word,0) + 1
    }

    private fun prune(time: Long) {
        // For example, with the head at 1000, a new time of 31001 gives 30001 and drops the head,
        // while 31000 keeps it.
        while(head != null && time - head!!.time > 30000) { // 30 seconds threshold
            count--
            Timber.d("Pruned. New count = $count")
            head?.let { decrementWord(TextViolationNode(it.category, it.word, it.time)) }
            head = head?.next
            if (head == null) {
                tail = null // If list is empty, then tail should also be null
            }
        }
    }

    fun add(textViolationNode: TextViolationNode) {
        // Links a new node built from the given fields, not the caller's object.
        val node = TextViolationNode(textViolationNode.category, textViolationNode.word, textViolationNode.time)

        Timber.d("==== Category: ${textViolationNode.category}, Word: ${textViolationNode.word}, Frequency: ${wordFrequencyMap.size}")
        count++
        Timber.d("==== Category: ${textViolationNode.category} count = $count")
        if (head == null) {
            head = node
            tail = node
        } else {
            tail?.next = node
            tail = node
        }
        incrementWord(textViolationNode)
        // Runs after the append, so the new node, with a difference of 0, always survives.
        prune(textViolationNode.time)
    }

    /**
     * Empties the list together with its count and word frequencies.
     */
    fun clear() {
        head = null
        tail = null
        count = 0
        wordFrequencyMap.clear()
    }

    /**
     * Checking head alone is enough because prune and clear null the tail together with it.
     */
    fun isEmpty(): Boolean = head == null

    fun printList() {
        var current = head
        while (current != null) {
            Timber.d("<<<< BEGIN >>>>${current.category} : ${current.word} @ ${current.time} Frequency ${wordFrequencyMap[current.word]}<<<< END >>>>")
            current = current.next
        }
    }
}
