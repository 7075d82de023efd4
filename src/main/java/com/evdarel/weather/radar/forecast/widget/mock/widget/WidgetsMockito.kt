/*
 * Holds fixed sample instances of the current, hourly and daily widget data types as read-only
 * properties of a singleton, created once on first access.
 */
package com.evdarel.weather.radar.forecast.widget.mock.widget

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.current.WidgetCurrentData
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.daily.WidgetDailyData
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.hourly.WidgetHourlyData

object WidgetsMockito {
	val currentData = WidgetCurrentData(
			iconRes = R.drawable.ic_light_rain,
			weatherType = "Cloudy",
			location = "Berlin, Germany",
			currentTemp = 29,
			minTemp = 12,
			maxTemp = 17,
	)

	/**
	 * The time is given as preformatted text, not as a time value.
	 */
	val hourlyData = WidgetHourlyData(
			time = "21 PM",
			weatherTypeImg = R.drawable.ic_light_rain,
			temp = 9
	)

	/**
	 * Humidity is passed as display text, while wind speed is a Float.
	 */
	val dailyData = WidgetDailyData(
			date = "Sep, 13",
			image = R.drawable.ic_light_rain,
			humidity = "0%",
			windSpeed = 3.5f,
			maxTemp = 21,
			minTemp = 10,
	)
}
