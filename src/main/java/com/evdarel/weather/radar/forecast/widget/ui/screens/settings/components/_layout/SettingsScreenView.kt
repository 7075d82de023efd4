/*
 * Renders the settings screen as one scrolling column with three card groups: unit toggles, a list
 * of section rows, and notification switches. Each control shows a value read from an observable
 * field on SettingsState. On tap, it changes the shared state.settings object in place and passes
 * that same object to listeners.onChangeSettings. Section rows do not touch settings; they call
 * openLanguageScreen or showSheetDialog instead. Only the time-format toggle also writes its new
 * value back to its observable field; every other toggle changes only state.settings before the
 * callback.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components._layout

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.settings.TemperatureType
import com.evdarel.weather.domain.model.response.settings.TimeFormatType
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.sidenav.MainSideNavData
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_LANGUAGE
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SettingsContentData
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SettingsContentView
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.listeners.SettingsListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.state.SettingsState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

/**
 * Holds the screen's composables; Default is the one entry point, and all the actions it triggers
 * go through the SettingsListeners it receives.
 */
object SettingsScreenView {

    /**
     * isAndroid14OrAbove picks which value drives the second notification switch and which flag
     * its tap flips. isEnabled and localManager are read only in that Android 14+ branch.
     */
    @Composable
    fun Default(
        state: SettingsState,
        listeners: SettingsListeners,
        isAndroid14OrAbove: Boolean = false,
        localManager: LocalManager,
        isEnabled: Boolean = false
    ) {

        // The target is the constant 0.dp, so the blur applied below has a radius of zero in this
        // code.
        val blurRadius by animateDpAsState(targetValue = 0.dp, label = "")

        // verticalScroll comes before padding, so the 20.dp and 10.dp insets sit inside the
        // scrolled content and scroll with it rather than staying fixed at the edges.
        Column(
            modifier = Modifier
                .verticalScroll(
                    state = rememberScrollState()
                )
                .blur(blurRadius)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(15.dp))

            // Units section
            Text(
                text = stringResource(id = R.string.settings_units_title),
                fontSize = 16.sp,
                style = MaterialTheme.typography.subtitle1
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Units values section
            Card(
                shape = MaterialTheme.shapes.medium,
                elevation = 0.dp
            ) {

                Column(
                    modifier = Modifier
                        .background(
                            brush = WeatherColors.Brushes.grayAndAlpha
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) { // Units values list

                    // isFirstSelected compares against Fahrenheit, so the first option
                    // (temp_1_option) is the one highlighted when the displayed setting is
                    // Fahrenheit.
                    SettingsContentView.ChangeableUnit(
                        data = SettingsContentData.ChangeableUnit(
                            textRes = MainSideNavData.Temperature().nameRes,
                            firstOptionRes = R.string.temp_1_option,
                            secondOptionRes = R.string.temp_2_option,
                            isFirstSelected = state.temperatureSettings.value == TemperatureType.Fahrenheit
                        )
                    ) {
                        state.settings.apply {
                            // Celsius becomes Fahrenheit, and any other value becomes Celsius. The
                            // flip reads state.settings.temperature, not the displayed
                            // state.temperatureSettings, so the two must agree or a tap may appear
                            // to do nothing.
                            temperature =  if (this.temperature == TemperatureType.Celsius) TemperatureType.Fahrenheit else TemperatureType.Celsius
                            listeners.onChangeSettings(this)
                        }
                    }

                    // Here the first option (time_1_option) is highlighted when the displayed
                    // format is Half.
                    SettingsContentView.ChangeableUnit(
                        data = SettingsContentData.ChangeableUnit(
                            textRes = MainSideNavData.TimeFormat().nameRes,
                            firstOptionRes = R.string.time_1_option,
                            secondOptionRes = R.string.time_2_option,
                            isFirstSelected = state.timeFormatSettings.value == TimeFormatType.Half
                        )
                    ) {
                        state.settings.apply {
                            // Half becomes Full, and any other value becomes Half; as with
                            // temperature, the decision reads state.settings rather than the
                            // displayed field.
                            timeFormat = if (this.timeFormat == TimeFormatType.Half) TimeFormatType.Full else TimeFormatType.Half
                            // Writing the new value into the observable timeFormatSettings makes
                            // this row's isFirstSelected recompose right away, before the listener
                            // runs.
                            state.timeFormatSettings.value = timeFormat
                            listeners.onChangeSettings(this)
                        }
                    }

                }
            }

            Spacer(modifier = Modifier.height(15.dp))

            // Sections
            Card(
                shape = MaterialTheme.shapes.medium,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.background(
                        brush = WeatherColors.Brushes.grayAndAlpha
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) { // Sections list
                    // One Section row is emitted per entry, in list order. An empty list leaves
                    // this card with no rows, though the card itself is still drawn.
                    state.sectionSettingsList.forEach { sectionData ->

                        SettingsContentView.Section(data = sectionData) {

                            // The language row navigates to its own screen. Every other id,
                            // including any unknown one, is passed to showSheetDialog as it is.
                            if (sectionData.id == SETTINGS_LANGUAGE) {
                                listeners.openLanguageScreen()
                            } else {
                                listeners.showSheetDialog(sectionData.id)
                            }

                        }

                    }
                }

            }

            Spacer(modifier = Modifier.height(15.dp))

            // Notifications
            Text(
                text = stringResource(id = R.string.settings_notification_title),
                fontSize = 16.sp,
                style = MaterialTheme.typography.subtitle1
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Notification selection section
            Card(
                shape = MaterialTheme.shapes.medium,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.background(
                        brush = WeatherColors.Brushes.grayAndAlpha
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    
                    /** Weather widget in push panel **/
                    SettingsContentView.Switch(
                        data = SettingsContentData.Switch(
                            textRes = R.string.settings_notification_option_1,
                            isEnabled = state.widgetInThePushPanel.value
                        )
                    ) {
                        state.settings.apply {
                            // The switch displays state.widgetInThePushPanel, but the tap flips
                            // state.settings.showWidgetInThePushPanel. The shown value changes
                            // only if that observable field is updated from the new settings.
                            showWidgetInThePushPanel = !this.showWidgetInThePushPanel
                            listeners.onChangeSettings(this)
                        }
                    }
                    
                    /** Notification on desktop screen, or full screen notification on Android 14+ **/
                    SettingsContentView.Switch(
                        data = SettingsContentData.Switch(
                            textRes = R.string.settings_notification_option_2,
                            isEnabled = if (!isAndroid14OrAbove) state.notificationOnDesktopScreen.value else isEnabled
                        )
                    ) {
                        state.settings.apply {
                            if (isAndroid14OrAbove)
                                // On Android 14+ the switch flips a flag held in localManager, not in
                                // state.settings, yet onChangeSettings still receives the settings
                                // object with none of its own fields changed.
                                localManager.isFullScreenNotification = !localManager.isFullScreenNotification
                            else
                                notificationOnDesktopScreen = !this.notificationOnDesktopScreen

                            listeners.onChangeSettings(this)
                        }
                    }

                    /** Forecast in push panel **/
                    SettingsContentView.Switch(
                        data = SettingsContentData.Switch(
                            textRes = R.string.settings_notification_option_3,
                            isEnabled = state.forecastInPushPanel.value
                        )
                    ) {
                        state.settings.apply {
                            // Follows the same pattern: it shows state.forecastInPushPanel, flips
                            // state.settings.showForecastInPushPanel, and then hands the whole
                            // settings object to onChangeSettings.
                            showForecastInPushPanel = !showForecastInPushPanel
                            listeners.onChangeSettings(this)
                        }
                    }
                }
            }

        }

    }
}
