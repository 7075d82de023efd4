/*
 * Runs location search for the radar screen and holds the state the activity draws. Each query
 * goes through onSearchStarted, which clears old results, sets the loading flag and pushes the
 * text into the subject. The subject waits for a one-second pause, drops empty text, then calls
 * searchLocation. That method launches a coroutine that keeps the final result and writes it into
 * the state list.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar

import androidx.lifecycle.viewModelScope
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByQueryUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseLocationViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.state.RadarState
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RadarViewModel(
    private var searchLocationByQueryUseCase: SearchLocationByQueryUseCase,
    searchLocationByLatLngUseCase: SearchLocationByLatLngUseCase
) : BaseLocationViewModel(searchLocationByLatLngUseCase) {

    val state = RadarState()
    val subject: Subject<String> = PublishSubject.create()

    init {
        // Wait for typing to pause before searching
        subject
            .throttleWithTimeout(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe {
                if (it.isNotEmpty()) {
                    searchLocation(it)
                }
            }
    }

    /** The search under way; a new query cancels it, so only the latest query fills the list. */
    private var searchJob: Job? = null

    fun onSearchStarted(query: String) {
        // Cancelling before clearing stops a search already in flight from refilling the list with
        // results for the old text.
        searchJob?.cancel()
        state.searchItems.clear()
        // An empty query never reaches the search, so no spinner is shown for it.
        state.isLoadingSearchItems.value = query.isNotEmpty()
        subject.onNext(query)
    }

    private fun searchLocation(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Only the last value the flow emits is used, so any earlier emission never reaches
            // the list.
            val resource = searchLocationByQueryUseCase.search(query).conflate().last()
            if (resource is Resource.Success) {
                state.searchItems.clear()
                state.searchItems.addAll(resource.data!!)
            }
            // The flag is cleared on failure too. The list then stays as onSearchStarted left it,
            // which is empty.
            state.isLoadingSearchItems.value = false
        }
    }
}
