/*
 * Enumerates the five map overlay layers the radar screen can show.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.data

enum class RadarTile {
    Clouds, Pressure, Temperature, WindSpeed, Precipitation;
}
