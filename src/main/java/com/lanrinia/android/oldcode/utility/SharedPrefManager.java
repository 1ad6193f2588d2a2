/*
 * init sets one static SharedPreferences handle that every typed read and write pair uses. Any
 * read or write before init throws NullPointerException.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings in one preferences file, opened by init (from
 * IEApplication.attachBaseContext) and read and written from anywhere.
 */
public class SharedPrefManager {

    private static final String PREF_NAME = "shared_pref_manager";
    private static SharedPreferences mSharedPref;

    private SharedPrefManager() {
    }

    public static void init(Context context) {
        // Calling init again just replaces the handle; the same file name gives back the same
        // stored data.
        mSharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String read(String key, String defValue) {
        // Reading a key stored with a different type throws ClassCastException.
        return mSharedPref.getString(key, defValue);
    }

    public static void write(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        mSharedPref.edit().putString(key, value).apply();
    }

    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    public static void write(String key, boolean value) {
        mSharedPref.edit().putBoolean(key, value).apply();
    }

    public static int read(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    public static void write(String key, Integer value) {
        // value is unboxed for putInt, so it must not be null.
        mSharedPref.edit().putInt(key, value).apply();
    }
}
