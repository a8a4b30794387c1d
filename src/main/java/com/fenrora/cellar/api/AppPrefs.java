/*
 * Static access to the app's default SharedPreferences: init stores the instance once, then each
 * typed put writes one key and each get reads one back, returning the caller's default when the
 * key is absent.
 */
package com.fenrora.cellar.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenrora.cellar.base.AppContext;

public class AppPrefs extends AppContext {
    /**
     * Null until init runs, so every method here except clearFor needs init to have been called
     * first.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // get right after already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void clear() {
        prefs.edit().clear().apply();
    }

    public static void clearFor(Context context, Class<?> clazz) {
        // Clears a separate preferences file named after the class's full name, not the default
        // file that init opens; clear empties that one.
        context.getSharedPreferences(clazz.getName(), Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static String getNickName() {
        return getString("nick_name", "");
    }

}
