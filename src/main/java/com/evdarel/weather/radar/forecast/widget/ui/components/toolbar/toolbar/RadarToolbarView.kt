/*
 * Draws the radar screen's top bar as one row: a back icon, a search area and a premium crown.
 * Clicks and typed text are passed on to a RadarToolbarListeners. The search text, the list of
 * search results and the open-or-closed flag live in the shared RadarState, and this code writes
 * them directly. Typing updates the query and asks the listener for new results. Submitting picks
 * the first result, if there is one, and then resets the search state.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.text_field.TextField
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.state.RadarState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

/**
 * Holds no state of its own; everything the bar shows comes from the RadarState passed to Default.
 */
object RadarToolbarView {
    @Composable
    fun Default(
        state: RadarState,
        listeners: RadarToolbarListeners,
    ) {
        // The background comes before the padding, so the light colour also fills the padded area;
        // with 30dp of top padding and a 50dp content height, the bar is 80dp tall.
        Row(
            modifier = Modifier
                .background(WeatherColors.Bg.light)
                .padding(
                    start = 24.dp,
                    end = 9.dp,
                    top = 30.dp,
                )
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back only reports the click; what happens next is up to the listener.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Icon Back",
                modifier = Modifier
                    .clip(CircleShape)
                    .simpleClickable(
                        onClick = listeners::onClickBack
                    ),
                tint = WeatherColors.Bg.violet
            )
            // Weight 1f gives this box all the width left after the back icon, the 8dp spacer and
            // the crown, and CenterEnd pushes its content toward the crown side.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // On each keystroke the new text is stored in state first, and that stored value
                // is then passed to onSearch, so the listener sees exactly what the field shows.
                TextField.Search(
                    visible = state.showSearch.value,
                    text = state.search.value,
                    onValueChange = {
                        state.search.value = it
                        listeners.onSearch(
                            search = state.search.value
                        )
                    },
                    onDone = {
                        state.searchItems.getOrNull(0)?.let {
                            // Runs only when the results list has at least one item; with no
                            // results no location is chosen, but the query is still cleared and
                            // the field hidden below.
                            listeners.onChooseLocation(it)
                        }
                        state.searchItems.clear()
                        state.search.value = ""
                        state.showSearch.value = false
                    }
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AnimatedVisibility(
                        visible = !state.showSearch.value,
                        content = RadarToolbarContent.title
                    )
                }
                Spacer(Modifier.width(13.dp))
                // The padding comes before the clip and the click handling, so the 10dp end gap is
                // neither clipped nor clickable; only the icon itself reacts to taps.
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "Edit Icon",
                    modifier = Modifier
                        .padding(
                            end = 10.dp
                        )
                        .clip(CircleShape)
                        .clickable(
                            onClick = {
                                // Closing an open search picks the first result; the toggle below closes it
                                if (state.showSearch.value) {
                                    // The choice must happen before the clear below, because
                                    // getOrNull(0) on the emptied list would return null and no
                                    // location would be chosen.
                                    state.searchItems.getOrNull(0)?.let {
                                        listeners.onChooseLocation(it)
                                    }
                                    state.searchItems.clear()
                                    state.search.value = ""
                                }
                                state.showSearch.value = !state.showSearch.value
                            }
                        ),
                    tint = WeatherColors.Bg.violet
                )
            }
            Spacer(Modifier.width(8.dp))
            // The premium tap carries no data; the listener decides what follows.
            Image(
                painter = painterResource(R.drawable.ic_crown),
                contentDescription = "Image Crown",
                modifier = Modifier
                    .size(55.dp)
                    .simpleClickable(
                        onClick = {
                            listeners.onClickPremium()
                        }
                    )
            )
        }
    }
}
