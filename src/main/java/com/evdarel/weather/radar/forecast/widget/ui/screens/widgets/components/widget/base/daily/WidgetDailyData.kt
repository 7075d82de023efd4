/*
 * Holds the values one row of a widget's daily forecast shows, already prepared for display.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.daily

data class WidgetDailyData (
    val date: String,
    val image: Int,
    val humidity: String,
    val windSpeed: Float,
    val maxTemp: Int,
    val minTemp: Int,
)
