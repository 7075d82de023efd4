/*
 * Holds the main screen's UI state in Compose state holders, so composables reading a holder's
 * value recompose when it changes. Settings come in through the settings property, whose setter
 * copies the temperature and time format into their own observable holders.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.ads.nativead.NativeAd
import com.evdarel.weather.domain.model.response.settings.SettingsResponse
import com.evdarel.weather.domain.model.response.settings.TemperatureType
import com.evdarel.weather.domain.model.response.settings.TimeFormatType
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.weather.CurrentWeatherData

/**
 * Each field is a MutableState, so copy() shares the same holders with the original. The settings
 * property is declared in the body, so equals and copy leave it out, and a copy starts with a
 * fresh default SettingsResponse.
 */
data class MainState(
    val isPremium: MutableState<Boolean> = mutableStateOf(false),
    val showRateDialog: MutableState<Boolean> = mutableStateOf(false),
    val showPermissionDialog: MutableState<Boolean> = mutableStateOf(false),
    val currentTemp: MutableState<String> = mutableStateOf("0"),
    val currentWeather: MutableState<CurrentWeatherData?> = mutableStateOf(null),
    val temperatureSettings: MutableState<TemperatureType> = mutableStateOf(TemperatureType.Celsius),
    val timeFormatSettings: MutableState<TimeFormatType> = mutableStateOf(TimeFormatType.Full),
    val nativeAd: MutableState<NativeAd?> = mutableStateOf(null),
    val showPopUpNotification: MutableState<Boolean> = mutableStateOf(false),

    val tomorrowMaxTemp: MutableState<Int> = mutableStateOf(0),
    val tomorrowMinTemp: MutableState<Int> = mutableStateOf(0),
    val tomorrowPrecipitation: MutableState<Float> = mutableStateOf(0f),
    val tomorrowRain: MutableState<Float> = mutableStateOf(0f),
    val tomorrowGeneral: MutableState<Float> = mutableStateOf(0f),
    val tomorrowSnow: MutableState<Float> = mutableStateOf(0f)
) {
    /**
     * Compose does not observe this plain property; its changes reach the UI only through the
     * holders assigned in the setter.
     */
    var settings: SettingsResponse = SettingsResponse()
        set(value) {
            field = value
            temperatureSettings.value = value.temperature
            timeFormatSettings.value = value.timeFormat
        }

    /**
     * Checks only the pop-up notification and rate dialog, so showPermissionDialog does not affect
     * the result.
     */
    fun hasDialog(): Boolean = showPopUpNotification.value || showRateDialog.value
}
