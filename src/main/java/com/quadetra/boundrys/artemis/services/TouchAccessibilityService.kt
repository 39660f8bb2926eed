package com.quadetra.boundrys.artemis.services

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.quadetra.boundrys.artemis.ArtemisExt
import com.quadetra.boundrys.artemis.ArtemisService
import com.quadetra.boundrys.artemis.behavior.Utility
import com.quadetra.boundrys.artemis.behavior.toLower
import com.quadetra.boundrys.artemis.behavior.violations.PlatformViolations
import com.quadetra.boundrys.artemis.behavior.violations.TextViolations
import com.quadetra.boundrys.lib.overlay.Overlay
import com.quadetra.boundrys.lib.overlay.data.OverlayDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.TopicManager
import java.lang.ref.WeakReference

/**
 * Reads the text of the screen: short-video apps' like counts go to [PlatformViolations] (the
 * limiters of the video_limiter table, for the apps whose switch is on), words to [TextViolations] (the keywords of the topic
 * dictionaries, the topics of category_to_block). A violation is kept for the app's tracking service
 * and shown with the library's [Overlay].
 */
open class TouchAccessibilityService : AccessibilityService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val platformViolations = PlatformViolations(emptyMap())
    private var textViolations = TextViolations(emptyMap(), emptyList())
    private val overlay by lazy { Overlay(WeakReference(this)) }

    override fun onCreate() {
        super.onCreate()
        val artemis = ArtemisExt.getInstance(WeakReference(this))
        // the limiters of the apps whose switch is on; a first run stores the day's limiters
        scope.launch {
            artemis.videoLimiterRepository.getAllVideoLimiters()
                .combine(artemis.videoLimiterForegroundRepository.getAllVideoForegroundLimiters()) { limiters, switches ->
                    if (limiters.isEmpty()) Utility.buildVideoLimits(System.currentTimeMillis()).forEach { artemis.videoLimiterRepository.insertVideoLimiter(it) }
                    limiters.filter { limiter -> switches.any { it.id == limiter.id && it.enabled } }
                }
                .collect { limiters -> platformViolations.updateLimiters(limiters.associateBy { it.id }) }
        }
        scope.launch {
            val keywordsToTopic = TopicManager.Instance.keywordsToTopic
            artemis.categoryToBlockRepository.getAllCategories().collect { categories ->
                textViolations = TextViolations(keywordsToTopic, categories)
            }
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        val packageName = event.packageName?.toString() ?: return
        val text = (event.text + listOfNotNull(event.contentDescription) + nodeTexts(event.source)).joinToString(" ")
        if (text.isBlank()) return
        val time = System.currentTimeMillis()

        val descriptor = platformViolations.checkViolation(text, packageName, time) ?: checkWords(text, time)
        if (platformViolations.shouldUpdate()) {
            val limiters = platformViolations.limitsToUpdate()
            scope.launch(Dispatchers.IO) { ArtemisService.getInstance(this@TouchAccessibilityService).updateVideoLimiters(limiters) }
        }
        descriptor?.let { show(it) }
    }

    private fun checkWords(text: String, time: Long): OverlayDescriptor? {
        val violation = text.split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
            .firstNotNullOfOrNull { textViolations.checkViolation(it.toLower(), time) }
        textViolations.checkViolation()
        return violation
    }

    /** The texts of a node and its children, as far as they are on screen. */
    private fun nodeTexts(node: AccessibilityNodeInfo?, depth: Int = 0): List<CharSequence> {
        if (node == null || depth > 20) return emptyList()
        return listOfNotNull(node.text, node.contentDescription) +
            (0 until node.childCount).flatMap { nodeTexts(node.getChild(it), depth + 1) }
    }

    private fun show(descriptor: OverlayDescriptor) {
        currentViolationMsg = descriptor.mainText
        currentViolationFeature = descriptor.feature
        if (!overlay.isAttached()) {
            overlay.triggerOverlay(descriptor, object : Overlay.OverlayCallback {
                override fun onContextUnavailable() {}
                override fun onPermissionDenied() {}
                override fun onWindowManagerUnavailable() {}
                override fun onLayoutInflationFailed() {}
                override fun onCloseButtonNotFound() {}
                override fun onTextViewNotFound() {}
                override fun onCancelClicked() {}
                override fun onOverlayAdded() {}
            })
        }
    }

    override fun onInterrupt() {
        ArtemisService.getInstance(this).asDisabledInterrupt()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /** The text of the last violation shown. */
        var currentViolationMsg: String = ""

        /** The feature of the last violation shown, such as VIOLATION or KEYWORD_POLITICS. */
        var currentViolationFeature: String? = null

        /** Kept by the screen on/off receiver; null until the first broadcast. */
        val isScreenOn = MutableStateFlow<Boolean?>(null)
    }
}
