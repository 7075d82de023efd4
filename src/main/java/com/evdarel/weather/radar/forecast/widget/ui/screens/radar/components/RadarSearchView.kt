/*
 * Groups a search composable that takes the radar screen state and a callback typed to receive a
 * chosen location response.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.components

import androidx.compose.runtime.Composable
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.state.RadarState

internal object RadarSearchView {
    @Composable
    fun Default(
        state: RadarState,
        locationOnClick: (LocationResponse) -> Unit
    ) {
    }
}
