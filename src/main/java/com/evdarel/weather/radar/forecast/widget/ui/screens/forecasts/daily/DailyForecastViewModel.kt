/*
 * Loads one page of the sixteen-day forecast, maps it into DailyForecastState and signals success
 * through onSuccessLiveData, while location lookup comes from BaseLocationViewModel. Each
 * refreshForecast call first marks items as not loaded, so observers see false until a result with
 * data arrives.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseLocationViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.mapper.DailyForecastMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.state.DailyForecastState
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DailyForecastViewModel(
    private val getSixteenDayForecastUseCase: GetSixteenDayForecastUseCase,
    searchLocationByLatLngUseCase: SearchLocationByLatLngUseCase
) : BaseLocationViewModel(searchLocationByLatLngUseCase) {

    val onSuccessLiveData = MutableLiveData<Boolean>()

    val state = DailyForecastState()

    fun refreshForecast(page: Int) {
        state.isLoadedItems.value = false
        viewModelScope.launch {
            // Only the first emitted result is handled
            val resource = getSixteenDayForecastUseCase.get16DayForecast(page).conflate().first()
            // Any non-Success resource is dropped silently, so isLoadedItems stays false and
            // onSuccessLiveData is not posted.
            when (resource) {
                is Resource.Success -> {
                    // The list is cleared before the null check, so a Success with null data
                    // leaves the list empty and isLoadedItems false, yet still posts true below.
                    state.items.clear()
                    resource.data?.let {
                        val items = DailyForecastMapper.convertToData(it)
                        state.items.addAll(items)
                        state.isLoadedItems.value = true
                    }
                    // postValue delivers on the main thread later, after the state updates above.
                    onSuccessLiveData.postValue(true)
                }
                else -> {}
            }
        }
    }
}
