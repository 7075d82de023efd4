/*
 * Callbacks for going back, searching by language name, selecting by code, and privacy.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.language.listeners

interface LanguageListeners {
    fun onClickBack()
    fun onSearch(langName: String)
    fun onSelect(langCode: String)
    fun onClickPrivacy()
}
