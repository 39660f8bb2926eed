/*
 * Loads four bundled JSON resources once, when the singleton is first read, and turns them into
 * lookup tables: keyword to the topics that use it, industry id to its surrounding words, a set of
 * restricted apps, and topic to blocked keywords plus the reverse map from keyword to topic. The
 * companion's builders only parse their input, and the init block calls them in a fixed order. The
 * validators catch parse errors and return false, while the builders throw on malformed JSON or
 * duplicate entries.
 */
package unnamed

import com.quadetra.artemisparses.FileConstants
import com.quadetra.artemisparses.model.Config
import com.quadetra.artemisparses.model.Industry
import com.quadetra.artemisparses.model.KeywordObj
import com.quadetra.artemisparses.model.Topic
import com.quadetra.artemisparses.model.TopicSerialize
import com.quadetra.artemisparses.model.exceptions.DuplicateIndustryException
import com.quadetra.artemisparses.model.exceptions.DuplicateRestrictedAppException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

class TopicManager private constructor() {
    var topics: Map<String, List<Topic>> = HashMap()
    var industry: Map<String, HashSet<String>> = HashMap()
    var restrictedApps: HashSet<String> = HashSet()
    var keywordsToBlock: Map<String, HashSet<String>> = HashMap()
    var keywordsToTopic: Map<String, String> = HashMap()

    companion object {
        // Each keyword becomes a key holding every topic that lists it. A keyword listed as
        // sufficient by two topics throws, but insufficient keywords may repeat or match a
        // sufficient one. For example, topic A with sufficient ["x"] and topic B with insufficient
        // ["x"] yield "x" -> [A, B].
        fun createTopicDictionary(json: String): Map<String, List<Topic>> {
            val topics = Json.decodeFromString<List<TopicSerialize>>(json)
            val result = mutableMapOf<String, MutableList<Topic>>()
            val seen = hashSetOf<String>()

            topics.forEach { topic ->
                topic.keywords_sufficient.forEach { keyword ->
                    if (keyword in seen) {
                        throw DuplicateKeywordSufficientException(keyword)
                    }
                    seen.add(keyword)
                    result.getOrPut(keyword) { mutableListOf() }.add(topic.toTopic())
                }
                topic.keywords_insufficient.forEach { keyword ->
                    result.getOrPut(keyword) { mutableListOf() }.add(topic.toTopic())
                }
            }

            return result
        }

        fun isValidTopicJson(json: String): Boolean {
            try {
                val elements = Json.parseToJsonElement(json).jsonArray
                val requiredKeys = setOf(
                    "keywords_sufficient",
                    "keywords_insufficient",
                    "words_around_confirm",
                    "words_around_variety",
                    "proper_name",
                    "id_industry"
                )

                elements.forEach { element ->
                    val obj = element as JsonObject
                    // The key sets must match exactly, so a missing or extra key fails. A
                    // non-array root or a non-object element throws and ends up false, and an
                    // empty array passes.
                    if (obj.keys != requiredKeys) {
                        return false
                    }
                }
                return true
            } catch (e: Exception) {
                return false
            }
        }

        fun createIndustryWordsAroundDictionary(json: String): Map<String, HashSet<String>> {
            val topics = Json.decodeFromString<List<Industry>>(json)
            val result = mutableMapOf<String, HashSet<String>>()

            topics.forEach { industryObj ->
                if(result.containsKey(industryObj.id_industry)) {
                    // Industry ids must be unique, so a second entry with the same id throws
                    // instead of replacing the first.
                    throw DuplicateIndustryException(industryObj.id_industry)
                }

                result[industryObj.id_industry] = industryObj.words_around_industry.toHashSet()
            }

            return result
        }

        fun createConfigDictionary(json: String): HashSet<String> {
            val configArray = Json.decodeFromString<List<Config>>(json)
            // Only the first config element is read. An empty array makes first() throw
            // NoSuchElementException.
            val config = configArray.first()

            val result = HashSet<String>()

            for(app in config.restricted_apps) {
                if(result.contains(app)) {
                    throw DuplicateRestrictedAppException(app)
                }
                result.add(app)
            }

            return result

        }

        fun createBlockedKeywordsDictionary(json: String): Map<String, HashSet<String>> {
            val keywordsArray = Json.decodeFromString<List<KeywordObj>>(json)
            val result = HashMap<String, HashSet<String>>()

            for(keywordObj in keywordsArray) {
                val keywords = HashSet<String>()
                for(keyword in keywordObj.keywords) {
                    if(!keywords.contains(keyword)) {
                        keywords.add(keyword)
                    }
                }
                // A later entry with the same topic replaces the earlier set, and repeated
                // keywords within one entry collapse into one.
                result[keywordObj.topic] = keywords
            }

            return result
        }

        // If a keyword sits under two topics, toMap keeps the last pair it sees. The input comes
        // from a HashMap, whose iteration order is unspecified, so which topic wins does not
        // follow the JSON order.
        fun createFlatKeywordsDictionary(json: Map<String, HashSet<String>>): Map<String, String> {
            val pairs = json.flatMap { (topic, keywords) ->
                keywords.map { keyword -> keyword to topic }
            }

            return pairs.toMap()
        }

        // Returns null when the class loader is null or the resource is not found, and the reader
        // is closed after the text is read.
        fun loadJSONFromResource(fileName: String): String? {
            // an anonymous object supplies the class loader used to find the resource
            return object {}.javaClass.classLoader?.getResourceAsStream(fileName)
                ?.bufferedReader()
                ?.use { it.readText() }
        }

        // Returns false if any topic has an empty sufficient or insufficient list, or if decoding
        // into Topic fails. An empty array returns true.
        fun validateEntriesCount(json: String): Boolean {
            try {
                val topics = Json.decodeFromString<List<Topic>>(json)

                for(topic in topics) {
                    if(topic.keywords_sufficient.isEmpty() || topic.keywords_insufficient.isEmpty()) {
                        return false
                    }
                }

                return true
            } catch (e: Exception) {
                return false
            }
        }

        private var instance: TopicManager? = null

        // The instance is built on the first read and reused after that, so every resource is
        // loaded at most once per created instance.
        val Instance: TopicManager
            get() = instance ?: TopicManager().also { instance = it }

    }

    /**
     * A missing resource turns the null from loadJSONFromResource into a NullPointerException at
     * !!. keywordsToBlock must be built before keywordsToTopic, which is derived from it.
     */
    init {
        var jsonTopics = loadJSONFromResource(FileConstants.TOPICS)
        topics = createTopicDictionary(jsonTopics!!)

        var jsonIndustries = loadJSONFromResource(FileConstants.DICTIONARY_INDUSTRY)
        industry = createIndustryWordsAroundDictionary(jsonIndustries!!)

        var jsonConfigs = loadJSONFromResource(FileConstants.CONFIGS)
        restrictedApps = createConfigDictionary(jsonConfigs!!)

        var jsonKeywordMapper = loadJSONFromResource(FileConstants.KEYWORD_MAPPER)
        keywordsToBlock = createBlockedKeywordsDictionary(jsonKeywordMapper!!)
        keywordsToTopic = createFlatKeywordsDictionary(keywordsToBlock)
    }
}
