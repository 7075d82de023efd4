/*
 * Renders weather detail entries as a grid of cards, two per row. Default splits the list into
 * consecutive pairs, PairItems places each pair side by side in equal-width columns, and Item
 * draws one card with an icon, a value formatted through localManager and a label. The isLoading
 * flag is passed unchanged down to every card, where it adds a shimmer effect.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.valentinilk.shimmer.shimmer

object WeatherDetailsView {

    @Composable
    fun Default(
        data: List<WeatherDetailsData>,
        isLoading: Boolean,
        localManager: LocalManager
    ) {
        // For distinct items, list indexes 0 and 1 get key 0 and indexes 2 and 3 get key 1, so
        // five items make rows of 2, 2 and 1. groupBy keeps keys in first-seen order, so the rows
        // follow list order.
        Column(Modifier, verticalArrangement = Arrangement.Top) {
            // Lay the items out in rows of two
            data.groupBy { data.indexOf(it) / 2 }.forEach { (_, pairedData) ->
                PairItems(pairedData, isLoading, localManager)
            }
        }
    }

    @Composable
    private fun PairItems(pairedData: List<WeatherDetailsData>, isLoading: Boolean, localManager: LocalManager) {
        // This gap comes before every row, including the first, so the grid also starts 8dp below
        // whatever sits above it.
        Spacer(Modifier.height(8.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Both columns have weight 1f, so each gets half the width left after the 8dp gap.
            // When a row has only one item, the empty second column still takes its half, so the
            // lone card stays half-width.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                // getOrNull lets a one-item row pass through here without an index error.
                pairedData.getOrNull(0)?.let {
                    Item(it, isLoading, localManager)
                }
            }
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                pairedData.getOrNull(1)?.let {
                    Item(it, isLoading, localManager)
                }
            }
        }
    }

    @Composable
    private fun Item(data: WeatherDetailsData, isLoading: Boolean, localManager: LocalManager) {
        Card {
            // Modifier order matters here: the background and shimmer are applied before the
            // padding, so they cover the whole 80dp card and not just the padded content area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(WeatherColors.Brushes.grayAndAlpha)
                    .then(
                        if (isLoading) {
                            // The card contents are still drawn underneath the shimmer, so any
                            // values already present show while loading.
                            Modifier.shimmer()
                        } else {
                            Modifier
                        }
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(data.iconRes)
                Spacer(Modifier.width(10.dp))
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // With one line and an ellipsis, a long formatted value is cut off instead of
                    // growing past the fixed 80dp height.
                    Text(
                        text = data.getValueInString(localManager),
                        style = MaterialTheme.typography.h1,
                        fontSize = 16.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = stringResource(data.labelRes),
                        color = WeatherColors.Font.gray,
                        fontWeight = FontWeight.Light,
                        style = MaterialTheme.typography.subtitle2,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

            }
        }
    }
}
