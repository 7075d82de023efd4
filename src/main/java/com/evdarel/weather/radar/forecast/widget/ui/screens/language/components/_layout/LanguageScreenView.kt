/*
 * Renders the language picker: a toolbar, a search field, and a rounded card holding a "default"
 * radio item above a radio group of the names in state.languages. The stored language code is
 * turned into a position in that list by way of two parallel string arrays, codes and names. A tap
 * maps the other way, from the shown name to its code, and passes the code to listeners.onSelect.
 * Search text goes to listeners.onSearch.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.language.components._layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evdarel.weather.radar.forecast.widget.R
import com.evdarel.weather.radar.forecast.widget.ui.components.WeatherRadioView
import com.evdarel.weather.radar.forecast.widget.ui.components.toolbar.ToolbarView
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.listeners.LanguageListeners
import com.evdarel.weather.radar.forecast.widget.ui.screens.language.state.LanguageState
import com.evdarel.weather.radar.forecast.widget.ui.screens.settings.language.SelectLanguageScreen
import com.evdarel.weather.radar.forecast.widget.ui.theme.WeatherColors

internal object LanguageScreenView {

    @Composable
    fun Default(
        state: LanguageState,
        listeners: LanguageListeners,
    ) {
        // The codes array and the names array are read as parallel: the same index gives a code
        // and its display name.
        val allLanguageCodes = stringArrayResource(R.array.language_codes).toList()
        val allLanguages = stringArrayResource(R.array.language_names).toList()
        // -2 marks the "default" entry as the selected one
        val selectedLanguageIndex =
            when (state.defaultLanguageCode.value) {
                "default" -> -2
                else -> {
                    val selectedLanguage = allLanguageCodes.indexOf(state.defaultLanguageCode.value)
                    val selectedLanguageName = allLanguages[selectedLanguage]
                    // The position comes from the name's place in state.languages, not from the
                    // array index, because the shown list can differ from the full arrays. For
                    // example, if code "fr" is at index 3, then names[3] is looked up, and if it
                    // sits second in state.languages the result is 1.
                    state.languages.indexOf(selectedLanguageName)
                }
            }

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
        ) {
            ToolbarView.Privacy(
                title = stringResource(id = R.string.languages_toolbar_title),
                isPrivacyRequired = state.isUmpRequired.value,
                onClickBack = listeners::onClickBack,
                onClickPrivacy = listeners::onClickPrivacy,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Search text is forwarded unchanged, so the positions below always refer to whatever
            // state.languages currently holds.
            SelectLanguageScreen.SearchingView(
                hint = stringResource(id = R.string.languages_search_hint),
                onValueChange = { listeners.onSearch(it) },
            )

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .background(
                            brush = WeatherColors.Brushes.grayAndAlphaFor100,
                            shape = RoundedCornerShape(12.dp),
                        ),
            ) {
                Column {
                    // This item is selected only when the index is -2, meaning the stored code is
                    // "default". A tap sends the literal "default" rather than an entry from the
                    // codes array.
                    WeatherRadioView.Item(
                        selected = selectedLanguageIndex == -2,
                        onClick = { listeners.onSelect("default") },
                        text = stringResource(id = R.string.lang_default),
                    )
                    // onChange receives a position in state.languages. That position is turned
                    // into a name, the name is found in the full names array, and the code at that
                    // same index is sent. For example, tapping position 0 whose name is names[5]
                    // sends codes[5].
                    WeatherRadioView.Group(
                        currPosition = selectedLanguageIndex,
                        options = state.languages,
                        onChange = {
                            val selectedLanguageIndexForAllLanguages =
                                getLanguageIndexForAllLanguages(
                                    langName = state.languages[it],
                                    allLanguages = allLanguages,
                                )
                            listeners.onSelect(allLanguageCodes[selectedLanguageIndexForAllLanguages])
                        },
                    )
                }
            }
        }
    }

    /**
     * This is a linear search. If names repeat, the first match wins, so the code at that first
     * index is the one selected.
     */
    private fun getLanguageIndexForAllLanguages(
        langName: String,
        allLanguages: List<String>,
    ): Int {
        return allLanguages.indexOf(element = langName)
    }
}
