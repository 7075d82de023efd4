/*
 * Holds the weather screen's state in Compose snapshot holders, so composables that read a field's
 * value or list recompose when it is replaced or edited. Every data slot starts filled from
 * WeatherMockito, so the screen can draw before a response is mapped in. The two native ad slots
 * start null, and the dialog and loading flags start false.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import com.google.android.gms.ads.nativead.NativeAd
import com.evdarel.weather.radar.forecast.widget.mock.weather.WeatherMockito
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.air.WeatherAirQualityData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.daily.WeatherDailyData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.details.WeatherDetailsData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly.WeatherHourlyData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.sunrise.WeatherSunriseData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.today.WeatherTodayData

/**
 * initialPage is a plain var, not a snapshot holder, so changing it alone triggers no
 * recomposition; todayListData starts with exactly one entry.
 */
data class WeatherState(
    val showLocationDialog: MutableState<Boolean> = mutableStateOf(false),

    var initialPage: Int = 0,
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val todayListData: SnapshotStateList<WeatherTodayData> = mutableStateListOf(WeatherMockito.todayData),
    val countryData: MutableState<String> = mutableStateOf(""),

    val hourlyData: MutableState<WeatherHourlyData> = mutableStateOf(WeatherMockito.hourlyData),
    val airQualityData: MutableState<WeatherAirQualityData> = mutableStateOf(WeatherMockito.airQualityData),
    val detailsData: SnapshotStateList<WeatherDetailsData> = WeatherMockito.detailsData.toMutableStateList(),
    val sunriseData: MutableState<WeatherSunriseData> = mutableStateOf(WeatherMockito.sunriseData),
    val dailyData: MutableState<WeatherDailyData> = mutableStateOf(WeatherMockito.dailyData),

    val firstNativeAd: MutableState<NativeAd?> = mutableStateOf(null),
    val secondNativeAd: MutableState<NativeAd?> = mutableStateOf(null)
) {

    /**
     * Reads the location dialog flag, so a caller inside composition recomposes when the flag
     * flips.
     */
    fun hasDialog(): Boolean = showLocationDialog.value

}
