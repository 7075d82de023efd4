/*
 * Holds the settings screen's state and fills its unit and section lists from the mock settings
 * data when fetch is called. The dialog and full-screen notification flags are Compose
 * MutableState, so writing them recomposes any composable that reads them.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.mock.settings.SettingsMockito
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.state.NotelyBottomSheetState
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.state.SettingsState

class SettingsViewModel: BaseViewModel() {

    val state = SettingsState()

    val bottomSheetState = NotelyBottomSheetState()

    val showPermissionDialog: MutableState<Boolean> = mutableStateOf(false)

    val isFullScreenNotificationState: MutableState<Boolean> = mutableStateOf(false)


    fun fetch() {
        // Each list is cleared before addAll, so calling fetch again replaces the contents instead
        // of appending duplicate rows.
        state.unitSettingsList.clear()
        state.unitSettingsList.addAll(SettingsMockito.unitSettingsList)
        state.sectionSettingsList.clear()
        state.sectionSettingsList.addAll(SettingsMockito.sectionSettingsList)
    }
}
