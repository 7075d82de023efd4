/*
 * Draws a full-screen, two-choice prompt: a tinted backdrop with a centred gradient card that
 * holds a title, an illustration, an explanatory line and a Cancel/Allow button pair. The
 * composable keeps no state and only reports taps through its two optional callbacks. The caller
 * decides when to show it and what each choice does.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.permission

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

/**
 * Both handlers are nullable and default to null, so the dialog can be shown with no handlers at
 * all; its buttons then accept taps but do nothing.
 */
@Composable
fun PermissionDialog(onClickCancel: (() -> Unit)? = null, onClickAllow: (() -> Unit)? = null){

    // The outer Box fills all available space, so its tint covers whatever lies behind it and
    // centres the card on both axes.
    Box(
    Modifier
        .fillMaxSize()
        .background(WeatherColors.Bg.light_20)
        .blur(0.3.dp),
    contentAlignment = Alignment.Center) {

            // Padding comes before background in the chain, so the 20 dp margin stays outside the
            // rounded gradient. Swapping the two would paint the gradient right to the Box edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .background(
                        WeatherColors.Brushes.blueAndDarkBlueHor,
                        RoundedCornerShape(20.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The Column has no inner padding, so this 35 dp spacer and the 15 dp one at the
                // bottom set the card's top and bottom inner margins.
                Spacer(modifier = Modifier.height(35.dp))

                Text(
                    text = stringResource(R.string.notifications_permission_titles),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )

                // Crop scales the drawable to fill the fixed 130 by 123 dp area and cuts off
                // whatever overflows its aspect ratio. The empty content description gives
                // accessibility services no label.
                Image(
                    painter = painterResource(R.drawable.partly_cloudy),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .width(130.dp)
                        .height(123.dp)
                )

                // Text settings
                Text(
                    text = stringResource(R.string.notifications_permission_sub),
                    color = Color.White,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium
                )

                // This spacer separates the body text from the buttons; without it the row would
                // sit directly under the text.
                Spacer(modifier = Modifier.height(20.dp))

                // Button
                Row(modifier = Modifier.padding(horizontal = 40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {

                    // Cancel
                    Card(modifier = Modifier
                        .weight(1f)
                        .height(60.dp),
                        backgroundColor = WeatherColors.Bg.transparent,
                        elevation = 0.dp
                        ) {
                        // The clickable Box fills the whole 60 dp card, so the entire button area
                        // takes taps, not just the label.
                        Box(
                            Modifier
                                .fillMaxSize()
                                .clickable {
                                    // Safe call: with no handler the tap is consumed and nothing
                                    // else happens.
                                    onClickCancel?.invoke()
                                }
                                ,
                        contentAlignment = Alignment.Center
                        ) {
                            // Cancel uses subtitle2 while Allow uses subtitle1, so the two labels
                            // differ in style at the same 18 sp size.
                            Text(text = stringResource(R.string.btn_cancel),
                            fontSize = 18.sp,
                            style = MaterialTheme.typography.subtitle2)
                        }
                    }

                    // Allow
                    Spacer(modifier = Modifier.width(20.dp))
                    // Both cards use weight 1f, so they split the row space left after the 40 dp
                    // side padding and the 20 dp spacer. For example, a 320 dp card gives 320 − 80
                    // − 20 = 220 dp, or 110 dp per button. The transparent card colour lets this
                    // 12 dp rounded gradient show as the button face.
                    Card(modifier = Modifier
                        .weight(1f)
                        .height(60.dp)
                        .background(
                            WeatherColors.Brushes.grayAndAlphaFor100,
                            RoundedCornerShape(12.dp)
                        ),
                        backgroundColor = WeatherColors.Bg.transparent,
                        elevation = 0.dp
                    ) {
                        Box(
                            Modifier
                                .fillMaxSize()
                                .clickable {
                                    // Same null-tolerant call as Cancel; the dialog never
                                    // dismisses itself, so hiding it is left to the caller's
                                    // handler.
                                    onClickAllow?.invoke()
                                }
                            ,
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = stringResource(R.string.btn_allow),
                                fontSize = 18.sp,
                                style = MaterialTheme.typography.subtitle1)
                        }
                    }

                }
                Spacer(modifier = Modifier.height(15.dp))
            }
    }
}
