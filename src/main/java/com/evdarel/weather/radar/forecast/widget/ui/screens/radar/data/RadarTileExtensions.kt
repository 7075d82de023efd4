/*
 * Maps each radar layer to its display data: a string resource for its name, a unit suffix and a
 * brush from the theme's indicator colours. Each mapping is an exhaustive when over RadarTile, so
 * adding an enum entry will not compile until every property here covers it.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.data

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Brush
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

@get:StringRes
val RadarTile.textRes
    get() =
        when (this) {
            RadarTile.Clouds -> R.string.radar_tile_clouds
            RadarTile.Pressure -> R.string.radar_tile_pressure
            RadarTile.WindSpeed -> R.string.radar_tile_wind_speed
            RadarTile.Temperature -> R.string.radar_tile_temperature
            RadarTile.Precipitation -> R.string.radar_tile_precipitation
        }

/**
 * Unit text is a plain literal, not a resource, so it is not localised the way textRes is; e.g.
 * Pressure yields "hpa".
 */
val RadarTile.label
    get() =
        when (this) {
            RadarTile.Clouds -> "%"
            RadarTile.Pressure -> "hpa"
            RadarTile.WindSpeed -> "m/s"
            RadarTile.Temperature -> "\u2103"
            RadarTile.Precipitation -> "mm"
        }

val RadarTile.indicatorColor: Brush get() =
        when (this) {
            RadarTile.Clouds -> WeatherColors.Indicators.cloudsIndicatorColor
            RadarTile.Pressure -> WeatherColors.Indicators.pressureIndicatorColor
            RadarTile.WindSpeed -> WeatherColors.Indicators.windSpeedIndicatorColor
            RadarTile.Temperature -> WeatherColors.Indicators.tempIndicatorColor
            RadarTile.Precipitation -> WeatherColors.Indicators.precipitationIndicatorColor
        }
