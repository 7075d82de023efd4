package com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.toolbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R

/**
 * Holds the composable content as a single stored lambda, so the toolbar reuses one instance
 * instead of allocating a new one on each recomposition.
 */
object RadarToolbarContent {
  // Centered radar screen title shown inside the toolbar's AnimatedVisibility
  internal val title: @Composable AnimatedVisibilityScope.() -> Unit = {
      Text(
        text = stringResource(R.string.radar_screen_title),
        modifier = Modifier.fillMaxWidth(),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle1
      )
  }
}
