/*
 * Wraps one mutable Calendar: setTimeInSecs moves it, then the checks compare it with now and the
 * formatters render it.
 */
package com.evdarel.weather.data.utils.factory

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.settings.TimeFormatType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A calendar set to now unless setTimeInSecs moves it; times are epoch seconds.
 */
class DateCalendarFactory {
    private val calendar = Calendar.getInstance()

    val timeInSecs: Int get() = (calendar.timeInMillis / 1000).toInt()

    /**
     * The 1000L widens the value to Long before multiplying, so 1_700_000_000 s becomes
     * 1_700_000_000_000 ms without Int overflow.
     */
    fun setTimeInSecs(timeInSecs: Int): DateCalendarFactory = apply { calendar.timeInMillis = timeInSecs * 1000L }

    fun isToday(): Boolean = isThisDate((System.currentTimeMillis() / 1000).toInt())

    /**
     * Example: a time four hours ago gives 14,400 < 18,000, so true; a future time gives a
     * negative difference, which is also true.
     */
    fun isThisInLastFiveHours(): Boolean = System.currentTimeMillis() / 1000 - timeInSecs < 5 * 60 * 60

    /**
     * Two times with the same year and day of year in the default time zone count as the same
     * date.
     */
    fun isThisDate(timeInSecs: Int): Boolean {
        val other = Calendar.getInstance().apply { timeInMillis = timeInSecs * 1000L }
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Half selects the 12-hour clock with AM/PM; any other value gives the 24-hour clock.
     */
    fun getHourAndMinutes(localManager: LocalManager): String =
        format(if (localManager.settings.timeFormat == TimeFormatType.Half) "hh:mm a" else "HH:mm", Locale.getDefault())

    fun getMMMAndDay(locale: Locale): String = format("MMM d", locale)

    fun getEEAndMMMMAndDay(locale: Locale): String = format("EE, MMMM d", locale)

    private fun format(pattern: String, locale: Locale): String = SimpleDateFormat(pattern, locale).format(calendar.time)
}
