/*
 * Builds the app's MaterialTheme by choosing a dark or light palette from the darkTheme flag,
 * which defaults to the system setting, and pairs it with the Typography and Shapes declared
 * alongside.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Blue,
    primaryVariant = DarkBlue,
    secondary = Blue,
    background = WeatherColors.Font.light,
    surface = WeatherColors.Font.light
)

/**
 * Sets the same five colors as the dark palette, so the two differ only in the defaults that
 * lightColors and darkColors give the other slots, such as onPrimary and error.
 */
private val LightColorPalette = lightColors(
    primary = Blue,
    primaryVariant = DarkBlue,
    secondary = Blue,
    background = WeatherColors.Font.light,
    surface = WeatherColors.Font.light
)

@Composable
fun WeatherWidgetAndRadarTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
