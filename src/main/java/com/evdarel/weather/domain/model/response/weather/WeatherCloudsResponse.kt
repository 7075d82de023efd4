/*
 * Gson model wrapping the cloud cover percentage found under the JSON key all.
 */
package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

data class WeatherCloudsResponse(
    /**
     * Cloudiness, %.
     */
    @SerializedName("all")
    val all: Int
)
