/*
 * Small Compose helpers: a click modifier that draws no press feedback, an adapter that lets an
 * Android TimeInterpolator drive Compose animations, and a modifier that flips content
 * horizontally in right-to-left layouts.
 */
package com.evdarel.weather.radar.forecast.widget.utils.extensions

import android.animation.TimeInterpolator
import androidx.compose.animation.core.Easing
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Passing a null indication turns off the ripple. A new interaction source is created each time
 * the modifier is built.
 */
fun Modifier.simpleClickable(onClick: () -> Unit) = clickable(
    interactionSource = MutableInteractionSource(),
    indication = null,
    onClick = {
        onClick()
    }
)

fun TimeInterpolator.toEasing(): Easing = Easing { value ->
    getInterpolation(value)
}

fun Modifier.mirror(): Modifier = composed {
    // The layout direction can only be read inside a composition, which is why this uses composed.
    // A horizontal scale of -1 mirrors the content around its center.
    if (LocalLayoutDirection.current == LayoutDirection.Rtl)
        this.scale(-1f, 1f)
    else
        this
}
