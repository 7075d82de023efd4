/*
 * Builds the hourly forecast data, using the response's createdAt as its date. Each list entry
 * goes through WeatherHourlyItemDataMapper.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly.WeatherHourlyData

object WeatherHourlyDataMapper : BaseDataMapper<HourlyForecastResponse, WeatherHourlyData> {

    private val itemMapper = WeatherHourlyItemDataMapper

    override fun convertToData(response: HourlyForecastResponse): WeatherHourlyData = with(response) {
        WeatherHourlyData(
            date = createdAt,
            items = response.list.map(itemMapper::convertToData).toMutableList(),
        )
    }
}
