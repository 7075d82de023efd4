/*
 * Draws a vertical single-choice list in Compose. Group turns each option string into an Item row
 * and marks the row whose index equals currPosition. A tap reports that row's index through the
 * optional onChange. Item shows the label next to a small bordered box, and SelectedIndicator
 * draws inside that box.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object WeatherRadioView {
    @Composable
    fun Group(
        currPosition: Int,
        options: List<String>,
        onChange: ((Int) -> Unit)? = null
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A currPosition outside the option indices, such as -1, leaves every row unselected,
            // and an empty list draws an empty column. A tap does not move the selection by
            // itself; the caller must pass a new currPosition.
            options.forEachIndexed { index, option ->
                Item(
                    selected = currPosition == index,
                    onClick = { onChange?.invoke(index) },
                    text = option
                )
            }
        }
    }

    @Composable
    fun Item(selected: Boolean, onClick: () -> Unit, text: String) {
        // A selected row gets a transparent box and an unselected row gets very light gray.
        val bgCheckedColor = if (selected) {
            WeatherColors.Bg.transparent
        } else {
            WeatherColors.Bg.veryLightGray
        }

        // clickable comes before the paddings, so the padded area of the row also reacts to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(start = 33.dp, end = 25.dp)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.h1
            )

            // Padding is applied after the 23 dp size, so the drawn box is 23 minus 3 on each
            // side, or 17 dp.
            Card(
                modifier = Modifier
                    .size(23.dp)
                    .padding(3.dp),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = bgCheckedColor,
                border = BorderStroke(1.dp, color = WeatherColors.Bg.lightGray),
                elevation = 0.dp
            ) {
                SelectedIndicator(selected = selected)
            }
        }
    }
}
