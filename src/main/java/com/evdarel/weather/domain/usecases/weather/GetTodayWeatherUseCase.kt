/*
 * Declares a parameterless suspending contract that emits a Flow of Resource-wrapped lists of
 * weather responses.
 */
package com.evdarel.weather.domain.usecases.weather

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import kotlinx.coroutines.flow.Flow

interface GetTodayWeatherUseCase {
    suspend fun getWeather(): Flow<Resource<List<WeatherResponse>>>
}
