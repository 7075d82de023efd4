/*
 * Draws a tappable current-weather card as a single row: the condition icon, a two-line column of
 * condition and country, and a temperature formatted with the settings held by LocalManager. The
 * caller supplies a CurrentWeatherData snapshot and a click callback, and the view keeps no state
 * of its own.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.weather

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

object CurrentWeatherView {

    @Composable
    fun Default(
        data: CurrentWeatherData,
        temp: String,
        localManager: LocalManager,
        onClick: () -> Unit,
    ) {
        // Modifier order matters here. The first padding makes outer margins that are neither
        // drawn nor clickable, and clip shapes the background that follows it. The final padding
        // insets the content inside the tappable area. Keying remember on onClick keeps the same
        // wrapper lambda across recompositions until the caller passes a different callback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(73.dp)
                .padding(start = 15.dp, end = 20.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(brush = WeatherColors.Brushes.lightAndWhite)
                .simpleClickable(remember(onClick) { { onClick() } })
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = data.iconRes),
                modifier = Modifier.size(40.dp),
                contentDescription = "Weather type",
            )
            Spacer(Modifier.width(14.dp))
            // The weight gives this column all the width left after the icon, spacer and
            // temperature, which keeps the temperature at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The offsets move this line down and the next one up by 2.5dp each, bringing them
                // 5dp closer without changing their measured size.
                Text(
                    modifier = Modifier.offset(y = 2.5.dp),
                    text = data.condition,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                // Limiting the country to one ellipsized line keeps long names within the fixed
                // 73dp row height.
                Text(
                    modifier = Modifier.offset(y = (-2.5).dp),
                    text = data.country,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // This text comes from data.temp, passed through getTemperatureByCelsius with the
            // settings from localManager.
            Text(
                text = localManager.settings.getTemperatureByCelsius(data.temp),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.h1
            )
        }
    }

}
