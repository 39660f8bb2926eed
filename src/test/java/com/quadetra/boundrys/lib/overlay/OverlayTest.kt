package com.quadetra.boundrys.lib.overlay

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.quadetra.boundrys.lib.R
import com.quadetra.boundrys.lib.overlay.data.OverlayDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverlayTest {
    /**
     * The application context stands in for the overlay's host; the window manager shadow behind
     * it is where shownOverlay finds the added view.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Records each callback's name in call order, so a test can assert exactly which callbacks
     * fired and in what sequence.
     */
    class Calls : Overlay.OverlayCallback {
        val seen = mutableListOf<String>()
        override fun onContextUnavailable() { seen += "context" }
        override fun onPermissionDenied() { seen += "permission" }
        override fun onWindowManagerUnavailable() { seen += "window" }
        override fun onLayoutInflationFailed() { seen += "layout" }
        override fun onCloseButtonNotFound() { seen += "close" }
        override fun onTextViewNotFound() { seen += "text" }
        override fun onCancelClicked() { seen += "cancel" }
        override fun onOverlayAdded() { seen += "added" }
    }

    @Test
    fun showsTheTypedTextWithTheHighlightAndCloseSendsTheUserHome() {
        // Robolectric's settings shadow answers Settings.canDrawOverlays; with false the overlay
        // is refused through onPermissionDenied, as the second test shows.
        ShadowSettings.setCanDrawOverlays(true)
        val overlay = Overlay(WeakReference(context))
        val calls = Calls()
        assertTrue(overlay.triggerOverlay(OverlayDescriptor("VIOLATION", "Too many Reels today.", "Reels"), calls))
        assertTrue(overlay.isAttached())
        assertEquals(listOf("added"), calls.seen)
        // Moves the main looper's clock ten seconds ahead, so any work the overlay posts with a
        // delay has run before the view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val view = shownOverlay(context)!!
        val text = view.findViewById<TextView>(R.id.notNow).text as Spanned
        assertEquals("Too many Reels today.", text.toString())
        // single() also asserts there is exactly one color span, the highlight, over the whole
        // text.
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(context, R.color.orange), span.foregroundColor)
        assertEquals("Reels", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))

        // a second overlay is refused while one shows, and during the cooldown after it
        assertFalse(overlay.triggerOverlay(OverlayDescriptor("VIOLATION", "Again", "Again"), Calls()))
        // Close must report onCancelClicked, detach the view and start the home screen, all
        // checked below.
        view.findViewById<android.view.View>(R.id.closeButton).performClick()
        assertFalse(overlay.isAttached())
        assertEquals(listOf("added", "cancel"), calls.seen)
        val home = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // The overlay is already detached here, so this refusal comes from the cooldown alone.
        assertFalse(overlay.triggerOverlay(OverlayDescriptor("VIOLATION", "Again", "Again"), Calls()))
    }

    @Test
    fun ignoreRemovesTheOverlayAndItIsRefusedWithoutThePermission() {
        ShadowSettings.setCanDrawOverlays(true)
        val overlay = Overlay(WeakReference(context))
        // The five-argument form with a null highlight; only the Ignore button is exercised on it.
        overlay.triggerOverlay(OverlayDescriptor("LIMIT_TOTAL", "Limit 2h, used 3h", null, "2h", "3h"), Calls())
        shownOverlay(context)!!.findViewById<TextView>(R.id.ignore).performClick()
        assertFalse(overlay.isAttached())
        assertEquals(null, shownOverlay(context))

        ShadowSettings.setCanDrawOverlays(false)
        val calls = Calls()
        // A fresh Overlay without the permission reports only "permission", never "added".
        assertFalse(Overlay(WeakReference(context)).triggerOverlay(OverlayDescriptor("VIOLATION", "x", "x"), calls))
        assertEquals(listOf("permission"), calls.seen)
        assertFalse(Settings.canDrawOverlays(context))
    }

    @Test
    fun overlayContentComesFromTheAssetCsvAndTheNatureFolder() {
        val contents = CsvFileReader(context).readOverlayContentFromCsv("overlay_content.csv")
        assertEquals(2, contents.size)
        assertEquals("break", contents[0].category)
        val overlay = Overlay(WeakReference(context))
        // With the test assets the choice is fixed: the first CSV row's text and the placeholder
        // image under nature/.
        val (background, text) = overlay.getRandomOverlayContent(context, contents, null)
        assertEquals("nature/placeholder.png", background)
        assertEquals(contents[0].text, text)
        assertNotNull(overlay.loadOverlayFromAssets(context, background))
        // A missing asset gives an empty list rather than an exception.
        assertTrue(CsvFileReader(context).readOverlayContentFromCsv("missing.csv").isEmpty())
    }

    /**
     * singleOrNull: null when no overlay is shown, and also when more than one view has a close
     * button.
     */
    companion object {
        /** The library's overlay shown through [context]'s window manager, if any. */
        fun shownOverlay(context: Context): android.view.View? =
            org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE))
                .views.singleOrNull { it.findViewById<android.view.View>(R.id.closeButton) != null }
    }
}
