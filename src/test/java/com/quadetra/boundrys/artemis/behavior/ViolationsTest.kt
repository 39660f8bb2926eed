package com.quadetra.boundrys.artemis.behavior

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.quadetra.artemisparses.model.exceptions.DuplicateRestrictedAppException
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.behavior.violations.PlatformViolations
import com.quadetra.boundrys.artemis.behavior.violations.TextViolations
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.DuplicateKeywordSufficientException
import unnamed.TopicManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViolationsTest {
    private val now = System.currentTimeMillis()

    private fun limiters(limit: Int, enabled: Boolean = true) = Utility.buildVideoLimits(now)
        .map { it.copy(limit = limit, enabled = enabled) }.associateBy { it.id }

    @Test
    fun shortVideosAreCountedOncePerLikeCountAndPastTheLimitGiveTheViolation() {
        Utility.areTheDaysTheSame(now)
        val violations = PlatformViolations(limiters(2))
        val shorts = PlatformViolations.youtubeApk
        assertNull(violations.checkViolation("like this video along with 1.2K other people", shorts, now))
        assertNull(violations.checkViolation("like this video along with 1.2K other people", shorts, now))
        assertNull(violations.checkViolation("like this video along with 950 other people", shorts, now))
        assertEquals(2, violations.hitCount(shorts))
        assertEquals(9000L, violations.duration(shorts))
        val violation = violations.checkViolation("like this video along with 3M other people", shorts, now)!!
        assertEquals("VIOLATION", violation.feature)
        assertEquals("2", violation.limit)
        assertEquals("3", violation.total)
        assertTrue(violations.shouldUpdate())
        assertEquals(3, violations.limitsToUpdate().single { it.id == shorts }.videoCount)

        // TikTok's like pattern, and a switched-off limiter counts nothing
        val tiktok = PlatformViolations(limiters(5))
        tiktok.checkViolation("Like video. 12.5K likes", PlatformViolations.tiktokApk, now)
        assertEquals(1, tiktok.hitCount(PlatformViolations.tiktokApk))
        val off = PlatformViolations(limiters(0, enabled = false))
        assertNull(off.checkViolation("Like video. 12 likes", PlatformViolations.tiktokApk, now))
        assertEquals(0, off.hitCount(PlatformViolations.tiktokApk))
    }

    @Test
    fun aNewDayStartsTheCountsAgain() {
        Utility.areTheDaysTheSame(now)
        val violations = PlatformViolations(limiters(5))
        violations.checkViolation("like this video along with 10 other people", PlatformViolations.youtubeApk, now)
        assertEquals(1, violations.hitCount(PlatformViolations.youtubeApk))
        violations.checkViolation("like this video along with 11 other people", PlatformViolations.youtubeApk, now + 86_400_000)
        assertEquals(1, violations.hitCount(PlatformViolations.youtubeApk))
        // a video with yesterday's like count is new today
        violations.checkViolation("like this video along with 10 other people", PlatformViolations.youtubeApk, now + 86_400_000)
        assertEquals(2, violations.hitCount(PlatformViolations.youtubeApk))
        assertEquals(Utility.DEFAULT_VIDEO_LIMIT, violations.limitsToUpdate().first().limit)
    }

    @Test
    @Config(qualifiers = "tr")
    fun reelsLikesAreReadInTurkish() {
        Utility.areTheDaysTheSame(now)
        val violations = PlatformViolations(limiters(5))
        assertEquals("12", violations.extractLikesFromReels("Beğenme sayısı: 12. Beğenmeleri gör"))
        assertNull(violations.extractLikesFromReels("Anzahl der „Gefällt mir“-Angaben: 12. „Gefällt mir“-Angaben ansehen"))
    }

    private val politicsWords = listOf("election", "parliament", "senator", "vote", "campaign", "president", "minister", "congress", "ballot", "referendum")

    @Test
    fun aTopicsDistinctWordsWithinTheWindowGiveTheKeywordViolation() {
        val keywords = TopicManager.Instance.keywordsToTopic
        val politics = listOf(CategoryToBlock("Politics", true, "news", enabled = true), CategoryToBlock("Adult Content", false, "adult"))
        val violations = TextViolations(keywords, politics)
        politicsWords.dropLast(1).forEach { assertNull(violations.checkViolation(it, now)) }
        assertNull(violations.checkViolation("porn", now))
        val violation = violations.checkViolation(politicsWords.last(), now)!!
        assertEquals("KEYWORD_POLITICS", violation.feature)
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(context.getString(com.quadetra.artemis.R.string.blocking_topic, "politics"), violation.mainText)

        // words older than 30 s fall out of the window
        val slow = TextViolations(keywords, politics)
        politicsWords.forEachIndexed { i, w -> assertNull(slow.checkViolation(w, now + i * 31_000L)) }

        // a word seen more than the limit clears the lists, so the count starts again
        politicsWords.forEach { violations.checkViolation(it, now) }
        repeat(11) { violations.checkViolation("election", now) }
        violations.checkViolation()
        assertNull(violations.checkViolation("vote", now))

        assertNull(TextViolations(keywords, listOf(CategoryToBlock("Politics", true, "news"))).checkViolation("election", now))
    }

    @Test
    fun topicDictionariesAreParsedAndValidated() {
        val manager = TopicManager.Instance
        assertEquals("politics", manager.keywordsToTopic["election"])
        assertEquals("porn", manager.keywordsToTopic["nsfw"])
        assertTrue("com.instagram.android" in manager.restrictedApps)
        assertTrue("policy" in manager.industry.getValue("politics"))
        assertEquals("Politics", manager.topics.getValue("election").single().proper_name)

        val topicsJson = File("src/main/resources/dictionaries/topics.json").readText()
        assertTrue(TopicManager.isValidTopicJson(topicsJson))
        assertTrue(TopicManager.validateEntriesCount(topicsJson))
        assertTrue(!TopicManager.isValidTopicJson(topicsJson.replace("\"proper_name\": \"Politics\",", "")))
        val duplicate = topicsJson.replace("\"porn\", \"nsfw\"", "\"porn\", \"election\"")
        try {
            TopicManager.createTopicDictionary(duplicate)
            throw AssertionError("duplicate keyword accepted")
        } catch (expected: DuplicateKeywordSufficientException) {
        }
        try {
            TopicManager.createConfigDictionary("[{\"restricted_apps\": [\"a\", \"a\"]}]")
            throw AssertionError("duplicate app accepted")
        } catch (expected: DuplicateRestrictedAppException) {
        }
    }
}
