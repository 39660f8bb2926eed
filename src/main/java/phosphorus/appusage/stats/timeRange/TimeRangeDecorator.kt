package phosphorus.appusage.stats.timeRange

import android.content.Context
import org.joda.time.LocalDate
import phosphorus.appusage.R
import phosphorus.appusage.utils.LocalDateUtils

/** Turns a date into the range that contains it. */
interface TimeRangeDecorator {
    fun getDateRange(date: LocalDate): DateRange
}

/** The day itself. */
class DailyRangeDecorator(private val context: Context) : TimeRangeDecorator {
    override fun getDateRange(date: LocalDate): DateRange {
        // "Today" follows the device's current date, so the label changes at midnight.
        val text = if (LocalDateUtils.isToday(date)) context.getString(R.string.today) else date.toString("EEE, d MMM")
        return DateRange(date, date, text)
    }
}

/** The seven days ending on the date. */
class WeeklyRangeDecorator(private val context: Context) : TimeRangeDecorator {
    override fun getDateRange(date: LocalDate): DateRange {
        // Six days back plus the date makes seven days in all. For example, a date of the 10th
        // starts the range on the 4th.
        val start = date.minusDays(6)
        return DateRange(start, date, context.getString(R.string.date_range, start.toString("d MMM"), date.toString("d MMM")))
    }
}
