/*
 * Holds one location that Gson reads from the JSON keys lat, lon, country, name and state, and
 * builds a display label from it.
 */
package com.evdarel.weather.domain.model.response.location

import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lng: Double,
    @SerializedName("country")
    val code: String,
    @SerializedName("name")
    val city: String,
    @SerializedName("state")
    val country: String?
) {
    /**
     * Returns city alone when country is null or empty, otherwise "city, country"; a null country
     * gives just the city.
     */
    fun getFullName(): String = if (country.isNullOrEmpty()) {
        String.format("%s", city)
    } else {
        String.format("%s, %s", city, country)
    }
}
