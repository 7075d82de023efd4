/*
 * Single callback for a click on the hourly forecast section.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly

interface WeatherHourlyListeners {
    fun onClickHourlyForecast()
}
