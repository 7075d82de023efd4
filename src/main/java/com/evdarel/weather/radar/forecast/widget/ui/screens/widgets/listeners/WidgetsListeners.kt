/*
 * Joins toolbar and dialog callbacks with the widget screen's own actions: installing a chosen
 * widget type and choosing automatic or manual location.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.listeners

import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.type.WidgetTypes

interface WidgetsListeners : ToolbarListeners, WidgetDialogListeners {
    fun installOnClick(widgetType: WidgetTypes)
    fun onClickLocationAuto()
    fun onClickLocationManual()
}
