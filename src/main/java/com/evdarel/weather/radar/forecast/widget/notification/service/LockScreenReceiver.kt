/*
 * Posts a full-screen lock-screen notification when an alarm broadcast arrives, then schedules the
 * next broadcast for 08:00 or 19:00. When the alarm fires, onReceive builds an intent to
 * LockScreenActivity and posts it on a high-importance channel. It then plays the default
 * notification sound and calls create, so each delivery arms the next one. create and cancel must
 * agree on the broadcast request code 5, and cancel also clears notification id 5, the id that
 * onReceive posts under.
 */
package com.evdarel.weather.radar.forecast.widget.notification.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.screens.lock.LockScreenActivity
import java.util.Calendar

class LockScreenReceiver : BroadcastReceiver() {

    private val mediaPlayer by lazy { MediaPlayer() }

    override fun onReceive(context: Context, intent: Intent) {
        val screenOnIntent = Intent(context, LockScreenActivity::class.java).apply {
            // Copies the broadcast's extras, including the "time" trigger value, into the extras
            // LockScreenActivity receives.
            putExtras(intent)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // FLAG_ONE_SHOT makes this PendingIntent usable only once, which fits a notification that
        // fires for a single trigger.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            screenOnIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; re-creating a channel with the same id on every
        // delivery does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "777777",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(false)
            manager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(context.applicationContext, "777777").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setAutoCancel(true)
            setOngoing(true)
            setChannelId("777777")
            priority = NotificationCompat.PRIORITY_HIGH
            setCategory(NotificationCompat.CATEGORY_ALARM)
            // Passing true marks the full-screen intent as high priority, so the activity can open
            // over the lock screen instead of only appearing as a heads-up.
            setFullScreenIntent(pendingIntent, true)
        }.build()
        // Id 5 is the same id that cancel removes, so posting again replaces the previous
        // notification.
        manager.notify(5, notification)
        playNotification(context)
        Thread.sleep(1000)
        // Re-arms the schedule from the current clock, so the next trigger is computed after this
        // one has fired.
        create(context)
    }

    private fun playNotification(context: Context) {
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val ringtone = RingtoneManager.getRingtone(context, notification)
        ringtone.play()
    }

    companion object {

        fun create(context: Context = WeatherApplication.instance.applicationContext) {
            val localManager = WeatherApplication.instance.localManager

            val manager: AlarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent: Intent? = getAlarmIntent(localManager, context)
            // getLongExtra falls back to 0 when the extra is missing, and the guard below treats 0
            // as nothing to schedule.
            val time: Long = alarmIntent?.getLongExtra("time", 0) ?: 0
            val pendingIntent = alarmIntent?.let {
                PendingIntent.getBroadcast(
                    context,
                    5,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            if (pendingIntent == null || time == 0L) return

            // Drops any pending alarm with the same identity before the new time is set.
            manager.cancel(pendingIntent)
            when {
                // On API 34 and above, an exact alarm is set only if the app may schedule exact
                // alarms. Otherwise the settings screen opens and no alarm is set until create
                // runs again.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    if (manager.canScheduleExactAlarms()) {
                        manager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            time,
                            pendingIntent
                        )
                    } else {
                        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }

                // Below API 23 neither branch matches, so no alarm is set.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    manager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        time,
                        pendingIntent
                    )
                }
            }

        }

        // The receiver re-arms itself, so turning the setting off cancels the alarm too.
        fun cancel(context: Context) {
            PendingIntent.getBroadcast(context, 5, Intent(context, LockScreenReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
                ?.let { (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(it) }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(5)
        }

        // Next trigger time: 08:00 or 19:00, whichever comes next.
        private fun getAlarmIntent(localManager: LocalManager, context: Context): Intent {
            val lockScreenIntent = Intent(context, LockScreenReceiver::class.java)
            val currentCalendar = Calendar.getInstance()
            val timeCalendar = Calendar.getInstance().apply {
                this[Calendar.MINUTE] = 0
                this[Calendar.SECOND] = 0
            }

            when {
                // For example, 07:45 gives 08:00 today, 18:59 gives 19:00 today, and 19:00 or
                // 23:30 gives 08:00 tomorrow.
                currentCalendar[Calendar.HOUR_OF_DAY] in 0..<8 -> {
                    timeCalendar[Calendar.HOUR_OF_DAY] = 8
                }

                currentCalendar[Calendar.HOUR_OF_DAY] in 8..18 -> {
                    timeCalendar[Calendar.HOUR_OF_DAY] = 19
                }

                else -> {
                    // The day is added before the hour is set, and Calendar carries the rollover
                    // across month and year ends.
                    timeCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    timeCalendar[Calendar.HOUR_OF_DAY] = 8
                }
            }

            lockScreenIntent.putExtra("time", timeCalendar.timeInMillis)
            return lockScreenIntent
        }

    }
}
