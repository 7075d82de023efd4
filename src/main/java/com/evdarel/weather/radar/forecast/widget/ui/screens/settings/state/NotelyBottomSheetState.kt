/*
 * Holds the state of a modal bottom sheet: an observable integer id and a sheet that starts
 * hidden.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.state

import android.content.res.Resources
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density

/**
 * With isSkipHalfExpanded the sheet moves only between hidden and fully expanded; density is read
 * from the system display metrics rather than the current Activity's configuration.
 */
data class NotelyBottomSheetState(
    var settingsId: MutableState<Int> = mutableStateOf(2),
    val modalState: ModalBottomSheetState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        density = Density(Resources.getSystem().displayMetrics.density),
        isSkipHalfExpanded = true
    ),
)
