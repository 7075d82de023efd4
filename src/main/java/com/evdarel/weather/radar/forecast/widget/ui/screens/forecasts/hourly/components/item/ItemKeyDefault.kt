/*
 * Key function that returns null for any value, used as ItemKeyProvider's default.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

object ItemKeyDefault : (Any) -> Any? {
	override fun invoke(v: Any): Any? = null
}
