/*
 * Adds reverse geocoding to the base view model. addLocation looks up a coordinate through the use
 * case and posts the final result to afterLocationsUpdatedLiveData, which screens observe.
 * baseState is replaced with a location-aware state.
 */
package com.evdarel.weather.radar.forecast.widget.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.radar.forecast.widget.base.state.BaseLocationState
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

abstract class BaseLocationViewModel(
    private var searchLocationByLatLngUseCase: SearchLocationByLatLngUseCase
): BaseViewModel() {

    val afterLocationsUpdatedLiveData = MutableLiveData<List<LocationResponse>>()

    /**
     * This overrides the base state, so setProgress in the parent writes to this instance.
     */
    override val baseState = BaseLocationState()

    open fun addLocation(lat: Double, lng: Double) {
        viewModelScope.launch {
            // conflate drops intermediate emissions, and last waits for the flow to complete. It
            // throws NoSuchElementException if the flow emits nothing.
            val resource = searchLocationByLatLngUseCase.search(lat, lng, true).conflate().last()

            when (resource) {
                is Resource.Success -> {
                    // A success result is assumed to carry non-null data; a null value would throw
                    // here.
                    afterLocationsUpdatedLiveData.postValue(resource.data!!)
                }
                // Errors post an empty list too, so the screen ends its loading state.
                else -> afterLocationsUpdatedLiveData.postValue(emptyList())
            }
        }
    }
}
