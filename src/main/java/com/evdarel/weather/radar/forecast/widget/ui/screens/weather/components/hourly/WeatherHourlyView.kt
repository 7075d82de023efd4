/*
 * Renders a card with an hourly forecast strip: a tappable header, a date line, a horizontally
 * scrolling row of hour cells and a button leading to a longer forecast. Default builds the card
 * and watches the row's scroll position, so the date line always shows the date of the hour cell
 * that is first visible. Top and the yellow button both send taps to the same listener callback.
 * Item draws one hour cell, formatting its time and temperature through the LocalManager that
 * Default passes down. While loading, the card shimmers and the hour row keeps its space but is
 * drawn invisible.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.hourly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.buttons.PrimaryButtonView
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.valentinilk.shimmer.shimmer
import java.util.Locale

/**
 * Only Default is public; Top, Date and Item are its private building blocks.
 */
object WeatherHourlyView {

    /**
     * Expects data.items to hold an entry at activeIndexInList, since the date line indexes into
     * the list directly.
     */
    @Composable
    fun Default(
        data: WeatherHourlyData,
        listeners: WeatherHourlyListeners,
        isLoading: Boolean,
        localManager: LocalManager,
    ) {
        val listState = rememberLazyListState()
        // Index of the first visible hour cell; it starts at 0, so the first item's date shows
        // before any scrolling.
        var activeIndexInList by remember { mutableStateOf(0) }
        // Keyed on the remembered list state, so the collector starts once and keeps running
        // across recompositions. snapshotFlow emits only when firstVisibleItemIndex changes; for
        // example, scrolling until cell 3 is leftmost sets the index to 3, and the date line
        // recomposes with item 3's date.
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemIndex }
                .collect { index -> activeIndexInList = index }
        }
        // Both branches share the full width and the bottom padding; the loading branch only adds
        // the shimmer effect on top.
        Card(
            modifier = if (isLoading) {
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 3.dp)
                    .shimmer()
            } else {
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 3.dp)
            }
        ) {
            Column(
                modifier = Modifier.background(WeatherColors.Brushes.grayAndAlpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header and the button below both open the hourly forecast through the same
                // listener method.
                Top(onClick = listeners::onClickHourlyForecast)
                // Builds the Locale from the stored languageCode unless it equals "default". In
                // that case it uses the system language, and falls back to the literal "default"
                // if that is null as well.
                Date(data.items[activeIndexInList].getDate(Locale(localManager.languageCode.takeIf { it != "default" } ?: localManager.systemLanguage ?: "default")))
                // While loading, alpha 0 hides the cells but keeps their layout space, and
                // heightIn keeps the row at least 80dp tall.
                LazyRow(
                    modifier = Modifier
                        .heightIn(min = 80.dp)
                        .alpha(if (!isLoading) 1f else 0f),
                    state = listState
                ) {
                    // Each item gets the same LocalManager, so every cell formats time and
                    // temperature with the same settings.
                    items(data.items) { item -> Item(item, localManager) }
                }
                Spacer(modifier = Modifier.height(15.dp))
                PrimaryButtonView.Yellow(
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .padding(bottom = 10.dp)
                        .fillMaxWidth()
                        .height(40.dp),
                    content = stringResource(R.string.btn_120_hours),
                    onClick = listeners::onClickHourlyForecast,
                )
            }
        }
    }

    /**
     * The whole header row is clickable; when onClick is null, a tap runs nothing.
     */
    @Composable
    private fun Top(onClick: (() -> Unit)? = null) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Row(
                modifier = Modifier
                    .background(WeatherColors.Brushes.blueAndDarkBlue)
                    .clickable { onClick?.invoke() }
                    .padding(start = 13.dp, end = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.hourly_forecast),
                    style = MaterialTheme.typography.h2,
                    fontSize = 15.sp,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.days_5),
                        style = MaterialTheme.typography.h2,
                        fontSize = 15.sp,
                    )
                    Spacer(modifier = Modifier.width(9.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_next),
                        contentDescription = "Next Icon",
                        modifier = Modifier.size(8.dp, 14.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }

    @Composable
    private fun Date(
        date: String,
    ) {
        Text(
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 12.dp),
            text = date,
            style = MaterialTheme.typography.subtitle1,
            fontSize = 16.sp,
        )
    }

    /**
     * One hour cell: time on top, the weather icon, the temperature, then the chance of rain with
     * its icon.
     */
    @Composable
    private fun Item(
        item: WeatherHourlyData.Item,
        manager: LocalManager,
    ) {
        Column(
            modifier = Modifier
                .padding(top = 15.dp, bottom = 7.dp)
                .padding(horizontal = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = item.getHourAndMinutes(manager),
                style = MaterialTheme.typography.subtitle2,
                fontWeight = FontWeight.Light,
                color = WeatherColors.Font.gray,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // graphicsLayer draws the icon at twice its size around its centre without changing
            // its 24dp layout slot. The picture therefore spills into the spacers above and below
            // instead of pushing them apart.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer {
                        scaleX = 2f
                        scaleY = 2f
                    },
                icon = item.iconRes
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The text comes from the settings-based formatter, with item.temp passed in as the
            // Celsius value.
            Text(
                text = manager.settings.getTemperatureByCelsius(item.temp),
                fontSize = 14.sp,
                style = MaterialTheme.typography.h1,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rainbow),
                    contentDescription = "Rainbow icon",
                    tint = WeatherColors.Bg.silver,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // chanceOfRain is printed as it is, followed by a percent sign; for example, 40
                // becomes "40%".
                Text(
                    text = "${item.chanceOfRain}%",
                    style = MaterialTheme.typography.subtitle1,
                    color = WeatherColors.Font.gray,
                    fontSize = 10.sp,
                )
            }
        }
    }
}
