/*
 * Holds the observable UI state of the settings screen: lists of unit and section rows, a bottom
 * sheet, flags that show the four unit dialogs, and toggles mirrored from a SettingsResponse.
 * Assigning settings pushes its values into the matching MutableState fields, so composables that
 * read them recompose; the lists and dialog flags are left untouched.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.state

import android.content.res.Resources
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.evdarel.weather.domain.model.response.settings.SettingsResponse
import com.evdarel.weather.domain.model.response.settings.TemperatureType
import com.evdarel.weather.domain.model.response.settings.TimeFormatType
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SettingsContentData

/**
 * Because settings is declared in the class body, it is not part of equals, hashCode or copy. A
 * copy shares the same MutableState objects but starts with a default settings value.
 */
data class SettingsState(
    val unitSettingsList: SnapshotStateList<SettingsContentData.ChangeableUnit> = mutableStateListOf(),
    val sectionSettingsList: SnapshotStateList<SettingsContentData.Section> = mutableStateListOf(),
    val bottomSheetState: ModalBottomSheetState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        density = Density(Resources.getSystem().displayMetrics.density)
    ),
    val showWindSpeedDialog: MutableState<Boolean> = mutableStateOf(false),
    val showPressureDialog: MutableState<Boolean> = mutableStateOf(false),
    val showPrecipitationDialog: MutableState<Boolean> = mutableStateOf(false),
    val showVisibilityDialog: MutableState<Boolean> = mutableStateOf(false),
    val temperatureSettings: MutableState<TemperatureType> = mutableStateOf(TemperatureType.Celsius),
    val timeFormatSettings: MutableState<TimeFormatType> = mutableStateOf(TimeFormatType.Full),
    val widgetInThePushPanel: MutableState<Boolean> = mutableStateOf(false),
    val notificationOnDesktopScreen: MutableState<Boolean> = mutableStateOf(false),
    val forecastInPushPanel: MutableState<Boolean> = mutableStateOf(false)
) {

    /**
     * The initializer does not run the setter, so the states below keep their defaults until
     * settings is first assigned.
     */
    var settings: SettingsResponse = SettingsResponse()
        set(value) {
            field = value

            temperatureSettings.value = value.temperature
            timeFormatSettings.value = value.timeFormat
            widgetInThePushPanel.value = value.showWidgetInThePushPanel
            notificationOnDesktopScreen.value = value.notificationOnDesktopScreen
            forecastInPushPanel.value = value.showForecastInPushPanel
        }

}
