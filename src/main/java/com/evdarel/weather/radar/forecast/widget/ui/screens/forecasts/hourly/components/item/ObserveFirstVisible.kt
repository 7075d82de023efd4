/*
 * Keeps a boolean state in step with whether the list is scrolled near its top.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * Suspends and keeps collecting until the calling coroutine is cancelled.
 */
internal suspend fun observeFirstVisible(
	scrollState: LazyListState,
	isFirstVisible: MutableState<Boolean>,
) = snapshotFlow { scrollState.firstVisibleItemIndex }
	.collect {
		// For example, index 1 sets true and index 2 sets false.
		isFirstVisible.value = it < 2
	}
