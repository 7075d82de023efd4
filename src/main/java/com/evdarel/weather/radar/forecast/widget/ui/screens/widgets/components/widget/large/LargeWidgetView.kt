/*
 * Draws a large weather widget 400 dp tall, filled entirely from WidgetsMockito data rather than
 * live input. A Box stacks an optional cropped background image beneath a column. The column holds
 * the current conditions, a 1 dp divider, a row of five hourly items and five stacked daily rows.
 * The caller's localManager goes only to the hourly and daily items; the current view receives
 * just the WidgetsMockito current data.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.large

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.mock.widget.WidgetsMockito
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.current.WidgetCurrentView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.daily.WidgetDailyItemView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.hourly.WidgetHourlyItemView
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object LargeWidgetView {

    @Composable
    fun Default(localManager: LocalManager,
                backgroundImage: Int?) {
        // Read on each recomposition and used only by the current-conditions header.
        val currentData = WidgetsMockito.currentData
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null resource id skips the image, so the column is drawn over the Box with no
            // background.
            backgroundImage?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "background image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // Box draws its children in declaration order, so this column must come after the
            // Image to be drawn on top of it.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WidgetCurrentView.Default(currentData)
                // An empty Box with a fixed 1 dp height and a background colour acts as the
                // divider line.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(WeatherColors.Bg.light_20)
                )
                Spacer(modifier = Modifier.height(7.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The loop index is unused, so all five hourly items show the same
                    // WidgetsMockito hourly data.
                    for (i in 1..5) {
                        WidgetHourlyItemView(WidgetsMockito.hourlyData, localManager)
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                // These five daily rows sit directly in the column with no spacing between them,
                // and each shows the same daily data.
                for (i in 1..5) {
                    WidgetDailyItemView.Default(dateData = WidgetsMockito.dailyData, localManager)
                }
                Spacer(modifier = Modifier.height(7.dp))
            }

        }
    }
}
