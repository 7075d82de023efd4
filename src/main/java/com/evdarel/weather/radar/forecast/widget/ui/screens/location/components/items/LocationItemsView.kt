/*
 * Renders the saved-locations list and its loading placeholder with Compose. Default hands the
 * observable list to LocationGesture.Column with an 80.dp row height and draws each entry through
 * Item. Item shows the condition, the country, a temperature formatted through the LocalManager
 * settings and the weather icon, and reports taps through onClick. Skeleton draws four placeholder
 * cards sized to match those rows.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.data.LocationData
import com.evdarel.weather.radar.forecast.widget.ui.screens.location.utils.LocationGesture
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

internal object LocationItemsView {

    @Composable
    fun Default(items: SnapshotStateList<LocationData>, localManager: LocalManager, onClick: (LocationData) -> Unit) =
        LocationGesture.Column<LocationData>(items, 80.dp, localManager) {
            // The cast assumes every element passed back is a LocationData, as items holds only
            // those; any other type would throw ClassCastException here.
            Item(it as LocationData, localManager, onClick = onClick)
        }

    @Composable
    fun Skeleton() = LazyColumn {
        // These values only set the count of four placeholder rows; the numbers themselves are
        // never read.
        items(arrayListOf(1, 2, 3, 4)) {
            SkeletonItem()
        }
    }

    @Composable
    private fun Item(data: LocationData, manager: LocalManager, onClick: (LocationData) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(WeatherColors.Brushes.whiteAndGray)
                .simpleClickable { onClick(data) }
                .padding(start = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_triple_burger),
                contentDescription = "location",
                modifier = Modifier
                    .size(24.dp)
                    .padding(2.dp),
                tint = WeatherColors.Font.default
            )

            Spacer(Modifier.width(12.dp))

            // weight(1f) gives the text column all width left over after the fixed-size icons and
            // temperature, which pushes those to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = data.condition.capitalize(Locale.current),
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.subtitle1
                )
                Text(
                    text = data.countryName,
                    color = WeatherColors.Font.gray,
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            // toInt truncates toward zero before getTemperatureByCelsius applies the user
            // settings, so 21.9 becomes 21 and -0.7 becomes 0.
            Text(
                text = manager.settings.getTemperatureByCelsius(
                    data.weather.main.temp.toInt()
                ),
                fontSize = 25.sp,
                style = MaterialTheme.typography.subtitle1
            )

            Icon(data.weatherIcon, Modifier.size(60.dp))
            // The trailing 4.dp keeps the icon off the right edge, mirroring the 15.dp start
            // padding on the left.
            Spacer(Modifier.width(4.dp))
        }
    }

    @Composable
    private fun SkeletonItem() {
        // The card holds the shimmering placeholder row; its 72.dp height plus 8.dp of vertical
        // padding matches the 80.dp rows.
        Card(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 4.dp)
                .height(72.dp),
            elevation = 0.dp
        ) {
            LocationSkeletonItemContent()
        }
    }
}
