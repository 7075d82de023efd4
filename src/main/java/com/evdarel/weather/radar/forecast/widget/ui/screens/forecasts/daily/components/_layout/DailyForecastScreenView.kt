/*
 * Builds the daily forecast screen as a scrolling list of forecast rows with two native ad slots
 * interleaved among them, plus a premium call-to-action card pinned over the bottom for
 * non-premium users. Once items are loaded, the rows are split by index: item 0, then the first
 * ad, then items 1 to 4, then the second ad, then everything from index 5 on. Until loading
 * finishes, placeholder rows are shown instead. The premium card forwards taps to
 * listeners.onClickPremium.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.components._layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.components.item.DailyForecastItemView
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.listeners.DailyForecastListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.state.DailyForecastState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object DailyForecastScreenView {
    @Composable
    fun Default(
        state: DailyForecastState,
        listeners: DailyForecastListeners,
        localManager: LocalManager
    ) {
        // The Box stacks the premium card on top of the scrolling column, so the card stays fixed
        // while the list scrolls beneath it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 88.dp)
            ) {
                if (state.isLoadedItems.value) {
                    // On an empty list this draws no row, yet both ad slots below still render.
                    state.items.take(1).forEach {
                        DailyForecastItemView.Default(it, localManager)
                    }
                    AppAdView.Native(
                        modifier = Modifier.padding(horizontal = 17.dp, vertical = 0.dp),
                        topSpace = 17.dp,
                        bottomSpace = 17.dp,
                        nativeAd = state.firstNativeAd.value
                    )
                    // With 16 items, indices 1 to 4 land here and 5 to 15 after the second ad;
                    // with 3 items, indices 1 and 2 land here and the last filter yields nothing.
                    state.items
                        .filterIndexed { index, _ -> index in 1..4 }
                        .forEach {
                            DailyForecastItemView.Default(it, localManager)
                        }
                    AppAdView.Native(
                        modifier = Modifier.padding(horizontal = 17.dp, vertical = 0.dp),
                        topSpace = 17.dp,
                        bottomSpace = 17.dp,
                        nativeAd = state.secondNativeAd.value
                    )
                    state.items
                        .filterIndexed { index, _ -> index > 4 }
                        .forEach {
                            DailyForecastItemView.Default(it, localManager)
                        }
                } else {
                    // Five skeleton rows stand in for the list until loading completes.
                    repeat(5) { DailyForecastItemView.Skeleton() }
                }
            }
            if (!localManager.settings.isPremium) {
                Card(
                    modifier = Modifier
                        .padding(horizontal = 46.dp, vertical = 0.dp)
                        .padding(bottom = 17.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    // Since the vertical padding comes after clickable, the 15.dp margin above and
                    // below the text is part of the tappable area.
                    Text(
                        text = stringResource(id = R.string.sixteen_day_forecast_button_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(WeatherColors.Bg.lightGreen)
                            .clickable { listeners.onClickPremium() }
                            .padding(vertical = 15.dp),
                        style = MaterialTheme.typography.h2,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
