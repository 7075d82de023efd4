/*
 * Declares a single callback that hands a changed SettingsResponse to whoever implements it.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.listeners

import com.evdarel.weather.domain.model.response.settings.SettingsResponse

interface BaseSettingsListeners {
    fun onChangeSettings(settings: SettingsResponse)
}
