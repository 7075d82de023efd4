/*
 * Draws the "today" weather card: the current temperature, the feels-like temperature, a name, a
 * description and the chance of rain are stacked in a column, with a bottom row showing the max
 * and min temperatures, humidity and wind. A large weather icon is laid over the top-right corner
 * of the same box. Each temperature and the wind speed is turned into text by extension functions
 * on localManager.settings, so this code never formats those values itself. The max and min
 * temperatures are passed in separately rather than read from WeatherTodayData.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.today

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getWindSpeedByMS

/**
 * Holds the card's composable; Default is its only variant.
 */
object WeatherTodayView {
    @Composable
    fun Default(
        localManager: LocalManager,
        data: WeatherTodayData,
        maxTemp: Int,
        minTemp: Int
    ) {
        // Padding is applied only on the end side, so the card leaves a 10dp gap after itself.
        Card(modifier = Modifier.padding(end = 10.dp), shape = MaterialTheme.shapes.large) {
            // A Box lets the text column and the big icon overlap. The gradient is set before the
            // padding, so it fills the card to its edges while the content is inset by 16dp.
            // heightIn keeps the card at least 200dp tall even when the text is short.
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 200.dp)
                    .background(WeatherColors.Brushes.blueAndDarkBlueHor)
                    .padding(16.dp)
            ) {
                Column() {
                    // The offset moves the 50sp text up by 10dp without changing its 60dp layout
                    // height, so the lines below stay where they would be without the offset.
                    Text(
                        localManager.settings.getTemperatureByCelsius(data.temp),
                        modifier = Modifier
                            .height(60.dp)
                            .offset(y = (-10).dp),
                        fontSize = 50.sp,
                        style = MaterialTheme.typography.h2
                    )
                    // The label and the formatted probableTemp are joined with a single space,
                    // with the label always first.
                    Text(
                        text = stringResource(id = R.string.feels_like) + " " +
                                localManager.settings.getTemperatureByCelsius(data.probableTemp),
                        style = MaterialTheme.typography.subtitle2
                    )
                    // The height is fixed at 25dp, so this line takes the same vertical space
                    // whatever the name is.
                    Text(
                        data.name,
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .height(25.dp),
                        fontSize = 20.sp,
                        style = MaterialTheme.typography.h2
                    )
                    Text(data.description, style = MaterialTheme.typography.subtitle2)
                    // chance_of_rain_percentage is a format string that receives data.chanceOfRain
                    // as its argument.
                    Row(modifier = Modifier.padding(top = 5.dp)) {
                        Icon(icon = R.drawable.ic_rainbow)
                        Text(
                            stringResource(
                                id = R.string.chance_of_rain_percentage,
                                data.chanceOfRain
                            ),
                            modifier = Modifier.padding(start = 5.dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.body2
                        )
                    }
                    // The max and min pairs sit at the start. The two weighted Spacers below share
                    // the leftover width equally, so with 60dp left over each gets 30dp, placing
                    // humidity and wind apart from the temperatures and from each other.
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            icon = R.drawable.ic_temp_up,
                            modifier = Modifier.padding(end = 2.dp, bottom = 2.dp)
                        )
                        Text(
                            localManager.settings.getTemperatureByCelsius(maxTemp),
                            fontSize = 12.sp,
                            style = MaterialTheme.typography.h2
                        )
                        Icon(
                            icon = R.drawable.ic_temp_down,
                            modifier = Modifier.padding(start = 5.dp, end = 2.dp, bottom = 2.dp)
                        )
                        Text(
                            localManager.settings.getTemperatureByCelsius(minTemp),
                            fontSize = 12.sp,
                            style = MaterialTheme.typography.h2
                        )
                        // First of two equal-weight spacers; it takes half of the row's remaining
                        // width.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            icon = R.drawable.ic_humidity,
                            modifier = Modifier.padding(end = 2.dp, bottom = 2.dp)
                        )
                        // value_perc receives data.humidity as its format argument.
                        Text(
                            stringResource(id = R.string.value_perc, data.humidity),
                            style = MaterialTheme.typography.subtitle2
                        )
                        // Second spacer with the same weight, so the gap before the wind pair
                        // equals the gap before humidity.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            icon = R.drawable.ic_wind,
                            modifier = Modifier.padding(end = 2.dp, bottom = 2.dp)
                        )
                        Text(
                            localManager.settings.getWindSpeedByMS(data.wind),
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                }
                // The icon is declared after the Column, so it is drawn on top of any text it
                // overlaps. It is pinned to the top-right corner inside the Box's 16dp padding.
                Icon(
                    icon = data.iconRes,
                    modifier = Modifier
                        .size(120.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}
