/*
 * Holds one current-weather reply as Gson maps it from JSON keys, and also serves as a Room table
 * row. Each nested JSON section maps to its own response class, and the "sys" section lands in
 * sun. Nullable fields read as null when their key is absent from the JSON.
 */
package com.evdarel.weather.domain.model.response.weather

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.evdarel.weather.domain.model.response.base.BaseEntityResponse
import com.evdarel.weather.domain.model.response.coordinate.CoordinateResponse

/**
 * Rows are keyed by the lat and lng columns together, so replies with equal coordinates share one
 * key. Neither column is a constructor property here, so both come from BaseEntityResponse.
 */
@Entity(primaryKeys = ["lat", "lng"])
data class WeatherResponse(

    @SerializedName("coord")
    var coordinate: CoordinateResponse?,

    @SerializedName("weather")
    var conditions: List<WeatherItemResponse>,

    @SerializedName("base")
    var base: String?,

    @SerializedName("main")
    var main: WeatherMainResponse,

    /**
     * Visibility.
     */
    @SerializedName("visibility")
    var visibility: Int,

    @SerializedName("wind")
    var wind: WeatherWindResponse,

    /**
     * Snow Volume.
     */
    @SerializedName("snow")
    var snow: WeatherPrecipitationResponse?,

    /**
     * Rain Volume.
     */
    @SerializedName("rain")
    var rain: WeatherPrecipitationResponse?,

    /**
     * Probability of precipitation.
     */
    @SerializedName("pop")
    var pop: Float?,

    @SerializedName("clouds")
    var clouds: WeatherCloudsResponse,

    /**
     * Time of data calculation.
     */
    @SerializedName("dt")
    var dt: Int,

    @SerializedName("sys")
    var sun: WeatherSunResponse,

    /**
     * Shift from UTC
     */
    @SerializedName("timezone")
    var timezone: Int?,

    /**
     * City name.
     */
    @SerializedName("name")
    var name: String?,

    ) : BaseEntityResponse()
