/*
 * Renders the lower part of a daily forecast entry as two side-by-side lists of labelled weather
 * readings. Default splits the incoming list between two equal-width lazy columns, and Item draws
 * each entry. Item picks a localized label from the entry's type and formats its value through the
 * unit settings held by the LocalManager. Wind direction is the one type drawn as a rotated arrow
 * instead of text. Each value is cast or parsed according to its type, so callers must supply
 * values of the matching runtime type.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.components.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemType
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getPrecipitationByMM
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getPressureByHPa
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getWindSpeedByMS

internal object DailyForecastItemBottomView {

    @Composable
    fun Default(list: List<DailyForecastItemData>, localManager: LocalManager) {
        // The first five entries go to the left column, the rest to the right one.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both columns use weight 1f / 2, so they split the row's width equally whatever their
            // entry counts.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f / 2),
                verticalArrangement = Arrangement.Center
            ) {
                // The list needs at least five entries, because subList throws
                // IndexOutOfBoundsException when its end index exceeds the size.
                val newList = list.subList(0, 5)
                items(newList) { item ->
                    Item(item, localManager)
                }
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f / 2),
                verticalArrangement = Arrangement.Center
            ) {
                // With exactly five entries this yields an empty view and the right column stays
                // blank; with eight entries it holds indices 5 to 7.
                val newList = list.subList(5, list.size)
                items(newList) { item ->
                    Item(item, localManager)
                }
            }
        }
    }

    @Composable
    private fun Item(data: DailyForecastItemData, manager: LocalManager) {
        // Label and value sit at opposite ends of a full-width row with 20dp of side padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Any type not matched here, including WindSpeed, falls through to the wind speed
            // label.
            val title = stringResource(
                when (data.type) {
                    DailyForecastItemType.FeelsLike -> R.string.feels_like
                    DailyForecastItemType.ChanceOfRain -> R.string.chance_of_rain
                    DailyForecastItemType.Rain -> R.string.rain
                    DailyForecastItemType.Sunrise -> R.string.sunrise
                    DailyForecastItemType.Sunset -> R.string.sunset
                    DailyForecastItemType.Pressure -> R.string.pressure
                    DailyForecastItemType.Humidity -> R.string.humidity
                    DailyForecastItemType.Cloudiness -> R.string.cloudiness
                    DailyForecastItemType.WindDirection -> R.string.wind_direction
                    else -> R.string.wind_speed
                }
            )

            Text(
                text = title,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle1
            )

            // The value is read as degrees, so a value of 90 turns the arrow a quarter turn
            // clockwise. Parsing through toString accepts any numeric type, but a non-numeric
            // value throws NumberFormatException.
            if (data.type == DailyForecastItemType.WindDirection) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_up_to_right),
                    contentDescription = "Up",
                    modifier = Modifier
                        .size(10.dp)
                        .rotate(data.value.toString().toFloat()),
                    tint = WeatherColors.Bg.violet
                )
            } else {
                // WindDirection never reaches this branch, so only types without a case below show
                // "--".
                val text = when (data.type) {
                    // Parsing through a Double string truncates toward zero, so 21.7 becomes 21
                    // before it is formatted for the user's temperature unit.
                    DailyForecastItemType.FeelsLike -> manager.settings.getTemperatureByCelsius(data.value.toString().toDouble().toInt())
                    DailyForecastItemType.ChanceOfRain -> "${data.value}%"
                    // Rain and WindSpeed require a boxed Float, and an Int or Double here throws
                    // ClassCastException.
                    DailyForecastItemType.Rain -> manager.settings.getPrecipitationByMM(data.value as Float)
                    // Sunrise and Sunset values are whole seconds, cast directly to Int and shown
                    // as hour and minutes according to the manager's settings.
                    DailyForecastItemType.Sunrise -> DateFactory.instance.default.setTimeInSecs(data.value as Int)
                        .getHourAndMinutes(manager)
                    DailyForecastItemType.Sunset -> DateFactory.instance.default.setTimeInSecs(data.value as Int)
                        .getHourAndMinutes(manager)
                    // Pressure must print as an integer string such as 1013, so a value like
                    // 1013.2 fails in toInt.
                    DailyForecastItemType.Pressure -> manager.settings.getPressureByHPa(data.value.toString().toInt())
                    DailyForecastItemType.WindSpeed -> manager.settings.getWindSpeedByMS(data.value as Float)
                    // Humidity, ChanceOfRain and Cloudiness print the raw value with a percent
                    // sign, so 64 shows as 64%.
                    DailyForecastItemType.Humidity -> "${data.value}%"
                    DailyForecastItemType.Cloudiness -> "${data.value}%"
                    else -> "--"
                }

                // The explicit 10sp overrides the h1 size, so the value matches the label's size
                // and differs from it only through the style's other attributes.
                Text(
                    text = text,
                    fontSize = 10.sp,
                    style = MaterialTheme.typography.h1
                )
            }
        }
    }
}
