/*
 * Holds what the current-weather row shows: icon resource, condition text, country and
 * temperature.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.weather

data class CurrentWeatherData(
    val iconRes: Int,
    val condition: String,
    val country: String,
    val temp: Int,
)
