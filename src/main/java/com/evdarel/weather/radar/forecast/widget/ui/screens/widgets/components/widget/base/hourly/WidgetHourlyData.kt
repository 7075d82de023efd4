/*
 * Carries one hour's widget forecast: its time label, icon resource id and whole-number
 * temperature.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.hourly

data class WidgetHourlyData(
    val time: String,
    val weatherTypeImg: Int,
    val temp: Int
) {
}
