/*
 * Groups constant keys for extras and, nested under Notification, three integer IDs with matching
 * string names for notification channels.
 */
package com.evdarel.weather.radar.forecast.widget.utils

object ExtrasConstants {
    const val EXTRA_SHOW_FORECAST = "forecast"
    const val EXTRA_PAGE = "page"
    const val EXTRA_HOUR = "hour"

    object Notification {
        /**
         * Each ID pairs with the NAME constant below that shares its prefix.
         */
        const val WIDGET_PUSH_CHANNEL_ID = 1111
        const val FORECAST_PUSH_CHANNEL_ID = 2222
        const val ALARM_PUSH_CHANNEL_ID = 33333

        const val WIDGET_PUSH_CHANNEL_NAME = "weather_notification_channel"
        const val FORECAST_PUSH_CHANNEL_NAME = "forecast_notification_channel"
        const val ALARM_PUSH_CHANNEL_NAME = "alarm_notification_channel"
    }
}
