/*
 * Enumerates twenty-four widget variants: six numbered groups, each offered in big, medium,
 * reduced and small sizes.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.type

enum class WidgetTypes {
    FIRST_BIG, FIRST_MEDIUM, FIRST_REDUCED, FIRST_SMALL,
    SECOND_BIG, SECOND_MEDIUM, SECOND_REDUCED, SECOND_SMALL,
    THIRD_BIG, THIRD_MEDIUM, THIRD_REDUCED, THIRD_SMALL,
    FOURTH_BIG, FOURTH_MEDIUM, FOURTH_REDUCED, FOURTH_SMALL,
    FIFTH_BIG, FIFTH_MEDIUM, FIFTH_REDUCED, FIFTH_SMALL,
    SIXTH_BIG, SIXTH_MEDIUM, SIXTH_REDUCED, SIXTH_SMALL,
}
