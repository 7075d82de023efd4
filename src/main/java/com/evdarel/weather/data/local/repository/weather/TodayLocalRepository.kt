/*
 * Reads cached weather and air-pollution responses by coordinates and treats a row that fails the
 * five-hour check on createdAt as absent. Writes attach the location to each response before
 * storing it.
 */
package com.evdarel.weather.data.local.repository.weather

import com.evdarel.weather.data.base.BaseLocalRepository
import com.evdarel.weather.data.local.service.LocalService
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse

class TodayLocalRepository(private val localService: LocalService,
                           localManager: LocalManager) : BaseLocalRepository(localManager) {

    /**
     * Because apply is inline, the return null inside it returns from getWeather itself, so a
     * stale row yields null rather than the row.
     */
    suspend fun getWeather(lat: Double, lng: Double): WeatherResponse? {
        return localService.getWeatherByLatLng(lat, lng)?.apply {
            if (!isThisInLastFiveHours(createdAt))
                return null
        }
    }

    /**
     * initialize runs before the insert so that whatever it sets on the response is in the stored
     * row.
     */
    suspend fun addWeather(response: WeatherResponse, location: LocationResponse) {
        response.initialize(location)
        localService.addWeather(response)
    }

    /**
     * Same freshness rule and non-local return as getWeather.
     */
    suspend fun getAirPollution(lat: Double, lng: Double): AirPollutionResponse?{
        return localService.getAirPollutionByLatLng(lat, lng)?.apply {
            if (!isThisInLastFiveHours(createdAt))
                return null
        }
    }

    suspend fun addAirPollution(response: AirPollutionResponse, location: LocationResponse){
        response.initialize(location)
        localService.addAirPollution(response)
    }
}
