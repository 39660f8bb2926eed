package phosphorus.appusage.stats.timeRange

import org.joda.time.LocalDate

/** The days from [start] to [end], both included, with the label shown for them. */
data class DateRange(val start: LocalDate, val end: LocalDate, val text: String)

/** [start of the first day, last millisecond of the last day] in the default time zone. */
fun DateRange.getTimeRangeArray(): LongArray =
    longArrayOf(start.toDateTimeAtStartOfDay().millis, end.plusDays(1).toDateTimeAtStartOfDay().millis - 1)
