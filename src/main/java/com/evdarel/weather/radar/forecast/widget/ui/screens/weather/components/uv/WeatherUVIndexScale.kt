/*
 * Draws a fixed UV index legend: a titled card holding a rounded green-to-yellow-to-red gradient
 * bar with a row of scale labels under it. The composable lambda lives in a mutable property, so
 * callers render it by invoking content, and they may assign a different lambda. No actual UV
 * value is read here.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.uv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

internal object WeatherUVIndexScale {
    var content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WeatherColors.Brushes.grayAndAlpha)
                .padding(horizontal = 20.dp, vertical = 16.dp),
        ) {
            // The explicit 16.sp overrides the font size that comes from the h1 style.
            Text(
                text = "UV index",
                fontSize = 16.sp,
                style = MaterialTheme.typography.h1,
            )
            // The 5.dp spacers above and below the bar set its gap from the title and from the
            // labels.
            Spacer(Modifier.height(5.dp))
            // Gradient scale bar from low to high UV
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFF65B23F),
                                Color(0xFFFFCA32),
                                Color(0xFFD91D5E),
                            ),
                        ),
                        RoundedCornerShape(20.dp),
                    ),
            )
            Spacer(Modifier.height(5.dp))
            // Five weight(1f) spacers share the leftover width equally, so the six labels spread
            // edge to edge with 0 at the left and 12+ at the right.
            Row {
                WeatherUVIndexView.Item("0")
                Spacer(Modifier.weight(1f))
                // Only the label 2 passes true as the second argument. What that flag changes is
                // decided inside WeatherUVIndexView.Item.
                WeatherUVIndexView.Item("2", true)
                Spacer(Modifier.weight(1f))
                WeatherUVIndexView.Item("4")
                Spacer(Modifier.weight(1f))
                WeatherUVIndexView.Item("6")
                Spacer(Modifier.weight(1f))
                WeatherUVIndexView.Item("8")
                Spacer(Modifier.weight(1f))
                // The gaps between labels are equal even though the step from 8 to 12+ is larger
                // than the others.
                WeatherUVIndexView.Item("12+")
            }
        }
    }
}
