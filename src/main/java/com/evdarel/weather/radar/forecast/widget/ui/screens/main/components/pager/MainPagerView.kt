/*
 * Lays out a two-pane screen in which a sidebar and a main content panel sit side by side in one
 * horizontally scrolled row, and a burger icon slides the view between them. MainPagerView keeps
 * three pieces of remembered state: an open flag, the scroll state and an ad flag. Each icon tap
 * goes through toggleNavigation, which starts the scroll animation at once and flips the open flag
 * 200 ms later. That flag then drives the content panel's colors, top padding and corner rounding.
 * Taps that leave the content panel alternate between toggling at once and handing the toggle to
 * the callback given to InterstitialManager.showInterstitial.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.pager

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FloatTweenSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ad.InterstitialManager
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MainPagerView(
    sidebar: @Composable () -> Unit,
    content: @Composable () -> Unit,
    localManager: LocalManager,
) {
    val context = LocalContext.current
    // Alternates on each tap that moves away from the content panel. When false, the view toggles
    // immediately and the flag is set. When true, the toggle goes through the interstitial, and
    // the callback clears the flag.
    val showInterstitialAds = remember { mutableStateOf(value = false) }

    // True means the content panel fills the view at scroll value 0 and the sidebar is hidden;
    // false means the sidebar is shown. It starts true to match the scroll state's initial value
    // of 0.
    val isOpened = remember { mutableStateOf(true) }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // The pager is not user-scrollable; it is only moved by toggleNavigation
    val mainPagerViewModifier = Modifier
        .background(brush = WeatherColors.Brushes.blueAndDarkBlue)
        .padding(top = 30.dp)
        .fillMaxSize()
        .horizontalScroll(state = scrollState, enabled = false, reverseScrolling = true)

    // This is an integer dp count from the configuration, used to size both columns so that the
    // scroll range equals the sidebar width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // These colors, the padding and the rounding follow isOpened, which toggleNavigation flips
    // only after its 200 ms delay, so these animations begin about when the slide ends.
    val contentBgTop = animateColorAsState(
        if (isOpened.value) Color(COLOR_CONTENT_BG_TOP_OPENED) else Color(
            COLOR_CONTENT_BG_TOP_CLOSED
        )
    )
    val contentBgBottom = animateColorAsState(
        if (isOpened.value) Color(COLOR_CONTENT_BG_BOTTOM_OPENED) else Color(
            COLOR_CONTENT_BG_BOTTOM_CLOSED
        )
    )
    val contentTopPaddingDp = animateDpAsState(
        targetValue = if (isOpened.value) 0.dp else 10.dp
    )
    val contentAllCornersRounding = animateDpAsState(
        targetValue = if (isOpened.value) 0.dp else 20.dp
    )

    // The row is one screen wide plus the sidebar width, and reverseScrolling makes value 0 show
    // the row's end (the content panel) while maxValue shows its start. Example on a 400 dp screen
    // with a row viewport one screen wide: the sidebar is 300 dp, the row is 700 dp and maxValue
    // is 300 dp in pixels, so at maxValue the sidebar and the leftmost 100 dp of content are
    // visible.
    Row(
        modifier = mainPagerViewModifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier
                .width(screenWidthDp.dp - 100.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            sidebar()
        }
        Column(
            modifier = Modifier
                .width(screenWidthDp.dp)
                .fillMaxHeight()
                .padding(top = contentTopPaddingDp.value)
                .background(
                    brush = Brush.verticalGradient(listOf(contentBgTop.value, contentBgBottom.value)),
                    shape = RoundedCornerShape(
                        topStart = contentAllCornersRounding.value,
                        topEnd = contentAllCornersRounding.value,
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                val hamburgerIconModifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .clickable {
                        // Only the move from the content panel to the sidebar can involve an ad;
                        // closing the sidebar in the else branch toggles directly.
                        if (isOpened.value) {
                            if (showInterstitialAds.value) {
                                // Here both the toggle and the flag reset happen only inside the
                                // callback, so the panel does not move until InterstitialManager
                                // invokes it.
                                InterstitialManager.showInterstitial(
                                    context,
                                    {
                                        toggleNavigation(
                                            coroutineScope,
                                            scrollState,
                                            isOpened,
                                        )
                                        showInterstitialAds.value = false
                                    },
                                    localManager,
                                )
                            } else {
                                showInterstitialAds.value = true
                                toggleNavigation(
                                    coroutineScope,
                                    scrollState,
                                    isOpened,
                                )
                            }
                        } else {
                            toggleNavigation(coroutineScope, scrollState, isOpened)
                        }
                    }

                Icon(
                    modifier = hamburgerIconModifier,
                    painter = painterResource(id = R.drawable.ic_burger),
                    contentDescription = "Burger Icon",
                    tint = WeatherColors.Bg.violet
                )
            }
            // This vertical scroll has its own state, separate from the pager's horizontal one, so
            // long content scrolls while the row itself ignores gestures.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content()
            }
        }
    }
}

/**
 * Starts the slide and schedules the state flip. The launched coroutine reads isOpened before the
 * delayed Handler callback runs, so it acts on the old value: true scrolls to maxValue (sidebar),
 * and false scrolls to 0 (content).
 */
private fun toggleNavigation(
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    isOpened: MutableState<Boolean>,
) {
    val animationDuration = 200
    val animationDelay = 200
    // Posting to the main looper keeps the MutableState write on the main thread, and the delay
    // matches the scroll duration so the flag changes as the slide finishes.
    Handler(Looper.getMainLooper()).postDelayed(
        {
            isOpened.value = !isOpened.value
        },
        animationDelay.toLong()
    )
    // This is a linear 200 ms tween with no start delay.
    val animation = FloatTweenSpec(animationDuration, 0, LinearEasing)
    coroutineScope.launch {
        if (!isOpened.value) scrollState.animateScrollTo(
            value = 0,
            animationSpec = animation,
        )
        else scrollState.animateScrollTo(
            value = scrollState.maxValue,
            animationSpec = animation,
        )
    }
}

/**
 * Each value is an ARGB Long passed to Color(Long). The L suffix keeps the bottom-closed value a
 * Long like the others, whose values already exceed the Int range. The two opened colors are
 * identical, so the opened gradient is flat.
 */
private const val COLOR_CONTENT_BG_TOP_CLOSED = 0xFFEFEFEF
private const val COLOR_CONTENT_BG_BOTTOM_CLOSED = 0x66EFEFEFL
private const val COLOR_CONTENT_BG_TOP_OPENED = 0xFFF5F5F5
private const val COLOR_CONTENT_BG_BOTTOM_OPENED = 0xFFF5F5F5
