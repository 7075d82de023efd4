/*
 * Converts forecast objects and lists to JSON strings and back with Gson, so Room can keep each
 * one in a single text column. Each from/to pair covers one Kotlin type, and no type here is
 * repeated in the other two registered converter classes, so Room's choice of converter is
 * unambiguous. Every call builds a new Gson instance. Objects nested inside a converted value are
 * written by Gson's reflection, not by the other converters.
 */
package com.evdarel.weather.data.local.coverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.ForecastCityResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.DailyForecastWeatherResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse

class ForecastTypeConverter {
    @TypeConverter
    fun fromForecast(source: HourlyForecastResponse?): String {
        // A null argument is written as the JSON text null, which toForecast reads back as null.
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toForecast(source: String): HourlyForecastResponse? {
        return Gson().fromJson(source, HourlyForecastResponse::class.java)
    }

    @TypeConverter
    fun fromCity(source: ForecastCityResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toCity(source: String): ForecastCityResponse? {
        return Gson().fromJson(source, ForecastCityResponse::class.java)
    }

    @TypeConverter
    fun fromList(source: List<WeatherResponse>?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toList(source: String): List<WeatherResponse>? {
        // Without the TypeToken the element type would be erased, and Gson would return maps
        // instead of WeatherResponse objects.
        val type = object : TypeToken<List<WeatherResponse>>() {}.type
        return Gson().fromJson(source, type)
    }

    @TypeConverter
    fun fromDailyForecast(source: DailyForecastResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toDailyForecast(source: String): DailyForecastResponse? {
        return Gson().fromJson(source, DailyForecastResponse::class.java)
    }

    @TypeConverter
    fun fromDailyList(source: List<DailyForecastWeatherResponse>?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toDailyList(source: String): List<DailyForecastWeatherResponse>? {
        val type = object : TypeToken<List<DailyForecastWeatherResponse>>() {}.type
        return Gson().fromJson(source, type)
    }
}
