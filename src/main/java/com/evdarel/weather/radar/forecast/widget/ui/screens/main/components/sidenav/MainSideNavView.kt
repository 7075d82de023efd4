/*
 * Side-navigation rows for the main screen, built with Jetpack Compose. A plain row pairs an icon
 * with a label and runs an optional callback. Two settings rows flip a binary setting on tap. They
 * change the shared `state.settings` object in place and pass it to
 * `BaseSettingsListeners.onChangeSettings`. Each shows the current choice through
 * `ChangeableUnit`, a two-option pill whose highlight is placed from the `MainState` value for
 * that setting, not from the object the tap just changed.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.sidenav

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.domain.model.response.settings.TemperatureType
import com.evdarel.weather.domain.model.response.settings.TimeFormatType
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainState
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content.SettingsContentData
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.listeners.BaseSettingsListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

object MainSideNavView {

    /**
     * Renders a 40dp row with a 20dp icon, a 6dp gap and a light 16sp label, both taken from
     * `data`'s resource ids.
     */
    @Composable
    fun Default(
        data: MainSideNavData = MainSideNavData.Settings(),
        onClick: (() -> Unit)? = null
    ) {
        // The row is `clickable` even when `onClick` is null, so it still takes taps, and a tap
        // with no callback does nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clickable { onClick?.invoke() }
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                icon = data.iconRes,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(id = data.nameRes),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }


    /**
     * Temperature row that switches between Celsius and Fahrenheit on each tap.
     */
    @Composable
    fun Temperature(state: MainState, listeners: BaseSettingsListeners) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .simpleClickable {
                    // `apply` changes the settings instance held by `state`, so the object handed
                    // to the listener is that same instance and not a copy.
                    state.settings.apply {
                        // Any value other than Celsius, including one added to the enum later,
                        // resets to Celsius, so repeated taps always cycle between the two.
                        temperature = when (temperature) {
                            TemperatureType.Celsius -> TemperatureType.Fahrenheit
                            else -> TemperatureType.Celsius
                        }
                        // Runs inside `apply`, after the assignment, so the listener receives
                        // settings that already hold the new temperature.
                        listeners.onChangeSettings(this)
                    }

                }
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val data = MainSideNavData.Temperature()
            Icon(
                icon = data.iconRes,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The highlight follows `state.temperatureSettings`, not the `settings` object changed
            // above. It only moves once that value reflects the change. Fahrenheit places it on
            // the first option.
            ChangeableUnit(
                SettingsContentData.ChangeableUnit(
                    textRes = data.nameRes,
                    firstOptionRes = R.string.temp_1_option,
                    secondOptionRes = R.string.temp_2_option,
                    isFirstSelected = state.temperatureSettings.value == TemperatureType.Fahrenheit
                )
            )
        }
    }


    /**
     * Time-format row built the same way as `Temperature`, switching between `Full` and `Half`.
     */
    @Composable
    fun TimeFormat(state: MainState, listeners: BaseSettingsListeners) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .simpleClickable {
                    state.settings.apply {
                        // `Full` becomes `Half`, and every other value becomes `Full`.
                        timeFormat = when (timeFormat) {
                            TimeFormatType.Full -> TimeFormatType.Half
                            else -> TimeFormatType.Full
                        }
                        // The listener gets the same mutated settings instance, after `timeFormat`
                        // has been reassigned.
                        listeners.onChangeSettings(this)
                    }

                }
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val data = MainSideNavData.TimeFormat()
            Icon(
                icon = data.iconRes,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The selection is read from `state.timeFormatSettings`. `Half` puts the highlight on
            // the first option.
            ChangeableUnit(
                SettingsContentData.ChangeableUnit(
                    textRes = data.nameRes,
                    firstOptionRes = R.string.time_1_option,
                    secondOptionRes = R.string.time_2_option,
                    isFirstSelected = state.timeFormatSettings.value == TimeFormatType.Half
                )
            )
        }
    }


    /**
     * Draws a label that fills the leftover width, followed by an 84x30dp two-option pill. The
     * highlight slides to the selected side, and the text colours swap between the two options.
     */
    @Composable
    fun ChangeableUnit(
        data: SettingsContentData.ChangeableUnit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` makes the label take all width the pill doesn't use, so the pill sits
            // against the row's end.
            Text(
                text = stringResource(id = data.textRes),
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.subtitle2
            )
            // 2dp padding leaves an 80x26dp inner area, which splits into two 40dp halves. Each
            // option label and the sliding highlight fill exactly one half.
            Box(
                modifier = Modifier
                    .width(84.dp)
                    .height(30.dp)
                    .background(
                        brush = WeatherColors.Brushes.grayAndAlpha,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(2.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The highlight's x offset moves to 0dp for the first option and 40dp for the
                // second. Those are the left edges of the two halves, given the 80dp inner width.
                val offset by animateDpAsState(
                    targetValue = if (data.isFirstSelected) 0.dp else 40.dp
                )

                // The first label's colour animates to light when it is selected and to gray
                // otherwise.
                val color1 by animateColorAsState(
                    targetValue = if (data.isFirstSelected) WeatherColors.Font.light
                    else WeatherColors.Font.gray
                )

                // Declared before both texts so it is drawn beneath them, and the selected label
                // appears on top of the blue gradient.
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(26.dp)
                        .offset(offset, 0.dp)
                        .background(
                            brush = WeatherColors.Brushes.blueAndDarkBlue,
                            shape = RoundedCornerShape(10.dp)
                        )
                )

                // Aligned `CenterStart` in a 40dp box, so it is centred in the left half, where
                // offset 0dp puts the highlight.
                Text(
                    text = stringResource(id = data.firstOptionRes),
                    modifier = Modifier
                        .width(40.dp)
                        .align(Alignment.CenterStart),
                    color = color1,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )

                // The opposite of `color1`'s target, so exactly one option is light at a time.
                val color2 = if (data.isFirstSelected) WeatherColors.Font.gray
                else WeatherColors.Font.light
                // `CenterEnd` with 40dp width puts this text in the right half, starting at 40dp,
                // where the highlight lands when the second option is selected.
                Text(
                    text = stringResource(id = data.secondOptionRes),
                    modifier = Modifier
                        .width(40.dp)
                        .align(Alignment.CenterEnd),
                    color = color2,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }

}
