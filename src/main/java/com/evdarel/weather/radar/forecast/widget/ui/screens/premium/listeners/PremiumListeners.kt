/*
 * Tap callbacks for the premium screen. By default, onClickCancel forwards to
 * onClickCancelAnyTime.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium.listeners

interface PremiumListeners {
    fun onClickRestore()
    fun onClickClose()
    fun onClickBuy()
    fun onClickCancelAnyTime()
    fun onClickCancel() = onClickCancelAnyTime()
}
