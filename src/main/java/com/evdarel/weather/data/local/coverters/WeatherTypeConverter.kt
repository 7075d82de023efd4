/*
 * Maps each nested part of a weather or daily forecast response to a JSON text column and back
 * with Gson. This covers coordinates, the condition item list, main, wind, precipitation, clouds,
 * sun, and the daily entry with its temperature and feels-like parts. Room calls the from-method
 * when it writes a row and the to-method when it reads one, choosing the pair by the field's exact
 * Kotlin type. JSON keys come from the classes' field names. If a field is renamed, rows written
 * earlier have no value under the new key, and Gson leaves that field unset when it reads them
 * back.
 */
package com.evdarel.weather.data.local.coverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdarel.weather.domain.model.response.coordinate.CoordinateResponse
import com.evdarel.weather.domain.model.response.weather.DailyForecastFeelsLikeResponse
import com.evdarel.weather.domain.model.response.weather.DailyForecastTemperatureResponse
import com.evdarel.weather.domain.model.response.weather.DailyForecastWeatherResponse
import com.evdarel.weather.domain.model.response.weather.WeatherCloudsResponse
import com.evdarel.weather.domain.model.response.weather.WeatherItemResponse
import com.evdarel.weather.domain.model.response.weather.WeatherMainResponse
import com.evdarel.weather.domain.model.response.weather.WeatherPrecipitationResponse
import com.evdarel.weather.domain.model.response.weather.WeatherSunResponse
import com.evdarel.weather.domain.model.response.weather.WeatherWindResponse

class WeatherTypeConverter {
    @TypeConverter
    fun fromCoordinate(source: CoordinateResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toCoordinate(source: String): CoordinateResponse? {
        // Gson returns null for the text null, so a null written by fromCoordinate comes back as
        // null here.
        return Gson().fromJson(source, CoordinateResponse::class.java)
    }

    @TypeConverter
    fun fromCondition(source: List<WeatherItemResponse>?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toCondition(source: String): List<WeatherItemResponse>? {
        // The TypeToken keeps WeatherItemResponse as the element type, so Gson builds typed items
        // rather than maps.
        val type = object : TypeToken<List<WeatherItemResponse>>() {}.type
        return Gson().fromJson(source, type)
    }

    @TypeConverter
    fun fromMain(source: WeatherMainResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toMain(source: String): WeatherMainResponse? {
        return Gson().fromJson(source, WeatherMainResponse::class.java)
    }

    @TypeConverter
    fun fromWind(source: WeatherWindResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toWind(source: String): WeatherWindResponse? {
        return Gson().fromJson(source, WeatherWindResponse::class.java)
    }

    @TypeConverter
    fun fromPrecipitation(source: WeatherPrecipitationResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toPrecipitation(source: String): WeatherPrecipitationResponse? {
        return Gson().fromJson(source, WeatherPrecipitationResponse::class.java)
    }

    @TypeConverter
    fun fromClouds(source: WeatherCloudsResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toClouds(source: String): WeatherCloudsResponse? {
        return Gson().fromJson(source, WeatherCloudsResponse::class.java)
    }

    @TypeConverter
    fun fromSun(source: WeatherSunResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toSun(source: String): WeatherSunResponse? {
        return Gson().fromJson(source, WeatherSunResponse::class.java)
    }

    /**
     * This pair handles only a single daily entry. A List of these entries is a different type to
     * Room and goes through fromDailyList and toDailyList in ForecastTypeConverter.
     */
    @TypeConverter
    fun fromForecastWeather(source: DailyForecastWeatherResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toForecastWeather(source: String): DailyForecastWeatherResponse? {
        return Gson().fromJson(source, DailyForecastWeatherResponse::class.java)
    }

    @TypeConverter
    fun fromForecastTemperature(source: DailyForecastTemperatureResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toForecastTemperature(source: String): DailyForecastTemperatureResponse? {
        return Gson().fromJson(source, DailyForecastTemperatureResponse::class.java)
    }

    @TypeConverter
    fun fromForecastFeelsLike(source: DailyForecastFeelsLikeResponse?): String {
        return Gson().toJson(source)
    }

    @TypeConverter
    fun toForecastFeelsLike(source: String): DailyForecastFeelsLikeResponse? {
        return Gson().fromJson(source, DailyForecastFeelsLikeResponse::class.java)
    }
}
