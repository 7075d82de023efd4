/*
 * Gson model of the forecast city; both fields are nullable, so missing keys stay null.
 */
package com.evdarel.weather.domain.model.response.forecast

import com.google.gson.annotations.SerializedName

data class ForecastCityResponse(
    @SerializedName("name")
    val name: String?,

    @SerializedName("country")
    val country: String?
)
