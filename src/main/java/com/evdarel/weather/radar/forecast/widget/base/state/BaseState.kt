/*
 * Holds a Compose-observed progress flag, which stays false until a view model sets it.
 */
package com.evdarel.weather.radar.forecast.widget.base.state

import androidx.compose.runtime.mutableStateOf

open class BaseState {
    val progress = mutableStateOf(false)
}
