/*
 * Draws a circular loading indicator made of eight rounded bars set around a center point, with
 * each bar more opaque than the one before. A Box twice the radius wide centers a Canvas whose
 * side equals the radius. An infinite transition rotates the whole Canvas, so the faded tail
 * appears to spin.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.splash.components.loader

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object SplashLoaderView {

    @Composable
    fun Default(
        color: Color = WeatherColors.Bg.gray_0d7,
        radius: Dp = 38.dp,
        hasAnimation: Boolean = true
    ) {
        // Bar size is fixed and does not scale with radius.
        val segmentWidth = 3.15f.dp
        val segmentHeight = 9.45f.dp

        Box(
            modifier = Modifier
                .width(radius * 2)
                .height(radius * 2)
                .testTag("splashLoader"),
            contentAlignment = Alignment.Center
        ) {

            // The ring turns once every 1500 ms at constant speed. With hasAnimation false, both
            // ends of the animation are 0, so the ring stays still.
            val rotation =
                rememberInfiniteTransition()
                    .animateFloat(
                        initialValue = 0f,
                        targetValue = if (hasAnimation) 360f else 0f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1500, easing = LinearEasing)
                        )
                    )
            Canvas(
                modifier = Modifier
                    .size(radius)
                    .rotate(rotation.value)
            ) {
                // Eight segments spaced 45 degrees apart, each one more opaque than the previous
                for (i in 1..8) {
                    rotate(degrees = 45f * i, pivot = center) {
                        // The x offset centers the bar across the Canvas width, and y = 0 puts it
                        // at the top edge. With the default 38dp radius, x = (38 - 3.15) / 2 =
                        // 17.425dp. Alpha runs from 0.125 at i = 1 to 1.0 at i = 8, and bar 8 sits
                        // at 360 degrees, pointing straight up.
                        drawRoundRect(
                            color = color,
                            topLeft = Offset(((radius - segmentWidth) / 2).toPx(), 0f),
                            size = Size(segmentWidth.toPx(), segmentHeight.toPx()),
                            cornerRadius = CornerRadius(20.dp.toPx(), 20.dp.toPx()),
                            alpha = i * 0.125f
                        )
                    }
                }
            }
        }
    }
}
