/*
 * Refreshes every home-screen weather widget type and keeps the refresh cycle going. On each
 * broadcast it sends one update intent to each of 24 widget provider classes: six each of the
 * large, medium, reduced and small variants. It then re-arms a 30-minute alarm through
 * updateAllAvailableWidgets30MinutesLater, and that alarm targets this same receiver. The result
 * is a repeating loop in which every delivery refreshes all widgets and schedules the next
 * delivery.
 */
package com.evdarel.weather.radar.forecast.widget.widgets._manager

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.evdarel.weather.radar.forecast.widget.widgets.large.FifthLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.FirstLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.FourthLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.SecondLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.SixthLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.ThirdLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.FifthMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.FirstMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.FourthMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.SecondMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.SixthMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.ThirdMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.FifthReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.FirstReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.FourthReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.SecondReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.SixthReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.ThirdReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.FifthSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.FirstSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.FourthSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.SecondSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.SixthSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.ThirdSmallWeatherWidget

class WidgetUpdateReceiver : BroadcastReceiver() {

    /**
     * The incoming intent is never read. The alarm and a plain broadcast from
     * updateAllAvailableWidgets therefore lead to the same full refresh and rescheduling.
     */
    override fun onReceive(receiverContext: Context, intent: Intent?) {
        // The calls are grouped by size and then by variant. Adding a new widget provider requires
        // adding a line here, or it never receives these periodic updates.
        sendBroadcast(receiverContext, FirstLargeWeatherWidget::class.java)
        sendBroadcast(receiverContext, SecondLargeWeatherWidget::class.java)
        sendBroadcast(receiverContext, ThirdLargeWeatherWidget::class.java)
        sendBroadcast(receiverContext, FourthLargeWeatherWidget::class.java)
        sendBroadcast(receiverContext, FifthLargeWeatherWidget::class.java)
        sendBroadcast(receiverContext, SixthLargeWeatherWidget::class.java)

        sendBroadcast(receiverContext, FirstMediumWeatherWidget::class.java)
        sendBroadcast(receiverContext, SecondMediumWeatherWidget::class.java)
        sendBroadcast(receiverContext, ThirdMediumWeatherWidget::class.java)
        sendBroadcast(receiverContext, FourthMediumWeatherWidget::class.java)
        sendBroadcast(receiverContext, FifthMediumWeatherWidget::class.java)
        sendBroadcast(receiverContext, SixthMediumWeatherWidget::class.java)

        sendBroadcast(receiverContext, FirstReducedWeatherWidget::class.java)
        sendBroadcast(receiverContext, SecondReducedWeatherWidget::class.java)
        sendBroadcast(receiverContext, ThirdReducedWeatherWidget::class.java)
        sendBroadcast(receiverContext, FourthReducedWeatherWidget::class.java)
        sendBroadcast(receiverContext, FifthReducedWeatherWidget::class.java)
        sendBroadcast(receiverContext, SixthReducedWeatherWidget::class.java)

        sendBroadcast(receiverContext, FirstSmallWeatherWidget::class.java)
        sendBroadcast(receiverContext, SecondSmallWeatherWidget::class.java)
        sendBroadcast(receiverContext, ThirdSmallWeatherWidget::class.java)
        sendBroadcast(receiverContext, FourthSmallWeatherWidget::class.java)
        sendBroadcast(receiverContext, FifthSmallWeatherWidget::class.java)
        sendBroadcast(receiverContext, SixthSmallWeatherWidget::class.java)

        // This runs after all 24 broadcasts have been sent. The PendingIntent is built from the
        // same request code and intent each time, so the new alarm replaces the pending one
        // instead of adding a second alarm.
        updateAllAvailableWidgets30MinutesLater(receiverContext)
    }

    /**
     * This builds an explicit intent aimed at one provider class, so only that provider receives
     * it. The type parameter just carries the class object and places no constraint on it.
     */
    private fun <T> sendBroadcast(receiverContext: Context, className: Class<T>) {
        Intent(receiverContext, className).also { localIntent ->
            localIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // The IDs come from AppWidgetManager for this provider's component. If the user has
            // placed no widget of that type, the array is empty, but the broadcast is still sent.
            localIntent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(receiverContext)
                    .getAppWidgetIds(ComponentName(receiverContext, className))
            )
            // Sending happens once per call, so each onReceive sends 24 separate broadcasts.
            receiverContext.sendBroadcast(localIntent)
        }
    }
}
