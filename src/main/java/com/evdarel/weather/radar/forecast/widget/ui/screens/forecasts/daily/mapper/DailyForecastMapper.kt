/*
 * Maps a multi-day forecast response to one display record per day, in response order, and hands
 * each day's detail rows to DailyForecastItemMapper.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.mapper

import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getDesc
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getMain

object DailyForecastMapper : BaseDataMapper<DailyForecastResponse, List<DailyForecastData>> {

    /**
     * Icon, main type and description all come from the last entry in conditions, so an empty
     * conditions list throws NoSuchElementException. toInt cuts temperatures toward zero, so 21.8
     * becomes 21 and -3.6 becomes -3. An empty response list gives an empty result.
     */
    override fun convertToData(response: DailyForecastResponse): List<DailyForecastData> =
            response.list.map { item ->
                DailyForecastData(
                        date = item.dt,
                        icon = IconsFactory.getInstance(item.conditions.last().icon).smallRes,
                        weatherType = item.conditions.last().getMain(),
                        desc = item.conditions.last().getDesc(),
                        currentTemp = item.temp.day.toInt(),
                        minTemp = item.temp.min.toInt(),
                        maxTemp = item.temp.max.toInt(),
                        list = DailyForecastItemMapper.convertToData(item)
                )
            }
}
