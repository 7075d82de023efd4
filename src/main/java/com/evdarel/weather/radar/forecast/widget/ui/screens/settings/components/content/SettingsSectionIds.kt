/*
 * Distinct integer ids for settings sections, none equal to a section row's -1 default.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.settings.components.content

const val SETTINGS_LANGUAGE = 1

const val SETTINGS_WIND_SPEED = 2

const val SETTINGS_PRESSURE = 3

const val SETTINGS_PRECIPITATION = 4

const val SETTINGS_VISIBILITY = 5
