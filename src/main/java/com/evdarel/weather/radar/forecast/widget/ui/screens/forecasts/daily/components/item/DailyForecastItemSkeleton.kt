/*
 * Draws a shimmering loading placeholder shaped like a daily forecast item. The placeholder has a
 * gradient header card, a row with a sample weather icon, a loading label and grey blocks, and two
 * columns of grey bars. The `content` lambda builds that layout and uses `headerGradient` as the
 * card's body.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.components.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Shapes
import com.valentinilk.shimmer.shimmer

/**
 * Exposes the skeleton as composable lambda properties, not functions, so callers pass or invoke
 * `content` as a value.
 */
object DailyForecastItemSkeleton {
    /**
     * Fills whatever bounds its parent gives it; inside the 51dp header card, the card's shape
     * clips the gradient.
     */
    internal val headerGradient: @Composable () -> Unit = {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(WeatherColors.Brushes.blueAndDarkBlue))
    }

    /**
     * The single `shimmer()` on the outer column animates every child below it, so the children
     * need no shimmer of their own; `fillMaxSize` means the caller must give the skeleton bounded
     * constraints.
     */
    internal val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .shimmer(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Card(modifier = Modifier
                    .fillMaxWidth()
                    .height(51.dp),
                    shape = Shapes.medium,
                    content = headerGradient)

                val xPadding = 20.dp

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(xPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A fixed drawable stands in for the real condition icon, cropped to a 65dp
                    // square.
                    Image(
                        modifier = Modifier.size(65.dp),
                        contentScale = ContentScale.Crop,
                        painter = painterResource(R.drawable.ic_light_broken_clouds),
                        contentDescription = "ic light broken clouds"
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    // `weight(1f)` gives this column the width left after its fixed siblings
                    // (65+5+40+80 = 190dp) and the 20dp padding on each side. For example, a 360dp
                    // row leaves 360-40-190 = 130dp.
                    Column(modifier = Modifier
                        .height(33.dp)
                        .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(text = stringResource(com.evdarel.weather.radar.forecast.widget.R.string.shimmer_loading),
                                style = MaterialTheme.typography.body1)

                            Spacer(modifier = Modifier.height(3.dp))

                            Box(modifier = Modifier
                                .size(55.dp, 30.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(WeatherColors.Bg.darkGray))
                        })

                    // Keeps a 40dp gap between the label column and the right-hand block.
                    Spacer(modifier = Modifier.width(40.dp))

                    // A rounded grey block, 80 by 50dp, at the right end of the row.
                    Box(modifier = Modifier
                        .width(80.dp)
                        .height(50.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(WeatherColors.Bg.darkGray))
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = xPadding)
                        .padding(bottom = xPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                    content = {

                        for (i in 1 until 3) {
                            // The loop `1 until 3` runs for i = 1 and 2, giving two equal-weight
                            // columns. They split the width left after the 40dp spacer. For
                            // example, with 320dp inside the padding, each column is (320-40)/2 =
                            // 140dp.
                            Column(modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                                verticalArrangement = Arrangement.SpaceBetween,
                                horizontalAlignment = Alignment.Start,
                                content = {
                                    for (j in 1 until 6) {
                                        // The loop `1 until 6` makes five 10dp bars;
                                        // `SpaceBetween` spreads them over the column's full
                                        // height.
                                        Box(modifier = Modifier
                                            .fillMaxWidth()
                                            .height(10.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(WeatherColors.Bg.darkGray))
                                    }
                                })

                            // Adds the gap only after the first column, so no spacer trails the
                            // last one.
                            if (i != 2)
                                Spacer(modifier = Modifier.width(40.dp))
                        }

                    })
            })
    }

}
