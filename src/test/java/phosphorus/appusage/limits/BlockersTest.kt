package phosphorus.appusage.limits

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quadetra.boundrys.artemis.ArtemisExt
import com.quadetra.boundrys.artemis.ArtemisServiceTest
import com.quadetra.boundrys.artemis.behavior.Utility
import com.quadetra.boundrys.artemis.behavior.violations.PlatformViolations
import com.quadetra.boundrys.artemis.services.TouchAccessibilityService
import com.quadetra.boundrys.artemis.utility.SharedPreferencesUtil
import com.quadetra.boundrys.lib.overlay.OverlayTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import phosphorus.appusage.AppStart
import phosphorus.appusage.R
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.main.VideoBottomSheetFragment
import phosphorus.appusage.storage.UsageDataTest
import phosphorus.appusage.utils.MyAccessibilityService
import java.lang.ref.WeakReference
import java.time.Duration

/** The in-app blockers, the keyword sheet and the accessibility explainer, as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class BlockersTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value, so every access calls getInstance again instead of keeping an
     * instance taken before reset() runs.
     */
    private val artemis get() = ArtemisExt.getInstance(WeakReference(context))

    /**
     * Runs before and after every test, so static fields, the database and the Artemis state never
     * carry from one test into the next.
     */
    @Before
    @After
    fun reset() {
        ArtemisServiceTest.resetArtemis()
        UsageDataTest.resetAppDatabase()
        TouchAccessibilityService.currentViolationFeature = null
        // the settings store outlives the test's application
        SharedPreferencesUtil.setNotificationDialogShown(context, false)
    }

    private fun accessibilityOn() {
        Settings.Secure.putInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(context, MyAccessibilityService::class.java).flattenToString())
    }

    private fun switchOf(root: View, label: String): SwitchCompat {
        AppStart.settle { AppStart.shownTexts(root).contains(label) }
        val found = ArrayList<View>()
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText also matches plain TextViews and partial, case-insensitive text.
        // Filtering to SwitchCompat and calling single() fails if the label marks no switch or
        // more than one.
        return found.filterIsInstance<SwitchCompat>().single()
    }

    /** Taps the statistics screen's blocker card titled [label]. */
    private fun tapCard(root: View, label: String) {
        AppStart.settle { label in AppStart.shownTexts(root) }
        (ArrayList<View>().also { root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single().parent.parent.parent as View).performClick()
        AppStart.settle()
    }

    /**
     * Kept across calls so each event's text carries a new count, and every event reads as a
     * different video. JUnit makes a new test instance per test, so each test starts from zero.
     */
    private var likes = 0

    /** Shows [service] YouTube screens of new videos, three at a time, until [done]. */
    private fun watchShorts(service: MyAccessibilityService, done: () -> Boolean) = AppStart.settle {
        // Three events per round of the wait, each with a new text. done() is the condition the
        // wait checks.
        repeat(3) {
            service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply {
                packageName = PlatformViolations.youtubeApk
                text.add("like this video along with ${++likes} other people")
            })
        }
        done()
    }

    @Test
    fun inAppSwitchesAreSavedAndAskForTheAccessibilityServiceFirst() {
        val activity = AppStart.launch("menu_web").get()
        val root = activity.window.decorView
        val texts = AppStart.shownTexts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.block_political_content),
            activity.getString(R.string.block_adult_content), activity.getString(R.string.block_shorts))))
        // No YouTube package is installed in the test's package manager, so its row carries this
        // suffix.
        assertTrue(texts.toString(), texts.contains("YouTube (not installed)"))

        // without the accessibility service a switch asks for it
        switchOf(root, activity.getString(R.string.block_shorts)).performClick()
        AppStart.settle()
        // The sheet is looked for in the manager that holds the container's fragment, not in the
        // activity's own manager.
        val fragmentManager = activity.supportFragmentManager.findFragmentById(R.id.container)!!.parentFragmentManager
        assertNotNull(fragmentManager.fragments.filterIsInstance<VideoBottomSheetFragment>().singleOrNull())

        // once it is on, the switches are saved
        accessibilityOn()
        switchOf(root, activity.getString(R.string.block_political_content)).performClick()
        // getCategory can return null until the row is written, hence the safe call. The
        // assertions repeat the check so that a timed-out wait fails here.
        AppStart.settle { runBlocking { artemis.categoryToBlockRepository.getCategory("Politics") }?.enabled == true }
        assertEquals(true, runBlocking { artemis.categoryToBlockRepository.getCategory("Politics") }!!.enabled)
        // Only the clicked switch changes; the other topic stays stored off.
        assertEquals(false, runBlocking { artemis.categoryToBlockRepository.getCategory("Adult Content") }!!.enabled)
        switchOf(root, activity.getString(R.string.block_reels)).performClick()
        val reels = { runBlocking { artemis.videoLimiterForegroundRepository.getAllVideoForegroundLimitersSync() }.single { it.id == PlatformViolations.reelsApk } }
        AppStart.settle { reels().enabled }
        assertTrue(reels().enabled)

        // the screen left while its switches load
        val intent = Intent(context, MainActivity::class.java).putExtra("FRAGMENT_ID", R.id.menu_web)
        // A second activity is created and started, then destroyed after 500 ms of real time,
        // while its switches are still loading. Any throwable raised during that time fails the
        // check.
        assertEquals(emptyList<Throwable>(), AppStart.uncaught {
            val left = Robolectric.buildActivity(MainActivity::class.java, intent).create().start()
            Thread.sleep(500)
            left.destroy()
            AppStart.settle()
        })
    }

    @Test
    fun withoutNotificationsASwitchAsksForThePermission() {
        accessibilityOn()
        // With notifications off, a switch asks for POST_NOTIFICATIONS instead of saving right
        // away.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = AppStart.launch("menu_web").get()
        switchOf(activity.window.decorView, activity.getString(R.string.block_tiktoks)).performClick()
        AppStart.settle()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun aSwitchTurnedOnHereMakesTheScreenTextOfThatAppShowTheOverlay() {
        accessibilityOn()
        ShadowSettings.setCanDrawOverlays(true)
        val activity = AppStart.launch("menu_web").get()
        switchOf(activity.window.decorView, activity.getString(R.string.block_shorts)).performClick()
        val shorts = { runBlocking { artemis.videoLimiterForegroundRepository.getAllVideoForegroundLimitersSync() }.single { it.id == PlatformViolations.youtubeApk } }
        AppStart.settle { shorts().enabled }

        val service = Robolectric.setupService(MyAccessibilityService::class.java)
        watchShorts(service) { TouchAccessibilityService.currentViolationFeature == "VIOLATION" }
        assertEquals("VIOLATION", TouchAccessibilityService.currentViolationFeature)
        val overlay = OverlayTest.shownOverlay(context)!!
        // Advances the main looper by 10 s so work posted later for the overlay runs before its
        // text is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(overlay.findViewById<TextView>(com.quadetra.boundrys.lib.R.id.notNow).text.startsWith("You have reached your limit"))
        service.onDestroy()
    }

    @Test
    fun theKeywordSheetEnablesTheChosenTopicsAndTheExplainerOpensTheAccessibilitySettings() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val contentBlocker = activity.getString(R.string.content_blocker)

        // the accessibility explainer, while the service is off
        tapCard(root, contentBlocker)
        val explainer = ShadowDialog.getLatestDialog() as Dialog
        explainer.findViewById<View>(R.id.btn_done).performClick()
        // nextStartedActivity hands out started intents in order. The first is the settings
        // screen, and the second is the return to MainActivity once the service is on.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        accessibilityOn()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        assertEquals("VIDEO_LIMITER", back.getStringExtra("FEATURE_ROUTER"))

        // the keyword sheet, once it is on: pick Politics, then Set
        tapCard(root, contentBlocker)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<FeatureBottomSheetFragment>().single()
        val sheetView = sheet.requireView()
        // Both topics must be stored before the picker opens, or its list could be built empty.
        AppStart.settle { runBlocking { artemis.categoryToBlockRepository.getAllCategoriesSync() }.size == 2 }
        sheetView.findViewById<View>(R.id.textViewNumberPicker).performClick()
        AppStart.settle()
        val picker = ShadowDialog.getLatestDialog() as Dialog
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        AppStart.settle { list.adapter?.itemCount == 2 }
        // The row order isn't assumed; Politics is found by its label.
        val politics = (0 until 2).single { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.header_2).text == activity.getString(R.string.politics) }
        list.findViewHolderForAdapterPosition(politics)!!.itemView.findViewById<View>(R.id.check_box_layout).performClick()
        // a row recycled for the other topic leaves this choice alone
        list.adapter!!.bindViewHolder(list.findViewHolderForAdapterPosition(politics)!!, 1 - politics)
        picker.findViewById<View>(R.id.btn_close).performClick()
        AppStart.settle { runBlocking { artemis.categoryToBlockRepository.getCategory("Politics") }?.selected == true }
        sheetView.findViewById<View>(R.id.btn_set).performClick()
        AppStart.settle { runBlocking { artemis.categoryToBlockRepository.getCategory("Politics") }?.enabled == true }
        val stored = runBlocking { artemis.categoryToBlockRepository.getAllCategoriesSync() }.associateBy { it.category }
        assertEquals(setOf("Politics", "Adult Content"), stored.keys)
        assertTrue(stored.getValue("Politics").enabled)
        assertEquals(false, stored.getValue("Adult Content").enabled)

        // Remove turns the topics off
        sheetView.findViewById<View>(R.id.btn_remove).performClick()
        AppStart.settle { runBlocking { artemis.categoryToBlockRepository.getCategory("Politics") }?.enabled == false }
        assertTrue(runBlocking { artemis.categoryToBlockRepository.getAllCategoriesSync() }.none { it.enabled })

        // Set with notifications off and the prompt refused: the sheet explains and waits for them in the settings
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        sheetView.findViewById<View>(R.id.btn_set).performClick()
        AppStart.settle()
        AppStart.refuseNotificationsThenAllowThemInTheSettings(activity)
    }

    @Test
    fun theShortsCardsSetAndRemoveTurnTheSelectedLimiterOnAndOffAndTheServiceCountsOnlyWhileItIsOn() {
        accessibilityOn()
        ShadowSettings.setCanDrawOverlays(true)
        // the limiters stored off, and YouTube's in-app switch on
        runBlocking {
            // Every limiter is stored off, so the first round of shorts below must not bring up an
            // overlay.
            Utility.buildVideoLimits(System.currentTimeMillis()).forEach { artemis.videoLimiterRepository.insertVideoLimiter(it.copy(enabled = false)) }
            val switches = artemis.videoLimiterForegroundRepository
            switches.updateVideoLimiter(switches.getAllVideoForegroundLimitersSync().single { it.id == PlatformViolations.youtubeApk }.copy(enabled = true))
        }
        val youtube = { runBlocking { artemis.videoLimiterRepository.getAllVideoLimiters().first() }.single { it.id == PlatformViolations.youtubeApk } }
        val service = Robolectric.setupService(MyAccessibilityService::class.java)
        val overlayShown = { OverlayTest.shownOverlay(context) != null }

        val activity = AppStart.launch().get()
        tapCard(activity.window.decorView, activity.getString(R.string.block_shorts))
        val sheetView = activity.supportFragmentManager.fragments.filterIsInstance<FeatureBottomSheetFragment>().single().requireView()
        val spinner = sheetView.findViewById<Spinner>(R.id.spinner)
        // The spinner starts at position 0, which is YouTube, so Set and Remove act on YouTube's
        // limiter.
        assertEquals(listOf(PlatformViolations.youtube, PlatformViolations.reels, PlatformViolations.tiktok),
            (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })
        watchShorts(service, overlayShown)
        // Here done is expected never to hold. This null check is what fails if an overlay shows
        // while the limiter is off.
        assertNull(OverlayTest.shownOverlay(context))

        sheetView.findViewById<View>(R.id.btn_set).performClick()
        AppStart.settle { youtube().enabled }
        assertTrue(youtube().enabled)
        watchShorts(service, overlayShown)
        assertNotNull(OverlayTest.shownOverlay(context))
        // the service's own count writes land before Remove, which keeps them
        AppStart.settle()
        val watched = youtube().videoCount

        sheetView.findViewById<View>(R.id.btn_remove).performClick()
        AppStart.settle { !youtube().enabled }
        assertFalse(youtube().enabled)
        // Remove switches the limiter off but keeps the count the service wrote.
        assertEquals(watched, youtube().videoCount)
        service.onDestroy()
    }
}
