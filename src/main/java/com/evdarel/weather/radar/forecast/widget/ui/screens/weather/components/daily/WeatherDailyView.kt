/*
 * Renders the daily-forecast card of the weather screen with Jetpack Compose. Default stacks a
 * tappable header built by Top, one Item row for each entry of data.items, and a yellow button at
 * the bottom, and both the header and the button call listeners.onClickDailyForecast. Dates, wind
 * speed and temperatures are formatted through localManager, so each row follows the current
 * settings. While isLoading is true the whole column shows a shimmer over its gray background.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.daily

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.buttons.PrimaryButtonView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.listeners.WeatherListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Shapes
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getWindSpeedByMS
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable
import com.valentinilk.shimmer.shimmer

object WeatherDailyView {

    @Composable
    fun Default(
        data: WeatherDailyData,
        listeners: WeatherListeners,
        isLoading: Boolean,
        localManager: LocalManager,
    ) {
        // The modifier goes on the inner Column, so the shimmer covers the header, every row and
        // the button together. Both branches set the same gray background, so loading only adds
        // the shimmer.
        val mainModifier = Modifier.run {
            if (isLoading) {
                background(WeatherColors.Bg.gray).shimmer()
            } else {
                background(WeatherColors.Bg.gray)
            }
        }

        // The Card only sets the width; the background and the shimmer come from the Column inside
        // it.
        Card(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                mainModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header gets the same callback as the bottom button, so tapping either one
                // runs the same listener method.
                Top(
                    localManager = localManager,
                    onClick = listeners::onClickDailyForecast,
                )

                // Rows are composed eagerly, in list order, inside a plain Column. An empty items
                // list leaves only the header and the button.
                data.items.forEach {
                    Item(
                        data = it,
                        localManager = localManager,
                    )
                }

                // Both paddings come before fillMaxWidth and height, so the 40dp-high button fills
                // the width inside a 5dp inset on each side and sits 10dp above the card's bottom
                // edge.
                PrimaryButtonView.Yellow(
                    content = stringResource(R.string.btn_16_days),
                    modifier = Modifier.padding(horizontal = 5.dp).padding(bottom = 10.dp).fillMaxWidth().height(40.dp),
                    onClick = listeners::onClickDailyForecast,
                )
            }
        }
    }

    @Composable
    fun Top(
        localManager: LocalManager,
        onClick: () -> Unit,
    ) {
        // simpleClickable sits on the card's modifier, so the whole 50dp-high header is the touch
        // target, not just the text or the arrow.
        Card(
            Modifier
                .fillMaxWidth()
                .height(50.dp)
                .simpleClickable {
                    onClick()
                },
            shape = Shapes.medium,
        ) {
            Row(
                Modifier
                    .background(WeatherColors.Brushes.blueAndDarkBlue)
                    .padding(start = 13.dp, end = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The day count in the title depends on the premium flag. It is 16 for premium
                // users and 8 otherwise, and it is passed as the format argument of
                // weather_daily_view_title.
                Text(
                    text = stringResource(
                        R.string.weather_daily_view_title,
                        if (localManager.settings.isPremium) 16 else 8,
                    ),
                    style = MaterialTheme.typography.h2,
                    fontSize = 14.sp,
                )

                // This inner Row groups the label and the arrow. The outer SpaceBetween then
                // pushes the group to the right edge, opposite the title.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.weather_daily_view_days),
                        style = MaterialTheme.typography.h2,
                        fontSize = 14.sp,
                    )
                    Spacer(Modifier.width(10.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_next),
                        contentDescription = "Icon Next",
                        modifier = Modifier.size(8.dp, 14.dp),
                    )
                }
            }
        }
    }

    @Composable
    fun Item(
        data: WeatherDailyData.Item,
        localManager: LocalManager,
    ) {
        // SpaceBetween spreads the date, the weather icon, precipitation, wind and temperature
        // across the row. The 15dp bottom padding separates the rows, and on the last row it also
        // keeps the button apart from it.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = data.getDateInString(localManager),
                style = MaterialTheme.typography.body1,
                fontSize = 14.sp,
            )

            Spacer(Modifier.width(5.dp))
            Image(
                painter = painterResource(data.iconRes),
                contentDescription = "Weather Type",
                modifier = Modifier.size(40.dp),
                alignment = Alignment.CenterStart,
            )

            Spacer(Modifier.width(5.dp))
            Icon(
                painter = painterResource(R.drawable.ic_rainbow),
                contentDescription = "Rainbow Icon",
                modifier = Modifier.size(15.dp),
                tint = WeatherColors.Bg.violet,
            )

            // toInt drops any fraction instead of rounding, so a precipitation of 37.9 is shown as
            // "37%".
            Text(
                text = data.precipitation.toInt().toString() + "%",
                style = MaterialTheme.typography.h1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )

            Spacer(Modifier.width(10.dp))
            Icon(
                painter = painterResource(R.drawable.ic_wind),
                contentDescription = "wind icon",
                modifier = Modifier.size(13.dp),
                tint = WeatherColors.Bg.violet,
            )

            // The unit and the formatting of the wind speed come from the settings extension, not
            // from this view.
            Text(
                text = localManager.settings.getWindSpeedByMS(data.windSpeed),
                style = MaterialTheme.typography.h1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = getTemperatureInString(data.maxTemp, data.minTemp, localManager),
                style = MaterialTheme.typography.h1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }

    /**
     * Both values go through the same settings conversion, so they always share a unit. The
     * maximum comes first: if the conversions give "21°" and "12°", the result is "21°/12°".
     */
    private fun getTemperatureInString(maxTemp: Int, minTemp: Int, localManager: LocalManager): String {
        return localManager.settings.getTemperatureByCelsius(maxTemp) + "/" +
            localManager.settings.getTemperatureByCelsius(minTemp)
    }
}
