/*
 * Draws the splash screen as one full-size Box whose children stack in declaration order: a
 * gradient fill, a bottom image, a centered logo with two headlines, and a loader near the bottom
 * edge. Later children paint over earlier ones.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.splash.components._layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.splash.components.loader.SplashLoaderView
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

object SplashScreenView {
  @Composable
  fun Default() {
    Box(Modifier
      .fillMaxSize()
      .background(WeatherColors.Brushes.blueAndDarkBlue)) {

      // FillBounds stretches the image to exactly full width and 60% of the height, ignoring its
      // aspect ratio.
      Image(
        painter = painterResource(id = R.drawable.bg_splash),
        contentDescription = "",
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(fraction = 0.6f)
          .align(Alignment.BottomCenter),
        contentScale = ContentScale.FillBounds
      )

      Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Size is applied before padding, so the 20dp start inset leaves 180dp for the logo, and
        // its visual center sits 10dp right of the column center.
        Icon(R.drawable.ic_logo, modifier = Modifier
          .size(200.dp)
          .padding(start = 20.dp))


        // Offset moves drawing only, not layout space. The second headline rises 10dp more than
        // the first, closing their gap by 10dp.
        Text(text = stringResource(id = R.string.splash_first_headline),
          modifier = Modifier.offset(y = (-30).dp),
          fontSize = 28.sp,
          style = MaterialTheme.typography.h2)
        Text(text = stringResource(id = R.string.splash_second_headline),
          modifier = Modifier.offset(y = (-40).dp),
          fontSize = 28.sp,
          style = MaterialTheme.typography.body2)
      }

      // Declared last so the loader draws above the image. The 60dp padding lifts it off the
      // bottom edge.
      Box(Modifier
        .align(Alignment.BottomCenter)
        .padding(bottom = 60.dp)) {
        SplashLoaderView.Default()
      }
    }
  }
}
