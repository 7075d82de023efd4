/*
 * Fetches hourly and daily forecasts over the network and wraps them as Resource values. Each
 * method runs its call through processCall, then checks the type of the returned object to choose
 * between success and the error path.
 */
package com.evdarel.weather.data.remote.repository.forecast

import com.evdarel.weather.data.base.BaseRemoteRepository
import com.evdarel.weather.data.remote.RemoteServiceGenerator
import com.evdarel.weather.data.utils.NetworkConnectivity
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse

class ForecastRemoteRepository(serviceGenerator: RemoteServiceGenerator,
                               networkConnectivity: NetworkConnectivity): BaseRemoteRepository(serviceGenerator, networkConnectivity) {

    suspend fun get5DayForecast(lat: Double, lng: Double): Resource<HourlyForecastResponse>{
        val result = processCall { remoteService.getHourlyForecast(lat, lng) }
        // Only an HourlyForecastResponse counts as success; any other value from processCall is
        // passed to processError.
        return if (result is HourlyForecastResponse) Resource.Success(result) else processError(result)
    }

    suspend fun get16DayForecast(lat: Double, lng: Double): Resource<DailyForecastResponse>{
        val result = processCall { remoteService.getSixteenDayForecast(lat, lng) }
        // Same check, for the daily forecast type.
        return if (result is DailyForecastResponse) Resource.Success(result) else processError(result)
    }


}
