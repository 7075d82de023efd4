/*
 * Builds the location screen body: a search field, then exactly one content block picked by a
 * fixed priority from search suggestions, saved locations, their loading skeletons, or a "current
 * location" card. Everything it shows comes from LocationState, whose search text and loading
 * flags are read during composition, and every user action is passed out through
 * LocationListeners. Choosing a suggestion first resets focus and the query, then reports the
 * chosen location.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.components._layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.components.items.LocationItemsView
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.components.items.LocationSearchItemsView
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.components.search.LocationSearchView
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.listeners.LocationListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.state.LocationState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object LocationScreenView {

    @Composable
    fun Default(
        state: LocationState,
        listeners: LocationListeners,
        localManager: LocalManager
    ) {
        // Captured during composition so the suggestion click lambda can clear focus later,
        // outside composition.
        val focusManager = LocalFocusManager.current

        LocationSearchView.Default(
            search = state.search,
            onSearchChanged = { listeners.onSearch(it) },
            placeholderRes = R.string.location_search_hint
        )

        // Search state is checked before saved items, so suggestions hide the saved list. With
        // isLoadingSearchItems false, three search items and five saved items, only the three
        // suggestions are shown.
        if (state.isLoadingSearchItems.value) {
            LocationSearchItemsView.Skeleton()
        } else if (state.searchItems.isNotEmpty()) {
            // The click handler empties the query in state and through onSearch before calling
            // onClickSearch, so the listener sees the cleared query before the selection.
            LocationSearchItemsView.Default(
                items = state.searchItems,
                onClick = { location ->
                    focusManager.clearFocus()
                    state.search.value = ""
                    listeners.onSearch("")
                    listeners.onClickSearch(location)
                }
            )
        } else if (state.isLoadingItems.value) {
            // Reached only when no search is loading and there are no suggestions.
            LocationItemsView.Skeleton()
        } else if (state.items.isNotEmpty()) {
            LocationItemsView.Default(
                items = state.items,
                localManager = localManager,
                onClick = listeners::onClickItem
            )
        } else {
            // Fallback when nothing is loading and both lists are empty.
            FindMeItem { listeners.onClickFindMe() }
        }

    }

    /**
     * Fixed-height 80dp card that triggers onClick when the row is tapped.
     */
    @Composable
    fun FindMeItem(onClick: () -> Unit) {
        Card(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 4.dp)
                .height(80.dp),
            shape = MaterialTheme.shapes.medium,
            elevation = 0.dp
        ) {
            // Background and clickable come before the start padding, so the gradient and the tap
            // area cover the full row, including the 15dp inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(brush = WeatherColors.Brushes.whiteAndGray)
                    .clickable(onClick = onClick)
                    .padding(start = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = "location",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(2.dp),
                    tint = WeatherColors.Font.default
                )
                Spacer(
                    modifier = Modifier.width(12.dp)
                )
                Text(
                    text = stringResource(id = R.string.current_location),
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.subtitle1
                )
            }

        }
    }
}
