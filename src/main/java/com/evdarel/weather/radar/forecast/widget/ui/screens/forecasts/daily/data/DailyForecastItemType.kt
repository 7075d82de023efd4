/*
 * Enumerates the detail kinds a daily forecast row can carry, each tagging one untyped value.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data

enum class DailyForecastItemType{
    FeelsLike,
    Cloudiness,
    Humidity,
    ChanceOfRain,
    Rain,
    WindSpeed,
    Visibility,
    Pressure,
    Sunrise,
    Sunset,
    WindDirection
}
