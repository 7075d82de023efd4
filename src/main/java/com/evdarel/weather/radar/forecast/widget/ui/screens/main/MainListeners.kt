/*
 * Main-screen callbacks, adding screen actions to the side-menu ones.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main

interface MainListeners : MainSideListeners {
    fun onClickSixteenDayForecast()
    fun onClickMyLocation()
    fun onClickNetworkLogs()
    fun onClickRadar()
    /**
     * An override keeps the inherited default, so showAd stays true.
     */
    override fun onClickWeather(showAd: Boolean)
    fun onClickWidgets()
    fun showInterstitialAds(onDismiss: () -> Unit)
}
