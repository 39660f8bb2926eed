package phosphorus.appusage.main

import org.joda.time.LocalDate
import phosphorus.appusage.stats.timeRange.RangeType

/** A screen that follows MainActivity's date and range. */
interface DatePickerInterface {
    /**
     * Called after the range type or the date changes, with both current values.
     */
    fun onSelectedTimeRangePosChanged(rangeType: RangeType, currentDate: LocalDate)
}
