/*
 * Persists app state in one SharedPreferences store: flags and counters as plain values, and
 * locations, network logs and settings as Gson JSON strings. Each setter writes through the
 * private set helper, and each getter reads its key back with a fallback, so values survive
 * restarts and every call sees the latest write. Network state is linked: setHasNetworkConnection
 * also updates the warning count and flag, and the warning getter combines both. Whether ads are
 * offered depends on the stored settings and the stored consent flag together.
 */
package com.evdarel.weather.domain.cache;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdarel.weather.domain.model.response.location.LocationResponse;
import com.evdarel.weather.domain.model.response.log.NetworkLogResponse;
import com.evdarel.weather.domain.model.response.settings.SettingsResponse;
import java.util.ArrayList;

/**
 * Getters read SharedPreferences on every call, so the private fields written by the setters are
 * never consulted; persisted values are the source of truth. Written in Java so that Kotlin callers
 * can use each value both as a property and through its get/set functions.
 */
public final class LocalManager {
    private final SharedPreferences preferences;
    private final Gson gson;
    private final Context context;

    private boolean isFullScreenNotification = false;
    private boolean isPermissionGranted = false;
    private boolean isUmpInitialized = false;

    private int countNetworkWarningDialog = 0;
    private int countOpenApp = 0;
    private boolean hasNetworkConnection = true;
    private boolean hasNetworkWarningDialog = false;
    private String lastVersion = "";

    private ArrayList<LocationResponse> locations = new ArrayList<>();
    private ArrayList<NetworkLogResponse> networkLogs = new ArrayList<>();
    private SettingsResponse settings = new SettingsResponse();
    private String languageCode = "default";
    private String systemLanguage = null;

    public LocalManager(SharedPreferences preferences, Gson gson, Context context) {
        this.preferences = preferences;
        this.gson = gson;
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Every write goes through PreferenceHelper, given the same store that the getters read from.
     */
    private void set(String key, Object value) {
        PreferenceHelper.INSTANCE.set(preferences, key, value);
    }

    public void setLastVersion(String value) {
        lastVersion = value;
        set(PREF_LAST_VERSION, value);
    }

    public void setUmpInitialized(boolean value) {
        isUmpInitialized = value;
        set(PREF_IS_UMP_INITIALIZED, value);
    }

    public void setFullScreenNotification(boolean value) {
        isFullScreenNotification = value;
        set(PREF_IS_FULL_SCREEN, value);
    }

    public void setPermissionGranted(boolean value) {
        isPermissionGranted = value;
        set(PREF_IS_GRANTED, value);
    }

    public void setHasNetworkConnection(boolean value) {
        hasNetworkConnection = value;
        set(PREF_HAS_NETWORK_CONNECTION, value);

        // Restoring the connection clears both the count and the flag, so the next loss can warn
        // again. Losing it only raises the flag and keeps the count, so a warning that was already
        // counted stays hidden.
        if (value) {
            setCountNetworkWarningDialog(0);
            setHasNetworkWarningDialog(false);
        } else {
            setHasNetworkWarningDialog(true);
        }
    }

    public void setHasNetworkWarningDialog(boolean value) {
        hasNetworkWarningDialog = value;
        set(PREF_SHOW_CONNECTION_WARNING, value);
    }

    public void setCountNetworkWarningDialog(int value) {
        countNetworkWarningDialog = value;
        set(PREF_COUNT_CONNECTION_WARNING, value);
    }

    public void setCountOpenApp(int value) {
        countOpenApp = value;
        set(PREF_COUNT_OPEN_APP, value);
    }

    /**
     * The list is stored as JSON at call time. Later changes to the passed list are not saved
     * until this is called again.
     */
    public void setLocations(ArrayList<LocationResponse> value) {
        locations = value;
        set(PREF_LOCATIONS, new Gson().toJson(value));
    }

    public void setNetworkLogs(ArrayList<NetworkLogResponse> value) {
        networkLogs = value;
        set(PREF_NETWORK_LOGS, new Gson().toJson(value));
    }

    public void setSettings(SettingsResponse value) {
        settings = value;
        set(PREF_SETTINGS, new Gson().toJson(value));
    }

    public void setSystemLanguage(String value) {
        systemLanguage = value;
        set(PREF_SYSTEM_LANGUAGE, value);
    }

    public void setLanguageCode(String value) {
        languageCode = value;
        set(PREF_LANGUAGE_CODE, value);
    }

    public String getLastVersion() { String v = preferences.getString(PREF_LAST_VERSION, ""); return v != null ? v : ""; }

    public boolean isUmpInitialized() { return preferences.getBoolean(PREF_IS_UMP_INITIALIZED, false); }

    public boolean isFullScreenNotification() { return preferences.getBoolean(PREF_IS_FULL_SCREEN, false); }

    public boolean isPermissionGranted() { return preferences.getBoolean(PREF_IS_GRANTED, false); }

    public boolean getHasNetworkConnection() { return preferences.getBoolean(PREF_HAS_NETWORK_CONNECTION, true); }

    /**
     * Example: after a loss with the count at 0, the flag is true and this gives true. Once the
     * count is set to 1, it gives false until setHasNetworkConnection(true) puts the count back to
     * 0.
     */
    public boolean getHasNetworkWarningDialog() { return getCountNetworkWarningDialog() == 0 && preferences.getBoolean(PREF_SHOW_CONNECTION_WARNING, false); }

    public int getCountNetworkWarningDialog() { return preferences.getInt(PREF_COUNT_CONNECTION_WARNING, 0); }

    public int getCountOpenApp() { return preferences.getInt(PREF_COUNT_OPEN_APP, 0); }

    public ArrayList<LocationResponse> getLocations() {
        // An absent key gives the empty default string, and Gson returns null for it, so the first
        // read gives an empty list. A malformed stored string makes fromJson throw.
        String prefLocations = preferences.getString(PREF_LOCATIONS, "");
        // The TypeToken keeps the element type, so items come back as LocationResponse rather than
        // generic maps.
        ArrayList<LocationResponse> value = gson.fromJson(prefLocations, new TypeToken<ArrayList<LocationResponse>>() {}.getType());
        return value != null ? value : new ArrayList<>();
    }

    public ArrayList<NetworkLogResponse> getNetworkLogs() {
        String prefLogs = preferences.getString(PREF_NETWORK_LOGS, "");
        ArrayList<NetworkLogResponse> value = gson.fromJson(prefLogs, new TypeToken<ArrayList<NetworkLogResponse>>() {}.getType());
        return value != null ? value : new ArrayList<>();
    }

    /**
     * Returns false if the user has a premium account
     */
    public boolean isAdAvailable() {
        // A premium account disables ads regardless of consent state.
        if (getSettings().isPremium()) return false;

        // Without premium, ads are offered only after setUmpInitialized(true) has been stored.
        return isUmpInitialized();
    }

    /**
     * This deserializes on every call, so each result is a new object, and changes to it persist
     * only through setSettings. Storage that was never set gives a default SettingsResponse.
     */
    public SettingsResponse getSettings() { SettingsResponse v = gson.fromJson(preferences.getString(PREF_SETTINGS, ""), SettingsResponse.class); return v != null ? v : new SettingsResponse(); }

    /**
     * Unlike the other string getters, this has no non-null fallback and gives null until a value
     * is stored.
     */
    public String getSystemLanguage() { return preferences.getString(PREF_SYSTEM_LANGUAGE, null); }

    public String getLanguageCode() { String v = preferences.getString(PREF_LANGUAGE_CODE, "default"); return v != null ? v : "default"; }

    /**
     * Stores the JSON of an empty list instead of removing the key, so getNetworkLogs then parses
     * an empty array.
     */
    public void clearNetworkLogs() { setNetworkLogs(new ArrayList<>()); }

    /**
     * Each key's text equals its constant's name. Changing a value leaves data saved under the old
     * key unreadable.
     */
    private static final String PREF_LAST_VERSION = "PREF_LAST_VERSION";
    private static final String PREF_IS_UMP_INITIALIZED = "PREF_IS_UMP_INITIALIZED";

    private static final String PREF_IS_FULL_SCREEN = "PREF_IS_FULL_SCREEN";
    private static final String PREF_IS_GRANTED = "PREF_IS_GRANTED";
    private static final String PREF_HAS_NETWORK_CONNECTION = "PREF_HAS_NETWORK_CONNECTION";
    private static final String PREF_SHOW_CONNECTION_WARNING = "PREF_SHOW_CONNECTION_WARNING";
    private static final String PREF_COUNT_CONNECTION_WARNING = "PREF_COUNT_CONNECTION_WARNING";
    private static final String PREF_COUNT_OPEN_APP = "PREF_COUNT_OPEN_APP";

    private static final String PREF_LOCATIONS = "PREF_LOCATIONS";
    private static final String PREF_NETWORK_LOGS = "PREF_NETWORK_LOGS";
    private static final String PREF_SETTINGS = "PREF_SETTINGS";
    private static final String PREF_SYSTEM_LANGUAGE = "PREF_SYSTEM_LANGUAGE";
    private static final String PREF_LANGUAGE_CODE = "PREF_LANGUAGE_CODE";
}
