/*
 * Builds sample settings content in three mutable lists: two two-option unit toggles, five
 * sections each tagged with a SETTINGS_ id constant, and three notification switches. The lists
 * sit on one shared object, so a change any caller makes to a list, or to an entry whose
 * properties can change, is seen by every later reader. Each entry pairs string and drawable
 * resource ids with a selection flag or a section id. The lists hold no logic, so reading code
 * must keep those ids in step with the SETTINGS_ constants.
 */
package com.evdarel.weather.radar.forecast.widget.mock.settings

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_LANGUAGE
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_PRECIPITATION
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_PRESSURE
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_VISIBILITY
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_WIND_SPEED
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SettingsContentData

/**
 * As a Kotlin object, this is created once on first access, so every caller shares the same three
 * lists.
 */
object SettingsMockito {
    /**
     * Mutable so toggles can change isFirstSelected in place; temperature starts active, time format
     * inactive.
     */
    val unitSettingsList = mutableListOf(
        SettingsContentData.ChangeableUnit(
            textRes = R.string.settings_temp,
            firstOptionRes = R.string.settings_temp_option_1,
            secondOptionRes = R.string.settings_temp_option_2,
            isFirstSelected = true
        ),
        SettingsContentData.ChangeableUnit(
            textRes = R.string.side_time_format,
            firstOptionRes = R.string.settings_time_option_1,
            secondOptionRes = R.string.settings_time_option_2,
            isFirstSelected = false
        )
    )

    /**
     * The trailing id is each section's SETTINGS_ constant.
     */
    val sectionSettingsList = mutableListOf(
        SettingsContentData.Section(R.string.settings_lang, R.drawable.ic_settings_lang, SETTINGS_LANGUAGE),
        SettingsContentData.Section(R.string.settings_wind, R.drawable.ic_settings_wind, SETTINGS_WIND_SPEED),
        SettingsContentData.Section(R.string.settings_pressure, R.drawable.ic_settings_pressure, SETTINGS_PRESSURE),
        SettingsContentData.Section(R.string.settings_precipitation, R.drawable.ic_settings_precipitation, SETTINGS_PRECIPITATION),
        SettingsContentData.Section(R.string.settings_visibility, R.drawable.ic_settings_visibility, SETTINGS_VISIBILITY),
    )

    /**
     * Three Switch entries, each made of a string resource id and a Boolean that is true only for
     * the first.
     */
    val notificationSettingsList = mutableListOf(
        SettingsContentData.Switch(R.string.settings_notification_option_1, true),
        SettingsContentData.Switch(R.string.settings_notification_option_2, false),
        SettingsContentData.Switch(R.string.settings_notification_option_3, false)
    )
}
