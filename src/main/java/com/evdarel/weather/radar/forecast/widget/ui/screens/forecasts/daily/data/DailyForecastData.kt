/*
 * Holds one day's forecast for display: its date, icon resource, condition texts, whole-degree
 * temperatures and detail rows.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data

data class DailyForecastData(
    val date: Int,
    val icon: Int,
    val weatherType: String,
    val desc: String,
    val currentTemp: Int,
    val minTemp: Int,
    val maxTemp: Int,
    val list: List<DailyForecastItemData>
)
