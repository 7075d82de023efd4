/*
 * Holds the observable Compose state of the location screen: dialog visibility, two loading flags,
 * the search text, the search results and the saved weather items. Writing to any field recomposes
 * its readers, and the defaults start everything hidden, idle and empty.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.data.LocationData

/**
 * The fields are mutable holders, so copy() shares them with the original instead of duplicating
 * the state.
 */
data class LocationState(
    val showLocationDialog: MutableState<Boolean> = mutableStateOf(false),
    val isLoadingSearchItems: MutableState<Boolean> = mutableStateOf(false),
    val isLoadingItems: MutableState<Boolean> = mutableStateOf(false),
    val search: MutableState<String> = mutableStateOf(""),
    val searchItems: SnapshotStateList<LocationResponse> = mutableStateListOf(),
    val items: SnapshotStateList<LocationData> = mutableStateListOf(),
)
