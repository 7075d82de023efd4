/*
 * Callbacks a location screen raises to its host: picking a saved item or a search result, asking
 * to locate the device, typing a query and asking for an interstitial ad, on top of the toolbar
 * callbacks.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.listeners

import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.data.LocationData

interface LocationListeners : ToolbarListeners {
    fun onClickItem(item: LocationData)
    fun onClickSearch(response: LocationResponse)
    fun onClickFindMe()
    fun onSearch(query: String)
    /**
     * The dismissContent lambda is handed to the implementer, which decides when it runs.
     */
    fun showInterstitialAds(dismissContent: () -> Unit)
}
