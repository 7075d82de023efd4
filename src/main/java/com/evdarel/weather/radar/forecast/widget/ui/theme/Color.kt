/*
 * Declares ARGB color constants; DarkBlue_50 shares DarkBlue's RGB with alpha 0x80, about half
 * opacity.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val Blue = Color(0xFF7CA9FF)
val DarkBlue = Color(0xFF3C6FD1)
val DarkBlue_50 = Color(0x803C6FD1)
