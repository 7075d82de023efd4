/*
 * Schedules one forecast broadcast to ForecastNotificationReceiver at the next fixed slot of the
 * day (10:00, 12:00, 15:00 or 18:00) as an exact alarm clock through AlarmManager. create builds
 * the receiver intent and tags it with the target hour from getTime. It wraps that intent in a
 * broadcast PendingIntent and registers it together with an activity PendingIntent for
 * MainActivity, which serves as the alarm's show intent.
 */
package com.evdarel.weather.radar.forecast.widget.notification.providers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.evdarel.weather.radar.forecast.widget.notification.receivers.ForecastNotificationReceiver
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.utils.ExtrasConstants.Notification.FORECAST_PUSH_CHANNEL_ID
import com.evdarel.weather.radar.forecast.widget.utils.ExtrasConstants.Notification.FORECAST_PUSH_CHANNEL_NAME

import java.util.Calendar

/**
 * The base class receives the same version-dependent flags that create uses for its broadcast
 * PendingIntent.
 */
object ForecastNotificationProvider : BaseNotificationProvider(
		FORECAST_PUSH_CHANNEL_ID, FORECAST_PUSH_CHANNEL_NAME, ForecastNotificationReceiver::class.java,
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
) {
	fun create(context: Context) {
		val intent = Intent(context, ForecastNotificationReceiver::class.java)
		// The extra holds the slot hour. For example, a call at 13:40 stores 15.
		intent.putExtra("hour", getTime().get(Calendar.HOUR_OF_DAY))

		val pendingIntent = PendingIntent.getBroadcast(
				/* context = */ context,
				/* requestCode = */ FORECAST_PUSH_CHANNEL_ID,
				/* intent = */ intent,
				/* flags = */ if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
						} else {
							PendingIntent.FLAG_UPDATE_CURRENT
						}
		)

		val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

		// An alarm clock fires at the exact trigger time even in idle modes. Tapping its system
		// display opens MainActivity.
		val alarmClockInfo = AlarmManager.AlarmClockInfo(
				/* triggerTime = */ getTime().timeInMillis,
				/* showIntent = */ PendingIntent.getActivity(
						/* context = */ context,
						/* requestCode = */ 0,
						/* intent = */ Intent(context, MainActivity::class.java),
						/* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)
		)
		// Uses request code FORECAST_PUSH_CHANNEL_ID with the same receiver intent, so a later call
		// matches the same broadcast.
		manager.setAlarmClock(alarmClockInfo, pendingIntent)
	}

	/**
	 * Returns the first slot whose hour is later than the current hour, with minutes and seconds
	 * zeroed. From 18:00 onward, it returns 10:00 on the next day.
	 */
	private fun getTime(): Calendar {
		val currentDate = Calendar.getInstance()
		val calendar = Calendar.getInstance()
		calendar[Calendar.MINUTE] = 0
		calendar[Calendar.SECOND] = 0
		// For example, 16:20 maps to 18:00 today, and 19:05 maps to 10:00 tomorrow.
		when (currentDate[Calendar.HOUR_OF_DAY]) {
			in 0..9 -> {
				calendar[Calendar.HOUR_OF_DAY] = 10
			}
			in 10..11 -> {
				calendar[Calendar.HOUR_OF_DAY] = 12
			}
			in 12..14 -> {
				calendar[Calendar.HOUR_OF_DAY] = 15
			}
			in 15..17 -> {
				calendar[Calendar.HOUR_OF_DAY] = 18
			}
			else -> {
				// DAY_OF_YEAR addition rolls over month and year ends, so Dec 31 at 20:00 becomes
				// Jan 1 at 10:00.
				calendar.add(Calendar.DAY_OF_YEAR, 1)
				calendar[Calendar.HOUR_OF_DAY] = 10
			}
		}

		return calendar
	}
}
