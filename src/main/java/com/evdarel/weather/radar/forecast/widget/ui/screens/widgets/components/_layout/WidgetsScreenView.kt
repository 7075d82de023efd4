/*
 * Builds one card of a widget picker: a four-page horizontal pager shows a single widget set in
 * large, medium, reduced and small sizes, with a dot indicator along its bottom edge. Item turns
 * the set's ordinal number into a background drawable, a lock flag and, for each page, a widget
 * type, and passes them to ItemPage. ItemPage picks the view for the page's size and wraps it in
 * BaseWidgetView. An install click reports the WidgetTypes value resolved for that page through
 * the listeners.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components._layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.base.BaseWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.large.LargeWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.medium.MediumWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.reduced.MediumReducedWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.small.SmallWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.listeners.WidgetsListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.type.WidgetTypes
import com.evdarel.weather.radar.forecast.widget.ui.theme.DarkBlue
import com.evdarel.weather.radar.forecast.widget.ui.theme.DarkBlue_50

object WidgetsScreenView {

    /**
     * Maps the set's ordinal to a background drawable. Ordinal 1 and any value outside 2..6 give
     * null, so those views get no background image.
     */
    private fun getBackgroundImage(widget: Int): Int? =
        when (widget) {
            2 -> R.drawable.bg_widget_2
            3 -> R.drawable.bg_widget_3
            4 -> R.drawable.bg_widget_4
            5 -> R.drawable.bg_widget_5
            6 -> R.drawable.bg_widget_6
            else -> null
        }

    /**
     * The one ordinalNumber sets the background, the lock and the widget type, so all three always
     * describe the same set.
     */
    @Composable
    fun Item(localManager: LocalManager, ordinalNumber: Int, listeners: WidgetsListeners) {
        // The pager and the indicator read this same state, so the highlighted dot follows the
        // page being swiped.
        val pagerState =
            rememberPagerState() // This will remember the current page of the pager
        Box(Modifier.fillMaxWidth().height(500.dp), Alignment.TopStart) {
            // The count of 4 matches ItemPage's page branches 0 to 3 and the three page cases plus
            // else in getWidgetType.
            HorizontalPager(
                count = 4,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically
            ) { page ->
                ItemPage(
                    // Only the first widget set is available without premium
                    hasLock = ordinalNumber != 1 && !localManager.settings.isPremium,
                    page = page,
                    localManager = localManager,
                    backgroundImage = getBackgroundImage(ordinalNumber),
                    widgetType = getWidgetType(ordinalNumber, page),
                    listeners = listeners
                )
            }

            // It is declared after the pager inside the Box, so it is drawn over the bottom of the
            // 500dp area, lifted 10dp from the edge.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.padding(bottom = 10.dp).align(Alignment.BottomCenter),
                activeColor = DarkBlue,
                indicatorHeight = 7.dp,
                indicatorWidth = 7.dp,
                spacing = 5.dp,
                inactiveColor = DarkBlue_50,
            )
        }
    }

    @Composable
    fun ItemPage(
        hasLock: Boolean,
        page: Int,
        localManager: LocalManager,
        backgroundImage: Int?,
        widgetType: WidgetTypes,
        listeners: WidgetsListeners
    ) {
        // The install lambda captures this page's widgetType. For example, set 3 on page 1 reports
        // THIRD_MEDIUM when clicked.
        BaseWidgetView.Default(
            content = {
                when (page) {
                    0 -> LargeWidgetView.Default(
                        localManager = localManager,
                        backgroundImage = backgroundImage
                    )

                    1 -> MediumWidgetView.Default(
                        localManager = localManager,
                        backgroundImage = backgroundImage
                    )

                    // The reduced and small views take only the background and are not given
                    // localManager.
                    2 -> MediumReducedWidgetView.Default(backgroundImage = backgroundImage)

                    3 -> SmallWidgetView.Default(backgroundImage = backgroundImage)
                }
            },
            hasLock = hasLock,
            page = page,
            installButtonClick = { listeners.installOnClick(widgetType) }
        )
    }

    /**
     * Turns a set and a page into a widget type. Pages 0, 1 and 2 give big, medium and reduced,
     * and any other page gives small. Ordinals 1 to 5 select FIRST to FIFTH, and any other
     * ordinal, such as 0 or 7, falls to SIXTH. For example, ordinal 2 with page 3 gives
     * SECOND_SMALL.
     */
    private fun getWidgetType(ordinalNumber: Int, pageNumber: Int): WidgetTypes =
        when (ordinalNumber) {
            1 -> when (pageNumber) {
                0 -> WidgetTypes.FIRST_BIG
                1 -> WidgetTypes.FIRST_MEDIUM
                2 -> WidgetTypes.FIRST_REDUCED
                else -> WidgetTypes.FIRST_SMALL
            }
            2 -> when (pageNumber) {
                0 -> WidgetTypes.SECOND_BIG
                1 -> WidgetTypes.SECOND_MEDIUM
                2 -> WidgetTypes.SECOND_REDUCED
                else -> WidgetTypes.SECOND_SMALL
            }
            3 -> when (pageNumber) {
                0 -> WidgetTypes.THIRD_BIG
                1 -> WidgetTypes.THIRD_MEDIUM
                2 -> WidgetTypes.THIRD_REDUCED
                else -> WidgetTypes.THIRD_SMALL
            }
            4 -> when (pageNumber) {
                0 -> WidgetTypes.FOURTH_BIG
                1 -> WidgetTypes.FOURTH_MEDIUM
                2 -> WidgetTypes.FOURTH_REDUCED
                else -> WidgetTypes.FOURTH_SMALL
            }
            5 -> when (pageNumber) {
                0 -> WidgetTypes.FIFTH_BIG
                1 -> WidgetTypes.FIFTH_MEDIUM
                2 -> WidgetTypes.FIFTH_REDUCED
                else -> WidgetTypes.FIFTH_SMALL
            }
            else -> when (pageNumber) {
                0 -> WidgetTypes.SIXTH_BIG
                1 -> WidgetTypes.SIXTH_MEDIUM
                2 -> WidgetTypes.SIXTH_REDUCED
                else -> WidgetTypes.SIXTH_SMALL
            }
        }
}
