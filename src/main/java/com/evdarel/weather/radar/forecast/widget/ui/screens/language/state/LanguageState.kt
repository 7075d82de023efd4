/*
 * Holds the language screen's default code, language list and isUmpRequired flag as snapshot
 * state, so composables reading any of them recompose when it changes.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.language.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class LanguageState(
    val defaultLanguageCode: MutableState<String> = mutableStateOf(""),
    val languages: SnapshotStateList<String> = mutableStateListOf(),
    val isUmpRequired: MutableState<Boolean> = mutableStateOf(false),
)
