/*
 * Turns remote location lookups into single-value flows run on the injected IO context. The
 * coordinate lookup can also store the first match: it reads localManager.locations, appends to
 * it, and assigns the list back, then emits the result unchanged.
 */
package com.evdarel.weather.data.repo.location

import com.evdarel.weather.data.base.BaseRepository
import com.evdarel.weather.data.remote.repository.location.LocationRemoteRepository
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.usecases.location.SearchLocationByLatLngUseCase
import com.evdarel.weather.domain.usecases.location.SearchLocationByQueryUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LocationRepository(
    private val remoteRepository: LocationRemoteRepository,
    private val ioDispatcher: CoroutineContext,
    private val localManager: LocalManager
) : BaseRepository(), SearchLocationByQueryUseCase, SearchLocationByLatLngUseCase {
    override suspend fun search(query: String): Flow<Resource<List<LocationResponse>>> =
        flow<Resource<List<LocationResponse>>> {
            // Emits exactly one value, the remote result as returned, with no local storage.
            emit(remoteRepository.searchLocation(query))
        }.flowOn(ioDispatcher)


    override suspend fun search(
        lat: Double,
        lng: Double,
        toSave: Boolean
    ): Flow<Resource<List<LocationResponse>>> = flow<Resource<List<LocationResponse>>> {
        // Saving happens only for a success with toSave set and a non-empty list; any other result
        // goes straight to emitting.
        remoteRepository.searchLocation(lat, lng).let { resource ->
            if (resource is Resource.Success && toSave && resource.data!!.isNotEmpty()) {
                // Get detected location
                val location = resource.data!!.first()
                // Save to local
                val locations = localManager.locations
                // No check for an existing entry is made, so saving the same place twice stores it
                // twice.
                locations.add(location)
                localManager.locations = locations
            }
            emit(resource)
        }
    }.flowOn(ioDispatcher)
}
