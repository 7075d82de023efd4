/*
 * Gson model of a daily forecast temperature: the day value plus minimum and maximum, all Doubles.
 */
package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

data class DailyForecastTemperatureResponse(
    @SerializedName("day")
    val day: Double,

    @SerializedName("min")
    val min: Double,

    @SerializedName("max")
    val max: Double
)
