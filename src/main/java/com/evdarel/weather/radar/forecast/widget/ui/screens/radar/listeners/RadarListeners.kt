/*
 * Declares the radar screen's location callbacks, on top of the toolbar callbacks it inherits.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.listeners

import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.toolbar.RadarToolbarListeners

interface RadarListeners : RadarToolbarListeners {
    fun onClickLocationAuto()
    fun onClickLocationManual()
    fun onClickFindMe()
}
