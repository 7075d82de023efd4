/*
 * Adds to the shared progress flag a Compose-observed list of locations, so that adding or
 * removing entries triggers recomposition.
 */
package com.evdarel.weather.radar.forecast.widget.base.state

import androidx.compose.runtime.mutableStateListOf
import com.evdarel.weather.domain.model.response.location.LocationResponse

open class BaseLocationState : BaseState() {
    val locations = mutableStateListOf<LocationResponse>()
}
