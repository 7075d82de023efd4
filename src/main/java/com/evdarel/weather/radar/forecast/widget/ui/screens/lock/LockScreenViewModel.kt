/*
 * Loads one day of the sixteen-day forecast and copies its temperatures and precipitation into a
 * state holder that the lock screen reads; each getWeather call launches a coroutine in
 * viewModelScope and takes only the flow's first value.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.lock

import androidx.lifecycle.viewModelScope
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class LockScreenViewModel(
    private val getDailyUseCase: GetSixteenDayForecastUseCase
) : BaseViewModel() {

    val state = LockScreenState()

    fun getWeather(isToday: Boolean = true) {
        viewModelScope.launch {
            // Passing isToday = false requests tomorrow; the first list entry is used either way,
            // and null data, a null list or an empty list leaves state unchanged.
            getDailyUseCase.get16DayForecast(isTomorrow = isToday.not()).first()
                .let { resource ->
                    resource.data?.let { data ->
                        data.list?.let { it ->
                            val response = it.getOrNull(0)
                            response?.let {
                                // toInt truncates, so 21.8 becomes 21.
                                state.maxTemp.value = response.temp.max.toInt()
                                state.minTemp.value = response.temp.min.toInt()
                                // A null or unparsable pop string becomes 0.
                                state.tomorrowGeneral.value = response.pop?.toFloatOrNull() ?: 0F
                                state.tomorrowSnow.value = response.snow ?: 0F
                                state.tomorrowPrecipitation.value = response.rain ?: 0F
                            }
                        }
                    }
                }
        }
    }
}
