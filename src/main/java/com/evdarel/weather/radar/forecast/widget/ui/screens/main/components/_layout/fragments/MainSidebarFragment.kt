/*
 * Builds the side drawer from top to bottom: a current-weather card, a gold premium banner for
 * non-premium users, then one row per entry of MainSideNavMockito.list. Temperature and TimeFormat
 * entries get dedicated views bound to state. Every other entry is a plain row whose tap calls a
 * single MainSideListeners callback.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components._layout.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.mock.main.MainSideNavMockito
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainSideListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainState
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.premium.GoldPremiumView
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.sidenav.MainSideNavData
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.sidenav.MainSideNavView
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.weather.CurrentWeatherView

object MainSidebarFragment {
    @Composable
    fun Default(state: MainState, listeners: MainSideListeners, localManager: LocalManager) {
        Spacer(Modifier.height(60.dp))

        // The card is skipped while currentWeather is null, so the drawer starts with the banner
        // or the list until weather exists. currentTemp and localManager are passed straight to
        // the card, and tapping it calls onClickWeather.
        // The card formats data.temp itself, so it is keyed on currentTemp to redraw when the units change.
        state.currentWeather.value?.let { currentWeather ->
            key(state.currentTemp.value) {
                CurrentWeatherView.Default(
                    currentWeather,
                    state.currentTemp.value,
                    localManager
                ) { listeners.onClickWeather() }
            }
        }

        if (!state.isPremium.value) {
            GoldPremiumView.Default { listeners.onClickPremium() }
        }

        Spacer(Modifier.height(20.dp))

        // Rows appear in exactly the list's order. The when picks the dedicated settings views for
        // Temperature and TimeFormat and the default row for everything else.
        MainSideNavMockito.list.forEach { item ->
            when (item) {
                is MainSideNavData.Temperature -> MainSideNavView.Temperature(state, listeners)
                is MainSideNavData.TimeFormat -> MainSideNavView.TimeFormat(state, listeners)
                else -> MainSideNavView.Default(item) {
                    // Any subtype not named here falls through to onClickMoreApps. A new
                    // MainSideNavData type without its own branch would therefore open more apps
                    // when tapped.
                    when (item) {
                        is MainSideNavData.Settings -> listeners.onClickSettings()
                        is MainSideNavData.Share -> listeners.onClickShare()
                        is MainSideNavData.RateUs -> listeners.onClickRateUs()
                        is MainSideNavData.Contacts -> listeners.onClickContactUs()
                        is MainSideNavData.PrivacyPolicy -> listeners.onClickPrivacyPolicy()
                        else -> listeners.onClickMoreApps()
                    }
                }
            }
        }
    }
}
