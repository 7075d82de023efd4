/*
 * Hosts WeatherScreenView in a Scaffold's content slot. The Scaffold passes its inner padding in,
 * and the Box applies it so the screen is not laid out under the bars. The activity supplies the
 * local manager, the state and the listeners.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components._layout.WeatherScreenView

/**
 * Scaffold content: the weather screen inside the Scaffold's padding.
 */
internal class WeatherActivityScaffoldContent constructor(private val activity: WeatherActivity) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.padding(padding)) {
            WeatherScreenView.Default(activity.localManager, activity.viewModel.state, activity)
        }
    }
}
