/*
 * Declares a suspending location search by latitude and longitude that emits Resource-wrapped
 * result lists as a Flow, with toSave defaulting to false.
 */
package com.evdarel.weather.domain.usecases.location

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.location.LocationResponse
import kotlinx.coroutines.flow.Flow

interface SearchLocationByLatLngUseCase {
    suspend fun search(lat: Double, lng: Double, toSave: Boolean = false): Flow<Resource<List<LocationResponse>>>
}
