/*
 * Shows a three-page onboarding slider with a native ad slot and a continue button at the bottom.
 * Default remembers one pager state that the Pager, the auto-advance effect and the button all
 * share, and it reads the ad and first-time flags from SliderState. Pager hosts three Page
 * composables and passes hasAd down, so the pager and the page text both leave room for the ad
 * box. The button either moves to the next page or calls SliderListeners.openMain. The
 * auto-advance coroutine is stored in the object-level job, so each new loop first cancels the one
 * before it.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.slider.components._layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.app.WeatherApplication
import com.evdarel.weather.radar.forecast.widget.ui.components.ads.AppAdView
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.listeners.SliderListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.slider.state.SliderState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SliderScreenView {

    /**
     * Kept on the object, so it survives recomposition. It is launched in the remembered scope, so
     * leaving composition also cancels it.
     */
    var job: Job? = null
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun Default(
        state: SliderState,
        listeners: SliderListeners
    ) = Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 56.dp)
    ) {
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()

        // Auto-advance is skipped only when countOpenApp is exactly 1.
        if (WeatherApplication.instance.localManager.countOpenApp != 1) {
            // The key is the page offset, so this effect restarts on every offset change during a
            // drag or an animation. The early return means the loop is only replaced once a page
            // settles at offset 0.0, which gives a fresh 1500 ms wait after each swipe or each
            // automatic step.
            LaunchedEffect(key1 = pagerState.currentPageOffset) {
                if(pagerState.currentPageOffset != 0.0F) return@LaunchedEffect

                // Auto-advance the pages in a loop, wrapping back to the first one
                job?.cancel()
                // This uses the remembered scope instead of the effect's own scope, so a restart
                // of the effect does not cancel the loop. Only the explicit cancel above, or
                // leaving composition, stops it.
                job = coroutineScope.launch {
                    delay(1500L)
                    while (true){
                        // Steps through pages 0 to 1 to 2 and back to 0, with a 1500 ms pause
                        // between steps. The limit of 2 must match the pager count of 3.
                        if(pagerState.currentPage < 2){
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }else {
                            pagerState.animateScrollToPage(0)
                        }
                        delay(1500L)
                    }
                }
            }
        }

        // The loading flag counts as having an ad. The pager keeps its larger bottom padding while
        // the skeleton shows, so the layout does not jump when the real ad replaces it.
        Pager(pagerState, (state.nativeAd.value != null || state.isNativeAdLoading.value))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp)
                .align(Alignment.BottomCenter)
        ){
            // A loaded ad wins over the skeleton. When there is no ad and nothing is loading, the
            // box stays empty.
            if(state.nativeAd.value != null){
                AppAdView.SliderNative(
                    modifier = Modifier,
                    topSpace = 17.dp,
                    bottomSpace = 80.dp,
                    nativeAd = state.nativeAd.value
                )
            } else if(state.isNativeAdLoading.value){
                AppAdView.SkeletonSliderNative(
                    modifier = Modifier,
                    topSpace = 17.dp,
                    bottomSpace = 80.dp,
                )
            }
        }

        // Drawn after the ad box and pager, both also aligned BottomCenter, so the button sits on
        // top of them. The ads' 80 dp bottom padding keeps them clear of this 60 dp card.
        Card(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .height(60.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(12.dp),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WeatherColors.Brushes.blueAndDarkBlue)
                    .clickable {
                        coroutineScope.launch {
                            // On a first run, a tap on page 0 or 1 jumps one page ahead without
                            // animation. A tap on page 2, or any tap when it is not a first run,
                            // opens main.
                            if (state.isFirstTime.value && pagerState.currentPage < 2) {
                                coroutineScope.launch {
                                    pagerState.scrollToPage(pagerState.currentPage + 1)
                                }
                                return@launch
                            }
                            listeners.openMain()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {

                Text(
                    text = stringResource(R.string.btn_continue),
                    color = WeatherColors.white,
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.h1,
                )
            }
        }
    }

    /**
     * With an ad the pager stops 225 dp above the bottom; without one it stops 80 dp above, just
     * clear of the button.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun Pager(
        state: PagerState,
        hasAd: Boolean = false
    ) = HorizontalPager(
        count = 3,
        modifier = Modifier
            .padding(
                bottom = if(hasAd) 225.dp else 80.dp
            )
            .fillMaxSize(),
        state = state
    ) { index -> Page(index, hasAd) }

    @Composable
    fun Page(
        page: Int,
        hasAd: Boolean = false,
    ) {
        // Fades from transparent to white over the bottom 300 dp of the image, so the black text
        // below stays readable.
        val linearGradient = listOf(
            WeatherColors.transparent,
            WeatherColors.white
        )
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Any index other than 0 or 1 falls to the third image. The same rule picks the title
            // and the description.
            Image(
                painter = painterResource(id = when(page) {
                    0 -> R.drawable.bg_slider_1
                    1 -> R.drawable.bg_slider_2
                    else -> R.drawable.bg_slider_3
                }),
                contentDescription = "slider",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            linearGradient
                        )
                    )
            )

            // With an ad, the extra 105 dp of bottom padding lifts the text above the ad area that
            // overlaps the page.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(25.dp)
                    .padding(bottom = if (hasAd) 105.dp else 20.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(
                        id = when(page) {
                            0 -> R.string.slider_1_title
                            1 -> R.string.slider_2_title
                            else -> R.string.slider_3_title
                        }
                    ),
                    color = WeatherColors.black,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h1,
                )

                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = stringResource(
                        id = when(page) {
                            0 -> R.string.slider_1_desc
                            1 -> R.string.slider_2_desc
                            else -> R.string.slider_3_desc
                        }
                    ),
                    color = WeatherColors.black,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}
