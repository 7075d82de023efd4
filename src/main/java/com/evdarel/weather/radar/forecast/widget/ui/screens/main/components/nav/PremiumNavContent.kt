/*
 * Draws a clickable promotional panel for the navigation area that fills its parent with a blue
 * gradient and calls onClick when tapped anywhere on it. Inside one Box, a stretched bottom banner
 * image, a large icon and a title-and-description text column are stacked in declaration order, so
 * later children paint over earlier ones.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

@Composable
fun PremiumNavContent(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { onClick() }
            .background(brush = WeatherColors.Brushes.blueAndDarkBlue),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillBounds stretches the drawable to the full width and 88dp height, ignoring its aspect
        // ratio, and BottomCenter pins it to the panel's bottom edge.
        Image(
            painter = painterResource(id = R.drawable.bg_premium_nav),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillBounds
        )
        // Spans 18dp to 98dp from the start edge and is centred vertically.
        Icon(
            R.drawable.ic_nav_premium,
            modifier = Modifier
                .padding(start = 18.dp)
                .size(80.dp)
                .align(Alignment.CenterStart)

        )
        // The 110dp start padding leaves a 12dp gap after the icon's 98dp right edge, so text
        // never overlaps it.
        Column(
            modifier = Modifier
                .padding(start = 110.dp, end = 20.dp)
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The explicit 24sp replaces the h1 size while keeping its other style attributes, and
            // the 30dp height is fixed regardless of text scaling.
            Text(
                text = stringResource(id = R.string.nav_premium_title),
                modifier = Modifier.height(30.dp),
                color = WeatherColors.Font.light,
                fontSize = 24.sp,
                style = MaterialTheme.typography.h1
            )

            // Uses the default text style at the same 24sp as the title.
            Text(
                text = stringResource(id = R.string.nav_premium_desc),
                color = WeatherColors.Font.light,
                fontSize = 24.sp
            )

        }

    }
}
