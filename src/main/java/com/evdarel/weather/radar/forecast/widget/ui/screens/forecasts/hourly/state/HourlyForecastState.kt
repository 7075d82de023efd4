/*
 * Holds the hourly forecast screen's observable values: a city name, the list of hourly entries
 * and an optional native ad, each kept in Compose state so writes reach the composables reading
 * them.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.ads.nativead.NativeAd
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastData

data class HourlyForecastState(
    val cityName: MutableState<String> = mutableStateOf(""),
    val items: SnapshotStateList<HourlyForecastData> = mutableStateListOf(),
    val nativeAd: MutableState<NativeAd?> = mutableStateOf(null)
)
