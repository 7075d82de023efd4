/*
 * Builds a cached draw block that renders a composable's content and then paints a gray, partly
 * transparent brush over it.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

// Draws the content, then tints it with the gray brush.
internal val GrayOverlayCache: CacheDrawScope.() -> DrawResult = {
	onDrawWithContent {
		val brush = WeatherColors.Brushes.grayAndAlpha
		// Content must be drawn before the overlay, since SrcAtop blends onto pixels already
		// present.
		drawContent()
		// SrcAtop keeps the tint within the content's own opaque pixels, so transparent areas stay
		// clear.
		drawRect(
			brush = brush,
			blendMode = BlendMode.SrcAtop
		)
	}
}
