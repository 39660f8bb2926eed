/*
 * Shows a full-screen overlay window and types a message into it character by character.
 * triggerOverlay checks the cooldown, any existing overlay, the context, the draw-over-apps
 * permission and the window manager. It then adds the inflated layout and wires its close and
 * ignore buttons. startCursorBlinking blinks a cursor and then hands off to typeNextCharacter,
 * which reschedules itself on a main-thread handler and colours keywords by feature. overlayView,
 * revealedCount, lastTriggerTime and ignored are shared by these steps and by the button handlers,
 * which clear overlayView so a later trigger can succeed.
 */
package com.quadetra.boundrys.lib.overlay

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quadetra.boundrys.lib.R
import com.quadetra.boundrys.lib.overlay.data.OverlayContent
import com.quadetra.boundrys.lib.overlay.data.OverlayDescriptor
import com.quadetra.boundrys.lib.overlay.data.User
import com.quadetra.boundrys.lib.overlay.utility.getAllFilesFromAssets
import java.lang.ref.WeakReference

/**
 * Holds the context weakly, so each trigger must fetch it and handle a cleared reference; of the
 * SurfaceHolder callbacks, only destruction acts.
 */
class Overlay(private val contextRef: WeakReference<Context>) : SurfaceHolder.Callback {
    private var windowManager: WindowManager? = null
    /**
     * Non-null while an overlay is on screen; triggerOverlay refuses to show another until the
     * close or ignore handler sets it back to null.
     */
    private var overlayView: View? = null
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Count of mainText characters already shown; it is reset to 0 on each trigger and read by
     * both the blink and typing steps, so both work from the same position.
     */
    private var revealedCount = 0
    /**
     * Bound to the main looper, so typing and blinking callbacks run on the UI thread, where
     * TextView updates are allowed.
     */
    private val typingHandler = Handler(Looper.getMainLooper())
    private val blinkHandler = Handler(Looper.getMainLooper())
    /**
     * Returns the weak reference itself, so callers must call get() and handle null.
     */
    public fun getContext(): WeakReference<Context> {
        return contextRef
    }
    /**
     * Wall-clock time of the last fully successful trigger; starting at 0 lets the first call pass
     * the cooldown.
     */
    private var lastTriggerTime: Long = 0
    /**
     * Set by the ignore button; it makes the next cooldown five minutes instead of twenty seconds.
     */
    private var ignored = false
    /**
     * Colours the first occurrence of keyword within the text revealed so far, so a keyword is
     * highlighted only once it is fully typed. For example, with keyword "limit" and only "lim"
     * shown, indexOf returns -1 and no span is set. A null keyword is searched as the empty
     * string.
     */
    private fun highlightKeyword(spannable: SpannableString, keyword: String?, color: Int, textToShow: String, bold: Boolean) {
        val currentText = keyword ?: ""
        val startIndex = textToShow.indexOf(currentText)
        if (startIndex != -1) {
            val endIndex = startIndex + currentText.length
            if (endIndex <= textToShow.length) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                if (bold) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Shows the first revealedCount characters, applies feature-specific highlighting, advances
     * the count and schedules itself again until the whole text is shown. For mainText "Hi\nyo"
     * (length 5) it renders lengths 0 through 5, six calls in all. The call showing "Hi\n" waits
     * 1000 ms before the next one; the others wait 20 ms.
     */
    private fun typeNextCharacter(
        overlayContent: OverlayDescriptor,
        textView: TextView,
        context: Context
    ) {
        if (revealedCount <= overlayContent.mainText.length) {
            val textToShow = overlayContent.mainText.substring(0, revealedCount)
            val spannableString = SpannableString(textToShow)

            // Features not listed here show plain text; the strings must match the feature value
            // exactly, including the space in "KEYWORD_ADULT CONTENT".
            when (overlayContent.feature) {
                "VIOLATION" -> {
                    highlightKeyword(
                        spannableString,
                        overlayContent.highlightedText,
                        ContextCompat.getColor(context, R.color.orange),
                        textToShow,
                        true
                    )
                }

                "LIMIT_TOTAL" -> {
                    // Colours the limit orange and the total red; each is matched by its string
                    // form at its first occurrence in the text.
                    highlightKeyword(
                        spannableString,
                        overlayContent.limit.toString(),
                        ContextCompat.getColor(context, R.color.orange),
                        textToShow,
                        true
                    )
                    highlightKeyword(
                        spannableString,
                        overlayContent.total.toString(),
                        ContextCompat.getColor(context, R.color.red),
                        textToShow,
                        true
                    )
                }

                "KEYWORD_POLITICS" -> {
                    // toString on a null highlightedText yields the text "null", which is then
                    // searched for.
                    highlightKeyword(
                        spannableString,
                        overlayContent.highlightedText.toString(),
                        ContextCompat.getColor(context, R.color.orange),
                        textToShow,
                        true
                    )
                }

                "KEYWORD_ADULT CONTENT" -> {
                    highlightKeyword(
                        spannableString,
                        overlayContent.highlightedText.toString(),
                        ContextCompat.getColor(context, R.color.orange),
                        textToShow,
                        true
                    )
                }
            }

            // Replacing the whole text on each step discards the previous spans, which are rebuilt
            // above.
            textView.text = spannableString
            revealedCount++

            val delay =
                if (textToShow.endsWith("\n")) 1000L else 20L
            // Checking again after the increment stops scheduling once the full text has been
            // shown.
            if (revealedCount <= overlayContent.mainText.length) {
                typingHandler.postDelayed({
                    typeNextCharacter(overlayContent, textView, context)
                }, delay)
            }
        }
    }

    /**
     * Blinks a cursor after the text shown so far, then starts typing. With 2 cycles the runnable
     * runs 4 times, 200 ms apart, and shows the cursor on runs 1 and 3. The 4th run calls
     * typeNextCharacter directly instead of posting again.
     */
    private fun startCursorBlinking(overlayContent: OverlayDescriptor, textView: TextView, context: Context) {
        val blinkInterval = 200L
        val blinkCycles = 2
        var blinkCount = 0
        var showCursor = true

        // blinkCount and showCursor are locals captured by this runnable, so each call gets its
        // own counters.
        typingHandler.post(object : Runnable {
            override fun run() {
                val cursor = "|"
                textView.text = if (showCursor) {
                    overlayContent.mainText.substring(0, revealedCount) + cursor
                } else {
                    overlayContent.mainText.substring(0, revealedCount)
                }

                showCursor = !showCursor
                blinkCount++

                if (blinkCount < blinkCycles * 2) {
                    typingHandler.postDelayed(this, blinkInterval)
                } else {
                    typeNextCharacter(overlayContent, textView, context)
                }
            }
        })
    }

    /**
     * Picks nothing at random: it pairs the first file name under the "nature" assets folder with
     * the text of the first list entry and returns (file name, text). A null or empty list returns
     * (null, null).
     */
    fun getRandomOverlayContent(
        context: Context,
        overlayContentList: List<OverlayContent>?,
        user: User?
    ): Pair<String?, String?> {
        // Return default values if the list is null or empty
        if (overlayContentList.isNullOrEmpty()) {
            return Pair(null, null)
        }

        // Select the first OverlayContent object from the list
        val selectedContent = overlayContentList.first()

        // Get a list of all files from the "nature" folder in the assets
        val files = getAllFilesFromAssets(context, "nature") ?: emptyList()

        // Select the first file from the list of files
        val background = files.first()

        // Return the pair containing the first file name and the text of the selected OverlayContent
        return Pair(background, selectedContent.text)
    }


    /**
     * True from inflation in triggerOverlay until the close or ignore button clears overlayView.
     */
    fun isAttached(): Boolean {
        return overlayView != null
    }

    // Function to load Overlay from assets
    fun loadOverlayFromAssets(context: Context, fileName: String?): Drawable? {
        // Decodes an asset image at full ARGB_8888 colour depth and wraps it in a BitmapDrawable;
        // a missing asset or any other exception is printed and yields null.
        try {
            // Open the InputStream for the file
            val inputStream = fileName?.let { context.assets.open(it) }

            // Configure bitmap options for full color depth
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888 // Higher-quality color depth
            }

            // Decode the image from the InputStream
            val bitmap: Bitmap? = inputStream.use { BitmapFactory.decodeStream(it, null, options) }

            // Convert Bitmap to Drawable
            return BitmapDrawable(context.resources, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // No action needed on surface creation
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // No action needed on surface changes
    }

    /**
     * Stops and releases mediaPlayer when the surface goes away; the other two surface callbacks
     * do nothing.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    /**
     * Shows the overlay and starts its typing animation, returning true only when every check
     * passes. Each failing check returns false, and most first report a specific callback.
     */
    fun triggerOverlay(overlayContent: OverlayDescriptor, callback: OverlayCallback): Boolean {
        val currentTime = System.currentTimeMillis()
        val NORMAL_COOLDOWN = 20000L
        val IGNORED_COOLDOWN = 300000L

        val cooldown = if (ignored) IGNORED_COOLDOWN else NORMAL_COOLDOWN

        // Example: with ignored true, the last trigger at 0 and now at 100000 ms, 100000 < 300000,
        // so the request is blocked with no callback.
        if (currentTime - lastTriggerTime < cooldown) {
            // Blocked by cooldown
            return false
        }

        // Once the cooldown has passed, the ignore penalty is spent, so the next cooldown goes
        // back to 20 seconds.
        ignored = false

        // Only one overlay is shown at a time; overlayView is cleared by the close or ignore
        // handler.
        if (overlayView != null) return false

        // Obtain the context from the reference
        val context = contextRef.get() ?: run {
            callback.onContextUnavailable()
            return false
        }

        // The TYPE_APPLICATION_OVERLAY window added below requires this draw-over-apps permission.
        if (!Settings.canDrawOverlays(context)) {
            callback.onPermissionDenied()
            return false
        }

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager == null) {
            callback.onWindowManagerUnavailable()
            return false
        }

        try {
            val inflater = LayoutInflater.from(context)
            overlayView = inflater.inflate(R.layout.overlay_layout, null)
        } catch (e: Resources.NotFoundException) {
            callback.onLayoutInflationFailed()
            return false
        }

        // Full-screen translucent window; FLAG_NOT_FOCUSABLE leaves key input with the window
        // beneath, while touches inside the overlay still reach it.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        windowManager?.addView(overlayView, params)

        val cancelButton = overlayView?.findViewById<Button>(R.id.closeButton)
        if (cancelButton != null) {
            // Closing removes the window, reports the cancel, sends the user to the home screen
            // and clears overlayView so that isAttached turns false.
            cancelButton.setOnClickListener {
                windowManager?.removeView(overlayView)
                callback.onCancelClicked()
                val i = Intent(Intent.ACTION_MAIN)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                i.addCategory(Intent.CATEGORY_HOME)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that may
                // not be an activity.
                context.startActivity(i)
                overlayView = null
            }
        } else {
            callback.onCloseButtonNotFound()
            return false
        }

        val ignoreButton = overlayView?.findViewById<TextView>(R.id.ignore)
        // Ignoring hides the overlay without going home and sets ignored, so the next trigger must
        // wait five minutes after the last successful one.
        ignoreButton?.setOnClickListener {
            try {
                ignored = true
                windowManager?.removeView(overlayView)
                overlayView = null

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val textView = overlayView?.findViewById<TextView>(R.id.notNow)

        if (textView != null) {
            // Typing must start from the beginning each time the overlay is shown.
            revealedCount = 0
            startCursorBlinking(overlayContent, textView, context)
            // onOverlayAdded fires once blinking is posted, before any text has appeared.
            callback.onOverlayAdded()
        } else {
            callback.onTextViewNotFound()
            return false
        }

        // The cooldown clock starts only on a fully successful trigger, so rejected or failed
        // attempts do not delay the next one.
        lastTriggerTime = currentTime
        return true
    }

// Callback interface
// You would need to implement this interface in your activity or fragment to handle the callbacks
    interface OverlayCallback {
        /**
         * Each method below reports one outcome of triggerOverlay or of its close button.
         */
        fun onContextUnavailable()
        fun onPermissionDenied()
        fun onWindowManagerUnavailable()
        fun onLayoutInflationFailed()
        fun onCloseButtonNotFound()
        fun onTextViewNotFound()
        fun onCancelClicked()
        fun onOverlayAdded()
    }

}
