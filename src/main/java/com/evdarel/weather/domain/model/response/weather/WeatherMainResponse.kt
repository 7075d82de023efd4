/*
 * Gson model of the main block of a weather reading. SerializedName maps snake_case JSON keys such
 * as feels_like and temp_min to the camelCase properties.
 */
package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

data class WeatherMainResponse(
    @SerializedName("temp")
    val temp: Double,

    @SerializedName("feels_like")
    val feelsLike: Double,

    @SerializedName("temp_min")
    val tempMin: Double,

    @SerializedName("temp_max")
    val tempMax: Double,

    @SerializedName("pressure")
    val pressure: Int,

    @SerializedName("humidity")
    val humidity: Int
)
