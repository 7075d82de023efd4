package com.evdarel.weather.domain.model.response.weather

import com.google.gson.annotations.SerializedName

/**
 * One day of the daily forecast. pop is kept as text (callers parse it); rain and snow are mm and
 * absent on dry days.
 */
data class DailyForecastWeatherResponse(
    @SerializedName("dt")
    val dt: Int,

    @SerializedName("sunrise")
    val sunrise: Int,

    @SerializedName("sunset")
    val sunset: Int,

    @SerializedName("temp")
    val temp: DailyForecastTemperatureResponse,

    @SerializedName("feels_like")
    val feelsLike: DailyForecastFeelsLikeResponse,

    @SerializedName("pressure")
    val pressure: Int,

    @SerializedName("humidity")
    val humidity: Int,

    @SerializedName("weather")
    val conditions: List<WeatherItemResponse>,

    @SerializedName("speed")
    val windSpeed: Float,

    @SerializedName("deg")
    val deg: Int,

    @SerializedName("clouds")
    val clouds: Int,

    @SerializedName("pop")
    val pop: String?,

    @SerializedName("rain")
    val rain: Float?,

    @SerializedName("snow")
    val snow: Float?
)
