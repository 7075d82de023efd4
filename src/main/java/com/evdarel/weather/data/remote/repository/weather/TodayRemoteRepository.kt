/*
 * Fetches current weather and air pollution for a latitude/longitude pair from the remote service,
 * each wrapped as a Resource. Both methods route the call through the inherited processCall. They
 * succeed only when the result has the expected response type, and anything else is handed to
 * processError.
 */
package com.evdarel.weather.data.remote.repository.weather

import com.evdarel.weather.data.base.BaseRemoteRepository
import com.evdarel.weather.data.remote.RemoteServiceGenerator
import com.evdarel.weather.data.utils.NetworkConnectivity
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse

class TodayRemoteRepository(
    serviceGenerator: RemoteServiceGenerator,
    networkConnectivity: NetworkConnectivity
) : BaseRemoteRepository(serviceGenerator, networkConnectivity) {

    suspend fun getTodayWeather(lat: Double, lng: Double): Resource<WeatherResponse> {
        // Only a WeatherResponse becomes Success; a result of any other type falls through to
        // processError.
        return when (val response = processCall { remoteService.getWeather(lat, lng) }) {
            is WeatherResponse -> Resource.Success(response)
            else -> processError(response)
        }
    }

    /**
     * Mirrors getTodayWeather, with AirPollutionResponse as the success type.
     */
    suspend fun getAirPollution(lat: Double, lng: Double): Resource<AirPollutionResponse> {
        return when (val response = processCall { remoteService.getAirPollution(lat, lng) }) {
            is AirPollutionResponse -> Resource.Success(response)
            else -> processError(response)
        }
    }

}
