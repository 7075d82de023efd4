/*
 * Builds one day summary per daily forecast entry, matching each day with the hourly entries whose
 * time falls on the same date.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.mapper

import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseMixDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastDayData

object HourlyForecastDayMapper : BaseMixDataMapper<List<HourlyForecastDayData>> {

    override fun convertToData(vararg args: Any?): List<HourlyForecastDayData> {
        // Argument order matters: the hourly response comes first and the daily response second.
        val hourlyForecast = args[0] as HourlyForecastResponse
        val weeklyForecast = args[1] as DailyForecastResponse
        // The whole hourly list is rescanned for every daily entry, so the cost grows with days
        // times hours.
        return weeklyForecast.list.map { dailyForecast ->
            val filteredWeatherResponses = hourlyForecast.list.filter { weather ->
                DateFactory.getInstance().getDefault()
                    .setTimeInSecs(weather.dt)
                    .isThisDate(dailyForecast.dt)
            }

            // Visibility comes from the first hourly entry of that day. It is 0 when no hourly
            // entry falls on the day, for example for days beyond the hourly range.
            val visibility = filteredWeatherResponses.getOrNull(0)?.visibility ?: 0
            // Temperatures are truncated, not rounded, so 21.8 becomes 21.
            HourlyForecastDayData(
                dailyForecast.dt, dailyForecast.temp.day.toInt(),
                dailyForecast.temp.min.toInt(),
                dailyForecast.temp.max.toInt(),
                HourlyForecastDayItemMapper.convertToData(
                    dailyForecast,
                    visibility
                ).toMutableList()
            )
        }
    }
}
