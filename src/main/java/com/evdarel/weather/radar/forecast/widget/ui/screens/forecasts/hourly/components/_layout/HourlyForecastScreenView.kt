/*
 * Renders a vertically scrolling list of hourly forecast cards, one per day, and leaves out days
 * that have no hours. Default walks state.items in order and hands each remaining day to Item.
 * Item stacks the day header from HourlyForecastItemView.Top over the hour row from Bottom inside
 * a rounded gray card. At most one native ad is placed, right after the first card that is shown.
 * The same localManager is passed down to both item views.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components._layout

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item.HourlyForecastItemView
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.state.HourlyForecastState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object HourlyForecastScreenView {
    @Composable
    fun Default(
        state: HourlyForecastState,
        localManager: LocalManager
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 0.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // withIndex keeps the original list positions, so skipped days still count; if day 0
            // has no hours, the next day is drawn with i == 1.
            for ((i, item) in state.items.withIndex()) {
                if (item.items.isEmpty()) {
                    // Skipping here also skips the ad check, so if the first two days both have no
                    // hours, no ad is shown at all.
                    continue
                }
                HourlyForecastScreenView.Item(item, localManager)
                Spacer(modifier = Modifier.height(10.dp))
                // The ad follows the first day, or the second one when the first has no hours
                if (i == 0 || (state.items.first().items.isEmpty() && i == 1)) {
                    // With the 10 dp spacer after the card, this gives 17 dp above the ad,
                    // matching the 17 dp below it.
                    Spacer(modifier = Modifier.height(7.dp))
                    AppAdView.Native(
                        Modifier.padding(horizontal = 17.dp),
                        nativeAd = state.nativeAd.value
                    )
                    Spacer(modifier = Modifier.height(17.dp))
                }
            }
        }
    }

    @Composable
    fun Item(data: HourlyForecastData, localManager: LocalManager) {
        // Padding comes before clip and background, so the 20 dp side inset stays outside the
        // rounded gray area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(WeatherColors.Bg.gray),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HourlyForecastItemView.Top(data.day, localManager)
            Spacer(modifier = Modifier.height(5.dp))
            // When called from Default, data.items is never empty, because empty days are filtered
            // out there.
            HourlyForecastItemView.Bottom(data.items, localManager)
            Spacer(modifier = Modifier.height(5.dp))
        }

    }
}
