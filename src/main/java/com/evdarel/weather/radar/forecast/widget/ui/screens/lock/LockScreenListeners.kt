/*
 * A single callback the lock screen raises when its weather content is tapped.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.lock

interface LockScreenListeners {
    fun onClickWeather()
}
