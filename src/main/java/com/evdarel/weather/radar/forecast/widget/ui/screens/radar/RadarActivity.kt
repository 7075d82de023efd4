/*
 * Runs the radar screen in Compose and routes the screen's callbacks to navigation, location
 * requests and the view model. A position reaches the screen in one of two ways: a device fix
 * arrives in onLocationChanged, or the user picks a search result. Both write the same
 * state.location field, which the content view reads. Search text is passed to the view model,
 * which fills the result list. A centered spinner is drawn over the content while the base
 * progress flag is true.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar

import android.content.Intent
import android.location.Location
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.base.BaseLocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.LocationActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.PremiumActivity
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.components.content.RadarContentView
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.listeners.RadarListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherWidgetAndRadarTheme
import com.evdarel.weather.radar.forecast.widget.utils.RequestCode
import org.koin.androidx.viewmodel.ext.android.viewModel

class RadarActivity : BaseLocationActivity<RadarViewModel>(), RadarListeners {

    override val viewModel: RadarViewModel by viewModel()

    override fun initialize() {
        setContent {
            WeatherWidgetAndRadarTheme {
                Box(
                    modifier = Modifier.background(WeatherColors.Bg.light),
                    contentAlignment = Alignment.TopStart,
                ) {
                    RadarContentView.Default(viewModel.state, this@RadarActivity)

                    // Reading the flag through the delegate makes this block recompose when
                    // progress changes. Because the spinner comes after the content in the Box, it
                    // is drawn on top of it.
                    val isLoading by viewModel.baseState.progress
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
        // The location request is made right after the content is set, so the screen tries to find
        // the user without a tap.
        requestCurrentLocation()
    }

    override fun onPermissionGranted(code: RequestCode) {
        // Only a location grant starts a new request, and it goes through the same path as the
        // Find me button. Grants for other request codes are ignored here.
        if (code == RequestCode.LOCATION) onClickFindMe()
    }

    override fun onLocationChanged(location: Location) {
        // Updates are removed on the first fix, so each request yields one position. A later
        // position needs another request through onClickFindMe.
        fusedLocation.removeLocationUpdates(this)
        viewModel.state.location.value = location
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickPremium() {
        startActivity(PremiumActivity.Instance.getIntent(this))
    }

    override fun onClickLocationAuto() = onClickFindMe()

    override fun onClickLocationManual() {
        startActivity(Intent(this, LocationActivity::class.java))
    }

    override fun onClickFindMe() {
        requestCurrentLocation()
    }

    override fun onSearch(search: String) {
        viewModel.onSearchStarted(search)
    }

    override fun onChooseLocation(response: LocationResponse) {
        // A search result carries only coordinates. Wrapping them in a Location lets a chosen
        // place flow through the same state field as a device fix.
        val location = Location("")
        location.latitude = response.lat
        location.longitude = response.lng
        viewModel.state.location.value = location
    }

    override fun onClickTitle() = Unit
}
