/*
 * Renders a fixed-size 150 by 140 dp preview of the small weather widget, filled entirely from the
 * shared mock current-weather data. An optional background image goes beneath a padded column.
 * That column holds a top row with the weather icon beside the current and max/min temperatures,
 * and a bottom block with the weather type and location. The only input is the background
 * resource; the icon and every text come from WidgetsMockito.currentData.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.small

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.mock.widget.WidgetsMockito
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

/**
 * The sizes, paddings, offsets and font sizes below are literal dp and sp values, so the
 * magic-number check is turned off for the whole object.
 */
@Suppress("MagicNumber")
object SmallWidgetView {

    /**
     * With a null backgroundImage the image step is skipped and the card's dark gray background
     * shows instead.
     */
    @Composable
    fun Default(
        @DrawableRes backgroundImage: Int?,
    ) {
        // Every displayed field, including the icon resource, is read from this one value.
        val currentData = WidgetsMockito.currentData
        Card(
            modifier = Modifier.size(width = 150.dp, height = 140.dp),
            backgroundColor = WeatherColors.Bg.darkGray
        ) {

            // This is emitted before the Column, so the icon and texts are drawn on top of it.
            // Crop scales the image to cover the whole card while keeping its aspect ratio,
            // cutting off whatever overflows.
            backgroundImage?.let {
                Image(
                    painter = painterResource(id = backgroundImage),
                    contentDescription = "background image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // SpaceBetween pushes the icon row to the top and the text block to the bottom, both
            // inside the 10 dp padding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // The negative offset moves the icon 8 dp left when drawn, but the row still
                    // lays it out at its original position.
                    Image(
                        painter = painterResource(id = currentData.iconRes),
                        contentDescription = "Weather type image",
                        modifier = Modifier
                            .offset(x = (-8).dp)
                            .width(70.dp)
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This line moves down 6 dp and the max/min line moves up 4 dp, so the two
                        // sit 10 dp closer together than normal stacking gives.
                        Text(
                            text = "${currentData.currentTemp}°",
                            modifier = Modifier.offset(y = 6.dp),
                            fontSize = 25.sp,
                            style = MaterialTheme.typography.body2
                        )
                        // With maxTemp 24 and minTemp 15, for example, this shows "24°/15°".
                        Text(
                            text = "${currentData.maxTemp}°/${currentData.minTemp}°",
                            modifier = Modifier.offset(y = (-4).dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.h2
                        )
                    }
                }
                // The start padding indents this block 10 dp beyond the outer padding, so it
                // begins 20 dp from the card edge.
                Column(
                    modifier = Modifier.padding(start = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 8 dp downward offset pulls the weather type toward the location line
                    // without changing the space the block takes up.
                    Text(
                        text = currentData.weatherType,
                        modifier = Modifier.offset(y = 8.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.h2
                    )
                    Text(
                        text = currentData.location,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.h2
                    )
                }
            }
        }
    }
}
