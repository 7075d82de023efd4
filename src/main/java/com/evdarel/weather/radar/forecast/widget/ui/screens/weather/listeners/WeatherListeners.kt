/*
 * Gathers the weather screen's callbacks by extending the toolbar and hourly listeners. It adds
 * location, radar, daily forecast, page selection and interstitial ad events.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.listeners

import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly.WeatherHourlyListeners

interface WeatherListeners : ToolbarListeners, WeatherHourlyListeners {
    fun onClickLocationManual()
    fun onClickLocationAuto()
    fun onClickRadar()
    fun onClickDailyForecast()
    fun onSelectPage(page: Int)
    fun showInterstitialAds(onDismiss: () -> Unit)
}
