/*
 * Builds and posts an ongoing weather notification that has both a collapsed and an expanded
 * custom layout. On each broadcast it calls WidgetNotificationProvider.create and then waits for
 * loadContent to deliver current, hourly and daily data. Today's max and min come from the first
 * daily entry. These fill a medium view, plus a big view that also holds up to five hourly rows.
 * The result is posted under a fixed id, so it replaces the previous one. Every temperature passes
 * through settings.getTemperatureByCelsius, and localManager comes from the base receiver.
 */
package com.evdarel.weather.radar.forecast.widget.notification.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.data.utils.factory.IconsFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.domain.model.response.forecast.DailyForecastResponse
import com.evdarel.weather.domain.model.response.forecast.HourlyForecastResponse
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.notification.providers.WidgetNotificationProvider
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.getMain
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import kotlin.math.round

class WidgetNotificationReceiver : BaseBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        WidgetNotificationProvider.create(context)
        notify(context)
    }

    private fun notify(context: Context) {
        loadContent { todayData: WeatherResponse, hourlyData: HourlyForecastResponse, dailyData: DailyForecastResponse ->
            val maxTempData = dailyData.list.firstOrNull()?.temp?.max ?: 0
            val minTempData = dailyData.list.firstOrNull()?.temp?.min ?: 0
            val mediumView =
                getMediumNotificationView(
                    context,
                    todayData,
                    maxTempData.toInt(),
                    minTempData.toInt(),
                    localManager
                )
            val bigView = getBigNotificationView(
                context,
                todayData,
                hourlyData.list.take(5),
                maxTempData.toInt(),
                minTempData.toInt(),
                localManager
            )

            val builder = NotificationCompat
                .Builder(context, WIDGET_NOTIFICATION_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setOngoing(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(mediumView)
                .setCustomBigContentView(bigView)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                .setWhen(System.currentTimeMillis())
                .build()
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is registered before notify, which Android 8.0 (API 26) and later need
            // for a post to show.
            createChannel(context)
            manager.notify(WEATHER_NOTIFICATION_ID, builder)
        }
    }

    /**
     * kotlin.math.round rounds halves to even, so 21.6 gives 22, 21.4 gives 21 and 22.5 gives 22.
     */
    private fun getTemp(temp: Double, localManager: LocalManager): String =
        localManager.settings.getTemperatureByCelsius(round(temp).toInt())

    private fun getMediumNotificationView(
        context: Context,
        data: WeatherResponse,
        maxTempData: Int,
        minTempData: Int,
        localManager: LocalManager
    ): RemoteViews {
        val temp = getTemp(data.main.temp, localManager)
        val minTemp = localManager.settings.getTemperatureByCelsius(minTempData)
        val maxTemp = localManager.settings.getTemperatureByCelsius(maxTempData)
        // The last condition entry decides both the label and the icon. last() throws if the
        // conditions list is empty.
        val weather = data.conditions.last().getMain()

        val view = RemoteViews(context.packageName, R.layout.custom_notification_medium).apply {
            setTextViewText(R.id.tv_medium_notification_temp, temp)
            setTextViewText(R.id.tv_medium_notification_weather_type, weather)
            // Shows the max before the min, separated by a slash.
            setTextViewText(R.id.tv_medium_notification_min_max_temps, "$maxTemp/$minTemp")
            setTextViewText(R.id.tv_medium_notification_location, data.name)
            setImageViewResource(
                R.id.iv_weather_type,
                IconsFactory.getInstance(data.conditions.last().icon).originalRes
            )
        }

        return view
    }

    private fun getBigNotificationView(
        context: Context,
        todayData: WeatherResponse,
        hourlyData: List<WeatherResponse>,
        maxTempData: Int,
        minTempData: Int,
        localManager: LocalManager
    ): RemoteViews {
        val minTemp = localManager.settings.getTemperatureByCelsius(minTempData)
        val maxTemp = localManager.settings.getTemperatureByCelsius(maxTempData)
        val view = RemoteViews(context.packageName, R.layout.custom_notification_expanded)
        val temp = getTemp(todayData.main.temp, localManager)
        val weather = todayData.conditions.last().getMain()

        view.apply {
            setTextViewText(R.id.tv_large_notification_temp, temp)
            setTextViewText(R.id.tv_large_notification_min_max_temps, "$maxTemp/$minTemp")
            setTextViewText(R.id.tv_large_notification_weather_type, weather)
            setTextViewText(R.id.tv_large_notification_location, todayData.name)
            setImageViewResource(
                R.id.iv_weather_type,
                IconsFactory.getInstance(todayData.conditions.last().icon).originalRes
            )
            // The caller already limits the list with take(5); minOf keeps the bound when this
            // method is called on its own. An empty list adds no rows.
            if (hourlyData.isNotEmpty()) {
                for (i in 0 until minOf(5, hourlyData.size)) {
                    // Each addView appends a nested RemoteViews row to the container in forecast
                    // order.
                    addView(R.id.linear_hourly_items, getDay(hourlyData[i], context))
                }
            }
        }
        return view
    }

    private fun getDay(data: WeatherResponse, context: Context): RemoteViews {
        // The hour and minute of the forecast slot, from seconds in dt.
        val hourAndMinutes = DateFactory.getInstance().default.setTimeInSecs(data.dt)
            .getHourAndMinutes(localManager = localManager)
        val weatherIcon = IconsFactory.getInstance(data.conditions.last().icon).originalRes
        // Truncated rather than rounded, so 17.9 becomes 17.
        val temp = data.main.temp.toInt()
        return getHourlyView(hourAndMinutes, weatherIcon, temp, context, localManager)
    }

    private fun getHourlyView(
        time: String,
        weatherType: Int,
        temp: Int,
        context: Context,
        localManager: LocalManager
    ): RemoteViews {
        // Each hourly row reuses the item_notification_daily layout. The time goes into tv_day and
        // the single temperature into tv_min_max_temp.
        val tempString = localManager.settings.getTemperatureByCelsius(temp)
        val view = RemoteViews(context.packageName, R.layout.item_notification_daily).apply {
            setTextViewText(R.id.tv_day, time)
            setImageViewResource(R.id.iv_daily_weather_type, weatherType)
            setTextViewText(R.id.tv_min_max_temp, tempString)
        }
        return view
    }

    private fun createChannel(context: Context) {
        // Channels exist only from Android 8.0 (API 26). The low importance applies to this
        // channel id alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                WIDGET_NOTIFICATION_CHANNEL,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * This id is separate from the forecast notification's id 2222, so both notifications can
         * be shown at the same time.
         */
        private const val WEATHER_NOTIFICATION_ID = 1111
        private const val WIDGET_NOTIFICATION_CHANNEL = "weather_notification_channel"
    }
}
