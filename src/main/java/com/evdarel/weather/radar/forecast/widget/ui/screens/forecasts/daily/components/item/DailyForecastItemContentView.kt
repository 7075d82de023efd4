/*
 * Draws one row of a daily forecast list with Jetpack Compose: a weather icon, the condition and a
 * short description on the left, and the current temperature on the right with the day's maximum
 * and minimum below it. A 1dp line runs under the whole row. Every value comes from the given
 * DailyForecastData. Each temperature string is built through manager's settings, so when manager
 * or its settings is null each temperature shows the literal "0". The view keeps no state of its
 * own; Default draws the row and Skeleton its loading placeholder.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.components.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastData
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius

/**
 * The object only groups the composable, so callers write
 * DailyForecastItemContentView.Default(...).
 */
object DailyForecastItemContentView {
    @Composable
    fun Default(
        data: DailyForecastData,
        manager: LocalManager? = null
    ) {
        // BottomCenter alignment places the divider, which is declared after the Row, on the
        // bottom edge of the row and draws it on top. The Row is taller than 1dp, so it sets the
        // height of the Box.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // With SpaceBetween and a 1f weight on the left group, the temperature column is
            // measured first and stays at the right edge. The left group takes whatever width is
            // left, so a long description squeezes the left side instead of pushing the
            // temperatures off the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Layout reserves a 70dp square, but graphicsLayer draws the image at 90%
                    // around its centre. That is about 63dp, leaving roughly 3.5dp of empty space
                    // on each side without changing the row's measured size.
                    Image(
                        painter = painterResource(id = data.icon),
                        contentDescription = "Icon",
                        modifier = Modifier
                            .size(70.dp)
                            .graphicsLayer {
                                scaleX = 0.9f
                                scaleY = 0.9f
                            }
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The weather type is capitalised for the current locale and gets a
                        // trailing comma, so "rain" shows as "Rain,".
                        Text(
                            text = data.weatherType.capitalize(Locale.current) + ",",
                            modifier = Modifier
                                .offset(y = 4.dp),
                            fontSize = 20.sp,
                            style = MaterialTheme.typography.body1
                        )

                        Text(
                            text = data.desc,
                            modifier = Modifier
                                .offset(y = (-4).dp),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.h1
                        )
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This text is moved 10dp down and the max/min row below it is moved 10dp up,
                    // closing 20dp of the gap. The same offset rule applies, so the Column still
                    // reserves the full height of both children.
                    Text(
                        text = manager?.settings?.getTemperatureByCelsius(data.currentTemp) ?: "0",
                        modifier = Modifier
                            .offset(y = 10.dp),
                        fontSize = 40.sp,
                        style = MaterialTheme.typography.h1
                    )

                    Row(
                        modifier = Modifier.offset(y = (-10).dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row shows an up arrow with the maximum, then a 5dp gap, then a down
                        // arrow with the minimum. Both icons share the default font tint so they
                        // match the text around them.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_temp_up),
                            contentDescription = "Up",
                            tint = WeatherColors.Font.default
                        )

                        // The 1.5dp gap keeps each arrow close to its own number, and the wider
                        // 5dp gap before the down arrow separates the two pairs.
                        Spacer(modifier = Modifier.width(1.5.dp))
                        Text(
                            text = manager?.settings?.getTemperatureByCelsius(data.maxTemp) ?: "0",
                            fontSize = 12.sp,
                            style = MaterialTheme.typography.h1
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Icon(
                            painter = painterResource(id = R.drawable.ic_temp_down),
                            contentDescription = "Down",
                            tint = WeatherColors.Font.default
                        )

                        Spacer(modifier = Modifier.width(1.5.dp))

                        // The minimum uses the same conversion and the same "0" fallback as the
                        // other two temperatures, so all three switch together when manager is
                        // missing.
                        Text(
                            text = manager?.settings?.getTemperatureByCelsius(data.minTemp) ?: "0",
                            fontSize = 12.sp,
                            style = MaterialTheme.typography.h1
                        )
                    }
                }
            }

            // Divider line along the bottom of the item
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.White)
            )
        }
    }

    @Composable
    fun Skeleton() {
        DailyForecastItemSkeleton.content()
    }
}
