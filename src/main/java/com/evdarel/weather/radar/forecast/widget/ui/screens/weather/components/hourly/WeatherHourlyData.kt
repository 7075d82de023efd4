/*
 * Holds an hourly forecast as a date value plus a mutable list of items, each with an icon
 * resource, time, temperature and chance of rain, and each able to format its own time.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly

import androidx.annotation.DrawableRes
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.cache.LocalManager
import java.util.Locale

data class WeatherHourlyData(
    val date: Int = 0,
    val items: MutableList<Item> = mutableListOf()
) {

    data class Item(
        @DrawableRes val iconRes: Int = IconsFactory.default.originalRes,
        val time: Int = 0,
        val temp: Int = 0,
        val chanceOfRain: Int = 0
    ) {

        /**
         * Both formatters set time on the DateFactory default object through setTimeInSecs and
         * then format it, so the hour text depends on localManager and the date text on locale.
         */
        fun getHourAndMinutes(localManager: LocalManager): String {
            return DateFactory.instance.default.setTimeInSecs(time).getHourAndMinutes(localManager)
        }

        fun getDate(locale: Locale): String {
            return DateFactory.instance.default.setTimeInSecs(time).getEEAndMMMMAndDay(locale)
        }
    }
}
