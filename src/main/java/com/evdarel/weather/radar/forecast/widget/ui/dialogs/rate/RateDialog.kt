/*
 * Draws a full-screen rate-us dialog in Jetpack Compose, with a tinted backdrop, a title, five
 * tappable stars, a description, and Cancel and Rate buttons. One remembered value, currentRate,
 * picks each star's drawable and animated scale, so every change to it re-animates the whole row.
 * Star taps and the Rate button both change currentRate from coroutines in one remembered scope,
 * pausing 500 ms between steps. A second remembered Job tracks the Rate button's hint, and results
 * leave only through the RateListeners callbacks onClickCancel and onClickRate.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.rate

import android.view.animation.BounceInterpolator
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable
import com.evdarel.weather.radar.forecast.widget.utils.extensions.toEasing
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; all dialog state is remembered inside Default, so each time Default
 * enters composition it starts fresh.
 */
object RateDialog {
    /**
     * Builds the whole dialog and reports only through listeners; nothing here hides the dialog,
     * so the owner of listeners decides when to stop showing it.
     */
    @Composable
    fun Default(listeners: RateListeners) {
        // Starts at 5 so the star scale animations are created at 1f; the effect below then drops
        // it to 0 and the stars shrink in turn. 0 means no rating is chosen, and 1..5 is the
        // number of lit stars.
        var currentRate by remember { mutableStateOf(5) }
        // Its coroutines are cancelled when Default leaves composition, so pending delays stop
        // writing currentRate after that.
        val coroutineScope = rememberCoroutineScope()
        // The running hint below, if any; its five lit stars are no rating.
        var hint by remember { mutableStateOf<Job?>(null) }
        // The constant key makes this run once per entry into composition rather than on every
        // recomposition, so the opening shrink plays only once.
        LaunchedEffect(key1 = "") {
            currentRate = 0
        }

        // Fills the screen and centres the card over the tinted background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WeatherColors.Bg.light_20)
                // Swallows clicks so they don't reach the content behind the dialog
                .simpleClickable { },
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before background, so it acts as a 20 dp margin and the backdrop shows
            // around the rounded gradient.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .background(
                        brush = WeatherColors.Brushes.blueAndDarkBlueHor,
                        shape = RoundedCornerShape(20.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(35.dp))

                Text(
                    text = stringResource(id = R.string.rate_us_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )

                Spacer(modifier = Modifier.height(15.dp))

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    (1..5).forEach {
                        // Target is 1f for a lit star and 0.7f otherwise. Each new target restarts
                        // the tween with a 50 ms delay per position, so a change ripples left to
                        // right: star 1 starts at 0 ms, star 5 at 200 ms, and star 5 settles at
                        // 700 ms.
                        val scaleAnimate = animateFloatAsState(
                            targetValue = if (currentRate >= it) 1f else 0.7f,
                            animationSpec = tween(
                                durationMillis = 500,
                                delayMillis = (it - 1) * 50,
                                easing = BounceInterpolator().toEasing()
                            )
                        )
                        // The drawable switches at once while the scale is still animating, so a
                        // star turns inactive before it has finished shrinking.
                        Icon(
                            if (currentRate >= it) R.drawable.ic_star_active else R.drawable.ic_star_inactive,
                            modifier = Modifier
                                .size(50.dp)
                                .scale(scaleAnimate.value)
                                .simpleClickable(
                                    onClick = {
                                        coroutineScope.launch {
                                            // Dropping to 0 first shrinks every star, and after
                                            // the delay stars 1..it grow back. For example,
                                            // tapping star 4 lights stars 1-4 and leaves star 5
                                            // small.
                                            currentRate = 0
                                            delay(500)
                                            // Each tap runs its own coroutine, so with quick taps
                                            // the value from the later tap is written last and
                                            // stands.
                                            currentRate = it

                                        }

                                    }
                                )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = stringResource(id = R.string.rate_us_desc),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )

                Spacer(modifier = Modifier.height(20.dp))

                Row(
                    modifier = Modifier.padding(horizontal = 40.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both cards use weight 1f, so they share the row width equally after the 40
                    // dp side padding and the 20 dp spacer.
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .height(60.dp),
                        backgroundColor = WeatherColors.Bg.transparent,
                        elevation = 0.dp
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    // Reports the cancel without changing currentRate or stopping
                                    // any running star animation.
                                    listeners.onClickCancel()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.btn_cancel),
                                fontSize = 18.sp,
                                style = MaterialTheme.typography.subtitle2
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    // The card's own colour is transparent, so the gradient from the background
                    // modifier shows through.
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .height(60.dp)
                            .background(
                                brush = WeatherColors.Brushes.grayAndAlphaFor100,
                                shape = RoundedCornerShape(12.dp)
                            ),
                        backgroundColor = WeatherColors.Bg.transparent,
                        elevation = 0.dp
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    // No stars picked yet: flash all stars as a hint instead of rating
                                    if (currentRate == 0) {
                                        // The Job is kept so that a later tap can check isActive
                                        // and tell whether the hint is still running.
                                        hint = coroutineScope.launch {
                                            // Lights all five stars for 500 ms, then returns to 0,
                                            // so the user still has no chosen rating afterwards.
                                            currentRate = 5
                                            delay(500)
                                            currentRate = 0
                                        }
                                    } else if (hint?.isActive != true) {
                                        // currentRate is in 1..5 here and comes from a star tap,
                                        // since taps while the 500 ms hint runs are ignored.
                                        listeners.onClickRate(currentRate)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.btn_rate),
                                fontSize = 18.sp,
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                    }
                }

                // Bottom spacing inside the gradient, below the buttons.
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}
