/*
 * Builds a panel with only its top corners rounded that asks the user how their location should be
 * set. It stacks a small handle bar, a title, a gray description, a looping animation and two
 * full-width buttons in one centred column. Nothing is stored here. Each button simply invokes its
 * matching callback if the caller supplied one.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.buttons.PrimaryButtonView
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

object LocationDialog {
    @Composable
    fun Default(onClickAuto: (() -> Unit)? = null, onClickManual: (() -> Unit)? = null) {
        Column(
            modifier = Modifier.fillMaxWidth().background(WeatherColors.Bg.light, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).simpleClickable { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(15.dp))

            // A Spacer's background draws the 70 by 2 dp silver handle bar, so no separate image
            // is needed.
            Spacer(Modifier.width(70.dp).height(2.dp).background(WeatherColors.Bg.silver, RoundedCornerShape(2.dp)))

            Spacer(Modifier.height(10.dp))

            Text(
                text = stringResource(R.string.location_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

            Text(
                text = stringResource(R.string.location_desc),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp),
                color = WeatherColors.Font.gray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )

            // rememberLottieComposition loads the raw animation asynchronously and yields null
            // until it is ready. LottieAnimation draws nothing until then, while its fixed 200 dp
            // size keeps the buttons below from shifting.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_location))
            // IterateForever keeps the animation looping for as long as this panel stays in
            // composition.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(200.dp),
                iterations = LottieConstants.IterateForever
            )

            // Horizontal padding follows height in the modifier chain, so each button keeps its 60
            // dp height and is inset 50 dp on both sides.
            PrimaryButtonView.Default(
                Modifier.fillMaxWidth().height(60.dp).padding(horizontal = 50.dp),
                stringResource(R.string.btn_auto_location)
            ) { onClickAuto?.invoke() }

            Spacer(Modifier.height(10.dp))

            PrimaryButtonView.Default(
                Modifier.fillMaxWidth().height(60.dp).padding(horizontal = 50.dp),
                stringResource(R.string.btn_manual_location)
            ) { onClickManual?.invoke() }

            // This bottom gap matches the 15 dp gap above the handle.
            Spacer(Modifier.height(15.dp))
        }
    }
}
