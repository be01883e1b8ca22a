/*
 * Reads and writes strings and booleans in one private preferences file, reached through
 * SDKApplication's stored context, so it works only after SDKApplication.onCreate has run. A
 * missing boolean reads as false. Writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.meldevel.lib_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldevel.lib_base.SDKApplication;

/**
 * The app's settings store: one preferences file; a missing string reads as "".
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "lumbering";

    private static SharedPreferences preferences() {
        return SDKApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key) {
        return preferences().getString(key, "");
    }

    public static void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
