/*
 * Extends the base toolbar callbacks with one for search text and one for a chosen
 * LocationResponse, so a single implementer handles all five.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.toolbar

import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarListeners

interface RadarToolbarListeners : ToolbarListeners {
    fun onSearch(search: String)
    fun onChooseLocation(response: LocationResponse)
}
