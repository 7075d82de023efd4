/*
 * Shows four single-choice settings sheets through BaseDialogView.Default, one per measured
 * quantity. Each function reads a title and option strings from resources, keeps a BaseDialogState
 * across recompositions, and passes it with the caller's listeners to the shared view. The caller
 * owns the ModalBottomSheetState and passes it in only for its isVisible flag, which decides
 * whether the selected position is forced back to defaultValue.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.settings

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.base.BaseDialogListeners
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.base.BaseDialogState
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.base.BaseDialogView
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_PRECIPITATION
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_PRESSURE
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_VISIBILITY
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SETTINGS_WIND_SPEED

/**
 * Each dialog builds one remembered BaseDialogState with its own SETTINGS_ id and the
 * option list from its string array; the rest is shared.
 */
object SettingsDialog {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun WindSpeed(
        bottomSheetState: ModalBottomSheetState,
        defaultValue: Int,
        listeners: BaseDialogListeners
    ){
        val title = stringResource(R.string.settings_wind)
        val options = stringArrayResource(R.array.settings_wind_options)
        // Title and options enter the state only on the first composition, because remember has no
        // keys. A later defaultValue reaches the state only through the reset below, not through
        // the initial mutableStateOf.
        val state = remember {
            mutableStateOf(
                BaseDialogState(
                    id = SETTINGS_WIND_SPEED,
                    title = title,
                    options = options.toList(),
                    currentPosition = mutableStateOf(defaultValue)
                )
            )
        }

        // While the sheet is hidden, each recomposition writes defaultValue into currentPosition.
        // For example, with defaultValue 1, a choice of 3 made while the sheet was open is
        // replaced by 1 once the sheet hides, so reopening starts from the caller's value.
        if (!bottomSheetState.isVisible) {
           state.value.currentPosition.value = defaultValue
        }

        // state.value is the same remembered instance on every pass, so the view sees selection
        // changes through its currentPosition state rather than through a new object.
        BaseDialogView.Default(state = state.value, listeners = listeners)
    }

    /**
     * Follows the same steps as WindSpeed with the pressure strings and SETTINGS_PRESSURE.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Pressure(
        bottomSheetState: ModalBottomSheetState,
        defaultValue: Int,
        listeners: BaseDialogListeners
    ){
        val title = stringResource(R.string.settings_pressure)
        val options = stringArrayResource(R.array.settings_pressure_options)
        val state = remember {
            mutableStateOf(
                BaseDialogState(
                    id = SETTINGS_PRESSURE,
                    title = title,
                    options = options.toList(),
                    currentPosition = mutableStateOf(defaultValue)
                )
            )
        }

        // The reset runs only while the sheet is hidden, so currentPosition is left as it is while
        // the sheet is open.
        if (!bottomSheetState.isVisible) {
            state.value.currentPosition.value = defaultValue
        }

        BaseDialogView.Default(state = state.value, listeners = listeners)
    }

    /**
     * Follows the same steps as WindSpeed with the precipitation strings and
     * SETTINGS_PRECIPITATION.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Precipitation(
        bottomSheetState: ModalBottomSheetState,
        defaultValue: Int,
        listeners: BaseDialogListeners
    ){
        val title = stringResource(R.string.settings_precipitation)
        val options = stringArrayResource(R.array.settings_precipitation_options)
        val state = remember {
            mutableStateOf(
                BaseDialogState(
                    id = SETTINGS_PRECIPITATION,
                    title = title,
                    options = options.toList(),
                    currentPosition = mutableStateOf(defaultValue)
                )
            )
        }

        if (!bottomSheetState.isVisible) {
            state.value.currentPosition.value = defaultValue
        }

        BaseDialogView.Default(state = state.value, listeners = listeners)
    }

    /**
     * Follows the same steps as WindSpeed with the visibility strings and SETTINGS_VISIBILITY.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Visibility(
        bottomSheetState: ModalBottomSheetState,
        defaultValue: Int,
        listeners: BaseDialogListeners
    ){
        val title = stringResource(R.string.settings_visibility)
        val options = stringArrayResource(R.array.settings_visibility_options)
        val state = remember {
            mutableStateOf(
                BaseDialogState(
                    id = SETTINGS_VISIBILITY,
                    title = title,
                    options = options.toList(),
                    currentPosition = mutableStateOf(defaultValue)
                )
            )
        }

        if (!bottomSheetState.isVisible) {
            state.value.currentPosition.value = defaultValue
        }

        BaseDialogView.Default(state = state.value, listeners = listeners)
    }

}
