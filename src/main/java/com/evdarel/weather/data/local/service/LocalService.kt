/*
 * Room data-access interface for cached weather, forecast and air-pollution responses. Inserts
 * replace any row with a conflicting key, and lookups select by coordinates.
 */
package com.evdarel.weather.data.local.service

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse

@Dao
interface LocalService {
    /**
     * REPLACE deletes the conflicting row and inserts the new one, so saving a response again
     * overwrites the earlier entry instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAirPollution(vararg airPollutions: AirPollutionResponse)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addForecast(vararg forecasts: DailyForecastResponse)
    /**
     * Overload of the daily addForecast; the argument type decides which table is written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addForecast(vararg forecasts: HourlyForecastResponse)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addWeather(vararg weathers: WeatherResponse)
    /**
     * Lat and lng are compared with exact equality on doubles, so a lookup only hits when the
     * coordinates match the stored ones exactly. If several rows match, Room returns the first,
     * and no match gives null.
     */
    @Query("SELECT * FROM DailyForecastResponse WHERE lat = :lat AND lng = :lng")
    suspend fun get16DayForecastByLatLng(lat: Double, lng: Double): DailyForecastResponse?
    @Query("SELECT * FROM HourlyForecastResponse WHERE lat = :lat AND lng = :lng")
    suspend fun get5DayForecastByLatLng(lat: Double, lng: Double): HourlyForecastResponse?
    @Query("SELECT * FROM AirPollutionResponse WHERE lat = :lat AND lng = :lng")
    suspend fun getAirPollutionByLatLng(lat: Double, lng: Double): AirPollutionResponse?
    @Query("SELECT * FROM WeatherResponse WHERE lat = :lat AND lng = :lng")
    suspend fun getWeatherByLatLng(lat: Double, lng: Double): WeatherResponse?
    @Query("SELECT * FROM WeatherResponse")
    suspend fun getWeatherList(): List<WeatherResponse>
}
