/*
 * A ReadWriteProperty tied to one key: each read and write goes straight to the preferences
 * returned by SharePreferenceUtil for the application context, so the delegate keeps no value of
 * its own.
 */
package com.dorrorel.activity.util

import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate kept in the app's shared preferences under key; default is returned while
 * nothing is stored. Supports Boolean, Int, Long, Float and String values.
 */
class SharedPreferenceUtils<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val preferences = SharePreferenceUtil.getSharedPreferences(sGetApplicationContext())
        // The getter is picked from the default's runtime type, so a null default throws; e.g.
        // SharedPreferenceUtils("count", 0) reads with getInt, and a value stored under that key
        // with another type makes SharedPreferences throw ClassCastException.
        return when (default) {
            is Boolean -> preferences.getBoolean(key, default)
            is Int -> preferences.getInt(key, default)
            is Long -> preferences.getLong(key, default)
            is Float -> preferences.getFloat(key, default)
            is String -> preferences.getString(key, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = SharePreferenceUtil.getSharedPreferences(sGetApplicationContext()).edit()
        // The setter is picked from the new value, so assigning null throws, and a value of
        // another type than the default changes what is stored under the key.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("unsupported preference type")
        }
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the next getValue already sees the new value.
        editor.apply()
    }
}
