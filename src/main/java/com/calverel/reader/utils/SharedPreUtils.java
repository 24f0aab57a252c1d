/*
 * Lazily made singleton over the private preferences file reader_pref, opened from the application
 * context on each call. Every getter takes a default, and every put writes one key with apply.
 */
package com.calverel.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverel.reader.CommonApplication;

/**
 * The app's one preferences file.
 */
public class SharedPreUtils {

    private static final String SHARED_NAME = "reader_pref";

    private static SharedPreUtils sInstance;

    private SharedPreUtils() {
    }

    /**
     * synchronized so that two threads asking at once cannot create two instances.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // the put already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The file is fetched on every call rather than held in a field, so nothing is kept before the
     * application context exists.
     */
    private SharedPreferences preferences() {
        return CommonApplication.getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }
}
