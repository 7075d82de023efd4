/*
 * Renders the premium screen's benefit block: a title, then a card listing two benefit rows, with
 * a badge icon drawn over the card's upper right. Default builds the whole layout and hands each
 * PremiumContentData to the private Item, which turns the two resource IDs into an icon-and-text
 * row. Neither composable holds state; both read only resources and theme values.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object PremiumContentView {

    @Composable
    fun Default() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The explicit 20sp replaces the font size from the h2 style while keeping that
            // style's other attributes.
            Text(
                text = stringResource(R.string.premium_screen_title),
                style = MaterialTheme.typography.h2,
                fontSize = 20.sp
            )

            // Box stacks its children in order, so the badge declared after the Card is drawn on
            // top of it. Padding is applied twice, 20dp on both sides and then 38dp on top, so the
            // badge, shifted 10dp up, lands inside that top gap instead of over the title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 38.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // With zero elevation the card casts no shadow, so only its background colour sets
                // it apart.
                Card(
                    elevation = 0.dp,
                    backgroundColor = WeatherColors.Bg.light_40
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Item(
                            PremiumContentData(
                                iconRes = R.drawable.ic_no_ads,
                                textRes = R.string.premium_content_1
                            )
                        )

                        Item(
                            PremiumContentData(
                                iconRes = R.drawable.ic_premium_widget,
                                textRes = R.string.premium_content_2
                            )
                        )
                    }
                }

                // Badge shifted so it overhangs the card's top-right corner
                Icon(
                    icon = R.drawable.ic_premium_version,
                    modifier = Modifier
                        .width(155.dp)
                        .height(112.dp)
                        .offset(x = 11.dp, y = (-10).dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }

    /**
     * Draws one benefit row. heightIn keeps the row at least 40dp tall when its content is
     * shorter, and longer text can still make the row taller.
     */
    @Composable
    private fun Item(data: PremiumContentData) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The white tint replaces the drawable's own colours, so every icon shows in white on
            // the card.
            Icon(
                painter = painterResource(data.iconRes),
                contentDescription = "",
                tint = Color.White
            )

            Spacer(Modifier.width(10.dp))

            // The 16sp size overrides subtitle2's size, and the Spacer before this text holds it
            // 10dp from the icon.
            Text(
                text = stringResource(data.textRes),
                style = MaterialTheme.typography.subtitle2,
                fontSize = 16.sp
            )
        }
    }

}
