/*
 * Renders an air-quality card in Jetpack Compose from a WeatherAirQualityData value. Default
 * builds two columns. The left one holds a title, a circular tick gauge and a condition label. The
 * right one holds one row per entry in data.items. The gauge fill, its color, the condition text
 * and each row color all come from the data object's getters. Widget paints the gauge on a Canvas
 * and overlays the numeric index, and Item draws one row of colored bar, key and value. Nothing is
 * remembered between recompositions; the card only shimmers while isLoading is true.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.air

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.valentinilk.shimmer.shimmer

object WeatherAirQualityView {

    @Composable
    fun Default(data: WeatherAirQualityData, isLoading: Boolean) {

        // The shimmer modifier is added only while isLoading, so the same layout serves as its own
        // loading placeholder; heightIn guarantees at least 200dp.
        Card(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp)
            .let { if (isLoading) it.shimmer() else it })
        {
            Row(
                modifier = Modifier
                    .background(brush = WeatherColors.Brushes.blueAndDarkBlueHor)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 120dp width matches the 120dp gauge canvas; the two weight(1f) spacers share
                // the leftover height of the 260dp column equally, centering the index block under
                // the title.
                Column(
                    modifier = Modifier
                        .width(120.dp)
                        .height(260.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.air_quality),
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = stringResource(id = R.string.index),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // percentage decides how many ticks light up, index is printed in the middle,
                    // and the condition color fills both the lit ticks and the central disc.
                    Widget(data.getPercentage(), data.index, data.getConditionColor())
                    // The negative offset lifts the label into the open gap below the arc; offset
                    // does not change measured size, so the spacers still reserve its original
                    // slot.
                    Text(
                        text = stringResource(id = data.getConditionRes()),
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (-10).dp),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }

                Spacer(modifier = Modifier.width(50.dp))
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Rows draw in the iteration order of data.items, starting 50dp below the top
                    // padding.
                    Spacer(modifier = Modifier.height(50.dp))
                    data.items.forEach {
                        // getItemColor gets both key and value, so a row's bar color can depend on
                        // the entry and its amount.
                        Item(it.key, it.value, color = data.getItemColor(it.key, it.value))
                    }
                }
            }
        }
    }

    @Composable
    private fun Widget(percentage: Int, index: Int, activeColor: Color = Color.White) {
        Box(contentAlignment = Alignment.Center) {
            Canvas(modifier = Modifier.size(120.dp)) {
                // Gauge ticks over a 270 degree arc; ticks below the percentage take the active color
                for (i in -40..230 step 14) {
                    // Maps each angle onto 0..100: i = -40 gives 0, i = 226 gives about 98.5. With
                    // percentage 50, ticks stay lit while i + 40 < 135, so the first 10 light.
                    // Because the test is strict, percentage 0 lights none.
                    val currentPercentage = ((i + 40) / 270f) * 100
                    rotate(degrees = i.toFloat(), pivot = center) {
                        // Unrotated, the 16 by 6dp bar starts at the canvas's left edge at
                        // mid-height, so each rotated copy becomes a spoke on the outer rim.
                        drawRect(
                            color = if (percentage > currentPercentage) activeColor else WeatherColors.Font.gray,
                            topLeft = Offset(0f, 120.dp.toPx() / 2),
                            size = Size(16.dp.toPx(), 6.dp.toPx())
                        )
                    }
                    // 60dp minus 30dp leaves 30dp, so the 60dp disc sits centered in the 120dp
                    // canvas; it is drawn on every loop pass at the same spot.
                    val point = (120.dp.toPx() / 2 - 30.dp.toPx())
                    drawOval(
                        color = activeColor,
                        topLeft = Offset(x = point, y = point),
                        size = Size(width = 30.dp.toPx() * 2, height = 30.dp.toPx() * 2)
                    )
                }
            }
            // The 5dp top padding nudges the number slightly below the disc's center.
            Text(
                text = index.toString(),
                modifier = Modifier.padding(
                    top = 5.dp
                ),
                fontSize = 20.sp,
                style = MaterialTheme.typography.h2
            )
        }
    }

    @Composable
    private fun Item(key: String, value: Float, color: Color) {
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This Spacer acts as a 4 by 18dp rounded color bar marking the row.
            Spacer(
                modifier = Modifier
                    .width(4.dp)
                    .height(18.dp)
                    .background(color, shape = RoundedCornerShape(4.dp))
            )
            Spacer(modifier = Modifier.width(5.dp))
            // weight(1f) lets the key fill the remaining width, pushing the value to the right
            // edge.
            Text(
                text = key,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.body2
            )
            // Always two decimals, e.g. 3.14159 becomes "3.14"; String.format uses the default
            // locale, so the separator may be a comma.
            Text(
                text = "%.2f".format(value),
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
