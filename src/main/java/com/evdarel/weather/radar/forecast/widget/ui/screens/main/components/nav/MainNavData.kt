/*
 * Main navigation entries, each pairing a drawable with title and description string resource ids
 * that are held on the shared base class.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav

import com.evdarel.weather.radar.forecast.widget.R

/**
 * The defaults are the weather forecast resources.
 */
sealed class MainNavData(
    val imageRes: Int = R.drawable.ic_nav_weather_forecast,
    val titleRes: Int = R.string.nav_weather_title,
    val descRes: Int = R.string.nav_weather_desc,
) {
    /**
     * These are plain classes, so two separate instances compare unequal.
     */
    class MyLocation : MainNavData(
        imageRes = R.drawable.ic_nav_my_location,
        titleRes = R.string.nav_location_title,
        descRes = R.string.nav_location_desc
    )

    class WeatherForecast : MainNavData(
        imageRes = R.drawable.ic_nav_weather_forecast,
        titleRes = R.string.nav_weather_title,
        descRes = R.string.nav_weather_desc
    )

    class DailyForecast : MainNavData(
        imageRes = R.drawable.ic_nav_daily_forecast,
        titleRes = R.string.nav_daily_title,
        descRes = R.string.nav_daily_desc
    )

    class Radar : MainNavData(
        imageRes = R.drawable.ic_nav_radar,
        titleRes = R.string.nav_radar_title,
        descRes = R.string.nav_radar_desc
    )

    class Widgets : MainNavData(
        imageRes = R.drawable.ic_nav_widgets,
        titleRes = R.string.nav_widgets_title,
        descRes = R.string.nav_widgets_desc
    )

    /**
     * Ad does not extend MainNavData, so it has no resource ids.
     */
    object Ad

    /**
     * Premium takes every default, so it shows the same drawable, title and description as
     * WeatherForecast.
     */
    object Premium : MainNavData()
}
