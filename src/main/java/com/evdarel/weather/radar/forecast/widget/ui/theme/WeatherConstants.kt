/*
 * Fixed dp dimensions for laying out the app's toolbar.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import androidx.compose.ui.unit.dp

object WeatherConstants {
    val toolbarHeight = 45.dp
    val toolbarPaddingStart = 20.dp
    val toolbarPaddingEnd = 10.dp

}
