/*
 * Holds the wind section of a weather reply as Gson maps it from the JSON keys below.
 */
package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

/**
 * Only gust is nullable, so a missing "gust" key reads as null.
 */
data class WeatherWindResponse(

    /**
     * Wind speed.
     */
    @SerializedName("speed")
    val speed: Double,

    /**
     * Wind direction, degrees
     */
    @SerializedName("deg")
    val degree: Int,

    /**
     * Wind gust.
     */
    @SerializedName("gust")
    val gust: Double?,
)
