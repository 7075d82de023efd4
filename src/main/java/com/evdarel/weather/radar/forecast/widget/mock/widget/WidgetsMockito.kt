package com.evdarel.weather.radar.forecast.widget.mock.widget

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.current.WidgetCurrentData
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.daily.WidgetDailyData
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.hourly.WidgetHourlyData

/**
 * Fixed sample values for widget previews; each field holds a literal rather than live weather, so
 * the shown text never changes at runtime.
 */
object WidgetsMockito {
	val currentData = WidgetCurrentData(
			icon = R.drawable.ic_light_rain,
			status = "Cloudy",
			location = "Berlin, Germany",
			temperature = 29,
			windSpeed = 12,
			humidity = 17,
	)

	/**
	 * A single hourly entry; the time is a preformatted string, so no clock formatting happens
	 * here.
	 */
	val hourlyData = WidgetHourlyData(
			time = "21 PM",
			icon = R.drawable.ic_light_rain,
			temperature = 9
	)

	val dailyData = WidgetDailyData(
			time = "Sep, 13",
			icon = R.drawable.ic_light_rain,
			temperature = "0%",
			windSpeed = 3.5f,
			tomorrowTemperature = 21,
			afterTomorrowTemperature = 10,
	)
}
