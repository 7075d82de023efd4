/*
 * One day's date, current, min and max temperatures, plus the entries the pager shows five per
 * page.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data

import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemData

data class HourlyForecastDayData(
    val date: Int,
    val currentTemp: Int,
    val minTemp: Int,
    val maxTemp: Int,
    val items: MutableList<DailyForecastItemData>
)
