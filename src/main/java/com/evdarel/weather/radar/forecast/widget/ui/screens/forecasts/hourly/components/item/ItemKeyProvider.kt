/*
 * Maps a list index to a key by applying a key function to that list element.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

class ItemKeyProvider(
	private val key: (Any) -> Any? = ItemKeyDefault,
	private val items: List<Any>
) : (Int) -> Any? {
	/**
	 * An index outside the list throws.
	 */
	override fun invoke(index: Int): Any? = key(items[index])
}
