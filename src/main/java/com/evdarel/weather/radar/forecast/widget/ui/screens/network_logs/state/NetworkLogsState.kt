/*
 * Holds network log responses in a Compose snapshot list, so adding or removing items in place
 * makes composables reading the list recompose.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.state

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.evdarel.weather.domain.model.response.log.NetworkLogResponse

/**
 * The default list is created per instance, but copy() passes the same list reference along unless
 * a new one is supplied.
 */
data class NetworkLogsState(
    val items: SnapshotStateList<NetworkLogResponse> = mutableStateListOf()
)
