/*
 * Declares two callbacks: one takes an Int rate, one takes nothing.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.rate

interface RateListeners {
    fun onClickRate(rate: Int)
    fun onClickCancel()
}
