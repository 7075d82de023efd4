/*
 * Declares a suspending contract that yields a Flow of Resource-wrapped daily forecast responses
 * for an integer index.
 */
package com.evdarel.weather.domain.usecases.forecast

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import kotlinx.coroutines.flow.Flow

interface GetSixteenDayForecastUseCase {
    suspend fun get16DayForecast(index: Int): Flow<Resource<DailyForecastResponse>>
}
