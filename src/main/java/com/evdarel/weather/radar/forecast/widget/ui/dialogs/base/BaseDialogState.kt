/*
 * Holds a dialog's id, title and option labels, plus a Compose state position that starts at 0 and
 * recomposes any composable reading it when written.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class BaseDialogState(
    val id: Int,
    val title: String,
    val options: List<String>,
    val currentPosition: MutableState<Int> = mutableStateOf(0)
)
