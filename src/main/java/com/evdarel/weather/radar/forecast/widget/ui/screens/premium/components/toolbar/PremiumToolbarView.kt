/*
 * Draws the premium screen's top bar with a tappable text on the left and a close icon on the
 * right. Each forwards its tap to the supplied PremiumListeners, and the bar holds no state of its
 * own.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.premium.components.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.premium.listeners.PremiumListeners
import com.evdarel.weather.radar.forecast.widget.ui.theme.Icon

object PremiumToolbarView {
    @Composable
    fun Default(listeners: PremiumListeners) {
        // The row fills the width, with 40dp above and 20dp on each side. SpaceBetween pins the
        // text to the start and the icon to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the title text calls onClickRestore.
            Text(
                text = stringResource(R.string.premium_screen_toolbar_title),
                modifier = Modifier.clickable { listeners.onClickRestore() },
                fontSize = 14.sp,
                style = MaterialTheme.typography.body2
            )

            // Padding comes after size and clickable, so the tap area stays 20dp while the icon's
            // content shrinks to 16dp.
            Icon(
                icon = R.drawable.ic_close,
                modifier = Modifier
                    .size(20.dp)
                    .clickable { listeners.onClickClose() }
                    .padding(2.dp)
            )
        }
    }
}
