/*
 * Material shape set for the theme, rounding corners 5, 12 and 20 dp for small, medium and large.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(5.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(20.dp)
)
