package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

/**
 * Tap on the dimmed overlay behind a dialog closes the screen.
 */
internal class WeatherActivityOverlayClick constructor(private val activity: WeatherActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
