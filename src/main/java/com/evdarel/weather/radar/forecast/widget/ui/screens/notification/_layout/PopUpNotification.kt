/*
 * Draws a pop-up weather summary card with Jetpack Compose, filled from a LockScreenState and
 * formatted through the settings held by LocalManager. Default stacks these from top to bottom: a
 * close icon, a title that depends on the day, the max and min temperatures (PointerView), a
 * divider (Line), a precipitation percentage, three amount tiles (ContentView) and a clickable
 * footer (BottomView). Data flows one way: Default reads the state values and passes ready-made
 * strings down, and the child composables keep no state of their own. Only two events leave the
 * card: onDismiss from the close icon and listeners.onClickWeather from the footer.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.notification._layout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.lock.LockScreenListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.lock.LockScreenState
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getPrecipitationByMM
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

/**
 * Turns off the naming lint for the capitalised composable functions declared in this object.
 */
@Suppress("FunctionName")
object PopUpNotification {

    /**
     * Builds the full card at a fixed width of 320 dp. The three 94 dp tiles in ContentView take
     * 282 dp, so SpaceEvenly leaves (320 - 282) / 4 = 9.5 dp for each of the four gaps.
     */
    @Composable
    fun Default(
        state: LockScreenState,
        localManager: LocalManager,
        onDismiss: () -> Unit,
        listeners: LockScreenListeners
    ) {

        Card {

            Column(
                modifier = Modifier
                    .width(320.dp)
                    .background(brush = WeatherColors.Brushes.blueAndDarkBlueHor),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Alignment.End overrides the column's CenterHorizontally for this child only. The
                // click handler comes after padding and size in the modifier chain, so only the 12
                // dp icon area responds to taps, not the 20 dp padding around it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close icon",
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 20.dp, end = 20.dp)
                        .size(12.dp)
                        .simpleClickable { onDismiss.invoke() },
                    tint = WeatherColors.Bg.light_0
                )

                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = stringResource(
                        id = R.string.pop_up_notification_title,
                        when (state.isToday.value) {
                            // A true value selects the "today" word. Any other value selects
                            // "tomorrow". The chosen word is passed as the format argument of the
                            // title string.
                            true -> stringResource(id = R.string.today)
                            else -> stringResource(id = R.string.tomorrow)
                        }
                    ),
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.subtitle2
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Both temperatures are converted through the settings extension before display,
                // and PointerView only receives the finished strings.
                PointerView(
                    maxTemp = localManager.settings.getTemperatureByCelsius(state.maxTemp.value),
                    minTemp = localManager.settings.getTemperatureByCelsius(state.minTemp.value)
                )

                Spacer(modifier = Modifier.height(8.dp))

                Line()

                Spacer(modifier = Modifier.height(12.dp))

                // The value is shown as it is, with a literal "%" after it, and no settings-based
                // conversion is applied. It reads the tomorrow field whatever isToday holds.
                Text(
                    text = "${stringResource(id = R.string.pop_up_notifi_precipitation)} - ${state.tomorrowPrecipitation.value}%",
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.subtitle2
                )

                Spacer(modifier = Modifier.height(13.dp))

                // Only rain goes through the settings-based getPrecipitationByMM. General and snow
                // get a literal " mm" appended to the raw value.
                ContentView(
                    general = "${state.tomorrowGeneral.value} mm",
                    rain = localManager.settings.getPrecipitationByMM(state.tomorrowRain.value),
                    snow = "${state.tomorrowSnow.value} mm",
                )

                Spacer(modifier = Modifier.height(16.dp))

                BottomView(listeners)
            }
        }

    }

    @Suppress("FunctionName")
    @Composable
     internal fun ContentView(
        general: String,
        rain: String,
        snow: String
    ) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The index selects the tile: 0 is general, 1 is rain and 2 is snow. An index outside
            // 0..2 draws nothing, so raising the count without adding a branch adds no tiles.
            repeat(3) {
                when (it) {

                    0 -> Item(R.drawable.ic_general, R.string.pop_up_notifi_general, general)
                    1 -> Item(R.drawable.ic_rain, R.string.pop_up_notifi_rain, rain)
                    2 -> Item(R.drawable.ic_snow, R.string.pop_up_notifi_snow, snow)
                }
            }
        }
    }

    @Suppress("FunctionName")
    @Composable
    private fun Item(
        @DrawableRes icon: Int,
        @StringRes titleRes: Int,
        subtitle: String
    ) {
        // An elevation of 0 gives the tile no shadow. The 94 dp width includes 6 dp of padding on
        // each side, which leaves 82 dp for the icon and text.
        Card(backgroundColor = WeatherColors.Bg.light_40, elevation = 0.dp) {
            Column(
                Modifier.width(94.dp).padding(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This two-argument call takes a drawable id and a modifier. It therefore resolves
                // to the imported theme Icon, not the material Icon, which has no overload for
                // those arguments.
                Icon(icon, Modifier.size(32.dp))
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = stringResource(id = titleRes),
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.body2
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = subtitle,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }

    /**
     * SpaceBetween pushes the max group to the left edge and the min group to the right edge,
     * inside 23 dp of horizontal padding.
     */
    @Composable
    internal fun PointerView(maxTemp: String, minTemp: String) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 23.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    R.drawable.ic_temp_up,
                    Modifier.size(width = 25.dp, height = 13.dp)
                )

                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = maxTemp,
                    fontSize = 60.sp,
                    style = MaterialTheme.typography.h2
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    R.drawable.ic_temp_down,
                    Modifier.size(width = 25.dp, height = 13.dp)
                )

                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = minTemp,
                    fontSize = 60.sp,
                    style = MaterialTheme.typography.h2
                )
            }
        }

    }

    /**
     * The click handler comes before the padding, so the whole 70 dp-high strip, padding included,
     * is the tap target. The arrow icon has no handler of its own and relies on this row's click.
     */
    @Composable
    internal fun BottomView(listeners: LockScreenListeners) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(brush = WeatherColors.Brushes.lightYellowAndDarkYellow)
                .clickable { listeners.onClickWeather() }
                .padding(start = 15.dp, end = 26.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Card(
                    modifier = Modifier.size(54.dp),
                    backgroundColor = Color.Transparent
                ) {

                }
                Spacer(modifier = Modifier.width(15.dp))
                Text(
                    text = stringResource(id = R.string.pop_up_push_details),
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            // Size is applied before padding, so the icon keeps a 20 dp slot but is drawn at 20 -
            // 2 × 3 = 14 dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "Next button",
                modifier = Modifier
                    .size(20.dp)
                    .padding(3.dp),
                tint = WeatherColors.Bg.violet
            )

        }
    }

    /**
     * A 1 dp full-width divider placed between the temperatures and the precipitation line.
     */
    @Composable
    internal fun Line() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(WeatherColors.Bg.light_20)
        )
    }
}
