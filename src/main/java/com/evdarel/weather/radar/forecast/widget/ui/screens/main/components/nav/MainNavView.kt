/*
 * Draws three navigation cards: Default shows an icon, title and description from MainNavData;
 * Premium shows a card with a drawable overlapping its top end corner; LogsView shows a single
 * fixed title. Each public composable passes its optional onClick to a private content function.
 * That function wraps the callback in NavClickHandler, so a null callback still yields a clickable
 * card whose tap does nothing. Only Default adds outer padding around its card, 10.dp on top and
 * 20.dp at the sides by default.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object MainNavView {

    @Composable
    fun Default(
        data: MainNavData,
        onClick: (() -> Unit)? = null,
        spacingTop: Dp = 10.dp,
        spacingHorizontal: Dp = 20.dp
    ) {
        Column(
            modifier = Modifier
                .padding(top = spacingTop)
                .padding(horizontal = spacingHorizontal),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The 90.dp height is fixed, and the content Row fills it with fillMaxSize, so the
            // whole card surface is the tap target.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp),
                content = { defaultCardContent(onClick, data) }
            )
        }
    }

    @Composable
    fun Premium(onClick: (() -> Unit)? = null) {
        Box(modifier = Modifier) {
            // Padding the card 8.dp at top and end leaves room in the Box, so the TopEnd icon
            // sticks out past the card's corner by that margin.
            Card(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .fillMaxWidth()
                    .height(100.dp),
                content = { premiumCardContent(onClick) }
            )

            // Declared after the Card, so the Box draws it on top of the card.
            Icon(
                icon = R.drawable.ic_nav_premium_buy,
                modifier = Modifier
                    .width(150.dp)
                    .height(88.dp)
                    .align(Alignment.TopEnd),
            )
        }
    }

    @Composable
    fun LogsView(onClick: (() -> Unit)? = null) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            content = { logsViewCardContent(onClick) }
        )
    }
}

/**
 * Whole card is the tap target: icon, then title over description, on the gray card background.
 */
@Composable
private fun defaultCardContent(onClick: (() -> Unit)?, data: MainNavData) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = NavClickHandler(onClick))
            .background(brush = WeatherColors.Brushes.grayAndAlpha)
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(data.imageRes, modifier = Modifier.size(60.dp))
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column whatever width is left after the 60.dp icon and the
        // 12.dp spacer, so long text cannot push the icon aside.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(text = stringResource(id = data.titleRes), fontSize = 18.sp, style = MaterialTheme.typography.h1)
            Text(text = stringResource(id = data.descRes), color = WeatherColors.Font.gray, style = MaterialTheme.typography.subtitle2)
        }
    }
}

@Composable
private fun premiumCardContent(onClick: (() -> Unit)?) = PremiumNavContent(NavClickHandler(onClick))

@Composable
private fun logsViewCardContent(onClick: (() -> Unit)?) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = NavClickHandler(onClick))
            .background(brush = WeatherColors.Brushes.grayAndAlpha)
            .padding(horizontal = 18.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // This card takes no MainNavData, so the title is always the network logs string resource.
        Text(text = stringResource(id = R.string.network_logs_screen_title), fontSize = 18.sp, style = MaterialTheme.typography.h1)
    }
}
