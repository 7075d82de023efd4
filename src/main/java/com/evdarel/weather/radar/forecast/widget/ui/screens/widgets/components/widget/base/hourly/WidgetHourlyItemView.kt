/*
 * Draws one hourly forecast cell as a fixed-size card, with the hour at the top, the weather icon
 * in the middle and the temperature at the bottom. Values come directly from WidgetHourlyData, and
 * the temperature is formatted using the LocalManager's settings.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.hourly

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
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
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius

@Composable
fun WidgetHourlyItemView(data: WidgetHourlyData, localManager: LocalManager) {
    // The fixed 51×90 dp size keeps cells equal whatever the text length, and zero elevation
    // removes the card shadow.
    Card(
        modifier = Modifier.size(51.dp, 90.dp),
        elevation = 0.dp,
        backgroundColor = WeatherColors.Bg.grayTransparent_37
    ) {
        // SpaceBetween pins the time to the top and the temperature to the bottom, with the icon
        // between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 2.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = data.time,
                style = MaterialTheme.typography.h2,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
            // weatherTypeImg must be a drawable id that painterResource can load. The -3 dp offset
            // moves only where the icon is drawn, not its layout slot.
            Image(
                painter = painterResource(id = data.weatherTypeImg),
                contentDescription = "Hourly Weather Type image",
                modifier = Modifier
                    .size(35.dp)
                    .offset(y = (-3).dp)
            )
            // getTemperatureByCelsius turns data.temp and the settings into the displayed text.
            // The +3 dp offset counters the icon's upward shift.
            Text(
                text = localManager.settings.getTemperatureByCelsius(data.temp),
                modifier = Modifier.offset(y = 3.dp),
                style = MaterialTheme.typography.h2,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
