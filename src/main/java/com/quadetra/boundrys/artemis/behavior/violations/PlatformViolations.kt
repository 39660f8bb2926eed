/*
 * Counts short videos watched in three apps and returns a violation overlay once an app's count
 * passes its limit. checkViolation first calls prune, which rebuilds the limiters when the day
 * changes. It then routes by package name to an extractor that pulls the like number out of the
 * screen sentence with language-specific regexes. A new like value raises videoCount and duration
 * and sets updateNeeded. Callers poll shouldUpdate and collect the limiters with limitsToUpdate,
 * which clears that flag.
 */
package com.quadetra.boundrys.artemis.behavior.violations

import com.quadetra.boundrys.artemis.Artemis
import com.quadetra.boundrys.artemis.behavior.Utility
import com.quadetra.boundrys.artemis.utility.record
import com.quadetra.boundrys.lib.overlay.data.OverlayDescriptor
import timber.log.Timber

/**
 * Every lookup uses a package name as the key, so the ids from Utility.buildVideoLimits used in
 * prune must equal those package names for counting to go on after a day change.
 */
class PlatformViolations(videoLimiterMapper: Map<String,VideoLimiter>) {

    private var videoLimiters = videoLimiterMapper
    /**
     * Only a new distinct video or a day rebuild sets this flag, and only limitsToUpdate clears
     * it; repeats add duration without setting it.
     */
    private var updateNeeded = false

    /*
     With no "Id" to track the content we store like counts to flag a duplicate.
     A video whose like value was already seen is not counted again, but its
     3 seconds are still added to the duration.
     */
    private val seenTikTokLikes: MutableSet<String> = HashSet()
    private val seenYoutubeLikes: MutableSet<String> = HashSet()
    private val seenReelsLikes: MutableSet<String> = HashSet()

    /**
     * Create a readable name instead of Artemis english.
     */
    val topicToReadableName: HashMap<String, String> = hashMapOf(
        reels to "Reels",
        youtube to "Youtube Videos",
        tiktok to "TikTok",
    )

    /**
     * Counts the video seen in the given app. If the video limit is exceeded we return
     * an OverlayDescriptor of the violation, otherwise null.
     */
    fun checkViolation(sentence: String, apkName: String, time: Long): OverlayDescriptor? {
        // With an empty map prune is skipped too, so an empty map is never rebuilt here on a new
        // day.
        if(this.videoLimiters.isEmpty())
            return null

        // Rebuilds the limits when the day changed
        prune(time)

        try {
            if(apkName == tiktokApk) {
                var likes:String? = extractLikesFromTikTok(sentence)
                // A missing limiter gives null, which "!= true" treats the same as a disabled one.
                if(this.videoLimiters[apkName]?.enabled != true) {
                    Timber.d("TikTok limiter disabled")
                    return null
                }
                if(likes != null && ! seenTikTokLikes.contains(likes)) {
                    seenTikTokLikes.add(likes)
                    // Example: count 4 and duration 12000 become 5 and 15000 for a new value
                    // "1.2K"; seeing "1.2K" again gives 5 and 18000.
                    this.videoLimiters[apkName]?.videoCount = (this.videoLimiters[apkName]?.videoCount ?: 0) + 1
                    this.videoLimiters[apkName]?.duration =  (this.videoLimiters[apkName]?.duration ?: 0L) + 3000L
                    this.updateNeeded = true
                } else if (likes != null){
                    this.videoLimiters[apkName]?.duration =  (this.videoLimiters[apkName]?.duration ?: 0L) + 3000L
                }

                Timber.d("**** TikTok Count:${this.videoLimiters[apkName]?.videoCount} ****")

                // This runs even when no like value was found, so an app already over its limit
                // returns the violation for every sentence it sends.
                return createViolationDescriptor(apkName)
            } else if(apkName == youtubeApk) {
                if(this.videoLimiters[apkName]?.enabled != true) {
                    Timber.d("Youtube limiter disabled")
                    return null
                }
                var likes:String? = extractLikesFromYoutube(sentence)
                if(likes != null && ! seenYoutubeLikes.contains(likes)) {
                    seenYoutubeLikes.add(likes)
                    this.videoLimiters[apkName]?.videoCount = (this.videoLimiters[apkName]?.videoCount ?: 0) + 1
                    this.videoLimiters[apkName]?.duration =  (this.videoLimiters[apkName]?.duration ?: 0L) + 3000L
                    this.updateNeeded = true
                } else if (likes != null) {
                    this.videoLimiters[apkName]?.duration =  (this.videoLimiters[apkName]?.duration ?: 0L) + 3000L
                }

                Timber.d("**** Youtube Count:${this.videoLimiters[apkName]?.videoCount} ****")

                return createViolationDescriptor(apkName)
            } else if(apkName == reelsApk) {
                if(this.videoLimiters[apkName]?.enabled != true) {
                    Timber.d("Reels limiter disabled")
                    return null
                }
                var likes:String? = extractLikesFromReels(sentence)
                if(likes != null && ! seenReelsLikes.contains(likes)) {
                    seenReelsLikes.add(likes)
                    this.videoLimiters[apkName]?.videoCount = (this.videoLimiters[apkName]?.videoCount ?: 0) + 1
                    this.videoLimiters[apkName]?.duration =  (this.videoLimiters[apkName]?.duration ?: 0L) + 3000L
                    this.updateNeeded = true
                } else if (likes != null) {
                    this.videoLimiters[apkName]?.duration =  (this.videoLimiters[apkName]?.duration ?: 0L) + 3000L
                }

                Timber.d("**** Reels Count:${this.videoLimiters[apkName]?.videoCount} ****")

                return createViolationDescriptor(apkName)
            }
        } catch(ex:Exception) {
            // Failures from the regex lookup or from createViolationDescriptor end here and make
            // the method return null.
            ex.record()
        }
        return null
    }


    // Tiktok postfixes from tiktok description
    fun extractLikesFromTikTok(sentence: String): String? {
        // A fresh LanguageUtils is built on every call; the regexes are tried in order and the
        // first match decides, its trimmed group 1 being the like text.
        val languageUtils = LanguageUtils(Artemis.applicationContext())
        val regexes = languageUtils.getTiktokNumberRegexForCurrentLanguage()
        for (regex in regexes) {
            val match = regex.find(sentence)
            if (match != null) {
                val number = match.groups[1]?.value?.trim()
                return number
            }
        }
        return null
    }

    // Youtube postfixes from youtube description
    fun extractLikesFromYoutube(sentence: String): String? {
        // Same first-match-wins order as the TikTok extractor, using the YouTube regex list.
        val languageUtils = LanguageUtils(Artemis.applicationContext())
        val regexes = languageUtils.getYoutubeNumberRegexForCurrentLanguage()
        for (regex in regexes) {
            val match = regex.find(sentence)
            if (match != null) {
                val number = match.groups[1]?.value?.trim()
                return number
            }
        }
        return null
    }

    // Reels postfixes from reels description
    fun extractLikesFromReels(sentence: String): String? {
        // Same first-match-wins order, using the Reels regex list; returns null when no regex
        // matches.
        val languageUtils = LanguageUtils(Artemis.applicationContext())
        val regexes = languageUtils.getReelsNumberRegexForCurrentLanguage()
        for (regex in regexes) {
            val match = regex.find(sentence)
            if (match != null) {
                val number = match.groups[1]?.value?.trim()
                return number
                }
            }
        return null
       }

    /**
     * Accumulated duration for the app, 0 when it has no limiter.
     */
    fun duration(apkName: String) : Long {
        return this.videoLimiters[apkName]?.duration ?: 0
    }

    /**
     * Current video count for the app, 0 when it has no limiter.
     */
    fun hitCount(apkName: String) : Int {
        return this.videoLimiters[apkName]?.videoCount ?: 0
    }

    /**
     * Clears the flag before returning, so a second call right after reports no pending update
     * through shouldUpdate; the list holds the same limiter objects the counters keep changing.
     */
    fun limitsToUpdate() : List<VideoLimiter> {
        this.updateNeeded = false
        return this.videoLimiters.values.toList()
    }

    fun prune(time: Long)  {
        // On a new day the map is replaced with fresh limits from Utility, and the flag is raised
        // so the new limits get collected.
        if(!Utility.areTheDaysTheSame(time)) {
            this.videoLimiters = Utility.buildVideoLimits(time).associateBy{it.id}
            this.updateNeeded = true
            // Like counts seen on earlier days do not make a new day's videos repeats.
            listOf(seenTikTokLikes, seenYoutubeLikes, seenReelsLikes).forEach { it.clear() }
        }
    }

    fun updateLimiters(videoLimiterMapper: Map<String,VideoLimiter>) {
        // Swaps the whole map but leaves the seen like sets and updateNeeded as they were, so
        // repeats from earlier in the day still count only as duration.
        videoLimiters = videoLimiterMapper
    }

    fun shouldUpdate() : Boolean = this.updateNeeded

    private fun createViolationDescriptor(apkName: String): OverlayDescriptor? {
        // The test is strictly greater: with limit 10 the tenth video passes and the eleventh
        // returns a violation. The readable name is looked up by the limiter's name, and a name
        // outside the three known topics makes the !! throw, which checkViolation catches.
        return if(this.videoLimiters[apkName]!!.videoCount > this.videoLimiters[apkName]!!.limit)
            OverlayDescriptor(
                "VIOLATION",
                "You have reached your limit for ${topicToReadableName[this.videoLimiters[apkName]?.name]}.",
                topicToReadableName[this.videoLimiters[apkName]?.name]!!,
                this.videoLimiters[apkName]!!.limit.toString(),
                this.videoLimiters[apkName]!!.videoCount.toString())
        else null
    }

    /**
     * The package names route checkViolation, and the topic names are the limiter names mapped to
     * readable titles.
     */
    companion object {
        val youtubeApk = "com.google.android.youtube"
        val tiktokApk = "com.zhiliaoapp.musically"
        val reelsApk = "com.instagram.android"
        val reels = "Instagram Reels"
        val youtube = "YouTube Shorts"
        val tiktok = "TikTok"
    }
}
