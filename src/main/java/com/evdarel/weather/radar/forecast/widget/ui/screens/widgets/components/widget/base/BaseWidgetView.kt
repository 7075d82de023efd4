/*
 * Lays out a widget preview page: a gray rounded panel holds the caller's content in a dark card,
 * and a 50dp top bar card is drawn over the panel's upper edge. Default stacks the panel and
 * TopBar in one Box. The panel starts 20dp down, so the bar, drawn later, overlaps it. The bar
 * splits into three slots weighted 1:3:1, holding an info button, a dots indicator and an install
 * button. Both buttons go through TopBarButton, which shows a lock icon only when its flag is set.
 * The indicator and the toast context come from SharedComponents, not from the parameters.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

internal object BaseWidgetView {

    @Composable
    fun Default(
        content: @Composable () -> Unit,
        hasLock: Boolean,
        page: Int,
        installButtonClick: () -> Unit,
    ) {
        // Children of this Box draw in order, so TopBar paints over the panel. The bar spans 0 to
        // 50dp and the panel starts at 20dp, so 30dp of the panel lies under the bar.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxSize()
                    .background(WeatherColors.Bg.gray, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The card is centred in the panel, and its 40dp vertical padding keeps it below
                // the 30dp strip that the bar covers.
                Card(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 40.dp),
                    backgroundColor = WeatherColors.Bg.darkGray,
                    content = content,
                )
            }
            TopBar(hasLock, page, installButtonClick)
        }
    }

    @Composable
    private fun TopBar(
        hasLock: Boolean,
        page: Int,
        onClick: () -> Unit,
    ) {
        Card(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(50.dp),
            content = { Row(modifier = Modifier.fillMaxSize()) { topBarContent(page, hasLock, onClick) } },
        )
    }

    @Composable
    private fun RowScope.topBarContent(
        page: Int,
        hasLock: Boolean,
        onClick: () -> Unit,
    ) {
        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
            // The lock shows on page 0 even when hasLock is false. page indexes
            // WeatherWidgets.values() directly, so a page outside that array's range throws when
            // tapped.
            TopBarButton(hasLock || page == 0) {
                Toast.makeText(SharedComponents.getContext(), WeatherWidgets.values()[page].info, Toast.LENGTH_LONG).show()
            }
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .weight(3f)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            VerticalDotsIndicator(
                pagerState = SharedComponents.pagerState,
                scrollScope = SharedComponents.scrollScope,
            )
        }
        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
            // Passing true means the install button always shows the lock, whatever hasLock is.
            TopBarButton(true) {
                onClick()
            }
        }
    }

    @Composable
    private fun BoxScope.topBarButtonContent(onClick: () -> Unit, hasLock: Boolean) {
        // When hasLock is false the IconButton has no icon but keeps its 24dp tap area, so the
        // slot still responds to taps.
        IconButton(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            onClick = onClick,
            content = {
                if (hasLock) {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = "Lock",
                        tint = WeatherColors.Bg.lightGray,
                    )
                }
            },
        )
    }

    @Composable
    private fun TopBarButton(
        hasLock: Boolean = false,
        onClick: () -> Unit,
    ) {
        // With a transparent background and zero elevation, the Card leaves only the icon visible.
        Card(
            modifier = Modifier.fillMaxHeight(),
            backgroundColor = WeatherColors.Bg.transparent,
            elevation = 0.dp,
            content = { Box(modifier = Modifier.fillMaxSize()) { topBarButtonContent(onClick, hasLock) } },
        )
    }
}
