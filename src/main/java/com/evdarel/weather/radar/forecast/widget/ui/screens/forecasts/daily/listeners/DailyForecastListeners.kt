/*
 * Extends the toolbar callbacks with handlers for manual and automatic location clicks.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.listeners

import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarListeners

interface DailyForecastListeners : ToolbarListeners {
    fun onClickLocationManual()
    fun onClickLocationAuto()
}
