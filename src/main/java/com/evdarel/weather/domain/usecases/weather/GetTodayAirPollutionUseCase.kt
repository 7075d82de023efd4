/*
 * Declares a suspending contract that emits Resource-wrapped air pollution responses as a Flow for
 * an integer index.
 */
package com.evdarel.weather.domain.usecases.weather

import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import kotlinx.coroutines.flow.Flow

interface GetTodayAirPollutionUseCase {
    suspend fun getAirPollution(index: Int): Flow<Resource<AirPollutionResponse>>
}
