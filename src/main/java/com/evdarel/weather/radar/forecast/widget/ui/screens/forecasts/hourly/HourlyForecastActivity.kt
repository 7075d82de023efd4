/*
 * Shows the hourly forecast for one saved location, chosen by the page index passed in the
 * launching intent. initialize first sets up the Compose tree: a toolbar and banner ad on top, the
 * forecast screen driven by viewModel.state, and a centred spinner while baseState.progress is
 * true. It then fills in the city name, asks the view model to refresh that page and, each time
 * onSuccessLiveData emits, loads a native ad into the same state. The toolbar's back, title and
 * premium clicks come back through the HourlyForecastListeners overrides.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ad.NativeAdManager
import com.evdarel.weather.radar.forecast.widget.base.BaseViewModelActivity
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components._layout.HourlyForecastScreenView
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.listeners.HourlyForecastListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class HourlyForecastActivity : BaseViewModelActivity<HourlyForecastViewModel>(),
    HourlyForecastListeners {

    companion object Instance {

        /**
         * page is the index into localManager.locations that this screen will show.
         */
        fun getIntent(context: Context, page: Int): Intent {
            return Intent(context, HourlyForecastActivity::class.java).apply {
                // The "page" key must match the one read in initialize.
                putExtra("page", page)
            }
        }
    }

    private var page = 0
    override val viewModel: HourlyForecastViewModel by viewModel()

    /**
     * setContent runs before the city name and refresh are set, so the first frame can show an
     * empty title and data until those state values change.
     */
    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(modifier = Modifier.background(WeatherColors.Bg.light)) {
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        topBar = {
                            Column {
                                ToolbarView.Default(
                                    title = stringResource(
                                        R.string.nav_hourly_forecast_title,
                                        viewModel.state.cityName.value,
                                    ),
                                    listeners = this@HourlyForecastActivity,
                                    showLocationIcon = false,
                                )
                                // The banner sits inside the top bar's Column, so it stays below
                                // the toolbar and does not scroll with the content.
                                AppAdView.Banner(localManager = localManager)
                            }
                        },
                        content = { paddingValues ->
                            Box(modifier = Modifier.padding(paddingValues)) {
                                HourlyForecastScreenView.Default(
                                    state = viewModel.state,
                                    localManager = localManager,
                                )
                            }
                        },
                    )

                    // As the last child of the Box, the spinner is drawn above the whole Scaffold.
                    if (viewModel.baseState.progress.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }

        // Without the extra, page keeps its current value of 0, the first location.
        page = intent.getIntExtra("page", page)
        // page must be a valid index into locations, or this lookup throws before the refresh
        // starts.
        viewModel.state.cityName.value = (localManager.locations[page]).city
        viewModel.refreshForecast(page)

        // Each success emission builds a new NativeAdManager, and the loaded ad replaces whatever
        // is in state.nativeAd.
        viewModel.onSuccessLiveData.observe(this) {
            NativeAdManager(this, localManager)
                .loadAd({
                    viewModel.state.nativeAd.value = it
                })
        }
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickTitle() {
        // This activity is not finished, so returning from LocationActivity comes back to this
        // screen.
        startActivity(Intent(this@HourlyForecastActivity, LocationActivity::class.java))
    }

    override fun onClickPremium() {
        openPremiumActivity()
    }
}
