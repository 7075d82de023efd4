/*
 * Dialog callbacks: open a sheet by id, accept an id with a value, or deny.
 */
package com.evdarel.weather.radar.forecast.widget.ui.dialogs.base

interface BaseDialogListeners {
    fun showSheetDialog(id: Int)
    fun onAccept(id: Int, value: Int)
    fun onDeny()
}
