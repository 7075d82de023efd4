/*
 * Builds a cached draw block that draws the content and then tints only its opaque pixels with the
 * gray brush.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.forecasts.hourly.components.item

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

internal val GrayOverlayCacheAlt: CacheDrawScope.() -> DrawResult = {
	onDrawWithContent {
		val brush = WeatherColors.Brushes.grayAndAlpha
		// Drawing the content first gives SrcAtop a destination to blend onto.
		drawContent()
		drawRect(
			brush = brush,
			blendMode = BlendMode.SrcAtop
		)
	}
}
