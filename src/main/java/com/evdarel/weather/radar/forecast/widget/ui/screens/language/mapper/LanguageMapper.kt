/*
 * Finds a language code's position in the language_codes string array resource; since it reads a
 * resource inside composition, it must be called from a composable.
 */
package com.evdarel.weather.radar.forecast.widget.ui.screens.language.mapper

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource

import com.evdarel.weather.radar.forecast.widget.R

object LanguageMapper {

    @Composable
    fun getIndexByLanguageCode(langCode: String): Int {
        val languages = stringArrayResource(id = R.array.language_codes)
        for (i in languages.indices) {
            if (languages[i] == langCode) return i
        }
        // A code missing from the array falls back to index 0, the first entry.
        return 0
    }
}
