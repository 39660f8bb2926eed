package com.quadetra.boundrys.artemis

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.quadetra.boundrys.artemis.behavior.models.LogEventType
import com.quadetra.boundrys.artemis.behavior.models.WordCount
import com.quadetra.boundrys.artemis.behavior.models.behavior.topic.TopicSeenInterval
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import com.quadetra.boundrys.artemis.database.ArtemisDatabase
import com.quadetra.boundrys.lib.overlay.data.AccessibilityEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each job of the library's database facade, as the app calls it, on a real Room database. */
@RunWith(RobolectricTestRunner::class)
class ArtemisServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var service: ArtemisService

    @Before
    fun open() {
        resetArtemis()
        service = ArtemisService.getInstance(context)
    }

    @After
    fun close() = resetArtemis()

    /** Polls a fire-and-forget write until it shows. */
    private fun <T> eventually(read: suspend () -> T, done: (T) -> Boolean): T = runBlocking {
        var value = read()
        repeat(100) {
            if (done(value)) return@runBlocking value
            Thread.sleep(20)
            value = read()
        }
        value
    }

    @Test
    fun accessibilityEventsAreStoredAndFoundByFullTextSearch() = runBlocking<Unit> {
        service.save(AccessibilityEvent(packageName = "com.example.video", text = "election results tonight"))
        service.save(listOf(
            AccessibilityEvent(packageName = "com.example.chat", text = "dinner at eight", isFocused = true),
            AccessibilityEvent(packageName = "com.example.news", text = "the election debate"),
        ))
        val found = eventually({ service.searchASEvent("election")!! }) { it.size == 2 }
        assertEquals(setOf("com.example.video", "com.example.news"), found.map { it.packageName }.toSet())
        assertEquals("dinner at eight", service.searchASEvent("dinner")!!.single().text)
        assertTrue(service.searchASEvent("breakfast")!!.isEmpty())
    }

    @Test
    fun theEventLogCountsEachLoggedEvent() {
        service.asDisabledInterrupt()
        service.isASEnabled(true)
        service.isASToggleSwitched(false)
        service.localTopicCount(3)
        service.logEvent(LogEventType.AS_ENABLED_AFTER_UPDATE, "true", "user-1")
        service.uploadTopicCount(4)
        assertEquals(6, eventually({ service.logCount() }) { it == 6 })
        val db = ArtemisDatabase.getInstance(context)
        db.query("SELECT msg, user FROM log_event_table WHERE event = ?", arrayOf("TOPIC_LOCAL_COUNT")).use {
            it.moveToFirst()
            assertEquals("3", it.getString(0))
            assertEquals(Artemis.getUserId(context), it.getString(1))
        }
        db.query("SELECT user FROM log_event_table WHERE event = ?", arrayOf("AS_ENABLED_AFTER_UPDATE")).use {
            it.moveToFirst()
            assertEquals("user-1", it.getString(0))
        }
    }

    @Test
    fun wordCountsTopicsVideoLimitersAndTheUser() = runBlocking<Unit> {
        service.insertWordCount(WordCount("politics-vote", "politics", "vote", "com.example.news", 1))
        service.updateWordCount(listOf(WordCount("politics-vote", "politics", "vote", "com.example.news", 4)))
        assertEquals(4, service.getWordCount(listOf("politics-vote", "other"))!!.single().count)

        service.saveTopicsSeen(listOf(
            TopicSeenInterval("u", "politics", "vote", "com.example.news", 1L, "2026-12-12", "10:00:00", sentiment = 0.5),
            TopicSeenInterval("u", "politics", "poll", "com.example.news", 2L, "2026-12-12", "10:00:01", sentiment = 0.1, isAd = true),
        )).join()
        assertEquals(2, service.topicCount())

        val limiters = ArtemisExt.getInstance(java.lang.ref.WeakReference(context)).videoLimiterRepository
        val shorts = VideoLimiter("com.google.android.youtube", 10, true, 0, 0, "YouTube Shorts", 1L)
        service.saveVideoLimiter(shorts)
        service.saveVideoLimiter(VideoLimiter("com.zhiliaoapp.musically", 5, false, 0, 0, "TikTok", 1L))
        service.updateVideoLimiters(listOf(shorts.copy(videoCount = 7, duration = 60_000)))
        service.deleteVideoLimiter(shorts.copy())
        val left = limiters.getAllVideoLimiters().first()
        assertEquals(listOf("TikTok"), left.map { it.name })
        service.saveVideoLimiter(shorts.copy(videoCount = 7))
        assertEquals(7, limiters.getAllVideoLimiters().first().single { it.name == "YouTube Shorts" }.videoCount)

        assertNull(service.getUser())
        ArtemisDatabase.getInstance(context).openHelper.writableDatabase.execSQL(
            "INSERT INTO user_table (username, onBoardingComplete, isAccessibilityEnabled, isUsageAccessEnabled) VALUES ('ada', 1, 1, 0)")
        val user = service.getUser()!!
        assertEquals("ada", user.username)
        assertTrue(user.isAccessibilityEnabled)
    }

    @Test
    fun aDatabaseLeftAtVersion23KeepsItsData() = runBlocking<Unit> {
        service.logEvent(LogEventType.AS_ENABLED, "true", "user-1")
        assertEquals(1, eventually({ service.logCount() }) { it == 1 })
        // turn the file back into the version 23 schema: no last_usage_run, no word_seen_table.appName
        val db = ArtemisDatabase.getInstance(context).openHelper.writableDatabase
        db.execSQL("DROP TABLE last_usage_run")
        db.execSQL("ALTER TABLE word_seen_table DROP COLUMN appName")
        db.version = 23
        resetArtemis()

        val reopened = ArtemisService.getInstance(context)
        assertEquals(1, reopened.logCount())
        val migrated = ArtemisDatabase.getInstance(context).openHelper.readableDatabase
        assertEquals(25, migrated.version)
        migrated.query("SELECT appName FROM word_seen_table").close()
        migrated.query("SELECT id, date FROM last_usage_run").close()
    }

    companion object {
        /** The library keeps its singletons per process; each test starts from a new one. */
        fun resetArtemis() {
            (ArtemisDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as ArtemisDatabase?)?.close()
            for (holder in listOf(ArtemisDatabase::class.java, ArtemisService::class.java, ArtemisExt::class.java)) {
                holder.declaredFields.filter { it.type == holder && java.lang.reflect.Modifier.isStatic(it.modifiers) && it.name != "Companion" }
                    .forEach { it.isAccessible = true; it.set(null, null) }
            }
        }
    }
}
