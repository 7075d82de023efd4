/*
 * Keeps the visible language names in the state's list, replacing the whole list when names are
 * loaded or searched.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.language

import com.evdarel.weather.radar.forecast.widget.base.viewmodel.BaseViewModel
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.state.LanguageState

class LanguageViewModel: BaseViewModel() {

    val state = LanguageState()

    fun loadAllLanguages(langNameList: List<String>) {
        state.run {
            languages.clear()
            languages.addAll(langNameList)
        }
    }

    /**
     * Matching is a case-insensitive substring test that keeps input order, so "ENG" keeps
     * "English" and an empty text keeps every name.
     */
    fun onSearchLanguage(searchText: String, allLanguagesName: List<String>) {
        state.run {
            languages.clear()

            allLanguagesName.forEach {
                if (it.lowercase().contains(searchText.lowercase())) {
                    languages.add(it)
                }
            }
        }
    }
}
