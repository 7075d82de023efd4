/*
 * Turns one day's weather response into an ordered list of detail rows for that day. Each row tags
 * a raw response value with its kind and leaves formatting to whoever reads the list.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.mapper

import com.evdarel.weather.domain.model.response.weather.DailyForecastWeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemType

/**
 * Stateless, so one shared instance is enough; DailyForecastMapper calls it once per day.
 */
object DailyForecastItemMapper : BaseDataMapper<DailyForecastWeatherResponse, List<DailyForecastItemData>>{
    /**
     * Builds ten rows in a fixed order that differs from the enum's order and has no Visibility
     * row. Chance of rain parses pop as a fraction and scales it to a whole percent, so "0.5"
     * gives 50, and a missing or unparsable pop gives 0. The Rain row uses rain, then snow, then
     * 0F, so snowfall appears under Rain when rain is null. Row values have mixed runtime types,
     * so readers must check each one's type.
     */
    override fun convertToData(response: DailyForecastWeatherResponse): List<DailyForecastItemData> = arrayListOf(
            DailyForecastItemData(
                    type = DailyForecastItemType.FeelsLike,
                    value = response.feelsLike.day
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.ChanceOfRain,
                    value = ((response.pop?.toFloatOrNull() ?: 0F) * 100).toInt()
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.Rain,
                    value = response.rain ?: response.snow ?: 0F
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.Sunrise,
                    value = response.sunrise
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.Sunset,
                    value = response.sunset
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.Pressure,
                    value = response.pressure
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.WindSpeed,
                    value = response.windSpeed
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.Humidity,
                    value = response.humidity
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.Cloudiness,
                    value = response.clouds
            ),
            DailyForecastItemData(
                    type = DailyForecastItemType.WindDirection,
                    value = response.deg
            )
    )
}
