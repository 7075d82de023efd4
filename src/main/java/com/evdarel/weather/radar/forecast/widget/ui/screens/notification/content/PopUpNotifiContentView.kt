/*
 * Draws a fixed row of three weather-amount cards in Compose. Each card shows an icon, a title and
 * an amount in millimetres. Default passes hardcoded values to the private ItemContentView, one
 * call per card. No state is held, so every recomposition draws the same content.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.notification.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object PopUpNotifiContentView {
    @Composable
    fun Default() {
        // The three cards have a fixed 94dp size, and SpaceEvenly spreads the row's leftover width
        // into equal gaps before, between and after them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            ItemContentView(
                typeImage = R.drawable.ic_general,
                title = "General",
                pointer = 1.2f
            )
            ItemContentView(
                typeImage = R.drawable.ic_humidity,
                title = "Rain",
                pointer = 1.2f
            )
            // A zero pointer still produces a label, shown as "0.0 mm", rather than hiding the
            // card.
            ItemContentView(
                typeImage = R.drawable.ic_snow,
                title = "Snow",
                pointer = 0f
            )
        }
    }

    @Composable
    private fun ItemContentView(
        @DrawableRes typeImage: Int,
        title: String,
        pointer: Float,
    ) {
        // The transparent background and zero elevation leave the card with no fill or shadow of
        // its own, so the Column's gradient brush is the only visible fill inside the card's
        // shape.
        Card(
            modifier = Modifier.size(94.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = WeatherColors.Brushes.grayAndAlphaFor100
                    ),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every card uses the same tint and content description, so only the drawable
                // tells the types apart.
                Icon(
                    painter = painterResource(typeImage),
                    contentDescription = "Weather type",
                    modifier = Modifier.size(32.dp),
                    tint = WeatherColors.Bg.light
                )

                // With Color.Unspecified, the colour comes from the body2 style, or from the local
                // content colour if the style has none.
                Text(
                    text = title,
                    color = Color.Unspecified,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.body2
                )

                // The Float is turned into text by its default conversion, so 1.2f shows as "1.2
                // mm" and 0f as "0.0 mm", with no rounding or locale formatting.
                Text(
                    text = "$pointer mm",
                    color = Color.Unspecified,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
