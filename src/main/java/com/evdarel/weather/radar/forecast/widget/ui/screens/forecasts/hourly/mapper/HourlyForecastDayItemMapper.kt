/*
 * Turns one daily weather response and one visibility value into the fixed list of detail rows
 * shown for a day.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.mapper

import com.evdarel.weather.domain.model.response.weather.DailyForecastWeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseMixDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemType

object HourlyForecastDayItemMapper : BaseMixDataMapper<List<DailyForecastItemData>> {

    /**
     * Both arguments are required and must arrive in this order. A missing argument throws an
     * index error, and a wrong type throws a cast error.
     */
    override fun convertToData(vararg args: Any?): List<DailyForecastItemData> {
        val response = args[0] as DailyForecastWeatherResponse
        val visibility = args[1] as Int
        // Rows are built in a fixed order: feels-like, clouds, humidity, rain chance, rain, wind,
        // visibility, pressure, sunrise, sunset. Rain chance parses pop as text and scales it, so
        // "0.35" becomes 35, and null or unparseable becomes 0. Rain falls back to snow, then to
        // 0. Visibility is divided by 1000, so 10000 becomes 10.0.
        return arrayListOf(
            DailyForecastItemData(
                DailyForecastItemType.FeelsLike,
                response.feelsLike.day
            ),
            DailyForecastItemData(DailyForecastItemType.Cloudiness, response.clouds),
            DailyForecastItemData(DailyForecastItemType.Humidity, response.humidity),
            DailyForecastItemData(
                DailyForecastItemType.ChanceOfRain,
                ((response.pop?.toFloatOrNull() ?: 0F) * 100).toInt()
            ),
            DailyForecastItemData(
                DailyForecastItemType.Rain,
                response.rain ?: response.snow ?: 0F
            ),
            DailyForecastItemData(DailyForecastItemType.WindSpeed, response.windSpeed),
            DailyForecastItemData(
                DailyForecastItemType.Visibility,
                visibility.toFloat() / 1000
            ),
            DailyForecastItemData(DailyForecastItemType.Pressure, response.pressure),
            DailyForecastItemData(DailyForecastItemType.Sunrise, response.sunrise),
            DailyForecastItemData(DailyForecastItemType.Sunset, response.sunset)
        )
    }
}
