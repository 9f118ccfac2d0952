/*
 * Wraps the private "customerApp" preferences file in string get, set and clear calls; each
 * getInstance call makes a new wrapper over that same file.
 */
package com.galdenia.android.customerApp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own saved values (credentials, mobile state). */
public class SharedPrefUtils {
    private final SharedPreferences prefs;

    private SharedPrefUtils(Context context) {
        prefs = context.getSharedPreferences("customerApp", Context.MODE_PRIVATE);
    }

    public static SharedPrefUtils getInstance(Context context) {
        return new SharedPrefUtils(context.getApplicationContext());
    }

    public String getStringValue(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * apply writes to disk in the background, but the new value can be read from memory at once.
     */
    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
