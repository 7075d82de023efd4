/*
 * Opened by LockScreenReceiver's full-screen intent at 08:00 (today's forecast) or 19:00
 * (tomorrow's); shows the pop-up over the lock screen.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.lock

import android.app.NotificationManager
import android.content.Intent
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evdarel.weather.radar.forecast.widget.base.BaseViewModelActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.notification._layout.PopUpNotification
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown over the lock screen. initialize sets the window flags, picks today or tomorrow from the
 * alarm time, starts the weather load and then draws the pop-up. Every exit goes through close.
 */
class LockScreenActivity : BaseViewModelActivity<LockScreenViewModel>(), LockScreenListeners {

    override val viewModel: LockScreenViewModel by viewModel()

    override fun initialize() {
        // The flags are added before setContent, so the first frame is already allowed over the
        // keyguard and wakes the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        // The morning alarm shows today, the evening one tomorrow
        val time = Calendar.getInstance().apply { timeInMillis = intent.getLongExtra("time", System.currentTimeMillis()) }
        // Hours 0 to 11 count as today and 12 to 23 as tomorrow: an alarm at 11:59 gives true, one
        // at 12:00 gives false. With no "time" extra, the current time decides.
        viewModel.state.isToday.value = time[Calendar.HOUR_OF_DAY] < 12
        viewModel.getWeather(viewModel.state.isToday.value)
        setContent {
            WeatherWidgetAndRadarTheme(false) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Dismissing the pop-up and tapping the weather both end in close, so both
                    // paths also remove the notification.
                    PopUpNotification.Default(viewModel.state, localManager, onDismiss = { close() }, listeners = this@LockScreenActivity)
                }
            }
        }
    }

    override fun onClickWeather() {
        startActivity(Intent(this, MainActivity::class.java))
        close()
    }

    // The receiver's notification is ongoing, so it is removed here
    private fun close() {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(5)
        finish()
    }
}
