/*
 * Declares three no-argument click callbacks: title, back and premium.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.toolbar

interface ToolbarListeners {
    fun onClickTitle()
    fun onClickBack()
    fun onClickPremium()
}
