/*
 * Draws a one-row summary of the current weather with Compose, reading every value from a
 * WidgetCurrentData. The outer row has a fixed height and 15dp side padding, and uses SpaceBetween
 * to push two groups to opposite edges. On the left are the icon, the weather type and the
 * location. On the right are the current temperature and the max/min pair.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.current

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object WidgetCurrentView {

    /**
     * The height defaults to 66dp and limits every child. The icon uses fillMaxHeight, so it takes
     * its height from this value while its width stays 46dp.
     */
    @Composable
    fun Default(data: WidgetCurrentData, height: Dp = 66.dp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left section: weather icon, type, and location
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weather icon
                Image(
                    painter = painterResource(id = data.iconRes),
                    contentDescription = "Weather type image",
                    modifier = Modifier
                        .width(46.dp)
                        .fillMaxHeight()
                        .offset(
                            x = 2.dp,
                        )
                )
                // The icon is drawn 2dp to the right by its offset, and offset does not change
                // layout, so the visible gap to the text is 12dp.
                Spacer(modifier = Modifier.width(14.dp))
                // Weather type and location
                Column {
                    // This line is offset by +4dp and the next by -4dp, drawing them 8dp closer
                    // together without changing the column's measured size.
                    Text(
                        text = data.weatherType,
                        style = MaterialTheme.typography.h2,
                        modifier = Modifier.offset(y = 4.dp),
                        fontWeight = FontWeight.Normal,
                        fontSize = 18.sp
                    )

                    Text(
                        text = data.location,
                        style = MaterialTheme.typography.h2,
                        modifier = Modifier.offset(y = (-4).dp),
                        fontWeight = FontWeight.Normal,
                        fontSize = 12.sp
                    )
                }
            }

            // Right section: temperature
            Column {
                // The value is inserted with a string template and followed only by a degree sign,
                // so no unit letter is shown.
                Text(
                    text = "${data.currentTemp}°",
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.offset(y = 4.dp),
                    fontSize = 25.sp
                )

                // Max comes before min, so maxTemp 21 and minTemp 12 render as "21°/12°".
                Text(
                    text = "${data.maxTemp}°/${data.minTemp}°",
                    style = MaterialTheme.typography.h2,
                    modifier = Modifier.offset(y = (-4).dp),
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp
                )
            }
        }
    }
}
