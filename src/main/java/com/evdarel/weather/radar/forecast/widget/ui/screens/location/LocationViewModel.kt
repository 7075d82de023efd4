/*
 * Backs the location screen with two separate loads. Typed queries go into an Rx subject, which
 * debounces them and starts a coroutine search whose result fills state.searchItems. fetchWeather
 * loads today's weather into state.items. onSearchStarted is the entry point for typing: it clears
 * results and cancels any running search before the debounced query arrives. Both loads keep only
 * the last emission of their use case's flow and reset their loading flag when done.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location

import androidx.lifecycle.viewModelScope

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByQueryUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseLocationViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.data.LocationData
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.state.LocationState

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationViewModel(
    var getTodayWeatherUseCase: GetTodayWeatherUseCase,
    var searchLocationByQueryUseCase: SearchLocationByQueryUseCase,
    searchLocationByLatLngUseCase: SearchLocationByLatLngUseCase
) : BaseLocationViewModel(searchLocationByLatLngUseCase) {

    val state = LocationState()
    val subject: Subject<String> = PublishSubject.create()

    init {
        // Only search once the user has stopped typing for a second
        val observable = subject.throttleWithTimeout(1L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())

        // This runs on an io thread, but searchLocation launches in viewModelScope, so state is
        // updated inside that coroutine.
        observable.subscribe {
            // Empty text never searches, and onSearchStarted has already turned loading off for
            // it.
            if (it.isNotEmpty())
                searchLocation(it)
        }
    }

    /** The search under way; a new query cancels it, so only the latest query fills the list. */
    private var searchJob: Job? = null

    fun onSearchStarted(query: String) {
        searchJob?.cancel()
        state.searchItems.clear()
        state.isLoadingSearchItems.value = query.isNotEmpty()

        subject.onNext(query)
    }

    private fun searchLocation(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // conflate plus last waits for the flow to finish and keeps only its final Resource.
            val data = searchLocationByQueryUseCase.search(query).conflate().last()

            if (data is Resource.Success) {
                state.searchItems.clear()
                state.searchItems.addAll(data.data!!)
            }

            // The flag is cleared whether or not the result was a Success.
            state.isLoadingSearchItems.value = false
        }
    }

    fun fetchWeather() {
        viewModelScope.launch {
            state.isLoadingItems.value = true
            state.items.clear()

            val data = getTodayWeatherUseCase.getWeather().conflate().last()

            if (data is Resource.Success) {
                state.items.addAll(
                    data.data!!.map { LocationData(it) }
                )
            }

            state.isLoadingItems.value = false
        }
    }
}
