/*
 * Renders one day of a widget's daily forecast as a single horizontal row showing date, weather
 * image, humidity, wind speed and max/min temperature. Every value comes from a WidgetDailyData
 * except the wind text, which is formatted using settings read from the LocalManager each time the
 * row composes.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.daily

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getWindSpeedByMS

object WidgetDailyItemView {

    @Composable
    fun Default(
        dateData: WidgetDailyData,
        localManager: LocalManager
    ) {
        // SpaceAround spreads the five children evenly across the full width and centres them
        // vertically.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround, verticalAlignment = Alignment.CenterVertically) {
            Text(text = dateData.date, fontSize = 18.sp, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.h2)
            // image is used as a drawable resource id, so it must name an existing drawable.
            Image(painterResource(dateData.image), contentDescription = "Weather Type Image", modifier = Modifier.size(44.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(R.drawable.ic_humidity)
                Spacer(Modifier.width(2.dp))
                // humidity is shown exactly as given, so any unit or percent sign must already be
                // in the string.
                Text(text = dateData.humidity, fontSize = 14.sp, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.h2)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(R.drawable.ic_wind)
                Spacer(Modifier.width(6.dp))
                // The raw float is turned into text only here, using whatever settings are current
                // when the row composes.
                Text(
                    text = localManager.getSettings().getWindSpeedByMS(dateData.windSpeed),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.h2
                )
            }
            // For example, maxTemp 24 and minTemp 15 give "24°/15°", with no unit conversion in
            // this row.
            Text(text = "${dateData.maxTemp}°/${dateData.minTemp}°", fontSize = 14.sp, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.h2)
        }
    }

}
