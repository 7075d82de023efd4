/*
 * Renders a legend card for a radar layer: a title, a thin bar painted with the given brush, and a
 * row of numeric labels spread evenly beneath it. The card's shape and background colour come from
 * the shared theme objects.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.components.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Shapes

internal object RadarIndicatorView {
    @Composable
    fun Default(name: String, brush: Brush, interval: List<Int>) {

        // Modifier order matters here. The padding before clip and background insets the card 40dp
        // from each side and 20dp from the bottom. The padding after background becomes inner
        // space that stays on the dark fill.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .padding(bottom = 20.dp)
            .clip(Shapes.medium)
            .background(WeatherColors.Bg.darkGray_50_0d7)
            .padding(horizontal = 18.dp)
            .padding(top = 16.dp)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(name, style = MaterialTheme.typography.h2, fontSize = 16.sp)
            // The 6dp bar is clipped with the same medium shape as the card, so the brush fill
            // gets the same rounded outline.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(Shapes.medium)
                    .background(brush)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each label has weight 1f, so N values split the row width equally and each value
                // is centred in its slot. For example, four values each get a quarter of the
                // width. An empty list leaves only the row's 5dp top and bottom padding.
                interval.forEach { n ->
                    Text(
                        text = n.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        style = MaterialTheme.typography.h2,
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
