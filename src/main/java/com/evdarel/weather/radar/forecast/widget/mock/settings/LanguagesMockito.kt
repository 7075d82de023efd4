/*
 * Lists ten language names as a read-only list of plain strings, with "Default" first.
 */
package com.evdarel.weather.radar.forecast.widget.mock.settings

object LanguagesMockito {
    val list = listOf(
        "Default",
        "Russian",
        "French",
        "English",
        "Spanish",
        "Chinese",
        "Korean",
        "Polish",
        "Romanian",
        "Portuguese",
    )
}
