package com.evdarel.weather.data.local.service

import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse

/**
 * Storage contract for cached responses keyed by latitude and longitude.
 */
interface LocalService {
    suspend fun addAirPollution(vararg forecasts: AirPollutionResponse)
    suspend fun addForecast(forecasts: Array<DailyForecastResponse>)
    /**
     * Daily forecasts take an array while this overload takes varargs, keeping the two addForecast
     * signatures distinct.
     */
    suspend fun addForecast(vararg forecasts: HourlyForecastResponse)
    suspend fun addWeather(vararg weathers: WeatherResponse)
    /**
     * Non-null return type: the implementation must supply a value, so callers do not null-check
     * forecasts.
     */
    suspend fun get16DayForecastByLatLng(lat: Double, lng: Double): DailyForecastResponse
    suspend fun get5DayForecastByLatLng(lat: Double, lng: Double): HourlyForecastResponse
    /**
     * Returns null when nothing is stored for the coordinate; freshness is judged by the caller.
     */
    suspend fun getAirPollutionByLatLng(lat: Double, lng: Double): AirPollutionResponse?
    suspend fun getWeatherByLatLng(lat: Double, lng: Double): WeatherResponse?
    suspend fun getWeatherList(): List<WeatherResponse>
}
