/*
 * Supplies the bottom row of each hourly forecast item to a lazy list, as a callable object
 * applied to a LazyListScope.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

import androidx.compose.foundation.lazy.LazyListScope
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastItemData

internal class BottomItems(
	private val items: List<HourlyForecastItemData>,
	private val localManager: LocalManager
) : (LazyListScope) -> Unit {
	override fun invoke(it: LazyListScope) {
		// A null key makes Compose key the items by position; the content type comes from
		// ItemKeyProvider, whose default key yields null for each index.
		it.items(
			count = items.size,
			key = null,
			contentType = ItemKeyProvider(items = items),
		) { index ->
			val item = items[index]
			// Each index is read from the same list whose size gave count.
			HourlyForecastItemView.ItemBottomWidget(item, localManager)
		}
	}
}
