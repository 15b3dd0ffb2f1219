/*
 * Loads the system build.prop file from the Android root directory into a Properties object and
 * exposes read-only views of it. newInstance() must be called first, because it fills a
 * companion-level field that every instance shares. Each accessor dereferences that field with !!,
 * so a later newInstance() call replaces what all existing instances see.
 */
package com.dorrorel.core.utils

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Enumeration
import java.util.Properties

class BuildProperties {

    @Throws(IOException::class)
    fun containsKey(key: Any): Boolean {
        return properties!!.containsKey(key)
    }

    fun containsValue(value: Any): Boolean {
        return properties!!.containsValue(value)
    }

    fun entrySet(): Set<Map.Entry<Any, Any>> {
        return properties!!.entries
    }

    fun getProperty(name: String): String {
        return properties!!.getProperty(name)
    }

    fun getProperty(name: String, defaultValue: String?): String? {
        return properties!!.getProperty(name, defaultValue)
    }

    fun isEmpty(): Boolean {
        return properties!!.isEmpty
    }

    fun keys(): Enumeration<Any> {
        return properties!!.keys()
    }

    fun keySet(): Set<Any> {
        return properties!!.keys
    }

    fun size(): Int {
        return properties!!.size
    }

    fun values(): Collection<Any> {
        return properties!!.values
    }

    companion object {
        private var properties: Properties? = null

        @Throws(IOException::class)
        fun newInstance(): BuildProperties {
            properties = Properties()
            // A missing or unreadable file makes this load throw IOException.
            properties!!.load(FileInputStream(File(Environment.getRootDirectory(), "build.prop")))
            return  BuildProperties()
        }
    }
}
