/*
 * Lets SharedPreferences values be written and read with index syntax, as prefs[key] = value and
 * prefs[key, default]. Writes pick a branch from the value's runtime type, and reads pick one from
 * the reified type argument. Each write goes through a private edit helper that applies one change
 * asynchronously.
 */
package com.evdarel.weather.domain.cache

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {
    fun customPrefs(context: Context, name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * A null value matches String? and is written with putString. Any other type, such as Double,
     * throws.
     */
    operator fun SharedPreferences.set(key: String, value: Any?) {
        when (value) {
            is Int -> edit { it.putInt(key, value) }
            is Long -> edit { it.putLong(key, value) }
            is Float -> edit { it.putFloat(key, value) }
            is String? -> edit { it.putString(key, value) }
            is Boolean -> edit { it.putBoolean(key, value) }
            else -> throw UnsupportedOperationException("Not implemented type")
        }
    }

    /**
     * Because T is reified, the type of the default picks the branch. For example, prefs["n", 0]
     * reads with getInt.
     */
    inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T): T {
        return when (T::class) {
            Int::class -> getInt(key, defaultValue as Int) as T
            Long::class -> getLong(key, defaultValue as Long) as T
            Float::class -> getFloat(key, defaultValue as Float) as T
            String::class -> getString(key, defaultValue as String) as T
            Boolean::class -> getBoolean(key, defaultValue as Boolean) as T
            else -> throw UnsupportedOperationException("Not implemented type")
        }
    }
}
