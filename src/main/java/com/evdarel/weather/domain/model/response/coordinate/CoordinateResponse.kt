/*
 * Gson model of a latitude and longitude pair, read from the JSON keys lat and lon.
 */
package com.evdarel.weather.domain.model.response.coordinate

import com.google.gson.annotations.SerializedName

data class CoordinateResponse(
    @SerializedName("lat")
    val lat: Double,

    @SerializedName("lon")
    val lon: Double
)
