/*
 * Shows location search results as tappable rows inside a card, plus a shimmering placeholder list
 * for the same spot. Default builds one Item per LocationResponse from a snapshot list, so the
 * column redraws when entries are added or removed. A tap on a row passes that row's response to
 * the caller's onClick. Skeleton draws a fixed five SkeletonItem rows with the same 45 dp height
 * and divider style as the real rows. In both lists every row except the last draws a bottom
 * divider.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.search_items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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

object SearchItemView {

    @Composable
    fun Default(items: SnapshotStateList<LocationResponse>, onClick: (LocationResponse) -> Unit) {
        Card(modifier = Modifier
            .padding(top = 15.dp)
            .padding(horizontal = 20.dp), elevation = 1.dp) {
            LazyColumn(Modifier
                .fillMaxWidth()
                .background(brush = WeatherColors.Brushes.whiteAndGray)) {
                // isLast compares the index with items.size - 1, so with three items only index 2
                // gets true and the final row has no divider.
                itemsIndexed(items) { index, item ->
                    Item(item, index == items.size - 1, onClick)
                }
            }
        }
    }



    @Composable
    internal fun Item(response: LocationResponse, isLast: Boolean, onClick: (LocationResponse) -> Unit) {
        Box(Modifier
            .fillMaxWidth()
            .height(45.dp)
            .clickable { onClick(response) }) {
            // The label is "city, code" when country is null or empty, otherwise "city, country,
            // code"; for example city A, country null, code B gives "A, B".
            Text(text = if(response.country.isNullOrEmpty()) String.format("%s, %s", response.city, response.code) else String.format("%s, %s, %s", response.city, response.country, response.code),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 12.dp))

            // The divider is a 1 dp strip aligned to the bottom of the 45 dp box, so it overlays
            // the row instead of adding height.
            if(!isLast){
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = WeatherColors.Bg.black_10)
                    .align(Alignment.BottomCenter))
            }
        }
    }

    @Composable
    fun Skeleton() {
        LazyColumn(Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .padding(horizontal = 20.dp)
            .background(
                brush = WeatherColors.Brushes.whiteAndGray,
                shape = RoundedCornerShape(12.dp)
            )) {
            // Only the list's size matters here, since its values are ignored; index 4 is
            // hard-coded as the last row, so a different length needs that number changed too.
            itemsIndexed(listOf(1, 2, 3, 4, 5)) { index, _ ->
                SkeletonItem(index == 4)
            }
        }
    }


    @Composable
    internal fun SkeletonItem(isLast: Boolean) {
        Box(Modifier
            .fillMaxWidth()
            .height(45.dp)) {
            // The empty Text only carries its modifiers; padding comes after width, so the grey
            // shimmering bar is 100 - 2 × 12 = 76 dp wide and 20 dp tall.
            Text(text = "",
                modifier = Modifier
                    .width(100.dp)
                    .height(20.dp)
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 12.dp)
                    .shimmer()
                    .background(
                        color = WeatherColors.Bg.black_10,
                        shape = RoundedCornerShape(4.dp)
                    ))

            if(!isLast){
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = WeatherColors.Bg.black_10)
                    .align(Alignment.BottomCenter))
            }
        }
    }
}
