/*
 * Holds the formatted price as Compose state, so composables that read it recompose whenever it is
 * set.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class PremiumState(
    val formattedPrice: MutableState<String> = mutableStateOf("")
)
