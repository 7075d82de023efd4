/*
 * Shows the weather pager for the saved places and routes its taps. initialize reads the start
 * page from the intent, sets the Compose content and loads two native ads whenever the view model
 * reports success. Every resume and every change to the saved places runs refresh. refresh either
 * asks for a place or clamps the page and reloads the weather. The forecast and radar screens open
 * only through the interstitial callback.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.ad.InterstitialManager
import com.evdarel.weather.radar.forecast.widget.ad.NativeAdManager
import com.evdarel.weather.radar.forecast.widget.base.BaseLocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.DailyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.HourlyForecastActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.RadarActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.listeners.WeatherListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.utils.RequestCode

class WeatherActivity : BaseLocationActivity<WeatherViewModel>(), WeatherListeners {

    companion object {
        /**
         * page is the index into the saved locations that the pager opens on.
         */
        fun getIntent(context: Context, page: Int): Intent =
            Intent(context, WeatherActivity::class.java).apply { putExtra("page", page) }
    }

    /**
     * Built on first use without locking. The factory is called with this activity and three
     * nulls, and its result is cast, so a factory that returns any other type fails here with
     * ClassCastException.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        WeatherActivityViewModelFactory(this, null, null, null)() as WeatherViewModel
    }

    override fun initialize() {
        // Both the pager's starting page and the view model's current page take the "page" extra,
        // which is 0 when absent.
        viewModel.state.initialPage = intent.getIntExtra("page", 0).also { viewModel.page = it }
        setContent {
            WeatherWidgetAndRadarTheme { WeatherActivityInitializeContent(this@WeatherActivity)() }
        }
        // Runs on every success the LiveData delivers while this activity is at least started,
        // each time with a fresh NativeAdManager.
        viewModel.onSuccessLiveData.observe(this, WeatherActivityObserver {
            NativeAdManager(this, localManager).loadTwoDifferentAds(
                WeatherActivityFirstNativeAdCallback(this),
                WeatherActivitySecondNativeAdCallback(this)
            )
        })
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * The empty check must come first: with no places, lastIndex is -1 and the clamp would set the
     * page to -1. Example: page 3 with two places left becomes page 1.
     */
    private fun refresh() {
        if (localManager.locations.isEmpty()) viewModel.state.showLocationDialog.value = true
        else {
            // A page past a shortened list moves to its last place.
            viewModel.page = viewModel.page.coerceAtMost(localManager.locations.lastIndex)
            viewModel.refreshWeather()
        }
    }

    override fun onLocationsListChanged(list: List<LocationResponse>) = refresh()

    override fun onPermissionGranted(code: RequestCode) {
        if (code == RequestCode.LOCATION) requestCurrentLocation()
    }

    override fun onSelectPage(page: Int) = viewModel.updatePage(page)

    /**
     * Navigation is handed over as onDismiss, so it happens only when InterstitialManager invokes
     * that callback.
     */
    override fun onClickHourlyForecast() = showInterstitialAds {
        startActivity(HourlyForecastActivity.getIntent(this, viewModel.page))
    }

    override fun onClickDailyForecast() = showInterstitialAds {
        startActivity(DailyForecastActivity.Instance.getIntent(this, viewModel.page))
    }

    override fun onClickRadar() = showInterstitialAds {
        startActivity(Intent(this, RadarActivity::class.java))
    }

    override fun showInterstitialAds(onDismiss: () -> Unit) {
        InterstitialManager.showInterstitial(this, onDismiss, localManager)
    }

    override fun onClickLocationAuto() = requestCurrentLocation()

    override fun onClickLocationManual() = onClickTitle()

    override fun onClickTitle() {
        startActivity(Intent(this, LocationActivity::class.java))
    }

    override fun onClickBack() = finish()

    override fun onClickPremium() = openPremiumActivity()
}
