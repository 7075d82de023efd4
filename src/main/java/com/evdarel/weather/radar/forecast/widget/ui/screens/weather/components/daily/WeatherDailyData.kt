package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.daily

import androidx.annotation.DrawableRes
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.cache.LocalManager
import java.util.Locale

/**
 * The list is mutable and shared by reference, so copies made with copy() see the same items.
 */
data class WeatherDailyData(
    val date: Int = 0,
    val items: MutableList<Item> = mutableListOf()
) {

    data class Item(
        val date: Int,
        @DrawableRes val iconRes: Int,
        val precipitation: Float,
        val windSpeed: Float,
        val minTemp: Int,
        val maxTemp: Int
    ) {

        /**
         * date is treated as seconds, and the month and day text follows the user's chosen
         * language code ("default": the system language).
         */
        fun getDateInString(localManager: LocalManager): String {
            return DateFactory.getInstance().getDefault()
                .setTimeInSecs(date)
                .getMMMAndDay(Locale(localManager.languageCode.takeIf { it != "default" } ?: localManager.systemLanguage ?: "default"))
        }
    }
}
