/*
 * Renders settings rows as Compose composables: a navigation row with a leading icon and a
 * trailing arrow, a toggle row with a sliding knob, and a two-option segmented selector. Each
 * composable reads its state from a SettingsContentData value and reports taps through a callback
 * without changing that state itself. The caller must pass new data with the changed flag, and the
 * recomposition that follows starts the animated offsets and colors derived from the boolean
 * flags.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

object SettingsContentView {

    @Composable
    fun Section(data: SettingsContentData.Section, onClick: (() -> Unit)? = null) {
        // The row is clickable even when onClick is null, so it still gives touch feedback, but
        // the tap does nothing; clickable comes before padding, so the 15dp and 20dp side insets
        // are part of the tap area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable { onClick?.invoke() }
                .padding(start = 15.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(data.iconRes, modifier = Modifier.size(22.dp))
            Spacer(modifier = Modifier.width(12.dp))
            // The weight takes all remaining width, which keeps the arrow pinned to the end edge
            // however long the label is.
            Text(text = stringResource(data.textRes), modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "next icon",
                modifier = Modifier.size(14.dp),
                tint = WeatherColors.Bg.violet,
            )
        }
    }

    @Composable
    fun Switch(
        data: SettingsContentData.Switch,
        onChange: () -> Unit,
    ) {
        // The knob travel is derived from the track: 40dp width minus 2dp padding on each side
        // leaves 36dp, and the 18dp knob shifted by 18dp ends flush with the right edge.
        val offset by animateDpAsState(targetValue = if (data.isEnabled) 18.dp else 0.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 10.dp)
                .simpleClickable(onChange),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(data.textRes), modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(22.dp)
                    .background(Color(0xFFF8F8F8), RoundedCornerShape(10.dp))
                    .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(10.dp))
                    .padding(horizontal = 2.dp),
                contentAlignment = Alignment.CenterStart) {
                // Only the knob position animates; its brush switches at once when isEnabled
                // changes.
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .offset(x = offset)
                        .background(
                            if (data.isEnabled)
                                WeatherColors.Brushes.blueAndDarkBlue
                            else
                                WeatherColors.Brushes.violet80,
                            RoundedCornerShape(9.dp),
                        )
                )
            }
        }
    }

    @Composable
    fun ChangeableUnit(
        data: SettingsContentData.ChangeableUnit,
        onSimpleClick: () -> Unit,
    ) {
        // The 84dp box minus 2dp padding on each side leaves 80dp, split into two 40dp halves; an
        // offset of 40dp moves the highlight under the second label, which is aligned to
        // CenterEnd.
        val offset by animateDpAsState(targetValue = if (data.isFirstSelected) 0.dp else 40.dp)
        // Only the first label's color animates; the second label uses the opposite condition
        // without animation, so during a switch the two colors change at different speeds.
        val color by animateColorAsState(targetValue = if (data.isFirstSelected) WeatherColors.Font.light else WeatherColors.Font.gray)

        // Padding before simpleClickable keeps the side insets out of the tap area, and a tap
        // anywhere else on the row, not only on an option, calls onSimpleClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(start = 15.dp, end = 20.dp)
                .simpleClickable(onSimpleClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(data.textRes), modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .width(84.dp)
                    .height(34.dp)
                    .background(WeatherColors.Bg.light, RoundedCornerShape(10.dp))
                    .padding(2.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Box draws its children in order, so this highlight is placed first to sit
                // underneath both option labels.
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(30.dp)
                        .offset(x = offset)
                        .background(WeatherColors.Brushes.blueAndDarkBlue, RoundedCornerShape(10.dp))
                )
                Text(
                    modifier = Modifier
                        .width(40.dp)
                        .align(Alignment.CenterStart),
                    text = stringResource(data.firstOptionRes),
                    color = color,
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center,
                )
                // Both labels are 40dp wide, matching the highlight, so each centered label lines
                // up over its half of the selector.
                Text(
                    modifier = Modifier
                        .width(40.dp)
                        .align(Alignment.CenterEnd),
                    text = stringResource(data.secondOptionRes),
                    color = if (!data.isFirstSelected) WeatherColors.Font.light else WeatherColors.Font.gray,
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
