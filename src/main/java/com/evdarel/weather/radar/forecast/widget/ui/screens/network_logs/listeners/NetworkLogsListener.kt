/*
 * Declares the toolbar callbacks plus one extra action for deleting network logs.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.listeners

import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarListeners

interface NetworkLogsListener : ToolbarListeners {
    fun deleteNetworkLogs()
}
