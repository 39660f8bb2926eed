package phosphorus.appusage.stats.timeRange

import android.content.Context

/** The ranges the statistics can show; the ordinal is the range spinner's position. */
enum class RangeType {
    /**
     * The ordinals are the spinner positions, so new entries go at the end and none are reordered.
     */
    DAILY, WEEKLY;

    fun decorator(context: Context): TimeRangeDecorator = when (this) {
        DAILY -> DailyRangeDecorator(context)
        WEEKLY -> WeeklyRangeDecorator(context)
    }
}
