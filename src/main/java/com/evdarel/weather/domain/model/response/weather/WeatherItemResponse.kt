/*
 * Gson model of one weather condition entry: a numeric id, a short group name, a text description
 * and an icon code.
 */
package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

data class WeatherItemResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("main")
    val main: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("icon")
    val icon: String
)
