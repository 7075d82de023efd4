/*
 * Loads the figures for the main screen and writes them into one MainState that the screen reads.
 * getWeather starts a single coroutine: it first collects today's weather, then reads the daily
 * forecast to fill the tomorrow fields. Missing forecast values fall back to 0.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main

import androidx.lifecycle.viewModelScope
import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.weather.CurrentWeatherData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainViewModel(
    private val getTodayWeatherUseCase: GetTodayWeatherUseCase,
    private val getDailyUseCase: GetSixteenDayForecastUseCase,
) : BaseViewModel() {

    /**
     * One MainState lives as long as the view model. getWeather only writes into its values and
     * never replaces it.
     */
    val state = MainState()

    fun getWeather() {
        viewModelScope.launch {
            // collect suspends until the flow completes, so the tomorrow fields below are set only
            // after the last today-weather emission. Each emission overwrites currentWeather, and
            // a non-success result or an empty list clears it to null.
            getTodayWeatherUseCase.getWeather().collect {
                if (it is Resource.Success && it.data!!.isNotEmpty()) {
                    state.currentWeather.value = it.data!![0].toCurrentWeatherData()
                } else {
                    state.currentWeather.value = null
                }
            }
            // The second entry of the daily forecast is tomorrow
            getDailyUseCase.get16DayForecast(0).first().data
                ?.list
                ?.get(1)
                .let {
                    // toInt truncates toward zero, so a max of 21.8 becomes 21 and -3.6 becomes
                    // -3.
                    state.tomorrowMaxTemp.value = it?.temp?.max?.toInt() ?: 0
                    state.tomorrowMinTemp.value = it?.temp?.min?.toInt() ?: 0
                    state.tomorrowGeneral.value = 0F
                    state.tomorrowRain.value = it?.rain ?: 0F
                    state.tomorrowSnow.value = it?.snow ?: 0F
                    // pop arrives as a string fraction; shown as a percentage
                    state.tomorrowPrecipitation.value = 100 * (it?.pop?.toFloatOrNull() ?: 0F)
                }
        }
    }

    /**
     * Only the first condition feeds both the icon and the description. A null city name becomes
     * an empty string.
     */
    private fun WeatherResponse.toCurrentWeatherData(): CurrentWeatherData {
        return CurrentWeatherData(
            iconRes = IconsFactory.getInstance(conditions.first().icon).smallRes,
            condition = conditions.first().getMain(),
            country = name.orEmpty(),
            temp = main.temp.toInt(),
        )
    }

}
