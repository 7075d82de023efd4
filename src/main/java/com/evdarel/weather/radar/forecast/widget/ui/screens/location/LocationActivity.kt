/*
 * Shows the saved-locations screen in Compose, with list state held in LocationViewModel and user
 * actions arriving through the LocationListeners callbacks. Whenever the user leaves, searches or
 * opens a location, refreshLocations rewrites localManager.locations from the view model's items,
 * which drops deleted entries and follows screen order, then refreshes widgets and notifications.
 * Adding a search result appends it to the stored list and posts that list to
 * afterLocationsUpdatedLiveData. Granting location permission starts the find-me flow, while
 * rejection clears the loading flag that flow set.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ad.InterstitialManager
import com.evdarel.weather.radar.forecast.widget.base.BaseLocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.components._layout.LocationScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.data.LocationData
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.listeners.LocationListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.WeatherActivity
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.utils.RequestCode
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateAllAvailableWidgets30MinutesLater
import com.evdarel.weather.radar.forecast.widget.widgets._manager.updateWidgetsAndNotifications

import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationActivity : BaseLocationActivity<LocationViewModel>(),
                         LocationListeners {

    override val viewModel by viewModel<LocationViewModel>()

    /**
     * Only the LOCATION request code starts a lookup; any other granted code is ignored here.
     */
    override fun onPermissionGranted(code: RequestCode) {
        when (code) {
            RequestCode.LOCATION -> {
                onClickFindMe()
            }
            else -> {}
        }
    }

    override fun onPermissionRejected() {
        // Clears the loading flag set in onClickFindMe, since no location will arrive after a
        // refusal.
        viewModel.state.isLoadingItems.value = false
    }

    /**
     * Builds the Compose tree, then starts the weather fetch and, while the stored version marker
     * differs, asks for notification permission.
     */
    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(modifier = Modifier.background(WeatherColors.Bg.light), contentAlignment = Alignment.TopStart) {
                    Scaffold(
                        topBar = { ToolbarView.Default(title = stringResource(id = R.string.my_location_screen_title), listeners = this@LocationActivity) },
                        bottomBar = {
                            AppAdView.Banner(localManager)
                        }
                    ) { contentPadding ->
                        Column(
                            modifier = Modifier.padding(contentPadding),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            LocationScreenView.Default(
                                state = viewModel.state,
                                listeners = this@LocationActivity,
                                localManager = localManager,
                            )
                        }
                    }
                    // The spinner sits in the Box after the Scaffold, so it is drawn over the
                    // centre of the whole screen; it reads baseState.progress, not
                    // state.isLoadingItems.
                    if (viewModel.baseState.progress.value) {
                        CircularProgressIndicator(modifier = Modifier.align(alignment = Alignment.Center))
                    }
                }
            }
        }
        viewModel.fetchWeather()
        // After "3.2" is stored, this check fails on later launches, so the prompt appears once
        // until the marker changes.
        if (localManager.lastVersion != "3.2") {
            askPermissionForNotification()
            localManager.lastVersion = "3.2"
        }
    }

    /**
     * The list is saved before super.onPause, so leaving the screen keeps deletions and order, and
     * a widget update is scheduled.
     */
    override fun onPause() {
        refreshLocations()
        updateAllAvailableWidgets30MinutesLater(context = this)
        super.onPause()
    }

    /**
     * Reloads the screen's weather and pushes the new list to widgets and notifications.
     */
    override fun onLocationsListChanged(list: List<LocationResponse>) {
        viewModel.fetchWeather()
        updateWidgetsAndNotifications(context = this, localManager = localManager)
    }

    // Stores only the saved locations whose screen items are not deleted, in item order
    private fun refreshLocations() {
        // Example: stored [A,B,C], items [B, A deleted] and no item for C; the first pass gives
        // [B], the second adds C, and A is dropped, giving [B,C].
        val currentLocations = localManager.locations
        // Each non-deleted item keeps the first saved location whose lat and lng both equal its
        // weather's; locations with no item yet (loading, offline) are kept after them.
        val oldLocations = viewModel.state.items.filter { it.isDeleted.not() }
            .mapNotNullTo(ArrayList()) { locationItem -> currentLocations.firstOrNull { it.lat == locationItem.weather.lat && it.lng == locationItem.weather.lng } }
        // filterTo appends to oldLocations, so unmatched locations keep their stored order after
        // the matched ones; none checks deleted items too, so a deleted location is not added
        // back.
        currentLocations.filterTo(oldLocations) { l -> viewModel.state.items.none { it.weather.lat == l.lat && it.weather.lng == l.lng } }
        localManager.locations = oldLocations
        updateWidgetsAndNotifications(this, localManager)
    }

    override fun onClickTitle() = Unit

    override fun onClickBack() {
        finish()
    }

    override fun onClickPremium() {
        startActivity(PremiumActivity.getIntent(this))
    }

    override fun onSearch(query: String) {
        // Stores the current list before the view model starts the search.
        refreshLocations()
        viewModel.onSearchStarted(query = query)
    }

    override fun onClickItem(item: LocationData) {
        // Refreshing and navigation run only when InterstitialManager invokes this callback.
        showInterstitialAds {
            refreshLocations()
            // The index is taken among the non-deleted items, matching the stored list.
            val index = viewModel.state.items.filter { it.isDeleted.not() }.indexOf(element = item)
            // WeatherActivity receives only a position, which refers to the list refreshLocations
            // just stored.
            startActivity(WeatherActivity.getIntent(this, index))
        }
    }

    override fun showInterstitialAds(dismissContent: () -> Unit) {
        InterstitialManager.showInterstitial(this, dismissContent, localManager)
    }

    override fun onClickSearch(response: LocationResponse) {
        // Reads, appends and writes back through the setter; there is no duplicate check, so a
        // location already saved is added again.
        val tempLocations = super.localManager.locations
        tempLocations.add(element = response)
        super.localManager.locations = tempLocations
        viewModel.afterLocationsUpdatedLiveData.postValue(super.localManager.locations)
    }

    override fun onClickFindMe() {
        // Sets the loading state before the request; onPermissionRejected clears it if permission
        // is refused.
        viewModel.state.isLoadingItems.value = true
        requestCurrentLocation()
    }
}
