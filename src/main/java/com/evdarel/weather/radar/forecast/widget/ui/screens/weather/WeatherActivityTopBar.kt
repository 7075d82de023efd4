package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import androidx.compose.runtime.Composable
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView

/**
 * Top bar: the selected place's name as the toolbar title.
 */
internal class WeatherActivityTopBar constructor(private val activity: WeatherActivity) {
    @Composable
    operator fun invoke() {
        ToolbarView.Default(title = activity.viewModel.state.countryData.value, listeners = activity)
    }
}
