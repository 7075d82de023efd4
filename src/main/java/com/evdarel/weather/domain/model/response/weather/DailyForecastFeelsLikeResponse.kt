/*
 * Gson model holding only the day value of the daily feels-like object.
 */
package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

data class DailyForecastFeelsLikeResponse(
    @SerializedName("day")
    val day: Double
)
