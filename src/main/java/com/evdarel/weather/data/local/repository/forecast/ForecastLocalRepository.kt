/*
 * Caches 5-day and 16-day forecast responses and serves them only while fresh. Lookups go by
 * latitude and longitude, and a row is returned only when the inherited isThisInLastFiveHours
 * accepts its createdAt. Writes call initialize with the location before inserting.
 */
package com.evdarel.weather.data.local.repository.forecast

import com.evdarel.weather.data.base.BaseLocalRepository
import com.evdarel.weather.data.local.service.LocalService
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.location.LocationResponse

class ForecastLocalRepository(
    private val localService: LocalService,
    localManager: LocalManager
) : BaseLocalRepository(localManager) {

    suspend fun get5DayForecast(lat: Double, lng: Double): HourlyForecastResponse? {
        // A stale row and a missing row both give null, so callers cannot tell them apart.
        return localService.get5DayForecastByLatLng(lat, lng)
            ?.takeIf { isThisInLastFiveHours(it.createdAt) }
    }

    suspend fun add5DayForecast(response: HourlyForecastResponse, location: LocationResponse) {
        // initialize runs before the insert so that whatever it sets from location is saved in the
        // row.
        response.initialize(location)
        localService.addForecast(response)
    }

    suspend fun get16DayForecast(lat: Double, lng: Double): DailyForecastResponse? {
        return localService.get16DayForecastByLatLng(lat, lng)
            ?.takeIf { isThisInLastFiveHours(it.createdAt) }
    }

    suspend fun add16DayForecast(response: DailyForecastResponse, location: LocationResponse) {
        response.initialize(location)
        localService.addForecast(response)
    }
}
