/*
 * Enumerates the supported languages; EN is the only value defined.
 */
package com.evdarel.weather.domain.model

enum class Language {
    EN
}
