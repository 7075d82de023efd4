/*
 * Draws a rounded search bar, a fixed-height card holding a search icon and a one-line text input
 * with a placeholder behind it. The caller owns the query text in a MutableState, and each edit
 * goes first to onSearchChanged and then into that state. Whether the placeholder shows is kept as
 * local remembered state.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.location.components.search

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object LocationSearchView {

    @Composable
    fun Default(
        search: MutableState<String>,
        onSearchChanged: (String) -> Unit,
        @StringRes placeholderRes: Int
    ) {
        // Follows the search text, so it shows again when the text is cleared from outside.
        val showPlaceholder = search.value.isEmpty()
        // The fixed 40dp height bounds the row below, which fills it and centres the icon and text
        // vertically.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .height(40.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WeatherColors.Brushes.whiteAndGray)
                    .padding(horizontal = 13.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding inside the 20dp size leaves a 16dp area for the glyph.
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = "Icon Search",
                    modifier = Modifier
                        .size(20.dp)
                        .padding(2.dp),
                    tint = WeatherColors.Font.gray
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Box stacks its children at the same start corner, so the placeholder text sits
                // directly under the input's first character rather than beside it.
                Box(
                    content = {
                        if (showPlaceholder) {
                            // Only the font size and weight here override the h1 typography style.
                            Text(
                                text = stringResource(placeholderRes),
                                color = WeatherColors.Font.gray,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.h1
                            )
                        }
                        BasicTextField(value = search.value,
                            onValueChange = { text ->

                                onSearchChanged(text)
                                search.value = text
                            },
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = false,
                            textStyle = TextStyle.Default.copy(fontSize = 14.sp),
                            singleLine = false,
                            maxLines = 1
                        )
                    }
                )
            }
        }
    }
}
