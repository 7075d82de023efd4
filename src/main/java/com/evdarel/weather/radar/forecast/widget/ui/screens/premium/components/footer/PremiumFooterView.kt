/*
 * Builds the footer of the premium screen: a buy button inside a card, a centered line showing the
 * formatted price, and a row of styled text ending in a tappable cancel link. It only reads
 * state.formattedPrice and passes taps on to listeners.onClickBuy and listeners.onClickCancel,
 * keeping no state of its own. The link works through string annotations: each text run is tagged
 * while the string is built, and the tap handler looks up the tag at the tapped character.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.listeners.PremiumListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.state.PremiumState
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object PremiumFooterView {

    @Composable
    fun Default(state: PremiumState, listeners: PremiumListeners) {
        // The column centers its children horizontally, and its 20 dp side inset applies to all
        // three children.
        Column(Modifier.padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Card {
                // The purchase only fires through onClickBuy.
                Button(onClick = { listeners.onClickBuy() }) { Text(stringResource(R.string.premium_screen_button)) }
            }
            // The price is passed as a format argument of the resource string, so the text follows
            // whatever state.formattedPrice.value holds during composition.
            Text(
                text = stringResource(id = R.string.premium_screen_other_text_1, state.formattedPrice.value),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .padding(top = 10.dp),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .padding(top = 5.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // One shared size keeps both spans the same height, so the two runs read as one
                // sentence.
                val textSize = 15.sp
                val string = buildAnnotatedString {
                    // The tag value is empty because the tap handler checks only tags, and it
                    // never asks for "label", so taps on this run do nothing.
                    pushStringAnnotation("label", "")
                    withStyle(SpanStyle(WeatherColors.Font.light, fontSize = textSize, fontWeight = FontWeight.Medium)) {
                        append(stringResource(id = R.string.premium_screen_other_text_2))
                    }
                    // pop closes the "label" range at the end of the first text; without it the
                    // range would run to the end of the string and overlap the cancel run.
                    pop()
                    pushStringAnnotation("cancel", "")
                    withStyle(SpanStyle(WeatherColors.Font.light, fontSize = textSize, textDecoration = TextDecoration.Underline, fontWeight = FontWeight.Medium)) {
                        append(stringResource(id = R.string.premium_screen_other_text_3))
                    }
                    pop()
                }
                // The tap offset is a character index into string. For example, if the first text
                // were 20 characters, a tap at offset 25 finds the "cancel" annotation and calls
                // onClickCancel, while a tap at offset 5 finds none.
                ClickableText(
                    text = string,
                    style = TextStyle(textAlign = TextAlign.Center, lineHeight = 22.sp),
                    overflow = TextOverflow.Ellipsis,
                    onClick = { offset ->
                        // Only the underlined "cancel" span reacts to taps
                        string.getStringAnnotations(tag = "cancel", start = offset, end = offset)
                            .firstOrNull()
                            ?.let { listeners.onClickCancel() }
                    },
                )
            }
        }
    }
}
