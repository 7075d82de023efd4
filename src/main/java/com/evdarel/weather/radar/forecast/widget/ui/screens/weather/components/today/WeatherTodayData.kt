/*
 * Snapshot of today's conditions. Its defaults include the factory's default icon and placeholder
 * rain text, so it can be built without arguments.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.today

import com.evdarel.weather.data.utils.factory.IconsFactory

data class WeatherTodayData(
    val iconRes: Int = IconsFactory.default.originalRes,
    val temp: Int = 0,
    val probableTemp: Int = 0,
    val minTemp: Int = 0,
    val maxTemp: Int = 0,
    val name: String = "Rain,",
    val description: String = "moderate rain",
    val chanceOfRain: Int = 0,
    val humidity: Int = 0,
    val wind: Float = 0f,
)
