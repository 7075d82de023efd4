/*
 * Maps one hourly weather entry to a strip item: a small icon, its time, a whole-degree
 * temperature and the rain chance as a whole percentage.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly.WeatherHourlyData

object WeatherHourlyItemDataMapper : BaseDataMapper<WeatherResponse, WeatherHourlyData.Item> {

    override fun convertToData(response: WeatherResponse): WeatherHourlyData.Item = with(response) {
        WeatherHourlyData.Item(
            iconRes = IconsFactory.getInstance(this.conditions.last().icon).smallRes,
            time = this.dt,
            temp = this.main.temp.toInt(),
            chanceOfRain = ((this.pop ?: 0f) * 100).toInt(),
        )
    }
}
