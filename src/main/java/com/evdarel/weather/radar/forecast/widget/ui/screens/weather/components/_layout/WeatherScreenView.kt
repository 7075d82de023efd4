/*
 * Draws the weather screen as one vertically scrolling column. At the top is a horizontal pager
 * with one "today" card per saved location, and below it are the hourly, air quality, details,
 * sunrise, daily and radar sections with two native ad slots between them. The number of pager
 * pages comes from localManager.locations, while all displayed data is read from WeatherState.
 * Whenever the visible page changes, it is reported through listeners.onSelectPage. While
 * state.isLoading is true, everything below the pager fades to partial opacity.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components._layout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.mock.weather.WeatherMockito
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.air.WeatherAirQualityView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.daily.WeatherDailyView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.details.WeatherDetailsView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly.WeatherHourlyView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.meteorological.MeteorologicalRadarView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.sunrise.WeatherSunriseView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.today.WeatherTodayView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.listeners.WeatherListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.state.WeatherState

/**
 * Holds the screen composable so callers invoke it as WeatherScreenView.Default.
 */
object WeatherScreenView {

    /**
     * localManager decides how many pager pages there are and whether the placeholder card
     * appears. It is also handed to the child views. listeners receives page selections and is
     * passed to the hourly, daily and radar sections.
     */
    @OptIn(
        ExperimentalPagerApi::class
    )
    @Composable
    fun Default(
        localManager: LocalManager,
        state: WeatherState,
        listeners: WeatherListeners
    ) {
        // state.initialPage is read only when the pager state is first created and remembered.
        // Later changes to it do not move the pager.
        val pagerState = rememberPagerState(state.initialPage)

        // Keyed on pagerState, so the collection starts once and lasts as long as that state.
        // snapshotFlow emits the current page straight away and then only on actual changes. If
        // initialPage is 2, onSelectPage(2) fires on first composition, and swiping to page 3
        // fires onSelectPage(3).
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                listeners.onSelectPage(page)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(15.dp))
            // The page count follows the location list, but a page draws only if todayListData
            // already has an entry at that index. For example, with 3 locations and 2 today
            // entries, page 2 stays blank until the data arrives.
            HorizontalPager(
                count = localManager.locations.size,
                state = pagerState,
                itemSpacing = 0.dp,
                contentPadding = PaddingValues(start = 20.dp, end = 10.dp),
            ) { page ->
                if (page < state.todayListData.size) {
                    // Every page takes max and min from the first item of the same dailyData. They
                    // fall back to 0 when that list is empty, so no index-out-of-range happens
                    // before the daily data loads.
                    WeatherTodayView.Default(
                        localManager = localManager,
                        data = state.todayListData[page],
                        maxTemp = if (state.dailyData.value.items.isNotEmpty())
                            state.dailyData.value.items[0].maxTemp else 0,
                        minTemp = if (state.dailyData.value.items.isNotEmpty())
                            state.dailyData.value.items[0].minTemp else 0,
                    )
                }
            }

            // Placeholder card while no location is saved
            if (localManager.locations.isEmpty()) {
                // This padding repeats the pager's contentPadding of 20dp start and 10dp end, so
                // the mock card lines up where a real card would be.
                Box(modifier = Modifier.padding(start = 20.dp, end = 10.dp)) {
                    WeatherTodayView.Default(
                        localManager = localManager,
                        data = WeatherMockito.todayData,
                        maxTemp = 0,
                        minTemp = 0,
                    )
                }
            }

            // Animates between 1f and 0.4f whenever isLoading flips, rather than jumping. It is
            // applied to the section column only, so the pager cards never dim.
            val opacity by animateFloatAsState(if (!state.isLoading.value) 1f else 0.4f)

            // Sections are stacked in a fixed order with 20dp horizontal padding. Reordering them
            // here changes the screen layout directly.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(vertical = 0.dp, horizontal = 20.dp)
                    .alpha(opacity),
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = stringResource(id = R.string.forecast),
                    style = MaterialTheme.typography.body1,
                    fontSize = 16.sp,
                )
                Spacer(modifier = Modifier.height(10.dp))

                WeatherHourlyView.Default(
                    data = state.hourlyData.value,
                    listeners = listeners,
                    isLoading = state.isLoading.value,
                    localManager = localManager,
                )

                // The first ad slot gets an explicit 17dp top padding and 0dp bottom padding.
                AppAdView.Native(
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 0.dp),
                    topSpace = 17.dp,
                    bottomSpace = 0.dp,
                    nativeAd = state.firstNativeAd.value
                )

                Spacer(modifier = Modifier.height(17.dp))
                Text(
                    text = stringResource(id = R.string.daily_details),
                    style = MaterialTheme.typography.body1,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(10.dp))

                WeatherAirQualityView.Default(
                    data = state.airQualityData.value,
                    isLoading = state.isLoading.value
                )
                Spacer(modifier = Modifier.height(7.dp))
                // Unlike the neighbouring sections, detailsData is passed as it is stored in
                // state, without reading .value here.
                WeatherDetailsView.Default(
                    data = state.detailsData,
                    isLoading = state.isLoading.value,
                    localManager = localManager
                )
                Spacer(modifier = Modifier.height(15.dp))
                WeatherSunriseView.Default(
                    data = state.sunriseData.value,
                    isLoading = state.isLoading.value,
                    localManager = localManager
                )
                Spacer(modifier = Modifier.height(17.dp))

                // The second ad slot leaves top and bottom padding to AppAdView.Native's defaults.
                // Spacers on both sides provide the 17dp gaps.
                AppAdView.Native(
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 0.dp),
                    nativeAd = state.secondNativeAd.value
                )

                Spacer(modifier = Modifier.height(17.dp))
                Text(
                    text = stringResource(id = R.string.daily_forecast),
                    style = MaterialTheme.typography.body1,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(10.dp))

                WeatherDailyView.Default(
                    data = state.dailyData.value,
                    listeners = listeners,
                    isLoading = state.isLoading.value,
                    localManager = localManager,
                )
                Spacer(modifier = Modifier.height(15.dp))
                // The radar section receives only the listeners and no state data.
                MeteorologicalRadarView.Default(listeners)
                // The trailing 40dp keeps the radar view clear of the screen's bottom edge when
                // the column is scrolled to the end.
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}
