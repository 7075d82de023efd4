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
            // The first saved place; entry 0 is today and entry 1 tomorrow. Null data, a null list
            // or a missing entry leaves state unchanged.
            getDailyUseCase.get16DayForecast(0).first()
                .let { resource ->
                    resource.data?.let { data ->
                        data.list?.let { it ->
                            val response = it.getOrNull(if (isToday) 0 else 1)
                            response?.let {
                                // toInt truncates, so 21.8 becomes 21.
                                state.maxTemp.value = response.temp.max.toInt()
                                state.minTemp.value = response.temp.min.toInt()
                                // pop arrives as a string fraction, shown as a percentage; a null
                                // or unparsable pop string becomes 0.
                                state.tomorrowPrecipitation.value = 100 * (response.pop?.toFloatOrNull() ?: 0F)
                                state.tomorrowSnow.value = response.snow ?: 0F
                                state.tomorrowGeneral.value = response.rain ?: 0F
                                state.tomorrowRain.value = response.rain ?: 0F
                            }
                        }
                    }
                }
        }
    }
}
