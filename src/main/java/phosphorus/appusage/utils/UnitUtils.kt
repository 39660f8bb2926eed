package phosphorus.appusage.utils

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import org.joda.time.LocalDate
import phosphorus.appusage.R
import java.text.NumberFormat

object UnitUtils {
    const val MILLIS_PER_MINUTE = 60_000L
    const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE

    /** "1h 5m"; with [withSeconds] the seconds follow ("1h 5m 3s"), and an hour's minutes are always shown. */
    @JvmStatic
    fun formatDuration(millis: Long, context: Context, withSeconds: Boolean): String {
        // Each unit is truncated, not rounded: 3_903_000 ms is 1 h, 5 min, 3 s.
        val hours = millis / MILLIS_PER_HOUR
        val minutes = millis % MILLIS_PER_HOUR / MILLIS_PER_MINUTE
        val seconds = millis % MILLIS_PER_MINUTE / 1000
        // Under an hour only minutes show, so 59_999 ms reads as 0 minutes unless seconds are
        // added.
        val text = if (hours > 0) context.getString(R.string.duration_hours_minutes, hours, minutes)
        else context.getString(R.string.duration_minutes, minutes)
        return if (withSeconds) text + " " + context.getString(R.string.duration_seconds, seconds) else text
    }

    @JvmStatic
    fun formatNumber(number: Int): String = NumberFormat.getIntegerInstance().format(number)

    /** [start of today, now]. */
    @JvmStatic
    fun getTimeRangeToday(): LongArray = longArrayOf(LocalDate.now().toDateTimeAtStartOfDay().millis, System.currentTimeMillis())

    @JvmStatic
    fun logEvent(event: String, context: Context) = FirebaseAnalytics.getInstance(context).logEvent(event.replace(' ', '_'), null)
}
