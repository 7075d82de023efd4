/*
 * Renders location search results as a tappable list inside a card, plus a five-row shimmering
 * placeholder list of the same shape. Default turns each LocationResponse into a private Item row
 * and hands the tapped model back through onClick. Skeleton builds SkeletonItem rows the same way.
 * Both row types are 45dp tall and draw a 1dp bottom divider on every row except the last, found
 * by comparing the row index with the list size.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.valentinilk.shimmer.shimmer

object LocationSearchItemsView {

    @Composable
    fun Default(
        items: SnapshotStateList<LocationResponse>,
        onClick: (LocationResponse) -> Unit
    ) {
        Card(elevation = 1.dp) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .padding(horizontal = 20.dp)
                    .background(WeatherColors.Brushes.whiteAndGray)
            ) {
                // Because items is a SnapshotStateList, adding or removing results recomposes the
                // list, and the last-row check reads the current size. With three results, only
                // index 2 skips its divider.
                itemsIndexed(items) { index, item ->
                    Item(item, index == items.size - 1, onClick)
                }
            }
        }
    }

    @Composable
    fun Skeleton() {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .padding(horizontal = 20.dp)
                .background(brush = WeatherColors.Brushes.whiteAndGray, shape = RoundedCornerShape(12.dp))
        ) {
            // The values are never read; only the count matters. It gives five placeholder rows,
            // and only index 4 hides its divider.
            val items = listOf(
                1, 2, 3, 4, 5
            )
            itemsIndexed(items) { index, item ->
                SkeletonItem(index == items.size - 1)
            }
        }
    }

    @Composable
    private fun Item(
        model: LocationResponse,
        isLast: Boolean,
        onClick: (LocationResponse) -> Unit
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .clickable {
                // The whole 45dp row is the tap target, and it passes the model through unchanged.
                onClick(model)
            }
        ) {
            // A null or empty country drops the middle field. For example, city "Paris" and code
            // "FR" with no country show "Paris, FR", while country "France" gives "Paris, France,
            // FR".
            val aliasFormat = if (model.country.isNullOrEmpty()) "%s, %s" else "%s, %s, %s"
            val alias = if (model.country.isNullOrEmpty())
                String.format(aliasFormat, model.city, model.code)
            else
                String.format(aliasFormat, model.city, model.country, model.code)

            Text(text = alias,
                 modifier = Modifier
                     .align(Alignment.CenterStart)
                     .padding(horizontal = 12.dp)
            )

            // The divider is aligned to the bottom edge inside the row's fixed height, so it adds
            // no extra space between rows.
            if (!isLast)
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(WeatherColors.Bg.black_10)
                    .align(Alignment.BottomCenter)
                )
        }
    }

    @Composable
    private fun SkeletonItem(
        isLast: Boolean,
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
        ) {
            // The empty Text only provides a sized grey rounded block, and the shimmer modifier
            // animates it.
            Text(
                text = "",
                modifier = Modifier
                    .width(100.dp)
                    .height(20.dp)
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 12.dp)
                    .shimmer()
                    .background(WeatherColors.Bg.black_10, RoundedCornerShape(4.dp))
            )

            // Same last-row rule as Item, so the placeholder list matches the real list's
            // dividers.
            if (!isLast)
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(WeatherColors.Bg.black_10)
                    .align(Alignment.BottomCenter)
                )
        }
    }

}
