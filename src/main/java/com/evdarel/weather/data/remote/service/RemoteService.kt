/*
 * Declares the Retrofit suspend calls for current weather, air pollution, forecasts and geocoding.
 * Each returns the raw Response, so callers read the status code and error body themselves.
 */
package com.evdarel.weather.data.remote.service

import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteService {
    /**
     * units=metric is fixed in the path, so temperatures come in Celsius. The Kotlin parameter lng
     * is sent as lon.
     */
    @GET("data/2.5/weather?units=metric")
    suspend fun getWeather(@Query("lat") lat: Double, @Query("lon") lng: Double): Response<WeatherResponse>

    @GET("data/2.5/air_pollution")
    suspend fun getAirPollution(@Query("lat") lat: Double, @Query("lon") lng: Double): Response<AirPollutionResponse>

    @GET("data/2.5/forecast?units=metric")
    suspend fun getHourlyForecast(@Query("lat") lat: Double, @Query("lon") lng: Double): Response<HourlyForecastResponse>

    @GET("data/2.5/forecast/daily?cnt=16&units=metric")
    suspend fun getSixteenDayForecast(@Query("lat") lat: Double, @Query("lon") lng: Double): Response<DailyForecastResponse>

    @GET("geo/1.0/direct?limit=5")
    suspend fun searchLocation(@Query("q") query: String): Response<List<LocationResponse>>

    /**
     * Overloads the text search by argument types: this one looks up by coordinates, and limit=1
     * asks for a single result.
     */
    @GET("geo/1.0/reverse?limit=1")
    suspend fun searchLocation(@Query("lat") lat: Double, @Query("lon") lng: Double): Response<List<LocationResponse>>
}
