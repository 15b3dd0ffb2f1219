/*
 * Helpers for tracking clicks and share events, plus turning a JSON object string into a map of
 * string values.
 */
@file:JvmName("TrackerKt")

package com.dorrorel.comp.articles

import android.text.TextUtils

import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackEvent

import java.util.HashMap

import org.json.JSONObject

fun trackAppClick(sourceUrl: String?, contentType: String?) {
    // Only the source url and content type are passed; the other four arguments are null.
    trackAppClick(null, sourceUrl, contentType, null, null, null)
}

/**
 * A null or empty input gives an empty map; otherwise every value is read with getString, so
 * {"n":1} becomes n mapped to "1", and input that is not a JSON object throws.
 */
fun jsonToMap(json: String?): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    if (!TextUtils.isEmpty(json)) {
        val jsonObject = JSONObject(json)
        jsonObject.keys().forEach {
            val key = it ?: ""
            map[key] = jsonObject.getString(key) ?: ""
        }
    }
    return map
}

fun trackShareEvent(url: String?) {
    val map = HashMap<String, Any>()
    // A null url is recorded as an empty string.
    map["action_source"] = url ?: ""
    trackEvent("share", map)
}
