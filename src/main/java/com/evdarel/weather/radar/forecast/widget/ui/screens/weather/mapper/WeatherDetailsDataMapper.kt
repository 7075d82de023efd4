/*
 * Turns the current weather response into six detail entries in a fixed order: humidity, wind,
 * Fahrenheit, visibility, cloudiness and pressure.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.details.WeatherDetailsData

object WeatherDetailsDataMapper : BaseDataMapper<WeatherResponse, List<WeatherDetailsData>> {

    override fun convertToData(response: WeatherResponse): List<WeatherDetailsData> = with(response) {
        arrayListOf<WeatherDetailsData>(
            WeatherDetailsData.Humidity(value = main.humidity),
            WeatherDetailsData.Wind(value = wind.speed.toFloat()),
            WeatherDetailsData.Fahrenheit(value = (main.temp * 9 / 5).toInt() + 32),
            WeatherDetailsData.Visibility(value = (visibility / 1000f)),
            WeatherDetailsData.Cloudiness(value = clouds.all),
            WeatherDetailsData.Pressure(value = main.pressure),
        )
    }
}
