/*
 * Holds the widget screen's UI state as Compose MutableState fields, so changes to the dialog
 * flag, the selected widget type or either native ad recompose the composables that read them. The
 * selected type also decides which background drawable a preview shows.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.google.android.gms.ads.nativead.NativeAd
import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.type.WidgetTypes

data class WidgetState(
    val showLocationDialog: MutableState<Boolean> = mutableStateOf(false),
    val selectedWidgetType: MutableState<WidgetTypes> = mutableStateOf(WidgetTypes.FIRST_SMALL),
    val firstNativeAd: MutableState<NativeAd?> = mutableStateOf(null),
    val secondNativeAd: MutableState<NativeAd?> = mutableStateOf(null),
) {
    /**
     * Recomputed on each read from the selected type. FIRST variants give null, meaning no
     * background. SECOND to FIFTH variants map to their numbered drawable, and any other type
     * falls through to bg_widget_6. For example, THIRD_BIG yields bg_widget_3.
     */
    val backgroundImage: Int?
        get() = when (selectedWidgetType.value) {
            WidgetTypes.FIRST_SMALL, WidgetTypes.FIRST_MEDIUM, WidgetTypes.FIRST_REDUCED, WidgetTypes.FIRST_BIG -> null
            WidgetTypes.SECOND_SMALL, WidgetTypes.SECOND_MEDIUM, WidgetTypes.SECOND_REDUCED, WidgetTypes.SECOND_BIG -> R.drawable.bg_widget_2
            WidgetTypes.THIRD_SMALL, WidgetTypes.THIRD_MEDIUM, WidgetTypes.THIRD_REDUCED, WidgetTypes.THIRD_BIG -> R.drawable.bg_widget_3
            WidgetTypes.FOURTH_SMALL, WidgetTypes.FOURTH_MEDIUM, WidgetTypes.FOURTH_REDUCED, WidgetTypes.FOURTH_BIG -> R.drawable.bg_widget_4
            WidgetTypes.FIFTH_SMALL, WidgetTypes.FIFTH_MEDIUM, WidgetTypes.FIFTH_REDUCED, WidgetTypes.FIFTH_BIG -> R.drawable.bg_widget_5
            else -> R.drawable.bg_widget_6
        }

    fun hasDialog(): Boolean = showLocationDialog.value
}
