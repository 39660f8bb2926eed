package com.quadetra.boundrys.artemis.behavior

import com.quadetra.boundrys.artemis.behavior.violations.PlatformViolations
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/** Lower case in the root locale, so keys match whatever the phone's language. */
fun String.toLower(): String = lowercase(Locale.ROOT)

object Utility {
    /** Videos a day each short-video app allows by default. */
    const val DEFAULT_VIDEO_LIMIT = 10

    private var day: LocalDate? = null

    /**
     * Whether [time] falls on the same day as the time checked before it; the first check starts
     * the day.
     */
    fun areTheDaysTheSame(time: Long): Boolean {
        // The day is taken in the phone's current time zone, so a zone change can shift it.
        val checked = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()
        // Example: checks at 23:59 and then at 00:01 the next day return true, then false, and the
        // second starts the new day.
        val same = day == null || day == checked
        day = checked
        return same
    }

    /** A new day's limiters for YouTube Shorts, Reels and TikTok, keyed by their package names. */
    fun buildVideoLimits(time: Long): List<VideoLimiter> = listOf(
        PlatformViolations.youtubeApk to PlatformViolations.youtube,
        PlatformViolations.reelsApk to PlatformViolations.reels,
        PlatformViolations.tiktokApk to PlatformViolations.tiktok,
    ).map { (apk, name) -> VideoLimiter(apk, DEFAULT_VIDEO_LIMIT, true, 0L, 0, name, time) }
}
