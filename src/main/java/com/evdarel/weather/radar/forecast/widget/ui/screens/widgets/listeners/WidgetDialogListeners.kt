/*
 * Callbacks a dialog invokes when the user adds or cancels.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.widgets.listeners

interface WidgetDialogListeners {
    fun onAdd()
    fun onCancel()
}
