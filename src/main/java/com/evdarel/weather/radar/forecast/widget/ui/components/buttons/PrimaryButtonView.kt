/*
 * Two tappable pill-style buttons that differ only in fill, shadow and text style. Each centres
 * its label in a Box whose background and touch area share the theme's medium shape. The caller's
 * modifier comes first in the chain, so any size or padding it sets wraps the painted area.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object PrimaryButtonView {
  /**
   * Paints the blue-to-dark-blue gradient brush behind the label.
   */
  @Composable
  fun Default(
      modifier: Modifier = Modifier,
      content: String,
      onClick: (() -> Unit)? = null
  ) {
    // Clipping before clickable keeps the press ripple inside the rounded shape. A null onClick
    // still makes the box clickable, and a tap then does nothing.
    Box(
        modifier = modifier
            .background(
                brush = WeatherColors.Brushes.blueAndDarkBlue,
                shape = MaterialTheme.shapes.medium
            )
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick?.invoke() },
        contentAlignment = Alignment.Center
    ) {
      Text(
          text = content,
          modifier = Modifier.padding(horizontal = 10.dp),
          style = MaterialTheme.typography.body2,
      )
    }
  }

  /**
   * A flat yellow fill with a 2 dp shadow.
   */
  @Composable
  fun Yellow(
      modifier: Modifier = Modifier,
      content: String,
      onClick: (() -> Unit)? = null
  ) {
    // Shadow comes before background, so it is drawn beneath the filled shape.
    Box(
        modifier = modifier
            .shadow(
                elevation = 2.dp,
                shape = MaterialTheme.shapes.medium
            )
            .background(
                color = WeatherColors.newYellow,
                shape = MaterialTheme.shapes.medium
            )
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick?.invoke() },
        contentAlignment = Alignment.Center
    ) {
      // The explicit 15 sp size overrides the font size of the h1 style.
      Text(
          text = content,
          modifier = Modifier.padding(horizontal = 10.dp),
          fontSize = 15.sp,
          style = MaterialTheme.typography.h1,
      )
    }
  }
}
