/*
 * Declares the Room database that caches weather, hourly forecast, daily forecast and air
 * pollution responses as four tables, and registers the Gson-based converters that let their
 * nested fields be stored as text columns.
 */
package com.evdarel.weather.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evdarel.weather.data.local.coverters.AirPollutionTypeConverter
import com.evdarel.weather.data.local.coverters.ForecastTypeConverter
import com.evdarel.weather.data.local.coverters.WeatherTypeConverter
import com.evdarel.weather.data.local.service.LocalService
import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse

/**
 * The stored response types are Room tables, so changing their fields changes the schema and
 * needs a version bump.
 */
@Database(
    entities = [HourlyForecastResponse::class, DailyForecastResponse::class, WeatherResponse::class, AirPollutionResponse::class],
    version = 1
)
/**
 * Registered at database level, these converters apply to every entity and DAO here, and Room
 * picks a converter by the exact Kotlin type it takes or returns.
 */
@TypeConverters(
    ForecastTypeConverter::class,
    WeatherTypeConverter::class,
    AirPollutionTypeConverter::class
)
abstract class LocalDatabase : RoomDatabase() {
    abstract fun localService(): LocalService
}
