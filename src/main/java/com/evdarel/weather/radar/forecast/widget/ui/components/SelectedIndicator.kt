/*
 * Draws a blue gradient filling its parent when selected and emits nothing otherwise, so an
 * unselected item shows only what lies beneath it.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

@Composable
fun SelectedIndicator(selected: Boolean) {
    if (selected) Box(Modifier.fillMaxSize().background(WeatherColors.Brushes.blueAndDarkBlue))
}
