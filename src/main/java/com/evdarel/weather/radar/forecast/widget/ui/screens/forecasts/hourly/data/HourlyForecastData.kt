/*
 * Pairs one day's summary with its list of hourly entries.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data

data class HourlyForecastData(
    val day: HourlyForecastDayData,
    val items: MutableList<HourlyForecastItemData>
)
