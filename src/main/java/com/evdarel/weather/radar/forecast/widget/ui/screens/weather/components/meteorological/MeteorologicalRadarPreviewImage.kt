/*
 * Draws the bg_radar drawable as a radar preview, scaled with Crop to fill its bounds and trim any
 * overflow; the empty content description gives accessibility services no text to read.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.meteorological

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.evdarel.weather.radar.forecast.widget.R

@Composable
internal fun MeteorologicalRadarPreviewImage() {
    Image(
        painter = painterResource(R.drawable.bg_radar),
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
}
