/*
 * Returns a lambda rather than drawing UI itself; the pager calls it with each page index, and it
 * reuses the captured day data and localManager for every widget.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastDayData

// Page content for the top pager: page 0 shows items 0..4, any other page items 5..9.
@OptIn(ExperimentalPagerApi::class)
internal fun HourlyForecastPagerPage(
    data: HourlyForecastDayData,
    localManager: LocalManager
): @Composable PagerScope.(Int) -> Unit = { page ->
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) { if (page == 0) {
            // subList needs at least five items, or it throws IndexOutOfBoundsException; it
            // returns a view, so nothing is copied.
            data.items.subList(0, 5).forEach {
                HourlyForecastItemView.ItemTopWidget(it, localManager)
            }
        } else {
            // Needs at least ten items; every page index from 1 upward shows these same entries
            // 5..9.
            data.items.subList(5, 10).forEach {
                HourlyForecastItemView.ItemTopWidget(it, localManager)
            }
        }
    }
}
