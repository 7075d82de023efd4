package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.today.WeatherTodayData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getDesc
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getMain

/**
 * Maps one weather response to the card shown for today. Icon, headline and description all come
 * from the last entry of conditions, so an empty list throws. Temperatures are truncated toward
 * zero, not rounded, so 21.9 becomes 21. The chance of rain is pop as a percentage, 0 when absent.
 */
object WeatherTodayDataMapper : BaseDataMapper<WeatherResponse, WeatherTodayData> {

    override fun convertToData(response: WeatherResponse): WeatherTodayData = WeatherTodayData(
        iconRes = IconsFactory.getInstance(response.conditions.last().icon).originalRes,
        temp = response.main.temp.toInt(),
        probableTemp = response.main.feelsLike.toInt(),
        minTemp = response.main.tempMin.toInt(),
        maxTemp = response.main.tempMax.toInt(),
        name = response.conditions.last().getMain(),
        description = response.conditions.last().getDesc(),
        chanceOfRain = ((response.pop ?: 0F) * 100).toInt(),
        humidity = response.main.humidity,
        wind = response.wind.speed.toFloat()
    )

}
