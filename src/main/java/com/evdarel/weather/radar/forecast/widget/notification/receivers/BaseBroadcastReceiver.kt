/*
 * Supplies notification broadcast receivers with a shared way to load weather data and build a
 * notification layout. loadContent calls goAsync, then loads today's weather, the hourly forecast
 * and the daily forecast in order on a background scope. It passes all three to the caller's
 * callback only when every load yields data. getMediumNotificationView then turns today's data
 * into a RemoteViews holding the icon, the temperature with the place name, and the chance of
 * rain.
 */
package com.evdarel.weather.radar.forecast.widget.notification.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.widget.RemoteViews

import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.Resource
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.domain.usecases.forecast.GetHourlyForecastUseCase
import com.evdarel.weather.domain.usecases.forecast.GetSixteenDayForecastUseCase
import com.evdarel.weather.domain.usecases.weather.GetTodayWeatherUseCase
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getMain
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius

import kotlin.math.round
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    /**
     * Resolved lazily from the application singleton on first access, so only receivers that
     * actually load data touch it.
     */
    internal val todayUseCase: GetTodayWeatherUseCase by lazy {
        WeatherApplication.instance.getTodayWeatherUseCase
    }

    internal val hourlyUseCase: GetHourlyForecastUseCase by lazy {
        WeatherApplication.instance.getHourlyForecastUseCase
    }

    internal val dailyUseCase: GetSixteenDayForecastUseCase by lazy {
        WeatherApplication.instance.getDailyForecastUseCase
    }

    val localManager: LocalManager by lazy {
        WeatherApplication.instance.localManager
    }

    /**
     * Launched loads run on this scope and are not tied to onReceive, so they can outlive the
     * receive call; loadContent keeps the broadcast pending until its load ends.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * onSuccess runs on an IO thread inside the launched job, not on the main thread.
     */
    fun loadContent(
        onSuccess: (
            todayData: WeatherResponse,
            hourlyData: HourlyForecastResponse,
            dailyData: DailyForecastResponse
        ) -> Unit
    ) {
        val pendingResult = goAsync()
        scope.launch {
            // With no saved locations the job ends without calling onSuccess; the completion
            // handler still finishes the broadcast.
            if (localManager.locations.isEmpty()) return@launch

            val todayResource = withContext(Dispatchers.IO) {
                // firstOrNull gives null when the flow ends without emitting, and null fails the
                // Success check below.
                todayUseCase.getWeather().conflate().firstOrNull()
            }
            if (todayResource !is Resource.Success) return@launch
            if (todayResource.data!!.isEmpty()) return@launch
            val hourlyResource = withContext(Dispatchers.IO) {
                // first() throws if the flow completes empty; the exception ends the job, and
                // invokeOnCompletion still finishes the pending result.
                hourlyUseCase.getHourlyForecast(0).conflate().first()
            }
            val dailyResource = withContext(Dispatchers.IO) {
                dailyUseCase.get16DayForecast(0).conflate().first()
            }
            // Only the first entry of today's weather list feeds the notification.
            val todayData = (todayResource.data?.first()) ?: return@launch
            val hourlyData = (hourlyResource.data) ?: return@launch
            val dailyData = dailyResource.data ?: return@launch
            onSuccess(todayData, hourlyData, dailyData)
        }.invokeOnCompletion { pendingResult?.finish() }
    }

    fun getMediumNotificationView(
        context: Context,
        todayData: WeatherResponse,
        localManager: LocalManager
    ): RemoteViews {
        // kotlin.math.round rounds halves to even, so 22.5 becomes 22 and 23.5 becomes 24 before
        // the settings-based formatting.
        val temp = localManager.settings.getTemperatureByCelsius(
            round(todayData.main.temp).toInt()
        )

        val view = RemoteViews(context.packageName, R.layout.forecast_custom_notification)
        // Both the icon and the condition label come from the last entry in conditions.
        view.setImageViewResource(
            R.id.iv_forecast_weather_type_big_image,
            IconsFactory.getInstance(todayData.conditions.last().icon).originalRes
        )

        view.setTextViewText(R.id.tv_forecast_temp_location, "$temp ${todayData.name}")

        // Probability of precipitation scaled to a percentage; missing data counts as zero
        val rainProbability = (todayData.pop ?: 0F) * 100

        // A pop of 0.456 becomes 45.6 and displays as "46%".
        view.setTextViewText(
            R.id.tv_forecast_weather_type_and_rain,
            "${todayData.conditions.last().getMain()}, ${context.getString(R.string.chance_of_rain)}: ${rainProbability.roundToInt()}%"
        )

        return view
    }
}
