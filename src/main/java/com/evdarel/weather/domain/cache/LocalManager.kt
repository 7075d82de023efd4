package com.evdarel.weather.domain.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdarel.weather.domain.cache.PreferenceHelper.set
import com.evdarel.weather.domain.model.response.location.LocationResponse
import com.evdarel.weather.domain.model.response.log.NetworkLogResponse
import com.evdarel.weather.domain.model.response.settings.SettingsResponse

/**
 * Getters read SharedPreferences on every call, so the private fields written by the setters are
 * never consulted; persisted values are the source of truth.
 */
class LocalManager(val preferences: SharedPreferences, private val gson: Gson, private val context: Context) {
    private var isFullScreenNotification: Boolean = false
    private var isPermissionGranted: Boolean = false
    private var isUmpInitialized: Boolean = false

    private var countNetworkWarningDialog: Int = 0
    private var countOpenApp: Int = 0
    private var hasNetworkConnection: Boolean = true
    private var hasNetworkWarningDialog: Boolean = false
    private var lastVersion: String = ""

    private var locations = arrayListOf<LocationResponse>()
    private var networkLogs = arrayListOf<NetworkLogResponse>()
    private var settings = SettingsResponse()
    private var languageCode: String = "default"
    private var systemLanguage: String? = null

    fun setLastVersion(value: String) {
        lastVersion = value
        preferences[PREF_LAST_VERSION] = value
    }

    fun setUmpInitialized(value: Boolean) {
        isUmpInitialized = value
        preferences[PREF_IS_UMP_INITIALIZED] = value
    }

    fun setFullScreenNotification(value: Boolean) {
        isFullScreenNotification = value
        preferences[PREF_IS_FULL_SCREEN] = value
    }

    fun setPermissionGranted(value: Boolean) {
        isPermissionGranted = value
        preferences[PREF_IS_GRANTED] = value
    }

    /**
     * Regaining connection resets the warning count to 0 and clears the flag; losing it sets the
     * flag but leaves the count unchanged.
     */
    fun setHasNetworkConnection(value: Boolean) {
        hasNetworkConnection = value
        preferences[PREF_HAS_NETWORK_CONNECTION] = value

        if (value) {
            setCountNetworkWarningDialog(0)
            setHasNetworkWarningDialog(false)
        } else {
            setHasNetworkWarningDialog(true)
        }
    }

    fun setHasNetworkWarningDialog(value: Boolean) {
        hasNetworkWarningDialog = value
        preferences[PREF_SHOW_CONNECTION_WARNING] = value
    }

    fun setCountNetworkWarningDialog(value: Int) {
        countNetworkWarningDialog = value
        preferences[PREF_COUNT_CONNECTION_WARNING] = value
    }

    fun setCountOpenApp(value: Int) {
        countOpenApp = value
        preferences[PREF_COUNT_OPEN_APP] = value
    }

    fun setLocations(value: ArrayList<LocationResponse>) {
        locations = value
        // Serialized with a fresh Gson rather than the injected one, so any configuration on the
        // injected instance does not apply to writes.
        preferences[PREF_LOCATIONS] = Gson().toJson(value)
    }

    fun setNetworkLogs(value: ArrayList<NetworkLogResponse>) {
        networkLogs = value
        preferences[PREF_NETWORK_LOGS] = Gson().toJson(value)
    }

    fun setSettings(value: SettingsResponse) {
        settings = value
        preferences[PREF_SETTINGS] = Gson().toJson(value)
    }

    fun setSystemLanguage(value: String?) {
        systemLanguage = value
        // A null value goes through the String? branch of set and stores null, so the getter then
        // returns null.
        preferences[PREF_SYSTEM_LANGUAGE] = value
    }

    fun setLanguageCode(value: String) {
        languageCode = value
        preferences[PREF_LANGUAGE_CODE] = value
    }

    fun getLastVersion(): String = preferences.getString(PREF_LAST_VERSION, "") ?: ""

    fun isUmpInitialized(): Boolean = preferences.getBoolean(PREF_IS_UMP_INITIALIZED, false)

    fun isFullScreenNotification(): Boolean = preferences.getBoolean(PREF_IS_FULL_SCREEN, false)

    fun isPermissionGranted(): Boolean = preferences.getBoolean(PREF_IS_GRANTED, false)

    fun getHasNetworkConnection(): Boolean = preferences.getBoolean(PREF_HAS_NETWORK_CONNECTION, true)

    /**
     * The warning reports true only while the dialog count is zero, so any nonzero count
     * suppresses it even when the stored flag is true.
     */
    fun getHasNetworkWarningDialog(): Boolean = getCountNetworkWarningDialog() == 0 && preferences.getBoolean(PREF_SHOW_CONNECTION_WARNING, false)

    fun getCountNetworkWarningDialog(): Int = preferences.getInt(PREF_COUNT_CONNECTION_WARNING, 0)

    fun getCountOpenApp(): Int = preferences.getInt(PREF_COUNT_OPEN_APP, 0)

    fun getLocations(): ArrayList<LocationResponse> {
        val prefLocations: String? = preferences.getString(PREF_LOCATIONS, "")
        // An empty or missing stored string makes Gson return null, which falls back to an empty
        // list instead of throwing.
        return gson.fromJson<ArrayList<LocationResponse>?>(prefLocations, object : TypeToken<ArrayList<LocationResponse>?>() {}.type) ?: arrayListOf()
    }

    fun getNetworkLogs(): ArrayList<NetworkLogResponse> {
        val prefLogs: String? = preferences.getString(PREF_NETWORK_LOGS, "")
        return gson.fromJson<ArrayList<NetworkLogResponse>?>(prefLogs, object : TypeToken<ArrayList<NetworkLogResponse>?>() {}.type) ?: arrayListOf()
    }

    /**
     * Returns false if the user has a premium account
     */
    fun isAdAvailable(): Boolean {
        // A premium account disables ads regardless of consent state; a null isPremium counts as
        // not premium.
        if (getSettings().isPremium == true) return false

        // Otherwise ads depend only on whether UMP initialization was recorded.
        return isUmpInitialized()
    }

    /**
     * An empty or missing string yields a default SettingsResponse; malformed JSON still throws
     * from Gson.
     */
    fun getSettings(): SettingsResponse = gson.fromJson(preferences.getString(PREF_SETTINGS, ""), SettingsResponse::class.java) ?: SettingsResponse()

    fun getSystemLanguage(): String? = preferences.getString(PREF_SYSTEM_LANGUAGE, null)

    /**
     * Both a missing key and a stored null resolve to "default".
     */
    fun getLanguageCode(): String = preferences.getString(PREF_LANGUAGE_CODE, "default") ?: "default"

    /**
     * Stores an empty JSON array, which reads back as an empty list.
     */
    fun clearNetworkLogs() = setNetworkLogs(arrayListOf())

    companion object {
        private const val PREF_LAST_VERSION = "PREF_LAST_VERSION"
        private const val PREF_IS_UMP_INITIALIZED = "PREF_IS_UMP_INITIALIZED"

        private const val PREF_IS_FULL_SCREEN = "PREF_IS_FULL_SCREEN"
        private const val PREF_IS_GRANTED = "PREF_IS_GRANTED"
        private const val PREF_HAS_NETWORK_CONNECTION = "PREF_HAS_NETWORK_CONNECTION"
        private const val PREF_SHOW_CONNECTION_WARNING = "PREF_SHOW_CONNECTION_WARNING"
        private const val PREF_COUNT_CONNECTION_WARNING = "PREF_COUNT_CONNECTION_WARNING"
        private const val PREF_COUNT_OPEN_APP = "PREF_COUNT_OPEN_APP"

        private const val PREF_LOCATIONS = "PREF_LOCATIONS"
        private const val PREF_NETWORK_LOGS = "PREF_NETWORK_LOGS"
        private const val PREF_SETTINGS = "PREF_SETTINGS"
        private const val PREF_SYSTEM_LANGUAGE = "PREF_SYSTEM_LANGUAGE"
        private const val PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE"
    }
}
