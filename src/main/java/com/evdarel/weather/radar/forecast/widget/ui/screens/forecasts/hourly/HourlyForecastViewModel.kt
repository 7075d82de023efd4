/*
 * Loads the hourly and sixteen-day forecasts for a page, merges them through HourlyForecastMapper
 * into the shared HourlyForecastState, then signals success through onSuccessLiveData. Work runs
 * in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.usecases.forecast.GetHourlyForecastUseCase
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.mapper.HourlyForecastMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.state.HourlyForecastState

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first

class HourlyForecastViewModel(
    private val getHourlyForecastUseCase: GetHourlyForecastUseCase,
    private val getSixteenDayForecastUseCase: GetSixteenDayForecastUseCase
) : BaseViewModel() {
    val state = HourlyForecastState()
    val onSuccessLiveData = MutableLiveData<Boolean>()

    fun refreshForecast(page: Int) {
        viewModelScope.launch {
            // Takes only the first value each flow emits and ignores later emissions; the
            // sixteen-day request starts only after this one yields.
            val hourlyForecastResource =
                getHourlyForecastUseCase.getHourlyForecast(page).conflate().first()
            val sixteenDayForecastResource =
                getSixteenDayForecastUseCase.get16DayForecast(page).conflate().first()

            // If either result is not Success, state stays unchanged and nothing is posted; both
            // data fields must then be non-null or the coroutine throws.
            if (hourlyForecastResource is Resource.Success && sixteenDayForecastResource is Resource.Success) {
                val result = HourlyForecastMapper.convertToData(
                    hourlyForecastResource.data!!,
                    sixteenDayForecastResource.data!!
                )
                // Clearing first makes each refresh replace the rows instead of appending
                // duplicates.
                state.items.clear()
                state.items.addAll(result)
                // postValue may be called from any thread.
                onSuccessLiveData.postValue(true)
            }
        }
    }
}
