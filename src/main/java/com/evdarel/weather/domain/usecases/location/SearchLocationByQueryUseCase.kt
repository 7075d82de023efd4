/*
 * Declares a suspending location search by text query that emits a Flow of Resource-wrapped lists
 * of location responses.
 */
package com.evdarel.weather.domain.usecases.location

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.location.LocationResponse
import kotlinx.coroutines.flow.Flow

interface SearchLocationByQueryUseCase {
    suspend fun search(query: String): Flow<Resource<List<LocationResponse>>>
}
