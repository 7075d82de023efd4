/*
 * Gives the hourly forecast screen a listener type that adds nothing to the toolbar callbacks.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.listeners

import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarListeners

interface HourlyForecastListeners : ToolbarListeners
