/*
 * Shows a single-line search bar that fades in and out with a visibility flag. The entered text is
 * owned by the caller: the current value comes in, each edit goes out through a callback, and the
 * field shows only what the caller passes back. A hint string sits underneath the input, held in
 * local state that edits clear and restore. Pressing the keyboard's Done key calls a separate
 * callback.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.text_field

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Poppins

/**
 * Groups text-field composables under one name, so callers write TextField.Search.
 */
object TextField {

    /**
     * Draws the bar only while visible is true; text is never changed here, so an edit appears on
     * screen only once the caller passes it back in.
     */
    @Composable
    fun Search(
        visible: Boolean,
        text: String,
        onValueChange: (String) -> Unit,
        onDone: () -> Unit
    ) {
        // Resolved outside the animated block so the same string both seeds the hint state and
        // restores it after the field is cleared.
        val placeHolderHint = stringResource(R.string.radar_screen_search_hint)
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Lives inside the animated content and starts again whenever the text turns empty or
            // not, so the hint shows exactly while the caller's text is empty, however it changed.
            var placeHolderText by remember(text.isEmpty()) { mutableStateOf(if (text.isEmpty()) placeHolderHint else "") }
            // The card's 20 dp start padding shifts the whole bar, while the row's 20 dp
            // horizontal padding insets the text within the gradient background.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                backgroundColor = Color.Transparent
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(brush = WeatherColors.Brushes.whiteAndGray)
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both children fill the width and start at the same point, so the hint text
                    // lies directly under the input and shows through wherever the input has no
                    // text.
                    Box(contentAlignment = Alignment.CenterStart) {
                        Text(
                            text = placeHolderText,
                            modifier = Modifier.fillMaxWidth(),
                            color = WeatherColors.Font.gray,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.h1,
                        )

                        // The cursor brush is a vertical gradient with hard stops, transparent
                        // over the top 10% and the bottom 25%. Only the band from 0.10 to 0.75 of
                        // the cursor height is painted.
                        BasicTextField(
                            value = text,
                            onValueChange = {
                                // Hide the hint while typing, show it again once the field is cleared
                                if (placeHolderText.isNotEmpty()) {
                                    // Typing "a" clears the hint here. Deleting back to "" skips
                                    // this step, because the hint is already empty, and the next
                                    // check restores it.
                                    placeHolderText = ""
                                }
                                if (it.isEmpty() && placeHolderText.isEmpty()) {
                                    // If an edit gives an empty value while the hint was showing,
                                    // the hint is cleared above and put back here in the same
                                    // call, so it stays visible.
                                    placeHolderText = placeHolderHint
                                }
                                onValueChange(it)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = WeatherColors.Font.default,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = Poppins
                            ),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = { onDone() }),
                            maxLines = 1,
                            cursorBrush = Brush.verticalGradient(
                                0f to Color.Transparent,
                                0.10f to Color.Transparent,
                                0.10f to WeatherColors.Font.default,
                                0.40f to WeatherColors.Font.default,
                                0.40f to WeatherColors.Font.default,
                                0.75f to WeatherColors.Font.default,
                                0.75f to Color.Transparent,
                                1.0f to Color.Transparent,
                            )
                        )
                    }
                }
            }
        }
    }
}
