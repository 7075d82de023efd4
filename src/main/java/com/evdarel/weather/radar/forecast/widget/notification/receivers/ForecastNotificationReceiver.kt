/*
 * Shows a single forecast notification each time the broadcast arrives. The channel is registered
 * first, which Android 8.0 (API 26) and later need before anything can be posted to it. Then, once
 * loadContent supplies today's weather, the default notification sound plays and a dismissible
 * notification with a custom view is posted. Tapping the notification opens MainActivity with a
 * "forecast" extra. The fixed id means a new broadcast replaces the earlier notification rather
 * than adding another.
 */
package com.evdarel.weather.radar.forecast.widget.notification.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evdarel.weather.domain.model.response.weather.WeatherResponse
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity

class ForecastNotificationReceiver : BaseBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before showNotification so the channel id used by the builder already exists.
        // Registering the same id again on later broadcasts does not create a duplicate channel.
        createChannel(context)
        showNotification(context)
    }

    private fun showNotification(context: Context) {
        // Only the current-weather value is used; the hourly and daily values from loadContent are
        // ignored here.
        loadContent { todayData: WeatherResponse, _, _ ->
            val view = getMediumNotificationView(context, todayData, localManager)

            //PlayRingToneAlert
            val alert: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val ringTone: Ringtone = RingtoneManager.getRingtone(context, alert)
            // The sound is played directly through RingtoneManager, separately from anything the
            // channel settings do.
            ringTone.play()

            val builder = NotificationCompat.Builder(context, FORECAST_NOTIFICATION_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setOngoing(false)
                .setContentTitle(context.getString(R.string.widget_notification_channel))
                .setContentText(context.getString(R.string.widget_notification_channel_text))
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(view)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        WEATHER_FORECAST_NOTIFICATION_ID,
                        Intent(context, MainActivity::class.java).putExtra("forecast", true),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                .setWhen(System.currentTimeMillis())
                .build()

            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Posting under the constant id replaces any forecast notification already showing.
            manager.notify(WEATHER_FORECAST_NOTIFICATION_ID, builder)
        }
    }

    private fun createChannel(context: Context) {
        // Notification channels only exist from Android 8.0 (API 26); on older versions the
        // builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                FORECAST_NOTIFICATION_CHANNEL,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val WEATHER_FORECAST_NOTIFICATION_ID = 2222
        private const val FORECAST_NOTIFICATION_CHANNEL = "forecast_notification_channel"
    }
}
