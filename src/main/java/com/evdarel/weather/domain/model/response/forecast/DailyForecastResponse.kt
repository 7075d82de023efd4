package com.evdarel.weather.domain.model.response.forecast

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.evdarel.weather.domain.model.response.base.BaseEntityResponse
import com.evdarel.weather.domain.model.response.weather.DailyForecastWeatherResponse

/**
 * The daily forecast, one entry per day.
 */
@Entity(primaryKeys = ["lat", "lng"])
data class DailyForecastResponse(
    @SerializedName("list")
    var list: List<DailyForecastWeatherResponse>,

    @SerializedName("city")
    var city: ForecastCityResponse?
) : BaseEntityResponse()
