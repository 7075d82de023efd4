/*
 * Holds the unit and display choices as one mutable record, typed by this package's enums.
 */
package com.evdarel.weather.domain.model.response.settings

/**
 * Every field has a default, so SettingsResponse() gives Celsius, Full, M_S, Hectopascal, MM and
 * Kilometers, the three panel flags true and isPremium false.
 */
data class SettingsResponse(
    var temperature: TemperatureType = TemperatureType.Celsius,
    var timeFormat: TimeFormatType = TimeFormatType.Full,
    var windSpeed: WindSpeedType = WindSpeedType.M_S,
    var pressure: PressureType = PressureType.Hectopascal,
    var precipitation: PrecipitationType = PrecipitationType.MM,
    var visibility: VisibilityType = VisibilityType.Kilometers,
    var showWidgetInThePushPanel: Boolean = true,
    var notificationOnDesktopScreen: Boolean = true,
    var showForecastInPushPanel: Boolean = true,
    var isPremium: Boolean = false
)
