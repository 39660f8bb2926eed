/*
 * Drives a video-limit detail screen. It keeps the latest list of VideoLimiter rows and shows the
 * selected row's duration, video count and limit. It also greys out or colours the Set and Remove
 * buttons to match whether that limiter is enabled and whether the app may draw overlays. Two
 * repository flows feed it: subscribeVideoLimiter fills videoLimitsList through
 * LimiterStatsCollector, and subscribeCategoriesToBlock sets the buttons from category rows
 * through LimiterListCollector. Name lookups use first, which throws NoSuchElementException when
 * no row has that name.
 */
package phosphorus.appusage.limits

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope

import com.google.android.material.button.MaterialButton
import com.quadetra.boundrys.artemis.ArtemisExt
import com.quadetra.boundrys.artemis.behavior.Utility
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.behavior.violations.PlatformViolations
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import com.quadetra.boundrys.artemis.utility.TimeUtility

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import phosphorus.appusage.R
import phosphorus.appusage.utils.UnitUtils

import timber.log.Timber

class Features(private val context: Context, view: View) {
    /**
     * Starts empty and is replaced only by LimiterStatsCollector, when an emission holds three or
     * more rows; until then the spinner listener does nothing.
     */
    var videoLimitsList: List<VideoLimiter> = mutableListOf()
    var duration: TextView
    var videosWatched: TextView
    var videoLimit: TextView
    /**
     * Resolved once at construction; enableHandleSet and resetAllButtons use it for an active Set
     * button.
     */
    val enabledGreen = ContextCompat.getColor(context, R.color.green_dark)

    /**
     * These three views are found once in the constructor's view, while the button helpers search
     * whatever view they receive on each call.
     */
    init {
        duration = view.findViewById(R.id.app_detail_duration)
        videosWatched = view.findViewById(R.id.app_detail_videos_watched)
        videoLimit = view.findViewById(R.id.textViewNumberPicker)
    }

    /**
     * Null until the spinner picks an item; while it is null, lookups by name fall back to
     * PlatformViolations.youtube.
     */
    var currentlySelectedItem: VideoLimiter? = null

    fun getVideoLimits(): List<VideoLimiter> = videoLimitsList
    /**
     * Ignores currentlySelectedItem and returns the youtube row.
     */
    fun getSelectedLimiter(): VideoLimiter =
        getVideoLimits().first { it.name == PlatformViolations.youtube }

    fun getCurrentlySelected(): String = currentlySelectedItem?.name ?: PlatformViolations.youtube

    /**
     * Shown when canDrawOverlays is false and hidden otherwise, by both buttonState and
     * keywordLimiterPermission.
     */
    private fun hideLimitSection(view: View) {
        view.findViewById<TextView>(R.id.title4).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.first).visibility = View.GONE
    }

    /**
     * Also greys out Set, so no limit can be set while overlay permission is missing; Remove keeps
     * its current state.
     */
    private fun showLimitSection(view: View) {
        disableHandleSet(view)
        view.findViewById<TextView>(R.id.title4).visibility = View.VISIBLE
        view.findViewById<RelativeLayout>(R.id.first).visibility = View.VISIBLE
    }

    /**
     * Changes only the icon tint; callers set the text colour separately.
     */
    private fun tintButton(button: MaterialButton, color: Int) {
        val colorStateList = ColorStateList.valueOf(color)
        button.iconTint = colorStateList
    }

    /**
     * A null argument matches no name, so first throws. For example, a youtube row with videoCount
     * 4 and limit 10 shows "4" and "10".
     */
    fun setUpStatsBar(selected: String? = PlatformViolations.youtube) {
        val limiter = getVideoLimits().filter { it.name == selected }.first()
        duration.text = UnitUtils.formatDuration(limiter.duration, context, false)
        videosWatched.text = limiter.videoCount.toString()
        videoLimit.text = limiter.limit.toString()
    }

    /**
     * With overlay permission, the selected limiter's enabled flag picks a pair of states. Enabled
     * gives Remove red and Set grey; disabled gives Remove grey and Set green.
     */
    fun buttonState(view: View) {
        if (!Settings.canDrawOverlays(view.context)) {
            showLimitSection(view)
        } else {
            hideLimitSection(view)
            if (currentlySelectedItem != null) {
                if (currentlySelectedItem!!.enabled) {
                    enableBtnRemove(view)
                    disableHandleSet(view)
                } else {
                    disableBtnRemove(view)
                    enableHandleSet(view)
                }
            } else {
                // With nothing selected, only Remove is updated from the youtube row, and Set
                // keeps whatever state it had.
                val limiter = getVideoLimits().first {
                    it.name == PlatformViolations.youtube
                }
                when (limiter.enabled) {
                    true -> {
                        enableBtnRemove(view)
                    }
                    else -> {
                        disableBtnRemove(view)
                    }
                }
            }
        }
    }

    /**
     * Each of the four button helpers sets the text colour, icon tint and enabled state together,
     * so the colour matches whether the button accepts taps.
     */
    fun disableBtnRemove(view: View) {
        val btn = view.findViewById<MaterialButton>(R.id.btn_remove)
        val color = Color.GRAY
        btn.setTextColor(color)
        tintButton(btn, color)
        btn.isEnabled = false
    }

    fun disableHandleSet(view: View) {
        val btn = view.findViewById<MaterialButton>(R.id.btn_set)
        val color = Color.GRAY
        btn.setTextColor(color)
        tintButton(btn, color)
        btn.isEnabled = false
    }

    fun enableBtnRemove(view: View) {
        val btn = view.findViewById<MaterialButton>(R.id.btn_remove)
        val color = Color.RED
        btn.setTextColor(color)
        tintButton(btn, color)
        btn.isEnabled = true
    }

    fun enableHandleSet(view: View) {
        val btn = view.findViewById<MaterialButton>(R.id.btn_set)
        val color = enabledGreen
        btn.setTextColor(color)
        tintButton(btn, color)
        btn.isEnabled = true
    }

    /**
     * Runs the same permission check as buttonState but leaves the buttons alone, apart from the
     * Set greying done by showLimitSection.
     */
    fun keywordLimiterPermission(view: View) {
        if (!android.provider.Settings.canDrawOverlays(view.context)) {
            showLimitSection(view)
        } else {
            hideLimitSection(view)
        }
    }

    /**
     * Enables both buttons, with Remove red and Set green, regardless of limiter state or
     * permission.
     */
    fun resetAllButtons(view: View) {
        val btnRemove = view.findViewById<MaterialButton>(R.id.btn_remove)
        val removeColor = Color.RED
        btnRemove.setTextColor(removeColor)
        tintButton(btnRemove, removeColor)
        btnRemove.isEnabled = true

        val btnSet = view.findViewById<MaterialButton>(R.id.btn_set)
        val setColor = enabledGreen
        btnSet.setTextColor(setColor)
        tintButton(btnSet, setColor)
        btnSet.isEnabled = true
    }

    fun setupSpinnerListener(
        spinner: Spinner,
        mainview: View,
    ) {
        spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
                // Matches the chosen DropdownItem's text against limiter names, and a text with no
                // matching row throws. currentlySelectedItem is set before buttonState runs, so
                // the buttons follow the new choice.
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (getVideoLimits().isNotEmpty()) {
                        val item = parent.getItemAtPosition(position) as DropdownItem
                        val limiter = getVideoLimits().filter {
                            it.name == item.text
                        }.first()
                        currentlySelectedItem = limiter
                        setUpStatsBar(item.text)
                        buttonState(mainview)
                        println(item)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Optional: Handle the case where nothing is selected
                }
            }
    }

    private class LimiterListCollector(
        private val features: Features,
        private val view: View,
    ) : FlowCollector<List<CategoryToBlock>> {
        /**
         * Example: Politics off and Adult Content on gives Set grey and Remove red, while both off
         * gives Set green and Remove grey.
         */
        override suspend fun emit(value: List<CategoryToBlock>) {
            handleLimiterList(value)
        }

        private suspend fun handleLimiterList(value: List<CategoryToBlock>) {
            if (value.isNotEmpty()) {
                // Switches to Dispatchers.Main before touching views.
                withContext(Dispatchers.Main) {
                    if (value.any { it.enabled }) {
                        features.disableHandleSet(view)
                        features.enableBtnRemove(view)
                    } else {
                        features.enableHandleSet(view)
                        features.disableBtnRemove(view)
                    }
                }
            } else {
                // An empty category list is treated as first run, so the default topics are
                // stored instead of updating buttons, and the flow emits again.
                categoriesToBlock(features.context)
            }
        }
    }

    /**
     * Fewer than three rows counts as unseeded: it inserts the limits from
     * Utility.buildVideoLimits, stamped with the current epoch time, and leaves the screen
     * untouched for this emission. Otherwise it replaces videoLimitsList and redraws the stats and
     * buttons for the selected name.
     */
    private class LimiterStatsCollector(
        private val view: View,
        private val features: Features,
    ) : FlowCollector<List<VideoLimiter>> {
        override suspend fun emit(value: List<VideoLimiter>) {
            updateLimiterStats(value)
        }

        private suspend fun updateLimiterStats(value: List<VideoLimiter>) {
            // Looks up duration fresh in the collector's view, while the other two text views come
            // from the fields found at construction.
            val duration = view.findViewById<TextView>(R.id.app_detail_duration)

            if (value.size < 3) {
                val categories = Utility.buildVideoLimits(
                    TimeUtility.getCurrentTimestampEpoch(),
                )
                categories.forEach { category ->
                    val artemis = ArtemisExt.getInstance(WeakReference(features.context))
                    artemis.videoLimiterRepository.insertVideoLimiter(category)
                }
            } else {
                features.videoLimitsList = value.toMutableList()
                // Uses the selected name, or youtube when nothing is selected. If that name is
                // gone from the rows, first throws and the catch in subscribeVideoLimiter ends
                // collection.
                val limiter = features.getVideoLimits().filter {
                    it.name == features.getCurrentlySelected()
                }.first()
                // A selected limiter is swapped for its new row, so the buttons and Set/Remove
                // read its current state.
                features.currentlySelectedItem = features.currentlySelectedItem?.let { limiter }

                duration.text = UnitUtils.formatDuration(limiter.duration, features.context, false)
                features.videosWatched.text = limiter.videoCount.toString()
                features.videoLimit.text = limiter.limit.toString()

                features.buttonState(view)
            }
        }
    }

    companion object {
        /** The content blocker's topics; the first read stores them, not selected and off. */
        suspend fun categoriesToBlock(context: Context): List<CategoryToBlock> {
            // Returns the stored rows when there are any. Only an empty table causes the two
            // defaults to be inserted one by one before the list is returned.
            val repository = ArtemisExt.getInstance(WeakReference(context)).categoryToBlockRepository
            return repository.getAllCategoriesSync().ifEmpty {
                listOf(
                    "Politics" to R.string.contentious_current_topics_misinformation_harmful_news,
                    "Adult Content" to R.string.pornography_adult_themes_thirst_traps,
                ).map { (category, subHeader) -> CategoryToBlock(category, false, context.getString(subHeader)).also { repository.insertCategory(it) } }
            }
        }
    }

    /**
     * Collection runs in the lifecycle scope and stops when that scope is cancelled. Any
     * exception, including a failed name lookup in a collector, is logged by its message and ends
     * this subscription.
     */
    fun subscribeCategoriesToBlock(
        lifecycleScope: LifecycleCoroutineScope,
        view: View,
    ) {
        lifecycleScope.launch {
            try {
                val artemis = ArtemisExt.getInstance(WeakReference(context))
                artemis.categoryToBlockRepository.getAllCategories()
                    .collect(LimiterListCollector(this@Features, view))
            } catch (e: Exception) {
                Timber.w(e.message)
            }
        }
    }

    /**
     * Same pattern for limiter rows. The spinner listener and setUpStatsBar both depend on the
     * videoLimitsList that this subscription fills.
     */
    fun subscribeVideoLimiter(
        lifecycleScope: LifecycleCoroutineScope,
        view: View,
    ) {
        lifecycleScope.launch {
            try {
                val artemis = ArtemisExt.getInstance(WeakReference(context))
                artemis.videoLimiterRepository.getAllVideoLimiters()
                    .collect(LimiterStatsCollector(view, this@Features))
            } catch (e: Exception) {
                Timber.w(e.message)
            }
        }
    }
}
