/*
 * Maps a condition icon code to a pair of drawables, full size and mini, and falls back to clear
 * sky when nothing matches.
 */
package com.evdarel.weather.data.utils.factory

import com.evdarel.weather.radar.forecast.widget.R

/**
 * Weather-condition icons by OpenWeatherMap icon code ("01d".."50n"): the first two digits name
 * the condition, day and night share one icon.
 */
enum class IconsFactory(val code: String, val originalRes: Int, val smallRes: Int) {
    CLEAR_SKY("01", R.drawable.ic_light_clear_sky, R.drawable.ic_light_clear_sky_mini),
    FEW_CLOUDS("02", R.drawable.ic_light_few_clouds, R.drawable.ic_light_few_clouds_mini),
    SCATTERED_CLOUDS("03", R.drawable.ic_light_scattered_clouds, R.drawable.ic_light_scattered_clouds_mini),
    BROKEN_CLOUDS("04", R.drawable.ic_light_broken_clouds, R.drawable.ic_light_broken_clouds_mini),
    SHOWER_RAIN("09", R.drawable.ic_light_shower_rain, R.drawable.ic_light_shower_rain_mini),
    RAIN("10", R.drawable.ic_light_rain, R.drawable.ic_light_rain_mini),
    THUNDERSTORM("11", R.drawable.ic_light_thunderstorm, R.drawable.ic_light_thunderstorm_mini),
    SNOW("13", R.drawable.ic_light_snow, R.drawable.ic_light_snow_mini),
    MIST("50", R.drawable.ic_light_mist, R.drawable.ic_light_mist_mini);

    companion object {
        val default = CLEAR_SKY

        /**
         * Matches by prefix in declaration order: "10n" starts with "10", giving RAIN. A null
         * code, or an unlisted prefix such as "12d", fails every check and returns CLEAR_SKY.
         */
        fun getInstance(icon: String?): IconsFactory =
            values().firstOrNull { icon?.startsWith(it.code) == true } ?: default
    }
}
