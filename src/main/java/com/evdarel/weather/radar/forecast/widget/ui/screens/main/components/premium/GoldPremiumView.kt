/*
 * Draws a tappable gold premium banner as layers stacked inside one outer Box. A 55dp rounded
 * gradient strip is drawn first, a full-width background image is drawn over it, and a row with a
 * crown icon, two lines of text and a tinted arrow sits on top. Box draws its children in the
 * order they are declared, so reordering them changes which layer covers which. The view keeps no
 * state, and its only behavior is to call the caller's onClick.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

object GoldPremiumView {

    @Composable
    fun Default(onClick: () -> Unit) {

        // simpleClickable comes before both padding calls, so the tap area includes the padded
        // margins as well as the banner. BottomCenter alignment keeps the 55dp strip level with
        // the bottom edge of the image when the image is the taller child.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .simpleClickable {
                    onClick()
                }
                .padding(top = 10.dp)
                .padding(start = 15.dp, end = 20.dp),
            contentAlignment = Alignment.BottomCenter
        ) {

            // clip runs before background, so the gradient is cut to the 10dp rounded corners
            // instead of filling a square box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(WeatherColors.Brushes.lightYellowAndDarkYellow)
            )

            Image(
                painter = painterResource(id = R.drawable.bg_gold_premium_nav),
                modifier = Modifier.fillMaxWidth(),
                contentDescription = "premium nav"
            )

            // offset moves the content down 2dp at draw time without changing the Row's measured
            // size. The 18dp end padding keeps the arrow away from the banner's right edge.
            Row(
                modifier = Modifier
                    .offset(y = 2.dp)
                    .fillMaxWidth()
                    .padding(start = 8.dp)
                    .padding(end = 18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    modifier = Modifier.size(45.dp),
                    painter = painterResource(id = R.drawable.ic_nav_premium),
                    contentDescription = "Premium crown"
                )

                Spacer(modifier = Modifier.width(5.dp))

                // weight(1f) gives the column all the width left after the 45dp crown, the 5dp
                // spacer and the arrow. This pushes the arrow to the end of the row even though
                // the arrangement is Start.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        modifier = Modifier.offset(y = 6.dp),
                        text = stringResource(id = R.string.nav_premium_title),
                        style = MaterialTheme.typography.h1,
                    )

                    Text(
                        modifier = Modifier.offset(y = (-4).dp),
                        text = stringResource(id = R.string.nav_premium_desc),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.h1,
                    )

                }

                Icon(
                    painter = painterResource(id = R.drawable.ic_next),
                    tint = WeatherColors.Bg.violet,
                    contentDescription = "next icon"
                )

            }

        }


    }

}
