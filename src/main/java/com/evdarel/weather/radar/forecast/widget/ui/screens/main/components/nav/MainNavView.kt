package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon

object MainNavView {

    @Composable
    fun Default(
        data: MainNavData,
        onClick: (() -> Unit)? = null,
        spacingTop: Dp = 10.dp,
        spacingHorizontal: Dp = 20.dp
    ) {
        // Top padding is applied before horizontal padding; defaults give 10dp above and 20dp on
        // each side of the 90dp card.
        Column(
            modifier = Modifier
                .padding(top = spacingTop)
                .padding(horizontal = spacingHorizontal),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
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
            // The card is 100dp tall but starts 8dp down, so its visible face spans 8dp to 108dp
            // of the box.
            Card(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .fillMaxWidth()
                    .height(100.dp),
                content = { premiumCardContent(onClick) }
            )

            // Drawn after the card, so it sits on top; the card's 8dp top and end padding lets the
            // 150x88dp image stick out past the card's corner.
            Icon(
                iconResourceId = R.drawable.ic_nav_premium_buy,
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
