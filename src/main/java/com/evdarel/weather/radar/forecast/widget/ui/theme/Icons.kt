/*
 * Draws a drawable resource as a Compose Image, with an optional modifier for size and placement.
 */
package com.evdarel.weather.radar.forecast.widget.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun Icon(@DrawableRes icon: Int, modifier: Modifier = Modifier) {
    // painterResource loads the drawable by id, and contentDescription is always empty.
    Image(painterResource(icon), contentDescription = "", modifier = modifier)
}
