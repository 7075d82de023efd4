/*
 * Draws one day's forecast as a fixed-height card. A gradient header shows the day's date in the
 * language from `localManager`, followed by content and bottom sections built from the same
 * `DailyForecastData`. `Skeleton` is a shorter card holding only the content section's
 * placeholder. No state is kept; each call redraws from its arguments.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.components.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastData
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Shapes

import java.util.Locale

/**
 * Stateless holder of composables.
 */
object DailyForecastItemView {
    @Composable
    fun Default(
        data: DailyForecastData,
        localManager: LocalManager
    ) {
        // Padding comes after `height`, so it is drawn inside the 300dp box: the visible card is
        // 300 − 2×7 = 286dp tall and 40dp narrower than the parent.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .padding(horizontal = 20.dp, vertical = 7.dp),
            shape = Shapes.medium,
            backgroundColor = WeatherColors.Bg.gray_0d7
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `data.date` is read as seconds. The string's locale comes from
                // `localManager.languageCode`, so the header follows that setting.
                Top(
                    date = DateFactory.instance.default
                        .setTimeInSecs(data.date)
                        .getEEAndMMMMAndDay(Locale(localManager.languageCode))
                )
                // Both sections below get the same manager, under different parameter names.
                DailyForecastItemContentView.Default(
                    data = data,
                    manager = localManager
                )
                DailyForecastItemBottomView.Default(
                    list = data.list,
                    localManager = localManager
                )
            }
        }
    }

    @Composable
    fun Skeleton() {
        // At 270dp it is shorter than `Default`, and it has no header or bottom section.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(270.dp)
                .padding(horizontal = 20.dp, vertical = 7.dp),
            shape = Shapes.medium,
            backgroundColor = WeatherColors.Bg.gray_0d7
        ) {
            DailyForecastItemContentView.Skeleton()
        }
    }

    @Composable
    private fun Top(date: String) {
        // No background colour is set here, so the gradient `Box` fills the card, which has
        // `Shapes.medium` corners.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp),
            shape = Shapes.medium
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = WeatherColors.Brushes.blueAndDarkBlue),
                contentAlignment = Alignment.Center
            ) {
                // The Box centres the text vertically. `fillMaxWidth` keeps the text at the start,
                // 13dp in. The 14sp size replaces the size from `h2`.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 13.dp),
                    style = MaterialTheme.typography.h2,
                    text = date,
                    fontSize = 14.sp
                )
            }
        }
    }
}
