/*
 * Draws the radar screen as a full-size Google map with an optional tile overlay, a layer of
 * controls above it and a search results list on top. Default reads location, tile, search and
 * loading values from RadarState and sends user choices to RadarListeners. Fragment places a
 * dropdown, a find-me button and a value legend over the map, and FindMeBtn draws that button.
 * Choosing a search result resets the search fields in the state before the listener hears about
 * the choice.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.components.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.TileOverlay
import com.google.maps.android.compose.rememberCameraPositionState
import com.evdarel.weather.radar.forecast.widget.ui.components.search_items.SearchItemView
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.toolbar.RadarToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.components.dropdown.RadarDropDownView
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.components.indicators.RadarIndicatorView
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.data.indicatorColor
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.listeners.RadarListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.state.RadarState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Shapes

object RadarContentView {
    @Composable
    fun Default(
        state: RadarState,
        listeners: RadarListeners,
    ) {
        // Kept in state but only read here, so the map uses default MapUiSettings for as long as
        // this composition lives.
        val uiSettings by remember {
            mutableStateOf(MapUiSettings())
        }

        // Read-only like uiSettings, so the map type stays NORMAL.
        val properties by remember {
            mutableStateOf(MapProperties(mapType = MapType.NORMAL))
        }

        // Survives recomposition, so the camera keeps its place while other state changes, and the
        // effect below can move it.
        val cameraPositionState = rememberCameraPositionState()

        // Moves the camera to every non-null location the state reports.
        LaunchedEffect(state.location, state.tile) {
            // The keys are the state holders, not their values, so the effect restarts only if
            // those objects are replaced. Changes to location.value are picked up by snapshotFlow
            // instead.
            snapshotFlow { state.location.value }.collect {
                // A null location leaves the camera where it is.
                it ?: return@collect
                // animate suspends until the move ends, so collect handles locations one at a
                // time. Zoom is always set to 10, whatever zoom the user had chosen.
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.latitude, it.longitude),
                        10f
                    ),
                )
            }
        }

        Scaffold(
            topBar = {
                RadarToolbarView.Default(
                    state = state,
                    listeners = listeners,
                )
            },
        ) {

            // Children stack in order: map at the bottom, then the controls from Fragment, then
            // the search list or skeleton on top.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState,
                    properties = properties,
                    uiSettings = uiSettings,
                ) {
                    state.let {
                        // The overlay is added only while the current tile has a non-empty name.
                        // Otherwise the map shows no tile layer.
                        if (it.tile.value.name.isNotEmpty()) {
                            TileOverlay(
                                tileProvider = it.tileProvider,
                            )
                        }
                    }
                }

                Fragment(
                    state = state,
                    listeners = listeners,
                )

                // Only the first true branch runs, so results win over the loading skeleton. When
                // there are no items and nothing is loading, no list is drawn.
                when {
                    state.searchItems.isNotEmpty() -> {
                        // The onClick clears the items, the query text and the search flag before
                        // calling onChooseLocation. After the clear, this branch no longer
                        // matches, so the list goes away.
                        SearchItemView.Default(
                            items = state.searchItems,
                            onClick = {
                                state.searchItems.clear()
                                state.search.value = ""
                                state.showSearch.value = false
                                listeners.onChooseLocation(it)
                            },
                        )
                    }
                    state.isLoadingSearchItems.value -> {
                        SearchItemView.Skeleton()
                    }
                }
            }
        }
    }


    @Composable
    fun Fragment(
        state: RadarState,
        listeners: RadarListeners,
    ) {

        Box(contentAlignment = Alignment.BottomCenter) {
            // SpaceBetween with fillMaxSize pins the top row to the top of the 15dp-padded area
            // and the legend to its bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(15.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the dropdown all the width left over after the 20dp spacer
                    // and the 47dp button.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        RadarDropDownView.Default(
                            state = state,
                        )
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    RadarContentView.FindMeBtn(
                        onClick = {
                            listeners.onClickFindMe()
                        }
                    )
                }

                // The legend takes its label and colour from the current tile. Its scale is fixed
                // at nine ticks, from -40 to 40 in steps of 10.
                RadarIndicatorView.Default(
                    name = state.tile.value.name,
                    brush = state.tile.value.indicatorColor,
                    interval = listOf(-40, -30, -20, -10, 0, 10, 20, 30, 40)
                )
            }
        }
    }

    /**
     * A 47dp square clipped to the medium shape, with a brush background.
     */
    @Composable
    fun FindMeBtn(
        onClick: (() -> Unit)? = null
    ) {
        Box(
            modifier = Modifier
                .size(47.dp)
                .clip(Shapes.medium)
                .background(WeatherColors.Brushes.grayAndAlpha)
                .clickable {
                    // With a null onClick the box still reacts to taps but does nothing.
                    onClick?.invoke()
                },
            contentAlignment = Alignment.Center,
        ) {
            // An 18dp icon sits in the centre of the 47dp box, tinted with the default font
            // colour.
            Icon(
                painter = painterResource(id = com.evdarel.weather.radar.forecast.widget.R.drawable.ic_my_location),
                contentDescription = "My Location icon",
                modifier = Modifier.size(18.dp),
                tint = WeatherColors.Font.default,
            )
        }
    }
}
