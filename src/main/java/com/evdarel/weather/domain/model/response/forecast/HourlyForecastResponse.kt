package com.evdarel.weather.domain.model.response.forecast

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.evdarel.weather.domain.model.response.base.BaseEntityResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse

/**
 * The 5-day forecast in 3-hour steps.
 */
@Entity(primaryKeys = ["lat", "lng"])
data class HourlyForecastResponse(
    @SerializedName("list")
    var list: List<WeatherResponse>,

    @SerializedName("city")
    var city: ForecastCityResponse?
) : BaseEntityResponse()
