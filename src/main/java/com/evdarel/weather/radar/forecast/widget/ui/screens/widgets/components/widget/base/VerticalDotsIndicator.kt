/*
 * Draws a column of 7dp dots, 3dp apart, one per pager page. The current page is drawn in DarkBlue
 * and the others in DarkBlue_50. Tapping a dot launches an animated scroll to its page in the
 * given scope.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.evdarel.weather.radar.forecast.widget.ui.theme.DarkBlue
import com.evdarel.weather.radar.forecast.widget.ui.theme.DarkBlue_50
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One dot per page of pagerState, stacked; tapping a dot scrolls the pager to that page.
 */
@Composable
fun VerticalDotsIndicator(pagerState: PagerState, scrollScope: CoroutineScope) {
    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
        // A pageCount of 0 draws nothing. currentPage is read during composition, so the
        // highlighted dot follows changes to the pager state.
        repeat(pagerState.pageCount) { page ->
            Box(
                Modifier
                    .size(7.dp)
                    .background(if (page == pagerState.currentPage) DarkBlue else DarkBlue_50, CircleShape)
                    .clickable { scrollScope.launch { pagerState.animateScrollToPage(page) } }
            )
        }
    }
}
