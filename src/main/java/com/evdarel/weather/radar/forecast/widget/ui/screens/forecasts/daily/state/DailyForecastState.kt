/*
 * Holds observable UI state for a daily forecast: a dialog flag, city name, forecast rows, two
 * optional native ads and a loaded flag.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.android.gms.ads.nativead.NativeAd
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastData

/**
 * Each field is Compose snapshot state, so writing a value or changing the list recomposes any
 * composable that reads it; defaults are hidden dialog, empty name and list, no ads, not loaded.
 */
class DailyForecastState(
    val showLocationDialog: MutableState<Boolean> = mutableStateOf(false),
    val cityName: MutableState<String> = mutableStateOf(""),
    val items: SnapshotStateList<DailyForecastData> = mutableStateListOf(),
    val firstNativeAd: MutableState<NativeAd?> = mutableStateOf(null),
    val secondNativeAd: MutableState<NativeAd?> = mutableStateOf(null),
    val isLoadedItems: MutableState<Boolean> = mutableStateOf(false)
) {
    /**
     * Reading the value here subscribes the calling composable to the dialog flag.
     */
    fun hasDialog() = showLocationDialog.value
}
