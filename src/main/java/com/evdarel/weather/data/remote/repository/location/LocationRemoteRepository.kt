/*
 * Wraps the remote service's location searches, by text query or by coordinates, as Resource
 * results. Each call goes through the inherited processCall. A List result becomes
 * Resource.Success holding only its LocationResponse elements, and any other result is passed to
 * processError.
 */
package com.evdarel.weather.data.remote.repository.location

import com.evdarel.weather.data.base.BaseRemoteRepository
import com.evdarel.weather.data.remote.RemoteServiceGenerator
import com.evdarel.weather.data.utils.NetworkConnectivity
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.location.LocationResponse

class LocationRemoteRepository(
    serviceGenerator: RemoteServiceGenerator,
    networkConnectivity: NetworkConnectivity
) : BaseRemoteRepository(serviceGenerator, networkConnectivity) {

    suspend fun searchLocation(query: String): Resource<List<LocationResponse>> {
        return when (val response = processCall { remoteService.searchLocation(query) }) {
            is List<*> -> Resource.Success(mutableListOf<LocationResponse>().apply {
                // Elements are type-checked one by one because the list is untyped at runtime.
                // Anything that is not a LocationResponse is silently dropped, so an empty or
                // fully mismatched list still yields Success with an empty list.
                response.forEach {
                    if (it is LocationResponse) {
                        add(it)
                    }
                }
            })
            else -> processError(response)
        }
    }

    /**
     * Uses the same filtering as the query overload, but the search is keyed by latitude and
     * longitude.
     */
    suspend fun searchLocation(
        lat: Double,
        lng: Double
    ): Resource<List<LocationResponse>> {
        return when (val response = processCall {
            remoteService.searchLocation(
                lat, lng
            )
        }) {
            is List<*> -> Resource.Success(mutableListOf<LocationResponse>().apply {
                response.forEach {
                    if (it is LocationResponse) {
                        add(it)
                    }
                }
            })
            else -> processError(response)
        }
    }

}
