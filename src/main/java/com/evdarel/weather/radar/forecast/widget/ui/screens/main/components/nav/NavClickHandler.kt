/*
 * Adapts a nullable callback into a plain function; a null callback makes invoke do nothing.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav

internal class NavClickHandler(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
