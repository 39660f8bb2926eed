package com.quadetra.boundrys.artemis.services

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.quadetra.boundrys.artemis.ArtemisExt
import com.quadetra.boundrys.artemis.ArtemisServiceTest
import com.quadetra.boundrys.artemis.behavior.Utility
import com.quadetra.boundrys.artemis.behavior.metrics.CountryUtil
import com.quadetra.boundrys.artemis.behavior.metrics.WordCounter
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.behavior.models.VideoLimiterViewModel
import com.quadetra.boundrys.artemis.behavior.violations.PlatformViolations
import com.quadetra.boundrys.artemis.database.ArtemisDatabase
import com.quadetra.boundrys.lib.R
import com.quadetra.boundrys.lib.overlay.OverlayTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import phosphorus.appusage.AppStart
import phosphorus.appusage.utils.SystemTouchEventReceiverFGS
import java.lang.ref.WeakReference
import java.util.Locale

/** The pipeline from screen text to the overlay, and the library's other entry points. */
@RunWith(RobolectricTestRunner::class)
class TouchAccessibilityServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val artemis get() = ArtemisExt.getInstance(WeakReference(context))

    @Before
    fun reset() = ArtemisServiceTest.resetArtemis()

    @After
    fun close() = ArtemisServiceTest.resetArtemis()

    private fun event(packageName: String, text: String) = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply {
        this.packageName = packageName
        this.text.add(text)
    }

    /** Lets Room's flows deliver to the service's collectors on the main thread. */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun overlayText(): String? = OverlayTest.shownOverlay(context)?.findViewById<TextView>(R.id.notNow)?.let {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
            it.text.toString()
        }

    @Test
    fun screenTextPastTheVideoLimitShowsTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
        val now = System.currentTimeMillis()
        Utility.areTheDaysTheSame(now)
        runBlocking {
            Utility.buildVideoLimits(now).forEach { artemis.videoLimiterRepository.insertVideoLimiter(it.copy(limit = 1)) }
            // the app's switch for YouTube Shorts is on
            val switches = artemis.videoLimiterForegroundRepository
            switches.updateVideoLimiter(switches.getAllVideoForegroundLimitersSync().single { it.id == PlatformViolations.youtubeApk }.apply { enabled = true })
        }
        val service = Robolectric.setupService(TouchAccessibilityService::class.java)
        var seen = 0
        settle {
            service.onAccessibilityEvent(event(PlatformViolations.youtubeApk, "like this video along with ${++seen} other people"))
            TouchAccessibilityService.currentViolationFeature == "VIOLATION"
        }
        assertEquals("VIOLATION", TouchAccessibilityService.currentViolationFeature)
        assertTrue(overlayText()!!.startsWith("You have reached your limit"))
        // the counts are saved back to the video_limiter table
        settle { runBlocking { artemis.videoLimiterRepository.getAllVideoLimiters().first() }
            .single { it.id == PlatformViolations.youtubeApk }.videoCount >= 2 }
        service.onDestroy()
    }

    @Test
    fun wordsOfASelectedTopicShowTheKeywordOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking { artemis.categoryToBlockRepository.insertCategory(CategoryToBlock("Politics", true, "news", enabled = true)) }
        val service = Robolectric.setupService(TouchAccessibilityService::class.java)
        val text = "Election news: parliament, senator, vote, campaign, president, minister, congress, ballot and referendum"
        settle {
            service.onAccessibilityEvent(event("com.example.news", text))
            TouchAccessibilityService.currentViolationFeature == "KEYWORD_POLITICS"
        }
        assertEquals("KEYWORD_POLITICS", TouchAccessibilityService.currentViolationFeature)
        assertEquals(context.getString(com.quadetra.artemis.R.string.blocking_topic, "politics"), overlayText())
        service.onDestroy()
    }

    @Test
    fun screenOffAndOnAreKept() {
        val receiver = SystemTouchEventReceiverFGS()
        receiver.onReceive(context, Intent(Intent.ACTION_SCREEN_OFF))
        assertEquals(false, TouchAccessibilityService.isScreenOn.value)
        receiver.onReceive(context, Intent(Intent.ACTION_USER_PRESENT))
        assertEquals(true, TouchAccessibilityService.isScreenOn.value)
    }

    @Test
    fun updateWorkerWordCounterCountryAndTheLimiterViewModel() {
        val params = AppStart.workerParameters()
        assertEquals(ListenableWorker.Result.success(), runBlocking { UpdateWorker(context, params).doWork() })

        val counter = WordCounter(context)
        counter.countWords(listOf("a", "b", "a"))
        assertEquals(mapOf("a" to 2, "b" to 1), counter.wordMap)

        Locale.setDefault(Locale.GERMANY)
        assertEquals("DE", CountryUtil.getUserCountry())

        runBlocking { artemis.videoLimiterRepository.insertVideoLimiter(Utility.buildVideoLimits(0).first()) }
        val limiters = VideoLimiterViewModel(ArtemisDatabase.getInstance(context).getVideoLimiterDao).videoLimiters
        limiters.observeForever { }
        settle { limiters.value != null }
        assertEquals(listOf(PlatformViolations.youtube), limiters.value!!.map { it.name })
    }
}
