/*
 * Shows the settings screen: a list of settings over a bottom sheet that holds one of four unit
 * pickers, chosen by `viewModel.bottomSheetState.settingsId`. `initialize` builds the UI first. It
 * then copies the stored settings from `localManager` into `viewModel.state` and calls `fetch`.
 * Picker choices arrive in `onAccept` and other edits in `onChangeSettings`. Both write the
 * changed `SettingsResponse` back to `localManager` and then refresh the widgets. The coroutine
 * scope is only set once the content first composes, so showing or hiding the sheet must wait
 * until then. Full-screen notification permission is handled one way on Android 14 and above and
 * another way below it.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.compose.setContent
import com.evdarel.weather.domain.model.response.settings.PrecipitationType
import com.evdarel.weather.domain.model.response.settings.PressureType
import com.evdarel.weather.domain.model.response.settings.SettingsResponse
import com.evdarel.weather.domain.model.response.settings.VisibilityType
import com.evdarel.weather.domain.model.response.settings.WindSpeedType
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.base.BasePermissionActivity
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.permission.PermissionDialog
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.settings.SettingsDialog
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.LanguageActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components._layout.SettingsScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_PRECIPITATION
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_PRESSURE
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_VISIBILITY
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_WIND_SPEED
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.listeners.SettingsListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateAllAvailableWidgets
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateWidgetsAndNotifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("UnrememberedMutableState")
class SettingsActivity : BasePermissionActivity<SettingsViewModel>(), SettingsListeners {

    override val viewModel: SettingsViewModel by viewModel()
    /**
     * Set only inside `setContent`, so calling `showSheetDialog`, `onDeny` or handling back before
     * the first composition throws `UninitializedPropertyAccessException`.
     */
    private lateinit var scope: CoroutineScope

    override fun initialize() {
        setContent {
            // This runs again on each recomposition, but `rememberCoroutineScope` returns the same
            // scope for as long as the composition lives, so sheet animations launched earlier
            // keep running.
            scope = rememberCoroutineScope()
            // `remember` keeps a reference to the view model's own state object, and the next line
            // copies the stored flag into it on every recomposition. That keeps the full-screen
            // switch in step with `localManager`.
            val isFullScreenValue = remember { viewModel.isFullScreenNotificationState }
            isFullScreenValue.value = localManager.isFullScreenNotification
            WeatherWidgetAndRadarTheme {
                Box(
                    modifier = Modifier.background(WeatherColors.Bg.light),
                    contentAlignment = Alignment.TopStart
                ) {
                    ModalBottomSheetLayout(
                        sheetContent = {
                            when (viewModel.bottomSheetState.settingsId.value) {
                                // `defaultValue` is the position of the stored unit in its enum,
                                // so the picker opens on the current choice.
                                SETTINGS_WIND_SPEED -> SettingsDialog.WindSpeed(viewModel.bottomSheetState.modalState,
                                                              defaultValue = windSpeedValue,
                                                              listeners = this@SettingsActivity)

                                SETTINGS_PRESSURE -> SettingsDialog.Pressure(viewModel.bottomSheetState.modalState,
                                                             defaultValue = pressureValue,
                                                             listeners = this@SettingsActivity)

                                SETTINGS_PRECIPITATION -> SettingsDialog.Precipitation(viewModel.bottomSheetState.modalState,
                                                                  defaultValue = precipitationValue,
                                                                  listeners = this@SettingsActivity)

                                SETTINGS_VISIBILITY -> SettingsDialog.Visibility(viewModel.bottomSheetState.modalState,
                                                               defaultValue = visibilityValue,
                                                               listeners = this@SettingsActivity)
                            }
                        },
                        sheetState = viewModel.bottomSheetState.modalState,
                        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                        sheetBackgroundColor = WeatherColors.Bg.light
                    ) {
                        Scaffold(
                            topBar = {
                                ToolbarView.Simple(
                                    title = stringResource(R.string.settings),
                                    onClickBack = { onBackStack() },
                                )
                            }
                        ) {
                            SettingsScreenView.Default(
                                state = viewModel.state,
                                listeners = this@SettingsActivity,
                                isAndroid14OrAbove = isAndroid14OrAbove(),
                                localManager = localManager,
                                isEnabled = isFullScreenValue.value
                            )
                        }
                    }
                    // Drawn after the bottom-sheet layout inside the `Box`, so the spinner sits on
                    // top of the screen, centred.
                    if (viewModel.baseState.progress.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                    // Set to true by `onChangeSettings` on Android 14 and above when the
                    // full-screen notification is turned on without permission.
                    if (viewModel.showPermissionDialog.value) {
                        PermissionDialog(
                            onClickCancel = { onDialogCancel() },
                            onClickAllow = {
                                localManager.apply {
                                    // Allow sets both stored flags together, so the check in
                                    // `onChangeSettings` no longer opens this dialog.
                                    isFullScreenNotification = true
                                    isPermissionGranted = true
                                    // `apply` changes the view model's settings object in place
                                    // and returns it. The view model and `localManager` are then
                                    // given the same instance.
                                    settings = viewModel.state.settings.apply { notificationOnDesktopScreen = true }
                                    viewModel.isFullScreenNotificationState.value =
                                        isFullScreenNotification
                                    (application as WeatherApplication).checkAndStartServices()
                                    onDialogCancel()
                                }
                            }
                        )
                    }
                }
            }
        }
        // `UPSIDE_DOWN_CAKE` is API 34, so this covers every version up to and including Android
        // 14. Without notification permission, the desktop-notification flag is saved as off
        // before the state is loaded from it.
        if (isNotificationPermGranted().not() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            localManager.run { settings = settings.apply { notificationOnDesktopScreen = false } }
        }
        // The state has to hold the stored settings before `fetch` runs.
        viewModel.state.settings = localManager.settings
        viewModel.fetch()
        Log.d("TAG", "initialize: " + localManager.isFullScreenNotification)
    }

    /**
     * Cancel only hides the dialog, so the full-screen flag set to false in `onChangeSettings`
     * stays off.
     */
    private fun onDialogCancel() {
        viewModel.showPermissionDialog.value = false
    }

    private fun isAndroid14OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    /**
     * Each getter returns the stored unit's position in declaration order, e.g. the third constant
     * gives 2. `onAccept` turns the position back into a value with `entries[position]`, so both
     * depend on the same enum order.
     */
    private val windSpeedValue: Int get() = WindSpeedType.entries.indexOf(localManager.settings.windSpeed)
    private val pressureValue: Int get() = PressureType.entries.indexOf(localManager.settings.pressure)
    private val precipitationValue: Int get() = PrecipitationType.entries.indexOf(localManager.settings.precipitation)
    private val visibilityValue: Int get() = VisibilityType.entries.indexOf(localManager.settings.visibility)

    /**
     * The sheet is hidden first, then the view model's settings object is changed in place and
     * stored. A position outside the enum range throws `IndexOutOfBoundsException`. An unknown id
     * changes nothing, but the settings are still saved and the widgets still refreshed.
     */
    override fun onAccept(id: Int, position: Int) {
        onDeny()
        with(viewModel.state.settings) {
            when (id) {
                SETTINGS_WIND_SPEED -> windSpeed = WindSpeedType.entries[position]
                SETTINGS_PRESSURE -> pressure = PressureType.entries[position]
                SETTINGS_PRECIPITATION -> precipitation = PrecipitationType.entries[position]
                SETTINGS_VISIBILITY -> visibility = VisibilityType.entries[position]
            }
            localManager.settings = this
        }
        updateAllAvailableWidgets(context = this)
    }

    override fun showSheetDialog(id: Int) {
        // Reset first so that reopening the same sheet still registers as a change
        if (id == viewModel.bottomSheetState.settingsId.value) viewModel.bottomSheetState.settingsId.value = 1
        viewModel.bottomSheetState.settingsId.value = id
        // `show` is a suspending animation, so it runs in the composition scope and does not block
        // this call.
        scope.launch { viewModel.bottomSheetState.modalState.show() }
    }

    /**
     * Also called by `onAccept` to close the sheet after a choice.
     */
    override fun onDeny() {
        scope.launch { viewModel.bottomSheetState.modalState.hide() }
    }

    override fun openLanguageScreen() {
        startActivity(Intent(this, LanguageActivity::class.java))
    }

    override fun onChangeSettings(settings: SettingsResponse) {
        // On Android 14 and above, turning the full-screen notification on without the permission
        // granted leaves it off and opens the permission dialog, whose Allow turns it on.
        if (isAndroid14OrAbove()) {
            // The stored full-screen flag is read here, so the flag has to be written to
            // `localManager` before this listener is called.
            if (localManager.isFullScreenNotification &&
                !localManager.isPermissionGranted
            ) {
                localManager.isFullScreenNotification = false
                viewModel.showPermissionDialog.value = true
            }
            // The switch state is copied from storage, so a flag forced off above also shows as
            // off.
            viewModel.isFullScreenNotificationState.value = localManager.isFullScreenNotification
        } else if (settings.notificationOnDesktopScreen && isNotificationPermGranted().not()) {
            askPermissionForNotification()
            settings.notificationOnDesktopScreen = false
        }
        // The settings are saved before the services restart, so the restart reads the new values.
        localManager.settings = settings
        (application as WeatherApplication).checkAndStartServices()
        // Each saved field is copied into its observable state value so the settings list
        // recomposes with the change.
        with(viewModel.state) {
            temperatureSettings.value = settings.temperature
            timeFormatSettings.value = settings.timeFormat
            widgetInThePushPanel.value = settings.showWidgetInThePushPanel
            notificationOnDesktopScreen.value = settings.notificationOnDesktopScreen
            forecastInPushPanel.value = settings.showForecastInPushPanel
        }
        // Runs last, after storage, services and screen state all hold the new settings.
        updateWidgetsAndNotifications(this, localManager)
    }

    override fun onBackStack() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open sheet first, and only leaves the screen when no sheet is showing.
        if (viewModel.bottomSheetState.modalState.isVisible) {
            scope.launch { viewModel.bottomSheetState.modalState.hide() }
        } else {
            super.onBackPressed()
        }
    }

}
