/*
 * Builds the main screen's navigation content from MainState and routes every tap back through
 * MainListeners. A premium entry comes first, but only while isPremium is false. Each entry of
 * MainNavMockito.list then becomes a navigation row or a native ad, in list order. The network-logs
 * card and a 10 dp spacer close the block.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components._layout.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.mock.main.MainNavMockito
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainState
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav.MainNavData
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav.MainNavView

object MainContentFragment {
    @Composable
    fun Default(state: MainState, listeners: MainListeners) {
        // Premium users never see this row. The same onClickPremium callback also serves the
        // MainNavData.Premium list entry below.
        if (!state.isPremium.value) {
            Row(Modifier.padding(start = 20.dp, end = 9.dp), horizontalArrangement=Arrangement.Start, verticalAlignment=Alignment.Top) {
                MainNavView.Premium { listeners.onClickPremium() }
            }
        }

        MainNavMockito.list.forEach { item ->
            if (item is MainNavData) {
                // Every row gets a click lambda that chooses the listener method from the item's
                // subtype.
                MainNavView.Default(item, {
                    when (item) {
                        is MainNavData.Premium -> listeners.onClickPremium()
                        is MainNavData.WeatherForecast -> listeners.onClickWeather()
                        is MainNavData.DailyForecast -> listeners.onClickSixteenDayForecast()
                        is MainNavData.Radar -> listeners.onClickRadar()
                        is MainNavData.Widgets -> listeners.onClickWidgets()
                        is MainNavData.MyLocation -> listeners.onClickMyLocation()
                    }
                })
            }
            // This test is separate from the MainNavData test above, so each Ad entry shows a
            // native ad at its own place in the list. The ad content is read from state.nativeAd.
            if (item is MainNavData.Ad) {
                AppAdView.Native(Modifier.padding(horizontal = 20.dp), topSpace = 6.dp, bottomSpace = 6.dp, nativeAd = state.nativeAd.value)
            }
        }

        Box(Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)) { MainNavView.LogsView { listeners.onClickNetworkLogs() } }
        Spacer(Modifier.height(10.dp))
    }
}
