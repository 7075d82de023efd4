/*
 * Maps one daily forecast entry to a row item: timestamp, icon, rain chance as a percentage, wind
 * speed, and whole-degree minimum and maximum temperatures.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.model.response.weather.DailyForecastWeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.daily.WeatherDailyData

object WeatherDailyItemDataMapper : BaseDataMapper<DailyForecastWeatherResponse, WeatherDailyData.Item> {

    override fun convertToData(response: DailyForecastWeatherResponse): WeatherDailyData.Item =
        with(response) {
            WeatherDailyData.Item(
                this.dt,
                IconsFactory.getInstance(this.conditions.last().icon).originalRes,
                // pop arrives as a string fraction; shown as a percentage
                100 * (this.pop?.toFloatOrNull() ?: 0f),
                this.windSpeed,
                this.temp.min.toInt(),
                this.temp.max.toInt(),
            )
        }
}
