/*
 * Models each weather detail entry as a subtype that holds its label string, its icon and a raw
 * value, and turns that value into display text through getValueInString. Cloudiness, Humidity and
 * Fahrenheit format the value themselves and ignore the LocalManager. Wind, Visibility and
 * Pressure pass the value to extension functions on localManager.settings, so their text depends
 * on those settings.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.details

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getPressureByHPa
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getVisibilityByKm
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getWindSpeedByMS

sealed class WeatherDetailsData(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int
) {

    /**
     * Lets callers format any entry through one call; because the class is sealed, every subtype
     * is declared in this file.
     */
    abstract fun getValueInString(localManager: LocalManager): String

    class Cloudiness(
        val value: Int = 0
    ) : WeatherDetailsData(R.string.label_cloudiness, R.drawable.ic_blue_cloudiness) {
        override fun getValueInString(localManager: LocalManager): String {
            return "$value%"
        }
    }

    class Wind(
        val value: Float = 0f
    ) : WeatherDetailsData(R.string.label_wind, R.drawable.ic_blue_wind) {
        override fun getValueInString(localManager: LocalManager): String {
            // The raw float goes straight to the settings extension, which chooses the formatting.
            return localManager.settings.getWindSpeedByMS(value)
        }
    }

    class Humidity(
        val value: Int = 0
    ) : WeatherDetailsData(R.string.label_humidity, R.drawable.ic_blue_humidity) {
        override fun getValueInString(localManager: LocalManager): String {
            return "$value%"
        }
    }

    class Fahrenheit(
        val value: Int = 0
    ) : WeatherDetailsData(R.string.label_fahrenheit, R.drawable.ic_blue_fahrenheit) {
        override fun getValueInString(localManager: LocalManager): String {
            // Appends the degree sign with no conversion, so the stored value is shown unchanged.
            return "$value\u00B0"
        }
    }

    class Visibility(
        val value: Float = 0f
    ) : WeatherDetailsData(R.string.label_visibility, R.drawable.ic_blue_visibility) {
        override fun getValueInString(localManager: LocalManager): String {
            return localManager.settings.getVisibilityByKm(value)
        }
    }

    class Pressure(
        val value: Int = 0
    ) : WeatherDetailsData(R.string.label_pressure, R.drawable.ic_blue_pressure) {
        override fun getValueInString(localManager: LocalManager): String {
            return localManager.settings.getPressureByHPa(value)
        }
    }
}
