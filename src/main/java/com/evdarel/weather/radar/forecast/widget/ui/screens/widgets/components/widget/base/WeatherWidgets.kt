package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base

/**
 * One entry per preview page, in page order: large, medium, reduced, small.
 */
enum class WeatherWidgets(val info: String) {
    LARGE("Current weather, hourly and daily forecast"),
    MEDIUM("Current weather and hourly forecast"),
    REDUCED("Current weather"),
    SMALL("Current temperature")
}
