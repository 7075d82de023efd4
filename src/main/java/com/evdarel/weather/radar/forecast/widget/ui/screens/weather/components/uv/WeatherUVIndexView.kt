/*
 * Builds the UV index card: Default puts the scale from WeatherUVIndexScale.content() inside a
 * Card. Item draws one 24dp cell with its label centred in it. An active cell also gets a circular
 * gradient and body2 text.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.uv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object WeatherUVIndexView {

    @Composable
    fun Default() {
        Card {
            UVIndexDivider()
        }
    }

    @Composable
    private fun UVIndexDivider() = WeatherUVIndexScale.content()

    @Composable
    internal fun Item(text: String, isActive: Boolean = false) {
        Box(
            modifier = if (isActive) {
                Modifier
                    .size(24.dp)
                    .background(
                        brush = WeatherColors.Brushes.blueAndDarkBlue,
                        shape = CircleShape,
                    )
            } else {
                Modifier.size(24.dp)
            },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                style = if (isActive) MaterialTheme.typography.body2 else MaterialTheme.typography.body1
            )
        }
    }
}
