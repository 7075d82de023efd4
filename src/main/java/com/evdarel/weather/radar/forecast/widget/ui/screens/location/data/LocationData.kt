/*
 * Adapts a WeatherResponse to the location-gesture base type, turning its name, latest condition,
 * temperature and icon into the values that type asks for.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.data

import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.utils.LocationGesture
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getDesc

data class LocationData(
    val weather: WeatherResponse
) : LocationGesture.BaseLocationGestureData() {

    /**
     * copy() with no arguments is shallow, so the copy shares the same weather object.
     */
    override val copy: LocationData get() = copy()

    override val countryName get() = weather.name.orEmpty()

    /**
     * The condition text and the icon both read the last entry of conditions, so that list must
     * not be empty or last() throws.
     */
    override val condition get() = weather.conditions.last().getDesc()

    /**
     * toInt truncates toward zero, so 23.7 shows as "23°" and -0.6 as "0°".
     */
    override val temperature get() = "${weather.main.temp.toInt()}°"

    override val weatherIcon get() = IconsFactory.getInstance(weather.conditions.last().icon).smallRes

}
