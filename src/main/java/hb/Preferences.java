/*
 * Static setters over the app's SharedPreferences: each put opens an editor, stores one value and
 * applies it, which updates memory at once and writes to disk in the background. prefs must be
 * assigned before any call.
 */
package hb;

import android.content.SharedPreferences;

/**
 * The app's settings, set up by the Application class.
 */
public final class Preferences {
    public static SharedPreferences prefs;

    public static void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
