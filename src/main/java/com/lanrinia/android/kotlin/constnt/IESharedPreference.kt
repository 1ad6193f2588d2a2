/*
 * Wraps one private SharedPreferences file, opened once in the constructor, to store strings and
 * booleans and to check for or wipe keys. Each setter uses its own editor with apply, so the write
 * is queued in the background rather than finished before the call returns. Getters fall back to a
 * default, and booleans default to false.
 */
package com.lanrinia.android.kotlin.constnt

import android.content.Context
import android.content.SharedPreferences

public class IESharedPreference(con: Context) {

    private var sharedPref: SharedPreferences
    val APP_SHARED_PREF_KEY = "com.app_shared_pref_key"

    init {
        sharedPref = con.getSharedPreferences(APP_SHARED_PREF_KEY, Context.MODE_PRIVATE)
    }

    fun contains(key: String): Boolean {
        return sharedPref.contains(key)
    }

    fun setPreferenceString(preferenceKey: String, value: String) {
        val editor = sharedPref.edit()
        editor.putString(preferenceKey, value)
        editor.apply()
    }

    fun getPreferenceString(preferenceKey: String, defaultValue: String): String {
        return sharedPref.getString(preferenceKey, defaultValue) ?:""
    }

    fun setAllPreferenceTypeBoolean(preferenceKey: String, value: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(preferenceKey, value)
        editor.apply()
    }

    fun getAllPreferenceTypeBoolean(preferenceKey: String): Boolean {
        return sharedPref.getBoolean(preferenceKey, false)
    }

    fun clearPreferences() {
        sharedPref.edit().clear().apply()
    }
}
