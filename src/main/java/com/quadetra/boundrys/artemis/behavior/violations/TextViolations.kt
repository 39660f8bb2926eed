package com.quadetra.boundrys.artemis.behavior.violations

import com.quadetra.artemis.R
import com.quadetra.boundrys.artemis.Artemis
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.behavior.toLower
import com.quadetra.boundrys.artemis.utility.record
import com.quadetra.boundrys.lib.overlay.data.OverlayDescriptor

class TextViolations(private val keywordsToTopic: Map<String, String>, private val categoriesToBlock: List<CategoryToBlock>) {

    var limit: Int = 10

    /**
     * Violations kept per topic. A topic violates once its word frequency map
     * holds at least [limit] entries. All lists are cleared once any word was
     * seen more than [limit] times.
     */
    var topicViolationLists : HashMap<String, LinkedKeywordTopicViolationList> = HashMap()

    /**
     * Build the enabled categories so we can quickly query this data.
     */
    val enabledCategories = categoriesToBlock
        .filter { it.enabled }
        .associateBy { it.category.toLower() }

    var violationMsg: String = ""

    /**
     * Create a readable name instead of Artemis english.
     * Topic key, Readable Name value
     */
    val topicToReadableName: HashMap<String, String> = hashMapOf(
        "porn" to "adult content",
        "politics" to "politics",
    )


    /**
     * Records a keyword for its topic and returns a KEYWORD_ descriptor once the topic
     * reached the limit. Called without a word, it clears the lists when any word
     * exceeded the limit.
     */
    fun checkViolation(word : String? = null, time: Long = 0): OverlayDescriptor? {
        if(this.enabledCategories.isEmpty())
            return null

        try {
            if(word is String) {
                // The keyword maps to a raw topic, then to its readable name; that readable name
                // is the key checked against the lowercased enabled categories.
                val topic = topicToReadableName[keywordsToTopic[word]]
                 if(this.enabledCategories.containsKey(topic)) {
                     // This null check can only pass when the categories hold no null key, because
                     // containsKey(null) above is already false otherwise.
                     if(topic != null) {
                         if(!this.topicViolationLists.containsKey(topic)) {
                             this.topicViolationLists[topic] = LinkedKeywordTopicViolationList()
                             this.topicViolationLists[topic]?.add(TextViolationNode(topic, word, time))
                         } else {
                             this.topicViolationLists[topic]?.add(TextViolationNode(topic, word, time))
                         }
                     }
                     // The count is the number of distinct words in the topic, not total
                     // sightings, so repeating one word never reaches the limit here.
                     val count = this.topicViolationLists[topic]?.wordFrequencyMap?.size ?: 0

                     // With limit 10, the 10th distinct word of an enabled topic returns the
                     // descriptor, and every later word does too until the lists are cleared.
                     if(count >= limit) {
                         return OverlayDescriptor(
                             "KEYWORD_${topic?.uppercase()}",
                             Artemis.applicationContext().getString(R.string.blocking_topic, keywordsToTopic[word]),
                             keywordsToTopic[word],
                             null,
                             null)
                     }
                 }
            } else {
                // This is the only place lists are cleared, and it happens only when a word was
                // seen more than limit times, for example 11 times with limit 10.
                val overLimit = topicViolationLists.values.any { list -> list.wordFrequencyMap.values.any { count -> count > limit } }

                // Check if any of the topics have any items over the limit
                if(overLimit) {
                    topicViolationLists.values.forEach { list -> list.clear() }
                }
            }
        } catch(ex:Exception) {
            ex.record()
        }
        return null

    }
}
