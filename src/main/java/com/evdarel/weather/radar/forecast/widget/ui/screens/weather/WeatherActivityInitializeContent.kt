/*
 * Builds the weather screen's Compose layout from the activity's view model state. The base is a
 * scaffold with the top bar and main content. When a dialog is pending, the content is blurred and
 * a dimming overlay appears, with the location dialog drawn above it if requested. A centered
 * progress spinner shows while loading. Each of these pieces reads the shared state on the
 * activity's view model.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.ui.dialogs.location.LocationDialog
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

internal class WeatherActivityInitializeContent constructor(private val activity: WeatherActivity) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.background(color = WeatherColors.Bg.light)) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // The screen content is blurred while a dialog is shown
                Box(modifier = Modifier.fillMaxSize().blur(radius = if (activity.viewModel.state.hasDialog()) 5.dp else 0.dp)) {
                    Scaffold(
                        topBar = { WeatherActivityTopBar(activity)() },
                        content = { padding -> WeatherActivityScaffoldContent(activity)(padding) },
                    )
                }
                // This full-screen translucent spacer comes after the scaffold in the box, so it
                // sits on top and sends taps to the overlay click handler instead of the content
                // below. It comes before the location dialog, so the dialog stays above it.
                if (activity.viewModel.state.hasDialog()) {
                    Spacer(
                        modifier = Modifier.fillMaxSize()
                            .background(color = WeatherColors.Bg.black_50)
                            .clickable(onClick = WeatherActivityOverlayClick(activity))
                    )
                }
                // The value is compared with true because it may be null; null or false hides the
                // dialog. The two lambdas send the automatic and manual location choices back to
                // the activity.
                if (activity.viewModel.state.showLocationDialog.value == true) {
                    LocationDialog.Default(
                        { activity.onClickLocationAuto() },
                        { activity.onClickLocationManual() }
                    )
                }
            }
            // The spinner sits in the outer box, outside the blurred layer, so it stays sharp and
            // centered while a dialog blurs the content.
            if (activity.viewModel.state.isLoading.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
