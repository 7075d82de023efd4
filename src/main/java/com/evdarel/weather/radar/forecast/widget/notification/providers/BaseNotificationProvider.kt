package com.evdarel.weather.radar.forecast.widget.notification.providers

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * id is both the alarm's request code and the notification id; flags must be the ones create uses, or
 * the alarm's PendingIntent is not found.
 */
abstract class BaseNotificationProvider(
	private val id: Int,
	private val channel: String,
	private val receiver: Class<*>,
	private val flags: Int
) {
	// The receivers re-arm themselves, so the alarm goes too, then the notification and its channel.
	fun deleteChannel(context: Context) {
		PendingIntent.getBroadcast(context, id, Intent(context, receiver), flags or PendingIntent.FLAG_NO_CREATE)?.let {
			(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(it)
			it.cancel()
		}
		val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		manager.cancel(id)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.deleteNotificationChannel(channel)
	}
}
