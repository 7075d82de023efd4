/*
 * Gathers sample data for each weather section: today, hourly, air quality, details, sunrise and
 * daily. Every value uses default arguments except air quality, which is given 0 and an empty
 * HashMap. The hourly items stay private and are reached through hourlyData.
 */
package com.evdarel.weather.radar.forecast.widget.mock.weather

import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.air.WeatherAirQualityData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.daily.WeatherDailyData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.details.WeatherDetailsData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly.WeatherHourlyData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.sunrise.WeatherSunriseData
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.today.WeatherTodayData

object WeatherMockito {
    val todayData = WeatherTodayData()

    /**
     * Seven default-constructed Item() entries. The list is private, so it is read only through
     * hourlyData.
     */
    private val hourlyDataList = arrayListOf(
        WeatherHourlyData.Item(),
        WeatherHourlyData.Item(),
        WeatherHourlyData.Item(),
        WeatherHourlyData.Item(),
        WeatherHourlyData.Item(),
        WeatherHourlyData.Item(),
        WeatherHourlyData.Item()
    )

    val hourlyData = WeatherHourlyData(items = hourlyDataList)
    /**
     * Built with an explicit 0 and a new empty HashMap, unlike the sections around it.
     */
    val airQualityData = WeatherAirQualityData(0, HashMap())

    /**
     * Six detail entries in a mutable ArrayList, each built with default arguments.
     */
    val detailsData = arrayListOf(
        WeatherDetailsData.Humidity(),
        WeatherDetailsData.Wind(),
        WeatherDetailsData.Fahrenheit(),
        WeatherDetailsData.Visibility(),
        WeatherDetailsData.Cloudiness(),
        WeatherDetailsData.Pressure()
    )

    val sunriseData = WeatherSunriseData()
    val dailyData = WeatherDailyData()
}
