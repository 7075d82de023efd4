/*
 * Holds sunrise and sunset as times in seconds, formats each as an hour-and-minute string through
 * DateFactory, and maps the current time onto a sun arc.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.sunrise

import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.cache.LocalManager

data class WeatherSunriseData(
    val sunrise: Int = 0,
    val sunset: Int = 0,
) {
    fun getSunriseTime(localManager: LocalManager): String =
        DateFactory.instance.default
            .setTimeInSecs(sunrise)
            .getHourAndMinutes(localManager)

    fun getSunsetTime(localManager: LocalManager): String =
        DateFactory.instance.default
            .setTimeInSecs(sunset)
            .getHourAndMinutes(localManager)

    // Sun position along the arc in degrees: 0 at sunrise, 180 at sunset.
    fun getDegrees(): Int {
        val current = DateFactory.instance.default.timeInSecs

        // A zero in either field is treated as missing data, so the angle stays at 0.
        return if (
            sunrise != 0 &&
            sunset != 0
        ) {
            // Times outside daylight clamp to the ends of the arc. Inside it, the code multiplies
            // before the integer division so the result keeps precision: with sunrise 21600,
            // sunset 64800 and now 43200, it computes 180*21600/43200 = 90.
            when {
                current < sunrise -> 0
                current > sunset -> 180
                else -> 180 * (current - sunrise) / (sunset - sunrise)
            }
        } else {
            0
        }
    }
}
