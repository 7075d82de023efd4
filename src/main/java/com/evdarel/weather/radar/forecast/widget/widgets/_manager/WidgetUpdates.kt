/*
 * Provides the entry points that push a refresh to WidgetUpdateReceiver, either right away or
 * through a 30-minute alarm-clock alarm. The combined helper also recreates the forecast and
 * widget notifications when the stored settings enable them.
 */
package com.evdarel.weather.radar.forecast.widget.widgets._manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Context.ALARM_SERVICE
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.S
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.notification.providers.ForecastNotificationProvider
import com.evdarel.weather.radar.forecast.widget.notification.providers.WidgetNotificationProvider

fun updateAllAvailableWidgets30MinutesLater(context: Context) {
    val mIntent = Intent(context, WidgetUpdateReceiver::class.java)
    // Request code 2 and the explicit intent together identify this PendingIntent. From Android 12
    // a mutability flag is required, so FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT on
    // older versions.
    val mPendingIntent = PendingIntent.getBroadcast(context, 2, mIntent,
        if (SDK_INT >= S) PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT)

    val mAlarmManager = context.getSystemService(ALARM_SERVICE) as AlarmManager
    // The offset is 30 × 60 × 1000 = 1,800,000 ms, added to the current wall-clock time.
    val mTimeInMillis = System.currentTimeMillis() + (30 * 60 * 1000)
    mAlarmManager.setAlarmClock(
        AlarmManager.AlarmClockInfo(mTimeInMillis, mPendingIntent),
        mPendingIntent
    )
}

fun updateAllAvailableWidgets(context: Context) {
    context.sendBroadcast(Intent(context, WidgetUpdateReceiver::class.java))
}

fun updateWidgetsAndNotifications(context: Context, localManager: LocalManager) {
    updateAllAvailableWidgets(context)
    // Each notification is created only when its own settings flag is true. The widget refresh
    // above is sent regardless of these flags.
    if (localManager.settings.showForecastInPushPanel) ForecastNotificationProvider.create(context)
    if (localManager.settings.showWidgetInThePushPanel) WidgetNotificationProvider.create(context, true)
}
