package com.evdarel.weather.radar.forecast.widget.mock.forecast

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemType

/**
 * Fixed sample data for the daily forecast screen; every value is a literal, so nothing here
 * depends on network or clock.
 */
object DailyForecastMockito {

    /**
     * One shared list is passed to every day below, so all days show identical detail rows. Built
     * as an array then copied to a read-only List.
     */
    private val itemList = arrayOf(
        DailyForecastItemData(DailyForecastItemType.FeelsLike, 0.99),
        DailyForecastItemData(DailyForecastItemType.ChanceOfRain, 0),
        DailyForecastItemData(DailyForecastItemType.Rain, 0),
        DailyForecastItemData(DailyForecastItemType.Sunrise, 1677325610),
        DailyForecastItemData(DailyForecastItemType.Sunset, 1677365759),
        DailyForecastItemData(DailyForecastItemType.Pressure, 1025),
        DailyForecastItemData(DailyForecastItemType.WindSpeed, 3.50),
        DailyForecastItemData(DailyForecastItemType.Humidity, 40),
        DailyForecastItemData(DailyForecastItemType.Cloudiness, 53),
        DailyForecastItemData(DailyForecastItemType.Visibility, 302)
    ).toList()

    /**
     * Five entries with the same timestamp 1676048400, so any code that keys or sorts days by
     * timestamp sees them as duplicates. Each gets tempMin 19 and tempMax 29 with temp equal to
     * the max.
     */
    val dailyForecastDataList = listOf(
            DailyForecastData(
                timestamp = 1676048400,
                icon = R.drawable.ic_light_clear_sky,
                iconDescription = "Rain",
                shortDescription = "light rain",
                temp = 29,
                tempMin = 19,
                tempMax = 29,
                itemList
            ),
        DailyForecastData(
            timestamp = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            iconDescription = "Rain",
            shortDescription = "light rain",
            temp = 29,
            tempMin = 19,
            tempMax = 29,
            itemList
        ),
        DailyForecastData(
            timestamp = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            iconDescription = "Rain",
            shortDescription = "light rain",
            temp = 29,
            tempMin = 19,
            tempMax = 29,
            itemList
        ),
        DailyForecastData(
            timestamp = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            iconDescription = "Rain",
            shortDescription = "light rain",
            temp = 29,
            tempMin = 19,
            tempMax = 29,
            itemList
        ),
        DailyForecastData(
            timestamp = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            iconDescription = "Rain",
            shortDescription = "light rain",
            temp = 29,
            tempMin = 19,
            tempMax = 29,
            itemList
        ),
    )
}
