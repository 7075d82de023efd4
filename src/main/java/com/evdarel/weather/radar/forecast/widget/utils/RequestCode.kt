/*
 * Names two request kinds, location and notification, as enum constants.
 */
package com.evdarel.weather.radar.forecast.widget.utils

enum class RequestCode {
    LOCATION,
    NOTIFICATION
}
