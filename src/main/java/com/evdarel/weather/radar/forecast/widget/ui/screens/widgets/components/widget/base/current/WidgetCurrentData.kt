/*
 * Immutable holder for an icon resource, weather type text, location, and current, minimum and
 * maximum whole-number temperatures.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.current

data class WidgetCurrentData(
    val iconRes: Int,
    val weatherType: String,
    val location: String,
    val currentTemp: Int,
    val minTemp: Int,
    val maxTemp: Int,
)
