/*
 * Shows a daily forecast screen for one saved location, picked by an index passed in the launching
 * intent, and keeps that screen in step with the saved location list. initialize builds the
 * Compose tree once. Because the tree reads the view model's state values, later writes to them
 * redraw the title, blur, dialogs and spinner. refresh is the one path that clamps the index, sets
 * the city name and asks the view model to reload, and it runs from initialize, onResume and
 * location list changes. Each success the view model reports triggers loading of two native ads
 * into the state.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ad.NativeAdManager
import com.evdarel.weather.radar.forecast.widget.base.BaseLocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.dialogs.location.LocationDialog
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.components._layout.DailyForecastScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.listeners.DailyForecastListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.utils.RequestCode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own DailyForecastListeners, so the toolbar, the screen view and the location dialog
 * all call back into the methods below.
 */
class DailyForecastActivity : BaseLocationActivity<DailyForecastViewModel>(), DailyForecastListeners {

    /**
     * Provided by Koin. Its state and baseState values are read inside setContent, so writing them
     * from any method here changes what is drawn.
     */
    override val viewModel by viewModel<DailyForecastViewModel>()
    /**
     * Index into localManager.locations. It starts at 0, is replaced by the intent extra, and is
     * lowered by refresh when the list is shorter; for example, an extra of 3 with two saved
     * places becomes 1.
     */
    private var page = 0

    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(
                    modifier = Modifier.background(
                        color = WeatherColors.Bg.light
                    )
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                        Scaffold(
                            modifier = Modifier
                                .fillMaxSize()
                                .blur(
                                    radius = if (viewModel.state.hasDialog()) {
                                        5.dp
                                    } else {
                                        0.dp
                                    }
                                ),
                            topBar = {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The city name is formatted into the title string, so the
                                    // title follows every change refresh makes to cityName.
                                    ToolbarView.Default(
                                        title = stringResource(
                                            id = R.string.nav_daily_forecast_title,
                                            viewModel.state.cityName.value
                                        ),
                                        this@DailyForecastActivity,
                                        false
                                    )
                                    // The banner sits in topBar under the toolbar, so it stays
                                    // fixed while the content below it changes.
                                    AppAdView.Banner(localManager = localManager)
                                }
                            }
                        ) {
                            // The content gets the whole state plus this activity as its listener,
                            // so its clicks end up in the overrides below.
                            DailyForecastScreenView.Default(
                                state = viewModel.state,
                                listeners = this@DailyForecastActivity,
                                localManager = localManager
                            )
                        }
                        if (viewModel.state.hasDialog()) {
                            // Drawn after the Scaffold, so it lies on top and catches every tap
                            // outside the dialog. A tap closes the whole activity, not just the
                            // dialog.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(WeatherColors.Bg.black_10)
                                    .clickable(onClick = {
                                        finish()
                                    })
                            )
                        }
                        // Drawn after the overlay, so the dialog sits above it and gets its own
                        // clicks.
                        if (viewModel.state.showLocationDialog.value) {
                            LocationDialog.Default(
                                onClickAuto = this@DailyForecastActivity::onClickLocationAuto,
                                onClickManual = this@DailyForecastActivity::onClickLocationManual
                            )
                        }
                    }
                    // Placed in the outer Box, so the spinner is centred over the toolbar, the
                    // content and any dialog.
                    if (viewModel.baseState.progress.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(
                                Alignment.Center
                            )
                        )
                    }
                }
            }
        }
        // Keeps the current value, 0, when the launching intent has no "page" extra.
        page = intent.getIntExtra("page", page)
        // With no saved locations there is nothing to index, so only the observer is registered;
        // refresh() from onResume still runs and raises the location dialog.
        if (localManager.locations.isNotEmpty()) {
            viewModel.state.cityName.value = localManager.locations[page].city
            refresh()
        }
        // Bound to this activity's lifecycle. Every success emission builds a new NativeAdManager
        // and requests two ads, and each ad that arrives is written into the state.
        viewModel.onSuccessLiveData.observe(this) {
            NativeAdManager(context = this, localManager = localManager).loadTwoDifferentAds(
                firstNativeAd = {
                    viewModel.state.firstNativeAd.value = it
                },
                secondNativeAd = {
                    viewModel.state.secondNativeAd.value = it
                }
            )
        }
    }

    object Instance {

        /**
         * The "page" key must match the one read in initialize, or the screen falls back to the
         * first location.
         */
        fun getIntent(context: Context, page: Int): Intent {
            val intent = Intent(context, DailyForecastActivity::class.java)
            intent.putExtra("page", page)
            return intent
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after LocationActivity closes, so an
        // added or removed place is picked up.
        refresh()
    }

    private fun refresh() {
        // Set before the early return, so the dialog shows when the list is empty and hides once
        // it gains an entry.
        viewModel.state.showLocationDialog.value = localManager.locations.isEmpty()
        if (localManager.locations.isEmpty()) {
            return
        }
        // The city name is reset here as well as in initialize, because onResume and location list
        // changes can make the list differ from what initialize saw; a page past a shortened list
        // moves to its last place.
        page = page.coerceAtMost(localManager.locations.lastIndex)
        viewModel.state.cityName.value = localManager.locations[page].city
        // Asks the view model to reload the forecast for the clamped index.
        viewModel.refreshForecast(page = page)
    }

    override fun onClickBack() {
        finish()
    }

    /**
     * Tapping the title opens the location list, the same screen that manual location entry opens.
     */
    override fun onClickTitle() {
        startActivity(
            Intent(
                this@DailyForecastActivity,
                LocationActivity::class.java
            )
        )
    }

    override fun onClickPremium() {
        startActivity(PremiumActivity.Instance.getIntent(context = this))
    }

    override fun onClickLocationAuto() {
        // Auto location goes through the base class's current location request instead of opening
        // a screen.
        requestCurrentLocation()
    }

    override fun onLocationsListChanged(list: List<LocationResponse>) {
        // Re-clamps the index and reloads the forecast against the new list.
        refresh()
    }

    override fun onPermissionGranted(code: RequestCode) {
        when (code) {
            // Only the location grant is handled here. It fetches the position first and then asks
            // for notification permission; every other code is ignored.
            RequestCode.LOCATION -> {
                requestCurrentLocation()
                askPermissionForNotification()
            }

            else -> {}
        }
    }

    override fun onClickLocationManual() {
        startActivity(
            Intent(
                this@DailyForecastActivity,
                LocationActivity::class.java
            )
        )
    }
}
