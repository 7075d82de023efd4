/*
 * Builds the daily forecast data, using the response's createdAt as its date. Each list entry goes
 * through WeatherDailyItemDataMapper.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.daily.WeatherDailyData

object WeatherDailyDataMapper : BaseDataMapper<DailyForecastResponse, WeatherDailyData> {

    private val itemMapper = WeatherDailyItemDataMapper

    override fun convertToData(response: DailyForecastResponse): WeatherDailyData = with(response) {
        WeatherDailyData(
            date = createdAt,
            items = response.list.map(itemMapper::convertToData).toMutableList(),
        )
    }
}
