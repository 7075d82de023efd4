/*
 * Declares a suspending contract that yields a Flow of Resource-wrapped hourly forecast responses
 * for an integer index.
 */
package com.evdarel.weather.domain.usecases.forecast

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import kotlinx.coroutines.flow.Flow

interface GetHourlyForecastUseCase {
    suspend fun getHourlyForecast(index: Int): Flow<Resource<HourlyForecastResponse>>
}
