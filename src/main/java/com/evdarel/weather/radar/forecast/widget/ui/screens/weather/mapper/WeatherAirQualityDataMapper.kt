/*
 * Converts an air pollution response into the air quality card's data. It takes the index and
 * seven pollutant values from the first list entry, or returns WeatherMockito.airQualityData when
 * the list is empty.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.mapper

import com.evdarel.weather.domain.model.response.air.AirPollutionResponse
import com.evdarel.weather.radar.forecast.widget.base.mapper.BaseDataMapper
import com.evdarel.weather.radar.forecast.widget.mock.weather.WeatherMockito
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.air.WeatherAirQualityData

object WeatherAirQualityDataMapper : BaseDataMapper<AirPollutionResponse, WeatherAirQualityData> {

    override fun convertToData(response: AirPollutionResponse): WeatherAirQualityData {
        // The empty check keeps list[0] from throwing IndexOutOfBoundsException. Only the first
        // entry is read, and any later ones are ignored.
        return if (response.list.isEmpty()) WeatherMockito.airQualityData else WeatherAirQualityData(
            index = response.list[0].main.index,
            items = hashMapOf(
                "PM10" to response.list[0].components.PM10,
                "PM2.5" to response.list[0].components.PM2_5,
                "NO2" to response.list[0].components.NO2,
                "NH3" to response.list[0].components.NH3,
                "SO2" to response.list[0].components.SO2,
                "CO" to response.list[0].components.CO,
                "O3" to response.list[0].components.O3,
            )
        )
    }
}
