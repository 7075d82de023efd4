/*
 * Declares a single callback, openMain, taking no arguments and returning nothing.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.slider.listeners

interface SliderListeners {
    fun openMain()
}
