/*
 * Holds the slider's SliderState for SliderActivity and inherits the progress state from
 * BaseViewModel.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.slider

import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.state.SliderState
import javax.inject.Inject

class SliderViewModel @Inject constructor() : BaseViewModel() {
    val state = SliderState()

}
