/*
 * Renders a collapsible picker for the radar map layer, backed by a RadarState. A header row shows
 * the current value of state.tile and toggles a locally remembered open flag. When the flag is
 * open, an animated list shows one row per entry of state.tiles, each labelled from its textRes
 * string. Tapping a row writes that tile back into state.tile and closes the list, so the
 * selection lives in RadarState while only the open or closed flag lives in the composable.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.radar.components.dropdown

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.data.textRes
import com.evdarel.weather.radar.forecast.widget.ui.screens.radar.state.RadarState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

/**
 * Namespace for the dropdown composable; the object itself holds no state.
 */
object RadarDropDownView {

    @Composable
    fun Default(state: RadarState) {
        // Starts collapsed and survives recomposition through remember, but falls back to
        // collapsed whenever this composable leaves the composition and returns; it is never
        // stored in RadarState.
        var isExpanded by remember { mutableStateOf(false) }
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 0.dp
        ) {
            Column {
                // The whole header row is one click target, so tapping the layers icon, the label
                // or the arrow all toggle the list.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(47.dp)
                        .background(WeatherColors.Bg.gray_50)
                        .clickable { isExpanded = !isExpanded }
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_layers),
                        contentDescription = "Layers Icon",
                        modifier = Modifier.size(24.dp),
                        tint = WeatherColors.Bg.violet,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // The header reads the tile's name rather than its textRes string, and
                    // weight(1f) gives the label all width left after the two icons, which pushes
                    // the arrow to the row's end.
                    Text(
                        text = state.tile.value.name,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Icon(
                        painter = if (isExpanded) {
                            painterResource(id = R.drawable.ic_temp_up)
                        } else {
                            painterResource(id = R.drawable.ic_temp_down)
                        },
                        contentDescription = "Drop Down Menu Icon",
                        modifier = Modifier
                            .size(24.dp)
                            .padding(3.dp),
                        tint = WeatherColors.Bg.violet,
                    )
                }
                // This thin divider stays under the header whether the list is open or closed.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(WeatherColors.Bg.black_10)
                )
                AnimatedVisibility(
                    visible = isExpanded,
                    modifier = Modifier.background(WeatherColors.Bg.gray_50)
                ) {
                    Column {
                        // Rows follow the order of state.tiles, and an empty list opens to nothing
                        // visible. The 44dp start padding equals the header's 15dp padding plus
                        // the 24dp icon plus the 5dp spacer, so each entry lines up under the
                        // header label.
                        state.tiles.forEach { tile ->
                            Text(
                                text = stringResource(id = tile.textRes),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The chosen tile is written to shared state first and
                                        // then the list closes, so each pick both changes the
                                        // layer and collapses the menu.
                                        state.tile.value = tile
                                        isExpanded = false
                                    }
                                    .padding(vertical = 7.dp)
                                    .padding(start = 44.dp),
                                fontSize = 16.sp,
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                    }
                }
            }
        }
    }
}
