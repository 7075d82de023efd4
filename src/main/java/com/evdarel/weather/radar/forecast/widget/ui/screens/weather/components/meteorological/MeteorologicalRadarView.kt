/*
 * Renders the weather screen's radar card. It stacks a title row, a radar preview image that fills
 * whatever height is left, and a yellow map button. Both the title row and the button call the
 * same onClickRadar on the given WeatherListeners, so either tap leads to the same place. The card
 * keeps no state of its own.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.meteorological

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.buttons.PrimaryButtonView
import com.evdarel.weather.radar.forecast.widget.ui.screens.weather.listeners.WeatherListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

object MeteorologicalRadarView {

    @Composable
    fun Default(
        listeners: WeatherListeners
    ) = Card(
        modifier = Modifier
            .fillMaxSize()
            .height(250.dp)
    ) {
        // The background comes before the padding, so the gray brush fills the card edge to edge
        // while the content is inset by 15dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(WeatherColors.Brushes.grayAndAlpha)
                .padding(15.dp)
        ) {
            // simpleClickable is on the whole 30dp row, so a tap anywhere along it counts, not
            // only on the text or the arrow.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .simpleClickable { listeners.onClickRadar() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A weight of 1f gives the title all the width the 15dp icon leaves, which pushes
                // the arrow to the right edge.
                Text(
                    modifier = Modifier.weight(weight = 1f),
                    text = stringResource(id = R.string.radar_screen_title)
                )
                Icon(
                    modifier = Modifier.size(15.dp),
                    painter = painterResource(id = R.drawable.ic_next),
                    contentDescription = "",
                    tint = WeatherColors.Font.dark
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // A weight of 1f gives this preview card the column's height minus the 30dp of
            // padding, the 30dp row, the 25dp of spacers and the 40dp button.
            Card(
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.large
            ) {
                MeteorologicalRadarPreviewImage()
            }
            Spacer(modifier = Modifier.height(15.dp))
            // This passes a function reference to the same onClickRadar that the title row calls.
            PrimaryButtonView.Yellow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                content = stringResource(id = R.string.btn_weather_map),
                onClick = listeners::onClickRadar
            )
        }
    }
}
