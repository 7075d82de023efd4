/*
 * Fills the large widget's RemoteViews from loaded weather data and formats the current clock
 * time. updateLargeWidget hands a callback to loadContent, which supplies the current, hourly and
 * daily responses together. Inside it, the header, up to five hourly slots and up to five daily
 * slots are set, and only then is updateUI called. Unit conversion runs with localManager.settings
 * as the receiver scope. getCurrentTime turns the present moment into an hour-and-minute string
 * through DateFactory.
 */
package com.evdarel.weather.radar.forecast.widget.widgets.utils

import android.widget.RemoteViews
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getWindSpeedByMS
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider

/**
 * Only writes into the passed views and then calls updateUI, so the caller decides how the filled
 * views are pushed. The daily list must hold at least one entry, and every conditions list used
 * here must be non-empty, or first() and list[0] throw.
 */
fun BaseWidgetProvider.updateLargeWidget(
    views: RemoteViews,
    updateUI: () -> Unit,
    localManager: LocalManager
) {
    loadContent { weatherResponse, hourlyForecastResponse, dailyForecastResponse ->
        with(localManager.settings) {
            // Today's max/min come from the first daily entry. toInt() truncates toward zero
            // before conversion, so 21.8 becomes 21 and -3.7 becomes -3.
            val maxTemp = getTemperatureByCelsius(dailyForecastResponse.list[0].temp.max.toInt())
            val minTemp = getTemperatureByCelsius(dailyForecastResponse.list[0].temp.min.toInt())
            val currentTemp = getTemperatureByCelsius(weatherResponse.main.temp.toInt())

            // A null city name shows as empty text rather than the string "null".
            views.setText(R.id.tv_country_name, weatherResponse.name ?: "")
            // The first condition drives both the label and the large icon.
            views.setText(R.id.tv_weather_name, weatherResponse.conditions.first())
            views.setLargeIcon(R.id.iv_weather_icon, weatherResponse.conditions.first())
            views.setText(R.id.tv_current_temp, currentTemp)
            views.setText(R.id.tv_max_min_temp, "$maxTemp/$minTemp")

            // The three hourly arrays are index-aligned, so slot i gets the time, icon and
            // temperature of entry i.
            val hourlyTimeIds = arrayOf(
                R.id.tv_hourly_time_1,
                R.id.tv_hourly_time_2,
                R.id.tv_hourly_time_3,
                R.id.tv_hourly_time_4,
                R.id.tv_hourly_time_5
            )
            val hourlyIconIds = arrayOf(
                R.id.iv_hourly_icon_1,
                R.id.iv_hourly_icon_2,
                R.id.iv_hourly_icon_3,
                R.id.iv_hourly_icon_4,
                R.id.iv_hourly_icon_5
            )
            val hourlyTempIds = arrayOf(
                R.id.tv_hourly_temp_1,
                R.id.tv_hourly_temp_2,
                R.id.tv_hourly_temp_3,
                R.id.tv_hourly_temp_4,
                R.id.tv_hourly_temp_5
            )
            // Only as many slots as there are forecast entries (at most five) get filled
            hourlyForecastResponse.list.take(5).forEachIndexed { index, hourly ->
                views.setTime(hourlyTimeIds[index], hourly.dt)
                // Hourly slots use the small icon variant, unlike the header's large icon.
                views.setSmallIcon(hourlyIconIds[index], hourly.conditions.first())
                val tempByUnit = getTemperatureByCelsius(hourly.main.temp.toInt())
                views.setText(hourlyTempIds[index], tempByUnit)
            }

            // Every daily array holds exactly five ids, matching take(5) below. A larger take
            // count would index past their end.
            val dailyDateIds = arrayOf(
                R.id.tv_daily_date_1,
                R.id.tv_daily_date_2,
                R.id.tv_daily_date_3,
                R.id.tv_daily_date_4,
                R.id.tv_daily_date_5
            )
            val dailyIconIds = arrayOf(
                R.id.iv_daily_icon_1,
                R.id.iv_daily_icon_2,
                R.id.iv_daily_icon_3,
                R.id.iv_daily_icon_4,
                R.id.iv_daily_icon_5
            )
            val dailyHumidityIds = arrayOf(
                R.id.tv_daily_humidity_1,
                R.id.tv_daily_humidity_2,
                R.id.tv_daily_humidity_3,
                R.id.tv_daily_humidity_4,
                R.id.tv_daily_humidity_5
            )
            val dailyWindIds = arrayOf(
                R.id.tv_daily_wind_1,
                R.id.tv_daily_wind_2,
                R.id.tv_daily_wind_3,
                R.id.tv_daily_wind_4,
                R.id.tv_daily_wind_5
            )
            val dailyTempIds = arrayOf(
                R.id.tv_daily_temp_1,
                R.id.tv_daily_temp_2,
                R.id.tv_daily_temp_3,
                R.id.tv_daily_temp_4,
                R.id.tv_daily_temp_5
            )
            // Entry 0 is shown again here, so today's max/min appear both in the header and in the
            // first daily row.
            dailyForecastResponse.list.take(5).forEachIndexed { index, daily ->
                views.setDate(dailyDateIds[index], daily.dt)
                views.setSmallIcon(dailyIconIds[index], daily.conditions.first())
                // Humidity is shown as a plain percentage, so 64 becomes "64%".
                views.setText(dailyHumidityIds[index], "${daily.humidity}%")
                val windByUnit = getWindSpeedByMS(daily.windSpeed)
                views.setText(dailyWindIds[index], windByUnit)
                val maxTempByUnit = getTemperatureByCelsius(daily.temp.max.toInt())
                val minTempByUnit = getTemperatureByCelsius(daily.temp.min.toInt())
                // Uses the same "max/min" pattern as the header, built from truncated and then
                // converted values.
                views.setText(dailyTempIds[index], "$maxTempByUnit/$minTempByUnit")
            }
        }

        // This runs inside the callback after every setter, so the widget is refreshed only once
        // the content is complete.
        updateUI()
    }
}

fun getCurrentTime(localManager: LocalManager): String {
    // Milliseconds are divided by 1000 into whole seconds, so 1,700,000,000,123 ms becomes
    // 1,700,000,000 s before it is formatted.
    return DateFactory.getInstance().default.setTimeInSecs((System.currentTimeMillis() / 1000).toInt())
        .getHourAndMinutes(localManager)
}
