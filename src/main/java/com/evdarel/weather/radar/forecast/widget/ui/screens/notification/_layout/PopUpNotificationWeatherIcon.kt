/*
 * Draws a fixed pop-up notification icon: a box filling its parent and painted with the
 * blueAndDarkBlue brush, with a 40 dp few-clouds image centered inside.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.notification._layout

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

/**
 * Kept as a composable lambda value, so it can be handed straight to a slot parameter or invoked
 * as popUpNotificationWeatherIcon().
 */
val popUpNotificationWeatherIcon: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(WeatherColors.Brushes.blueAndDarkBlue),
        contentAlignment = Alignment.Center
    ) {
        // The drawable never changes with weather data; the -3 dp offset nudges it up after
        // centering without changing its layout slot.
        Image(
            painter = painterResource(id = R.drawable.ic_light_few_clouds),
            contentDescription = "Weather Image",
            modifier = Modifier
                .size(40.dp)
                .offset(y = (-3).dp)
        )
    }
}
