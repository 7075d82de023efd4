/*
 * One hourly entry: time, icon resource id, temperature and rain chance.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data

data class HourlyForecastItemData(
    val time: Int,
    val iconRes: Int,
    val temp: Int,
    val chanceOfRain: Int
)
