/*
 * Provides the composables for a language-selection screen, grouped in one object. SearchingView
 * draws a fixed-height card with a search icon and a single-line text field stacked over a
 * placeholder. The typed text and the placeholder live in remembered state inside the composable.
 * Each edit updates that state, then goes to the caller through onValueChange, so the caller
 * filters the list without owning the field's text.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.language

import androidx.compose.foundation.background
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object SelectLanguageScreen {

    @Composable
    fun Default() {

    }

    @Composable
    fun SearchingView(hint: String, onValueChange: (String) -> Unit) {
        // Without a key, remember reads hint only at first composition, so a later hint value does
        // not replace the placeholder.
        val placeHolderText = remember { mutableStateOf(hint) }
        val searchText = remember { mutableStateOf("") }

        // The card fixes the search bar at 40dp high and insets it 20dp from each side of the
        // parent.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .height(40.dp),

            ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WeatherColors.Brushes.whiteAndGray)
                    .padding(horizontal = 13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = "Icon Search",
                    modifier = Modifier
                        .size(20.dp)
                        .padding(2.dp),
                    tint = WeatherColors.Font.gray
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The Box draws its children at the same origin, so the field's text sits exactly
                // over the placeholder it replaces.
                Box {
                    // Placeholder drawn under the text field while the search text is empty
                    Text(
                        text = placeHolderText.value,
                        color = WeatherColors.Font.gray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.h1
                    )
                    // Each edit first clears the placeholder, then puts the hint back if the text
                    // is empty. Typing "a" leaves the placeholder as "". Deleting back to ""
                    // clears it again, and the empty check then restores the hint.
                    BasicTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = searchText.value,
                        onValueChange = { text ->
                            searchText.value = text
                            if (placeHolderText.value.isNotEmpty())
                                placeHolderText.value = ""
                            if (searchText.value.isNullOrEmpty() && placeHolderText.value.isEmpty()) {
                                // This also runs when an edit arrives while the placeholder is
                                // still showing and the text is empty. The placeholder is cleared
                                // just above, so the hint is set back the same moment.
                                placeHolderText.value = hint
                            }
                            onValueChange.invoke(text)
                        },
                        maxLines = 1,
                        textStyle = TextStyle.Default.copy(
                            fontSize = 14.sp,
                        ),
                    )
                }
            }

        }

    }
}
