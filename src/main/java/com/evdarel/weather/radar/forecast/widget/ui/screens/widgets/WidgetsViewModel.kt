/*
 * A screen ViewModel that passes its location-search use case to BaseLocationViewModel and adds
 * one screen state.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets

import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseLocationViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.state.WidgetState

class WidgetsViewModel(
    searchLocationByLatLngUseCase: SearchLocationByLatLngUseCase,
) : BaseLocationViewModel(searchLocationByLatLngUseCase) {

    /**
     * One WidgetState is created for each ViewModel and kept for its whole lifetime.
     */
    val state = WidgetState()

}
