/*
 * Builds the hourly forecast pieces with Jetpack Compose: a day header card with the date, the max
 * and min temperature and a two-page pager with dots, a scrolling strip of hour cells with its own
 * two-dot indicator, and two composables that draw one detail tile and one hour cell. Every number
 * shown goes through a LocalManager.settings extension to become text in the user's units. Every
 * time or date is built by setting DateFactory's default instance from a value in seconds. Top
 * owns a pager state that both its pager and its indicator read. Bottom owns a lazy list state
 * whose first visible index drives the dot colours.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.evdarel.weather.data.utils.factory.DateFactory
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.daily.data.DailyForecastItemType.*
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastDayData
import com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.data.HourlyForecastItemData
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Poppins
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getPrecipitationByMM
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getPressureByHPa
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getTemperatureByCelsius
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getVisibilityByKm
import com.evdarel.weather.radar.forecast.widget.utils.extensions.getWindSpeedByMS

import java.util.Locale

/**
 * Holds no fields, so each composable keeps only the state it remembers itself.
 */
object HourlyForecastItemView {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun Top(data: HourlyForecastDayData, localManager: LocalManager) {
        // This is remembered so the current page survives recomposition. The same instance must go
        // to the pager and to its indicator, or the dots would not follow swipes.
        val pagerState = rememberPagerState()

        // Clip comes before background so the gradient is cut to the rounded corners instead of
        // filling the full rectangle.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(15.dp))
                .background(WeatherColors.Brushes.blueAndDarkBlue),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = DateFactory.getInstance().getDefault().setTimeInSecs(data.date)
                        .getEEAndMMMMAndDay(Locale(localManager.languageCode)),
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.h2,
                    modifier = Modifier.padding(start = 8.dp, top = 15.dp)
                )

                // A fixed 113 by 46 dp pill for the max and min pair, with its content centred
                // both ways.
                Row(
                    modifier = Modifier
                        .size(113.dp, 46.dp)
                        .clip(shape = RoundedCornerShape(15.dp))
                        .background(WeatherColors.Brushes.lightYellowAndDarkYellow),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_temp_up),
                        contentDescription = "Temp Up"
                    )
                    Spacer(Modifier.width(1.5f.dp))
                    // maxTemp is passed as Celsius and turned into the user's unit by the settings
                    // extension. minTemp below goes the same way.
                    Text(
                        text = localManager.settings.getTemperatureByCelsius(data.maxTemp),
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(Modifier.width(10.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_temp_down),
                        contentDescription = "Temp Down"
                    )
                    Spacer(Modifier.width(1.5f.dp))
                    Text(
                        text = localManager.settings.getTemperatureByCelsius(data.minTemp),
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.h2
                    )
                }
            }

            Spacer(Modifier.height(8.dp))

            // HourlyForecastPagerPage draws the detail widgets: items 0..4 on page 0 and 5..9 on
            // page 1. The count is fixed at 2, so both indicator dots are always present.
            HorizontalPager(count = 2, state = pagerState, content = HourlyForecastPagerPage(data, localManager))

            // The indicator reads the same pagerState, so its dot count and highlight follow the
            // pager's count of 2 and the current page.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.padding(vertical = 6.dp),
                activeColor = WeatherColors.Bg.gray,
                inactiveColor = WeatherColors.Bg.gray_50,
            )
        }
    }

    /**
     * Draws one detail tile whose icon, label and value are each picked by data.type in separate
     * when blocks. ChanceOfRain and Pressure both get the rainbow icon through the else branch.
     * Pressure gets its label only through the label else branch. Any type with no value branch
     * shows an empty string.
     */
    @Composable
    internal fun ItemTopWidget(data: DailyForecastItemData, manager: LocalManager) =
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // graphicsLayer with alpha 0.99 forces an offscreen layer, so the SrcAtop rectangle
            // drawn later paints only over the icon's own pixels and not over what lies behind the
            // tile.
            Icon(
                painter = painterResource(
                    id = when (data.type) {
                        FeelsLike -> R.drawable.ic_feels_like
                        Cloudiness -> R.drawable.ic_cloudiness
                        Humidity -> R.drawable.ic_humidity
                        Rain -> R.drawable.ic_rain
                        WindSpeed -> R.drawable.ic_wind
                        Visibility -> R.drawable.ic_visibility
                        Sunrise -> R.drawable.ic_sunrise
                        Sunset -> R.drawable.ic_sunset
                        else -> R.drawable.ic_rainbow
                    }
                ),
                contentDescription = "Temp Up",
                modifier = Modifier
                    .size(30.dp)
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        // drawWithCache keeps this brush until the size changes instead of
                        // rebuilding it on every draw.
                        val brush = WeatherColors.Brushes.lightYellowAndDarkYellow
                        onDrawWithContent {
                            drawContent()
                            // The content is drawn first and the gradient second with SrcAtop. The
                            // icon keeps its shape and alpha but takes the yellow gradient as its
                            // colour.
                            drawRect(brush, blendMode = BlendMode.SrcAtop)
                        }
                    }
            )

            Spacer(modifier = Modifier.height(5.dp))

            Text(
                text = stringResource(
                    when (data.type) {
                        FeelsLike -> R.string.feels_like
                        Cloudiness -> R.string.cloudiness
                        Humidity -> R.string.humidity
                        ChanceOfRain -> R.string.chance_of_rain
                        Rain -> R.string.rain
                        WindSpeed -> R.string.wind_speed
                        Visibility -> R.string.visibility
                        Sunrise -> R.string.sunrise
                        Sunset -> R.string.sunset
                        else -> R.string.pressure
                    }
                ),
                modifier = Modifier
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        // This uses the same offscreen layer and SrcAtop trick, tinting the label
                        // text with a white to gray vertical gradient.
                        val brush = Brush.verticalGradient(listOf(Color.White, WeatherColors.Font.gray))
                        onDrawWithContent {
                            drawContent()
                            drawRect(brush, blendMode = BlendMode.SrcAtop)
                        }
                    },
                style = MaterialTheme.typography.body2,
                fontSize = 8.sp
            )

            Spacer(modifier = Modifier.height(4.dp))

            // data.value is cast per type. Rain, WindSpeed and Visibility need a Float and Sunrise
            // and Sunset need an Int, otherwise the cast throws ClassCastException. FeelsLike and
            // Pressure go through toString first.
            val text = when (data.type) {
                FeelsLike -> manager.settings.getTemperatureByCelsius(data.value.toString().toDouble().toInt())
                Cloudiness -> "${data.value}%"
                Humidity -> "${data.value}%"
                ChanceOfRain -> "${data.value}%"
                Rain -> manager.settings.getPrecipitationByMM(data.value as Float)
                WindSpeed -> manager.settings.getWindSpeedByMS(data.value as Float)
                Visibility -> manager.settings.getVisibilityByKm(data.value as Float)
                // The value is a time in seconds, turned into hours and minutes through manager.
                Sunrise, Sunset -> DateFactory.getInstance().getDefault()
                    .setTimeInSecs(data.value as Int).getHourAndMinutes(manager)
                // The value must print as a plain integer. An Int such as 1013 parses, but a Float
                // printing as 1013.0 would throw NumberFormatException.
                Pressure -> manager.settings.getPressureByHPa(data.value.toString().toInt())
                else -> ""
            }

            Text(
                text = text,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Poppins
            )

        }

    /**
     * Shows a scrolling strip with one 70 dp cell per hour in list order, plus a two-dot indicator
     * only when there are more than five items. Each cell repeats the non-null branch of
     * ItemBottomWidget inline instead of calling it, so a layout change has to be made in both
     * places.
     */
    @Composable
    fun Bottom(items: List<HourlyForecastItemData>, localManager: LocalManager) {
        // This one remembered state is shared by the LazyRow and by the LaunchedEffect below,
        // which keys on it and reads its scroll position.
        val state = rememberLazyListState()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyRow(state = state) {
                // No key is given, so cells are identified by their position in the list.
                items(items) { item ->
                    with(item) {
                        Column(
                            modifier = Modifier
                                .width(70.dp)
                                .padding(vertical = 3.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // time is read as seconds and formatted through localManager.
                            Text(
                                text = DateFactory.getInstance().getDefault().setTimeInSecs(time)
                                    .getHourAndMinutes(localManager),
                                color = WeatherColors.Font.gray,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.h2,
                                modifier = Modifier.offset(y = 5.dp)
                            )

                            Image(
                                painter = painterResource(id = iconRes),
                                contentDescription = "weather type image",
                                modifier = Modifier.size(50.dp)
                            )

                            Text(
                                text = localManager.settings.getTemperatureByCelsius(temp),
                                color = WeatherColors.Font.default,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.h2,
                            )

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_rainbow),
                                    contentDescription = "rainbow",
                                    tint = WeatherColors.Font.gray
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                // chanceOfRain is printed exactly as stored, followed by a percent
                                // sign, with no rounding.
                                Text(
                                    text = "$chanceOfRain%",
                                    color = WeatherColors.Font.gray,
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = Poppins
                                )
                            }

                        }
                    }
                }
            }

            // With five or fewer items no indicator is drawn. The threshold of 5 matches the index
            // 5 that switches the dots below.
            if (items.size > 5) {
                // Two-dot indicator showing which part of the row is scrolled into view
                Row(
                    modifier = Modifier
                        .padding(vertical = 6.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // true means the first dot is lit. It is remembered without a key, so it keeps
                    // its value when the items change.
                    val selected = remember { mutableStateOf(true) }
                    // Keyed on state, so the collector restarts only if a different list state is
                    // passed in. snapshotFlow emits each time firstVisibleItemIndex changes.
                    LaunchedEffect(state) {
                        // Indices 1 to 4 leave selected unchanged, which gives the dots
                        // hysteresis. Scrolling right from index 0, the first dot stays lit until
                        // index 5 reaches the left edge. Scrolling back, the second dot stays lit
                        // until index 0 is first again.
                        snapshotFlow { state.firstVisibleItemIndex }.collect { index ->
                            if (index == 0) selected.value = true
                            else if (index >= 5) selected.value = false
                        }
                    }

                    // The first dot is silver while selected is true and silver_50 otherwise.
                    Spacer(
                        modifier = Modifier
                            .size(7.dp)
                            .background(
                                color = if (selected.value) WeatherColors.Bg.silver else WeatherColors.Bg.silver_50,
                                shape = CircleShape
                            )
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // The second dot uses the opposite test, so exactly one dot is silver at a
                    // time.
                    Spacer(
                        modifier = Modifier
                            .size(7.dp)
                            .background(
                                color = if (!selected.value) WeatherColors.Bg.silver else WeatherColors.Bg.silver_50,
                                shape = CircleShape
                            )
                    )
                }
            }

        }
    }

    /**
     * Draws one hour cell at the same 70 dp width as the cells in Bottom. A null data draws a
     * fully transparent 30 dp image instead, so the column still takes up space in a row.
     */
    @Composable
    internal fun ItemBottomWidget(data: HourlyForecastItemData? = null, manager: LocalManager) =
        Column(
            modifier = Modifier
                .width(70.dp)
                .padding(vertical = 3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // let returns the Row's Unit result, which is never null. So the elvis branch runs
            // only when data itself is null.
            data?.let {
                Text(
                    text = DateFactory.getInstance().getDefault().setTimeInSecs(it.time)
                        .getHourAndMinutes(manager),
                    color = WeatherColors.Font.gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.h2,
                    modifier = Modifier.offset(y = 5.dp)
                )

                // iconRes is used directly as a drawable resource id.
                Image(
                    painter = painterResource(id = it.iconRes),
                    contentDescription = "weather type image",
                    modifier = Modifier.size(50.dp)
                )

                Text(
                    text = manager.settings.getTemperatureByCelsius(it.temp),
                    color = WeatherColors.Font.default,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.h2,
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_rainbow),
                        contentDescription = "rainbow",
                        tint = WeatherColors.Font.gray
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = "${it.chanceOfRain}%",
                        color = WeatherColors.Font.gray,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = Poppins
                    )
                }
            } ?:
            Image(
                painter = painterResource(id = com.evdarel.weather.radar.forecast.widget.R.drawable.ic_light_shower_rain_mini),
                contentDescription = "weather type image",
                modifier = Modifier
                    .size(30.dp)
                    .alpha(0f)
            )
        }


}
