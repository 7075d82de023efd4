/*
 * Callbacks for the settings screen: going back, opening the language screen and reporting changed
 * settings, added to those of BaseDialogListeners.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.listeners

import com.evdarel.weather.domain.model.response.settings.SettingsResponse
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.base.BaseDialogListeners

interface SettingsListeners : BaseDialogListeners {
    fun onBackStack()
    fun openLanguageScreen()
    fun onChangeSettings(settings: SettingsResponse)
}
