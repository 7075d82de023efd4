/*
 * Converts a single hourly weather response into the compact item shown in an hourly row.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.mapper

import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastItemData

object HourlyForecastItemMapper : BaseDataMapper<WeatherResponse, HourlyForecastItemData> {

    override fun convertToData(response: WeatherResponse): HourlyForecastItemData {
        // The icon comes from the last condition, so an empty condition list throws. A pop of 0.4
        // becomes 40 and null becomes 0, and the temperature is truncated.
        return HourlyForecastItemData(
            response.dt,
            IconsFactory.getInstance(response.conditions.last().icon).smallRes,
            response.main.temp.toInt(),
            ((response.pop ?: 0F) * 100).toInt()
        )
    }
}
