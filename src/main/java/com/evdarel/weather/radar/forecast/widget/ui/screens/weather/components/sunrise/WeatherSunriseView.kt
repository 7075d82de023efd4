/*
 * Draws a sunrise card that shows the sunrise and sunset times in the top corners and a
 * half-circle track along the bottom. A sun icon sits on the track and a yellow arc fills part of
 * it, both driven by the single degree value from data.getDegrees(). Default lays out the card and
 * passes that value to Widget, which works out the sun's position and draws the two arcs.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.sunrise

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.mirror

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object WeatherSunriseView {
    @Composable
    fun Default(
        data: WeatherSunriseData,
        isLoading: Boolean,
        localManager: LocalManager,
    ) {
        // The fixed 200dp height leaves room below the 16dp padding for the 135dp-high Widget
        // under the time rows.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        ) {
            Box(
                modifier = Modifier
                    .background(WeatherColors.Brushes.blueAndDarkBlueHor)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    Text(
                        text = data.getSunriseTime(localManager),
                        fontSize = 20.sp,
                        style = MaterialTheme.typography.h2,
                    )
                    // The label is lifted 10dp so it sits tight under the larger time text above
                    // it.
                    Text(
                        text = stringResource(R.string.time_sunrise),
                        modifier = Modifier.offset(y = (-10).dp),
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.h2,
                    )
                }
                // Mirrors the sunrise column in the opposite corner of the same Box, so both start
                // at the top edge.
                Column(modifier = Modifier.align(Alignment.TopEnd)) {
                    Text(
                        text = data.getSunsetTime(localManager),
                        fontSize = 20.sp,
                        style = MaterialTheme.typography.h2,
                    )
                    Text(
                        text = stringResource(R.string.time_sunset),
                        modifier = Modifier.offset(y = (-10).dp),
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.h2,
                    )
                }
                // BottomCenter keeps the arc and the 2dp line pinned to the bottom, whatever
                // height the time columns take.
                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Widget(data.getDegrees())
                    // The 2dp strip runs along the arc's flat ends and acts as the horizon.
                    Spacer(
                        modifier = Modifier.fillMaxWidth().height(2.dp)
                            .background(WeatherColors.Bg.light)
                    )
                }
            }
        }
    }

    /**
     * Treats value as degrees along the half circle: 0 puts the sun at the left end, 90 at the top
     * and 180 at the right end.
     */
    @Composable
    fun Widget(value: Int = 0) {
        // At 270dp wide, the 240dp canvas centred at the bottom spans x from 15dp to 255dp, which
        // leaves 15dp on each side for half of the 30dp icon.
        Box(
            modifier = Modifier.width(270.dp).height(135.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Box(
                modifier = Modifier.width(270.dp).height(135.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Sun position along the arc of radius 120dp
                val deg = (value * PI / 180).toFloat()
                // The icon's bottom-left starts at the box's bottom-left. With value 0 the x
                // offset is 0 and the y offset is +15dp, so the icon's centre lands at (15dp,
                // 135dp), which is the arc's left end. With value 90 the x offset is 120dp and the
                // y offset is -105dp, so the centre sits at (135dp, 15dp), the top of the arc.
                Icon(
                    R.drawable.ic_yellow_sun,
                    modifier = Modifier.size(30.dp).offset(
                        (120 - 120 * cos(deg)).dp,
                        (120.dp * -sin(deg) + 15.dp)
                    ).align(Alignment.BottomStart)
                )
            }
            // The 240x120dp canvas holds the top half of a circle with a 120dp radius, centred on
            // its bottom edge.
            Canvas(
                modifier = Modifier
                    .width(240.dp)
                    .height(120.dp)
                    .mirror()
            ) {
                // The oval is 2×height square, anchored at the top-left, so only its upper half
                // falls inside the canvas. The faint track covers the full 180 degrees from the
                // left point.
                drawArc(
                    brush = WeatherColors.Brushes.grayAndAlpha,
                    startAngle = -180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = Offset.Zero,
                    size = Size(size.height * 2f, size.height * 2f),
                    alpha = 0.2f,
                    style = Stroke(width = 2.dp.toPx())
                )
                // The sweep is value minus 2, so a value of 90 fills 88 degrees of the track.
                drawArc(
                    brush = WeatherColors.Brushes.yellowAndDarkYellow,
                    startAngle = -180f,
                    sweepAngle = (value - 2).toFloat(),
                    useCenter = false,
                    topLeft = Offset.Zero,
                    size = Size(size.height * 2f, size.height * 2f),
                    style = Stroke(width = 2.dp.toPx())
                )
            }
        }
    }
}
