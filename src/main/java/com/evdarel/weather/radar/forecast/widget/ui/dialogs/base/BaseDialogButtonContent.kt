/*
 * Supplies a composable lambda with a RowScope receiver, the shape a button's content slot
 * expects. It takes nothing from its caller: the label, colors and font come from resources and
 * the theme, so every button that uses it looks the same.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.Geometria

// Content of the dialog's OK button: a centered label on the blue gradient background
internal val buttonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().background(WeatherColors.Brushes.blueAndDarkBlue),
        contentAlignment = Alignment.Center
    ) {
        // The explicit fontSize, fontWeight and fontFamily take precedence over the same values in
        // the h1 style. Only h1 settings not named here, such as line height, still apply.
        Text(
            text = stringResource(R.string.btn_ok),
            color = WeatherColors.Font.light,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Geometria,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1
        )
    }
}
