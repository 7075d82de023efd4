/*
 * Pairs one detail kind with its value, which is untyped and mutable.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data

data class DailyForecastItemData(
        val type: DailyForecastItemType,
        var value: Any
)
