/*
 * Drives the weather screen: it loads current weather for every saved location, then fetches
 * hourly, sixteen-day and air-pollution data for the location on the chosen page and maps them
 * into WeatherState. refreshWeather collects the location list and calls updatePage on each
 * success. updatePage rebuilds the location list and title at once, then runs the three requests
 * in sequence inside a cancellable job. todayListResponse, page and the three lateinit responses
 * are shared between these steps, and the same page index is passed to each use case.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.domain.usecases.forecast.GetHourlyForecastUseCase
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayAirPollutionUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseLocationViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper.WeatherAirQualityDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper.WeatherDailyDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper.WeatherDetailsDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper.WeatherHourlyDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper.WeatherSunriseMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper.WeatherTodayDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.state.WeatherState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.last

class WeatherViewModel(
    var getTodayWeatherUseCase: GetTodayWeatherUseCase,
    var getHourlyForecastUseCase: GetHourlyForecastUseCase,
    var getSixteenDayForecastUseCase: GetSixteenDayForecastUseCase,
    var getTodayAirPollutionUseCase: GetTodayAirPollutionUseCase,
    searchLocationByLatLngUseCase: SearchLocationByLatLngUseCase
) : BaseLocationViewModel(searchLocationByLatLngUseCase) {

    val state = WeatherState()

    /**
     * Holds one WeatherResponse per location, indexed by page.
     */
    lateinit var todayListResponse: List<WeatherResponse>
    val onSuccessLiveData = MutableLiveData<Boolean>()

    var page: Int = 0

    /**
     * Each of these is assigned only after its Success check, so the mappers at the end of the
     * page job never read an unset value.
     */
    private lateinit var hourlyResponse: HourlyForecastResponse
    private lateinit var dailyResponse: DailyForecastResponse
    private lateinit var airPollutionResponse: AirPollutionResponse

    /** The load of the page last asked for; a newer page cancels it, so pages never mix. */
    private var pageJob: Job? = null

    /**
     * Sets the list before any call, so updatePage can test isEmpty without touching an
     * uninitialized lateinit property.
     */
    init {
        page = 0
        todayListResponse = mutableListOf()
    }

    fun refreshWeather() {
        state.showLocationDialog.value = false
        viewModelScope.launch {
            state.isLoading.value = true
            // collect keeps running while the flow emits, so a later Success triggers another page
            // reload without a new call.
            getTodayWeatherUseCase.getWeather().collect {
                if (it is Resource.Success) {
                    todayListResponse = it.data!!
                    // Each successful emission replaces the whole location list and reloads the
                    // detail sections for the page on screen.
                    updatePage(page)
                }
            }
        }
    }

    /**
     * Stores the page before the empty check, so the index is kept even when no locations have
     * loaded yet; page must be a valid index into todayListResponse. An empty list ends loading.
     */
    fun updatePage(page: Int) {
        this.page = page
        if (todayListResponse.isEmpty()) {
            state.isLoading.value = false
            return
        }
        // The title uses the current location's name, or an empty string when it is null.
        state.countryData.value = todayListResponse[page].name ?: ""

        // The today list shows every location, not only the current page, so it is rebuilt from
        // the whole response.
        state.todayListData.clear()
        state.todayListData.addAll(todayListResponse.map { WeatherTodayDataMapper.convertToData(it) })
        // Swiping quickly from page 1 to page 2 leaves only page 2's requests running.
        pageJob?.cancel()
        pageJob = viewModelScope.launch {
            state.isLoading.value = true
            val hourlyForecastResource =
                getHourlyForecastUseCase.getHourlyForecast(page).conflate().last()
            // The three requests run one after another. Any non-Success result ends loading and
            // returns, leaving the previous page's detail sections on screen.
            if (hourlyForecastResource is Resource.Success) {
                hourlyResponse = hourlyForecastResource.data as HourlyForecastResponse
            } else {
                state.isLoading.value = false
                return@launch
            }

            val dailyForecastResource =
                getSixteenDayForecastUseCase.get16DayForecast(page).conflate().last()
            if (dailyForecastResource is Resource.Success) {
                dailyResponse = dailyForecastResource.data as DailyForecastResponse
            } else {
                state.isLoading.value = false
                return@launch
            }

            val airForecastResource =
                getTodayAirPollutionUseCase.getAirPollution(page).conflate().last()
            if (airForecastResource is Resource.Success) {
                airPollutionResponse = airForecastResource.data as AirPollutionResponse
            } else {
                state.isLoading.value = false
                return@launch
            }

            // Sections are published only after all three requests succeed, so the screen never
            // shows hourly data from one page with daily data from another.
            state.hourlyData.value = WeatherHourlyDataMapper.convertToData(hourlyResponse)
            state.airQualityData.value =
                WeatherAirQualityDataMapper.convertToData(airPollutionResponse)
            state.detailsData.clear()
            // Details and sunrise come from the current-weather item itself, not from a separate
            // request.
            state.detailsData.addAll(WeatherDetailsDataMapper.convertToData(todayListResponse[page]))
            state.sunriseData.value = WeatherSunriseMapper.convertToData(todayListResponse[page])
            state.dailyData.value = WeatherDailyDataMapper.convertToData(dailyResponse)

            // Sent only on the path where all three requests succeed, so observers learn that a
            // full page load finished.
            onSuccessLiveData.postValue(true)
            state.isLoading.value = false
        }
    }
}
