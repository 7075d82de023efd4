/*
 * Draws a fixed-height placeholder row with a faint icon at the start, two stacked bars in a
 * column that takes the leftover width, then a wide bar and a round block at the end. Each block
 * shimmers over a translucent grey fill.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.components.items

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.valentinilk.shimmer.shimmer

// Shimmering placeholder row shown in place of a location item while it loads.
@Composable
internal fun LocationSkeletonItemContent() {
    // The row's padding applies only at the start, and background comes before padding, so the
    // gradient still fills the whole 80.dp row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(
                brush = WeatherColors.Brushes.whiteAndGray,
                alpha = 1f
            )
            .padding(start = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The 2.dp padding inside the 24.dp size leaves a 20.dp drawn icon, and alpha 0.1 keeps it
        // barely visible.
        Icon(
            painter = painterResource(id = R.drawable.ic_triple_burger),
            contentDescription = "location",
            modifier = Modifier
                .size(24.dp)
                .padding(2.dp)
                .alpha(alpha = 0.1f),
            tint = WeatherColors.Font.default
        )

        Spacer(modifier = Modifier.width(12.dp))

        // With weight(1f), this column takes all width left after the fixed-width children, which
        // pushes the last two blocks to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // shimmer() comes before background, so the shimmer covers the rounded grey bar drawn
            // after it.
            Spacer(
                Modifier
                    .width(100.dp)
                    .height(20.dp)
                    .shimmer()
                    .background(WeatherColors.Bg.black_20, RoundedCornerShape(4.dp))
            )

            Spacer(modifier = Modifier.height(4.dp))
            Spacer(
                Modifier
                    .width(60.dp)
                    .height(15.dp)
                    .shimmer()
                    .background(WeatherColors.Bg.black_20, RoundedCornerShape(4.dp))
            )
        }

        Spacer(
            Modifier
                .width(50.dp)
                .height(40.dp)
                .shimmer()
                .background(WeatherColors.Bg.black_20, RoundedCornerShape(4.dp))
        )


        Spacer(Modifier.width(10.dp))

        // A 25.dp corner radius is half the 50.dp size, so this block draws as a circle.
        Spacer(
            Modifier
                .size(50.dp)
                .shimmer()
                .background(WeatherColors.Bg.black_20, RoundedCornerShape(25.dp))
        )

        // This trailing gap keeps the circle off the end edge.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
