/*
 * Draws a preview of a medium reduced widget by stacking an optional background picture and the
 * current-weather block in one Box aligned to the top start, with the weather block filled from
 * fixed mock data.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.reduced

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.mock.widget.WidgetsMockito
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.current.WidgetCurrentView

object MediumReducedWidgetView {
    @Composable
    fun Default(backgroundImage: Int?) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // A null resource id skips the image, so the weather block shows with no background;
            // otherwise the picture spans the full width and is cropped to 75 dp.
            backgroundImage?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "background image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(75.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            // Drawn after the image, so it sits on top of it, and its 75 dp height matches the
            // image's height.
            WidgetCurrentView.Default(
                data = WidgetsMockito.currentData,
                height = 75.dp,
            )
        }
    }
}
