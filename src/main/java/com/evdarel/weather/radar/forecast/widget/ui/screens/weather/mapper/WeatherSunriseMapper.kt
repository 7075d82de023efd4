/*
 * Copies the sunrise and sunset times from the weather response into WeatherSunriseData.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.sunrise.WeatherSunriseData

object WeatherSunriseMapper : BaseDataMapper<WeatherResponse, WeatherSunriseData> {

    override fun convertToData(response: WeatherResponse) =
        WeatherSunriseData(
            sunrise = response.sun.sunrise ?: 0,
            sunset = response.sun.sunset ?: 0,
        )
}
