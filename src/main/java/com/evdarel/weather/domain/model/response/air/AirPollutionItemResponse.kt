/*
 * Gson model for one air-pollution reading: an integer dt, the air quality index under main, and
 * pollutant concentrations under components.
 */
package com.evdarel.weather.domain.model.response.air

import com.google.gson.annotations.SerializedName

data class AirPollutionItemResponse(
    @SerializedName("dt")
    var dt: Int,

    @SerializedName("main")
    var main: MainResponse,

    @SerializedName("components")
    var components: ComponentsResponse
) {
    /**
     * Maps the JSON key aqi to the property index, so Kotlin code reads it under a different name.
     */
    data class MainResponse(
        @SerializedName("aqi")
        var index: Int
    )

    /**
     * Each property takes its pollutant's lowercase JSON key; the property names use uppercase
     * chemical forms, so pm2_5 becomes PM2_5.
     */
    data class ComponentsResponse(
        @SerializedName("co")
        var CO: Float,

        @SerializedName("no")
        var NO: Float,

        @SerializedName("no2")
        var NO2: Float,

        @SerializedName("o3")
        var O3: Float,

        @SerializedName("so2")
        var SO2: Float,

        @SerializedName("pm2_5")
        var PM2_5: Float,

        @SerializedName("pm10")
        var PM10: Float,

        @SerializedName("nh3")
        var NH3: Float

    )
}
