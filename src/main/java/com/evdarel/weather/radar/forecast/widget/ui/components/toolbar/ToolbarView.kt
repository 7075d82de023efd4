/*
 * Builds the app's toolbar variants as stateless Compose functions that keep no state and pass
 * every tap to caller-supplied callbacks or listener objects. Each bar is full width with a fixed
 * height from WeatherConstants. It has a violet back icon, a title and an optional trailing
 * action. Default and NetworkLogsScreen are Rows placed below the status bar using its insets.
 * Simple and Privacy are Boxes with a shadow, a light background and a fixed 30dp top padding in
 * place of inset handling.
 */
package com.evdarel.weather.radar.forecast.widget.ui.components.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.network_logs.listeners.NetworkLogsListener
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherConstants
import com.evdarel.weather.radar.forecast.widget.utils.extensions.simpleClickable

/**
 * Holds only composable functions, with no fields, so callers invoke variants such as
 * ToolbarView.Default(...) directly.
 */
object ToolbarView {
    @Composable
    fun Default(title: String, listeners: ToolbarListeners, showLocationIcon: Boolean = true) {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(WeatherConstants.toolbarHeight)
                .padding(
                    start = WeatherConstants.toolbarPaddingStart,
                    end = WeatherConstants.toolbarPaddingEnd
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The modifier order matters here. The 22dp size and the circle clip come before
            // clickable, so the ripple and touch area cover the whole 22dp circle. The 3dp padding
            // comes last, so it only shrinks the drawn glyph to 16dp inside that area.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .clickable { listeners.onClickBack() }
                    .padding(3.dp),
                tint = WeatherColors.Bg.violet,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives this area all the width left after the 22dp back icon, the two 10dp
            // spacers and the 48dp crown. A long title is therefore ellipsized instead of pushing
            // the crown off the bar, and a tap anywhere in the area calls onClickTitle.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .simpleClickable { listeners.onClickTitle() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // When the location icon is hidden, the 6dp spacer after it still stays in place,
                // so the title sits 6dp right of the true centre.
                if (showLocationIcon) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_location_v2),
                        contentDescription = "",
                        tint = WeatherColors.Bg.violet
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // An empty title falls back to the nav_location_title string resource. Any other
                // title, even one that is only whitespace, is shown as given.
                Text(
                    text = title.ifEmpty { stringResource(id = R.string.nav_location_title) },
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The crown is a fixed 48dp tap target that only calls onClickPremium.
            Image(
                painter = painterResource(id = R.drawable.ic_crown),
                contentDescription = "Crown Image",
                modifier = Modifier
                    .size(48.dp)
                    .simpleClickable { listeners.onClickPremium() }
            )
        }
    }

    @Composable
    fun Simple(title: String, onClickBack: (() -> Unit)? = null) {
        Box(
            modifier = Modifier
                .shadow(elevation = 4.dp)
                .background(WeatherColors.Bg.light)
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(WeatherConstants.toolbarHeight)
                .padding(
                    start = WeatherConstants.toolbarPaddingStart,
                    end = WeatherConstants.toolbarPaddingEnd
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Padding is applied before clip and clickable. Out of 40dp, 12+12 vertical and 4+20
            // horizontal leave a 16 by 16dp area, and that inner area alone is both the drawn icon
            // and the touch target.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .padding(vertical = 12.dp)
                    .padding(start = 4.dp, end = 20.dp)
                    .clip(CircleShape)
                    .clickable {
                        // With no callback, the icon still reacts with a ripple but does nothing.
                        onClickBack?.invoke()
                    },
                tint = WeatherColors.Bg.violet,
            )
            // The title is centred on the whole bar, not on the space after the back icon, so
            // where it sits does not depend on the icon.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                fontSize = 16.sp,
                style = MaterialTheme.typography.body1
            )
        }
    }

    /**
     * Has the same layout and sizing as Simple, plus an optional privacy action pinned to the
     * trailing edge.
     */
    @Composable
    fun Privacy(
        title: String,
        isPrivacyRequired: Boolean,
        onClickBack: (() -> Unit)? = null,
        onClickPrivacy: (() -> Unit)? = null,
    ) {
        Box(
            modifier = Modifier
                .shadow(elevation = 4.dp)
                .background(WeatherColors.Bg.light)
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(WeatherConstants.toolbarHeight)
                .padding(
                    start = WeatherConstants.toolbarPaddingStart,
                    end = WeatherConstants.toolbarPaddingEnd
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .padding(vertical = 12.dp)
                    .padding(start = 4.dp, end = 20.dp)
                    .clip(CircleShape)
                    .clickable { onClickBack?.invoke() },
                tint = WeatherColors.Bg.violet,
            )
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                fontSize = 16.sp,
                style = MaterialTheme.typography.body1
            )
            // The privacy icon is drawn only when isPrivacyRequired is true. Its 20dp size is
            // applied after the 20dp end padding, so the tap area is just the 20dp icon, inset
            // 20dp from the end.
            if (isPrivacyRequired) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_privacy),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .size(20.dp)
                        .align(Alignment.CenterEnd)
                        .clickable { onClickPrivacy?.invoke() },
                    tint = WeatherColors.Bg.violet
                )
            }
        }

    }

    @Composable
    fun NetworkLogsScreen(title: String, listeners: NetworkLogsListener) {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(WeatherConstants.toolbarHeight)
                .padding(
                    start = WeatherConstants.toolbarPaddingStart,
                    end = WeatherConstants.toolbarPaddingEnd
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .clickable { listeners.onClickBack() }
                    .padding(3.dp),
                tint = WeatherColors.Bg.violet,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The title has no weight. SpaceBetween therefore shares out the leftover width around
            // it, and the title is centred only when the back and delete icons happen to be the
            // same width.
            Text(
                text = title,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.width(10.dp))
            // A tap calls deleteNetworkLogs at once, and this code asks for no confirmation.
            Icon(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = "Delete icon",
                modifier = Modifier.clickable { listeners.deleteNetworkLogs() },
                tint = WeatherColors.Bg.black,
            )
        }
    }
}
