/*
 * Turns a WidgetTypes value into the two things needed for it: the provider class behind that
 * home-screen widget, and a composable preview drawn inside the app. The two lookups are
 * independent and share only the enum as input, so either can be used alone. The provider lookup
 * is one-to-one across all 24 constants. The preview lookup folds them into four size groups, so
 * the six variants of one size share the same preview even though each has its own provider class.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets

import androidx.compose.runtime.Composable
import com.evdarel.weather.domain.cache.LocalManager
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.large.LargeWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.medium.MediumWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.reduced.MediumReducedWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.components.widget.small.SmallWidgetView
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.type.WidgetTypes
import com.evdarel.weather.radar.forecast.widget.widgets.base.BaseWidgetProvider
import com.evdarel.weather.radar.forecast.widget.widgets.large.FifthLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.FirstLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.FourthLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.SecondLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.SixthLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.large.ThirdLargeWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.FifthMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.FirstMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.FourthMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.SecondMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.SixthMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.medium.ThirdMediumWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.FifthReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.FirstReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.FourthReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.SecondReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.SixthReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.reduced.ThirdReducedWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.FifthSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.FirstSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.FourthSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.SecondSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.SixthSmallWeatherWidget
import com.evdarel.weather.radar.forecast.widget.widgets.small.ThirdSmallWeatherWidget

/**
 * Holds no state, so both functions work with no setup and in any call order.
 */
object WidgetTypeHelper {
    /**
     * Returns a class reference, not an instance, of the BaseWidgetProvider subclass for the type.
     * The when is an expression with no else branch, so a new WidgetTypes constant stops this from
     * compiling until a matching branch is added.
     */
    fun getWidgetClassByWidgetType(widgetType: WidgetTypes): Class<out BaseWidgetProvider> {
        return when (widgetType) {
            // The enum names say BIG while the classes are in the large package: for example,
            // THIRD_BIG yields ThirdLargeWeatherWidget.
            WidgetTypes.FIRST_BIG -> FirstLargeWeatherWidget::class.java
            WidgetTypes.SECOND_BIG -> SecondLargeWeatherWidget::class.java
            WidgetTypes.THIRD_BIG -> ThirdLargeWeatherWidget::class.java
            WidgetTypes.FOURTH_BIG -> FourthLargeWeatherWidget::class.java
            WidgetTypes.FIFTH_BIG -> FifthLargeWeatherWidget::class.java
            WidgetTypes.SIXTH_BIG -> SixthLargeWeatherWidget::class.java
            WidgetTypes.FIRST_MEDIUM -> FirstMediumWeatherWidget::class.java
            WidgetTypes.SECOND_MEDIUM -> SecondMediumWeatherWidget::class.java
            WidgetTypes.THIRD_MEDIUM -> ThirdMediumWeatherWidget::class.java
            WidgetTypes.FOURTH_MEDIUM -> FourthMediumWeatherWidget::class.java
            WidgetTypes.FIFTH_MEDIUM -> FifthMediumWeatherWidget::class.java
            WidgetTypes.SIXTH_MEDIUM -> SixthMediumWeatherWidget::class.java
            // Each reduced constant keeps its own provider class here, although all six share one
            // preview below.
            WidgetTypes.FIRST_REDUCED -> FirstReducedWeatherWidget::class.java
            WidgetTypes.SECOND_REDUCED -> SecondReducedWeatherWidget::class.java
            WidgetTypes.THIRD_REDUCED -> ThirdReducedWeatherWidget::class.java
            WidgetTypes.FOURTH_REDUCED -> FourthReducedWeatherWidget::class.java
            WidgetTypes.FIFTH_REDUCED -> FifthReducedWeatherWidget::class.java
            WidgetTypes.SIXTH_REDUCED -> SixthReducedWeatherWidget::class.java
            WidgetTypes.FIRST_SMALL -> FirstSmallWeatherWidget::class.java
            WidgetTypes.SECOND_SMALL -> SecondSmallWeatherWidget::class.java
            WidgetTypes.THIRD_SMALL -> ThirdSmallWeatherWidget::class.java
            WidgetTypes.FOURTH_SMALL -> FourthSmallWeatherWidget::class.java
            WidgetTypes.FIFTH_SMALL -> FifthSmallWeatherWidget::class.java
            WidgetTypes.SIXTH_SMALL -> SixthSmallWeatherWidget::class.java
        }
    }

    /**
     * Draws a preview chosen by size group alone and ignores the ordinal part of the name. For
     * example, FIRST_MEDIUM and SIXTH_MEDIUM both render MediumWidgetView.Default.
     */
    @Composable
    fun GetWidgetViewByType(widgetType: WidgetTypes, localManager: LocalManager, backgroundImage: Int?) {
        when (widgetType) {
            // Large and medium previews receive localManager together with the background.
            // backgroundImage is passed on unchanged, null included, because this function sets no
            // default for it.
            WidgetTypes.FIRST_BIG, WidgetTypes.SECOND_BIG, WidgetTypes.THIRD_BIG, WidgetTypes.FOURTH_BIG, WidgetTypes.FIFTH_BIG, WidgetTypes.SIXTH_BIG -> {
                LargeWidgetView.Default(localManager = localManager, backgroundImage = backgroundImage)
            }
            WidgetTypes.FIRST_MEDIUM, WidgetTypes.SECOND_MEDIUM, WidgetTypes.THIRD_MEDIUM, WidgetTypes.FOURTH_MEDIUM, WidgetTypes.FIFTH_MEDIUM, WidgetTypes.SIXTH_MEDIUM -> {
                MediumWidgetView.Default(localManager = localManager, backgroundImage = backgroundImage)
            }
            // Reduced and small previews take only the background, so localManager goes unused for
            // these twelve types. The argument here is positional, while the small branch names
            // it.
            WidgetTypes.FIRST_REDUCED, WidgetTypes.SECOND_REDUCED, WidgetTypes.THIRD_REDUCED, WidgetTypes.FOURTH_REDUCED, WidgetTypes.FIFTH_REDUCED, WidgetTypes.SIXTH_REDUCED -> {
                MediumReducedWidgetView.Default(backgroundImage)
            }
            // If a new size group is added to WidgetTypes, it needs a branch here as well as in
            // the provider lookup, or that type will have no preview.
            WidgetTypes.FIRST_SMALL, WidgetTypes.SECOND_SMALL, WidgetTypes.THIRD_SMALL, WidgetTypes.FOURTH_SMALL, WidgetTypes.FIFTH_SMALL, WidgetTypes.SIXTH_SMALL -> {
                SmallWidgetView.Default(backgroundImage = backgroundImage)
            }
        }
    }
}
