/*
 * Draws a fixed 170dp-tall medium weather widget preview in Compose. An optional cropped
 * background image sits behind a column that holds the current-conditions block, a 1dp separator
 * and a row of five hourly items. All weather values come from WidgetsMockito, so only the
 * background and the localManager handed to each hourly item change between calls. Box stacks its
 * children in declaration order, so the image, drawn first, ends up underneath the column.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.medium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.mock.widget.WidgetsMockito
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.current.WidgetCurrentView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.hourly.WidgetHourlyItemView
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object MediumWidgetView {

    @Composable
    fun Default(localManager: LocalManager, backgroundImage: Int?) {
        // Mock current-conditions data, read once per composition and used only by the current
        // view below.
        val currentData = WidgetsMockito.currentData

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (backgroundImage != null) {
                backgroundImage.let { res ->
                    Image(
                        painter = painterResource(id = res),
                        contentDescription = "background image",
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Fills the whole Box so the content spans the same area as the background image,
            // stacking its children from the top-left.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WidgetCurrentView.Default(
                    data = currentData
                )

                // 1dp separator line
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(WeatherColors.Bg.light_20)
                )

                // Leaves a 7dp gap between the separator and the hourly row.
                Spacer(modifier = Modifier.height(7.dp))

                // SpaceEvenly splits the spare width into six equal gaps, one before, between and
                // after the five items, and the 10dp bottom padding keeps them off the lower edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // All five items receive the same mock hourly data, so they show identical
                    // content, and each gets the same localManager unchanged.
                    WidgetHourlyItemView(
                        data = WidgetsMockito.hourlyData,
                        localManager = localManager
                    )
                    WidgetHourlyItemView(
                        data = WidgetsMockito.hourlyData,
                        localManager = localManager
                    )
                    WidgetHourlyItemView(
                        data = WidgetsMockito.hourlyData,
                        localManager = localManager
                    )
                    WidgetHourlyItemView(
                        data = WidgetsMockito.hourlyData,
                        localManager = localManager
                    )
                    WidgetHourlyItemView(
                        data = WidgetsMockito.hourlyData,
                        localManager = localManager
                    )
                }
            }


        }

    }
}
