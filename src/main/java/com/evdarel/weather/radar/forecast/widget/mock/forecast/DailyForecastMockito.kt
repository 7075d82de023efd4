/*
 * Supplies fixed sample daily-forecast data: a read-only list of ten detail items, one for each
 * listed item type, and five day entries that all pass that same list as their last argument.
 * Because the list is built once on the object, the five entries share one item list rather than
 * each holding its own. The values mix Int and Double literals (0.99 and 3.50 beside 0 and 40), so
 * whatever reads them must handle both numeric kinds.
 */
package com.evdarel.weather.radar.forecast.widget.mock.forecast

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemType

/**
 * As a Kotlin object, this is created once on first access, and both lists are built at that
 * point.
 */
object DailyForecastMockito {

    /**
     * arrayOf(...).toList() yields a read-only List. Sunset's value exceeds Sunrise's by
     * 1677365759 - 1677325610 = 40149, so code that takes sunset minus sunrise gets a positive
     * span. ChanceOfRain and Rain are both 0, which exercises the zero case.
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
     * Five entries with the same date 1676048400, so any code that keys or sorts days by
     * date sees them as duplicates. Each gets minTemp 19 and maxTemp 29 with currentTemp equal to
     * the max.
     */
    val dailyForecastDataList = listOf(
            DailyForecastData(
                date = 1676048400,
                icon = R.drawable.ic_light_clear_sky,
                weatherType = "Rain",
                desc = "light rain",
                currentTemp = 29,
                minTemp = 19,
                maxTemp = 29,
                itemList
            ),
        DailyForecastData(
            date = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            weatherType = "Rain",
            desc = "light rain",
            currentTemp = 29,
            minTemp = 19,
            maxTemp = 29,
            itemList
        ),
        DailyForecastData(
            date = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            weatherType = "Rain",
            desc = "light rain",
            currentTemp = 29,
            minTemp = 19,
            maxTemp = 29,
            itemList
        ),
        DailyForecastData(
            date = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            weatherType = "Rain",
            desc = "light rain",
            currentTemp = 29,
            minTemp = 19,
            maxTemp = 29,
            itemList
        ),
        DailyForecastData(
            date = 1676048400,
            icon = R.drawable.ic_light_clear_sky,
            weatherType = "Rain",
            desc = "light rain",
            currentTemp = 29,
            minTemp = 19,
            maxTemp = 29,
            itemList
        ),
    )
}
