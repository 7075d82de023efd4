/*
 * Holds the log list for the network logs screen, which the activity fills with entries read from
 * storage.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs

import com.evdarel.weather.domain.model.response.log.NetworkLogResponse
import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.state.NetworkLogsState

class NetworkLogsViewModel : BaseViewModel() {
    val state = NetworkLogsState()
    /**
     * Replaces the list in place and reverses its order, so [a, b, c] is stored as [c, b, a].
     */
    fun refreshNetworkLogs(items: List<NetworkLogResponse>) {
        state.items.clear()
        state.items.addAll(items.reversed())
    }
    fun clearNetworkLogs() {
    }
}
