package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "1h" and "3h" are not legal Kotlin names, so each is mapped by name; either field
 * is null when its key is absent.
 */
data class WeatherPrecipitationResponse(

    /**
     * Precipitation volume for the last hour
     */
    @SerializedName("1h")
    val oneHour: Double?,

    /**
     * Precipitation volume for the last 3 hours
     */
    @SerializedName("3h")
    val threeHour: Double?,
)
