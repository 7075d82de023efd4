/*
 * Schedules the widget broadcast to WidgetNotificationReceiver through AlarmManager, either at
 * once or thirty minutes from now, and requests the POST_NOTIFICATIONS permission from an
 * activity. create builds a single broadcast PendingIntent and uses it both as the alarm operation
 * and as the alarm clock's show intent. requestPermission only starts the caller's launcher, so
 * the caller handles the result.
 */
package com.evdarel.weather.radar.forecast.widget.notification.providers

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.evdarel.weather.radar.forecast.widget.notification.receivers.WidgetNotificationReceiver
import com.evdarel.weather.radar.forecast.widget.utils.ExtrasConstants.Notification.WIDGET_PUSH_CHANNEL_ID
import com.evdarel.weather.radar.forecast.widget.utils.ExtrasConstants.Notification.WIDGET_PUSH_CHANNEL_NAME

object WidgetNotificationProvider : BaseNotificationProvider(
		WIDGET_PUSH_CHANNEL_ID, WIDGET_PUSH_CHANNEL_NAME, WidgetNotificationReceiver::class.java,
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
) {
	/**
	 * When isNow is true, the delay is zero and the trigger time is the current instant.
	 */
	fun create(context: Context, isNow: Boolean = false) {
		val pendingIntent = PendingIntent.getBroadcast(
				/* context = */ context,
				/* requestCode = */ WIDGET_PUSH_CHANNEL_ID,
				/* intent = */ Intent(context, WidgetNotificationReceiver::class.java),
				/* flags = */ when {
					// The intent carries no extras, so an existing matching PendingIntent is
					// reused whichever flag applies.
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_MUTABLE
					else -> PendingIntent.FLAG_UPDATE_CURRENT
				}
		)

		// For example, 30 * 60 * 1000 = 1,800,000 ms, so a call at 12:00:00 triggers at 12:30:00.
		val step = when {
			isNow -> 0
			else -> 30 * 60 * 1000 // 30 min
		}

		val alarmClockInfo = AlarmManager.AlarmClockInfo(
				/* triggerTime = */ System.currentTimeMillis() + step,
				/* showIntent = */ pendingIntent
		)

		val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

		// The same broadcast is both the alarm action and the show intent, and request code
		// WIDGET_PUSH_CHANNEL_ID keeps one matching intent per call.
		manager.setAlarmClock(alarmClockInfo, pendingIntent)
	}

	fun requestPermission(
			activity: Activity,
			requestPermissionLauncher: ActivityResultLauncher<String>
	) {
		// If the permission is already granted, nothing is launched.
		if (ContextCompat.checkSelfPermission(
						/* context = */ activity,
						/* permission = */ Manifest.permission.POST_NOTIFICATIONS
				) == PackageManager.PERMISSION_DENIED
		) {
			// Both branches launch the same request, so the rationale check does not change what
			// happens.
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
				requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
			} else {
				requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
			}
		}
	}
}
