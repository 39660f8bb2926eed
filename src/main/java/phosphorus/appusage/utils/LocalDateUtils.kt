package phosphorus.appusage.utils

import org.joda.time.LocalDate

object LocalDateUtils {
    /**
     * Both compare against the current date in the default time zone.
     */
    fun isToday(date: LocalDate): Boolean = date == LocalDate.now()

    fun isTomorrow(date: LocalDate): Boolean = date == LocalDate.now().plusDays(1)
}
