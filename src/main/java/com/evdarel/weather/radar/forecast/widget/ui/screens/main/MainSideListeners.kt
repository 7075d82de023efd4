/*
 * Side-menu click callbacks, built on the settings callbacks, for one implementer to route every
 * menu action.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main

import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.listeners.BaseSettingsListeners

interface MainSideListeners : BaseSettingsListeners {
    fun onClickSettings()
    fun onClickMoreApps()
    fun onClickShare()
    fun onClickPremium()
    fun onClickRateUs()
    fun onClickContactUs()
    fun onClickPrivacyPolicy()
    /**
     * Callers that omit showAd pass true.
     */
    fun onClickWeather(showAd: Boolean = true)
}
