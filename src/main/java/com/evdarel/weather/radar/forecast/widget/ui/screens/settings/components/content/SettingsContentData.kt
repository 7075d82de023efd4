/*
 * Models the settings screen's rows, each labelled by a string resource: a two-option unit toggle,
 * an on/off switch, or a section with an icon.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class SettingsContentData(
    @StringRes val textRes: Int
) {
    class ChangeableUnit(
        @StringRes textRes: Int,
        @StringRes val firstOptionRes: Int,
        @StringRes val secondOptionRes: Int,
        var isFirstSelected: Boolean
    ): SettingsContentData(textRes)

    class Switch(
        @StringRes textRes: Int,
        var isEnabled: Boolean
    ): SettingsContentData(textRes)

    class Section(
        @StringRes textRes: Int,
        @DrawableRes val iconRes: Int,
        val id: Int = -1
    ): SettingsContentData(textRes)
}
