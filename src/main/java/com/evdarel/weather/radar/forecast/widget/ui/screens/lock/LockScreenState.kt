/*
 * Observable Compose state for the lock screen: a today flag, whole-number max and min
 * temperatures, and four float values for tomorrow. They start at true or zero until a caller
 * fills them.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.lock

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class LockScreenState(
    val isToday: MutableState<Boolean> = mutableStateOf(true),
    val maxTemp: MutableState<Int> = mutableStateOf(0),
    val minTemp: MutableState<Int> = mutableStateOf(0),
    val tomorrowPrecipitation: MutableState<Float> = mutableStateOf(0f),
    val tomorrowRain: MutableState<Float> = mutableStateOf(0f),
    val tomorrowGeneral: MutableState<Float> = mutableStateOf(0f),
    val tomorrowSnow: MutableState<Float> = mutableStateOf(0f),
)
