package com.quadetra.artemisparses

/** Classpath resources holding the topic dictionaries that TopicManager reads. */
object FileConstants {
    /**
     * The paths are relative to the classpath root and have no leading slash.
     */
    const val TOPICS = "dictionaries/topics.json"
    const val DICTIONARY_INDUSTRY = "dictionaries/dictionary_industry.json"
    const val CONFIGS = "dictionaries/configs.json"
    const val KEYWORD_MAPPER = "dictionaries/keyword_mapper.json"
}
