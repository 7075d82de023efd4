/*
 * Assembles the hourly screen's data for up to five days. It first builds day summaries from both
 * responses, then attaches to each summary its hourly items, found by matching dates the same way.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.mapper

import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseMixDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastData

object HourlyForecastMapper : BaseMixDataMapper<List<HourlyForecastData>> {

    override fun convertToData(vararg response: Any?): List<HourlyForecastData> {
        // Both type checks must pass; otherwise the method falls through to an empty list.
        if (response[0] is HourlyForecastResponse) {
            if (response[1] is DailyForecastResponse) {
                // Only the first five daily entries are kept, in the daily response's order; fewer
                // days yield fewer results.
                val dailyForecastDays =
                    HourlyForecastDayMapper.convertToData(response[0], response[1])
                        .take(5)
                // Hourly entries are filtered again here, per kept day, using the summary's date,
                // then mapped one by one into items.
                return dailyForecastDays.map { dailyForecastDay ->
                    HourlyForecastData(
                        dailyForecastDay,
                        (response[0] as HourlyForecastResponse).list
                            .filter { weather ->
                                DateFactory.getInstance().getDefault()
                                    .setTimeInSecs(weather.dt)
                                    .isThisDate(dailyForecastDay.date)
                            }
                            .map { weatherResponse ->
                                HourlyForecastItemMapper.convertToData(weatherResponse)
                            }.toMutableList()
                    )
                }
            }
        }
        // Reached whenever either argument is not of the expected response type.
        return emptyList()
    }
}
