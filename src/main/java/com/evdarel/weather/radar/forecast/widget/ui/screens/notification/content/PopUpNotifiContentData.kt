/*
 * Value holder for an image Int, a title and a pointer Int, compared by value.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.notification.content

data class PopUpNotifiContentData(
    val image: Int,
    val title:String,
    val pointer: Int
)
