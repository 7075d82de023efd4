/*
 * Renders a full-width card, inset by 16 dp, that stacks a localized radar title, a 5 dp gap and
 * an empty 160 dp inner card inside a column painted with the grayAndAlpha brush.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.weather.components.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

/**
 * Default takes no parameters and reads no state, so every call draws the same layout.
 */
object WeatherRadarView {
	@Composable
	fun Default() {
		Card(
			modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp)
		) {
			// The brush is set on the column, not on the outer card, so it covers only the
			// column's bounds.
			Column(
				modifier = Modifier
					.background(WeatherColors.Brushes.grayAndAlpha),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				// The title comes from a string resource, so it follows the device locale.
				Text(
					text = stringResource(R.string.meteorological_radar),
				)
				Spacer(modifier = Modifier.height(5.dp))
				// Empty card reserving space for the radar
				Card(
					modifier = Modifier
						.fillMaxWidth()
						.height(160.dp),
					shape = MaterialTheme.shapes.large,
				) {

				}
			}
		}
	}
}
