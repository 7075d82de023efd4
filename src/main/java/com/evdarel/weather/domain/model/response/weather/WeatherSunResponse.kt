package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

/**
 * This class is read from the "sys" object. Each field is null whenever its key is missing from
 * that object.
 */
data class WeatherSunResponse(
    /**
     * Part of the Day.
     */
    @SerializedName("pod")
    val pod: String?,

    /**
     * Sunrise time.
     */
    @SerializedName("sunrise")
    val sunrise: Int?,

    /**
     * Sunset time.
     */
    @SerializedName("sunset")
    val sunset: Int?,
)
