/*
 * Draws the main screen as a full-size box holding a two-page pager, with the sidebar on the left
 * page and the main content on the right. While the state reports a dialog, the whole screen is
 * blurred behind it.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.main.components._layout

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.MainState
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components._layout.fragments.MainContentFragment
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components._layout.fragments.MainSidebarFragment
import com.evdarel.weather.radar.forecast.widget.ui.screens.main.components.pager.MainPagerView

object MainScreenView {

    @Composable
    fun Default(state: MainState, listeners: MainListeners, localManager: LocalManager) {
        // When hasDialog changes, the blur radius animates between 0 and 5 dp rather than jumping.
        // Each animation frame recomposes this box.
        val blurMainScreen by animateDpAsState(targetValue = if (state.hasDialog()) 5.dp else 0.dp)

        Box(
            Modifier.fillMaxSize()
                .blur(blurMainScreen),
            contentAlignment = Alignment.TopStart
        ) {
            // Both pages get the same state and listeners, so a change made from either page is
            // seen by the other. localManager goes to the sidebar and the pager only.
            MainPagerView(
                sidebar = { MainSidebarFragment.Default(state, listeners, localManager) },
                content = { MainContentFragment.Default(state, listeners) },
                localManager = localManager
            )
        }
    }

}
