package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

/**
 * Tap on the dimmed overlay behind a dialog closes the screen.
 */
internal class WeatherActivityInitializeLambda3 constructor(private val activity: WeatherActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
