/*
 * Keeps a history of visited travel destinations as a JSON array string in shared preferences.
 * addTravelPrint appends an entry after dropping any with the same id, so the array stays
 * oldest-first. getTravelPrintData reads it back newest-first, and clearTravelPrint stores an
 * empty string, which then reads as no history.
 */
package com.dorrorel.activity.ui.travel.destination

import android.os.Build

import com.google.gson.reflect.TypeToken
import com.dorrorel.activity.util.GsonUtils
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil

import org.json.JSONArray
import org.json.JSONObject

const val TRAVEL_CITY_FOOT_PRINT = "tc_foot_print"
const val TRAVEL_FOOT_PRINT_ID = "tcId"
const val TRAVEL_FOOT_PRINT_TYPE = "tcType"
const val TRAVEL_FOOT_PRINT_IMG = "tcImg"
const val TRAVEL_FOOT_PRINT_NAME = "tcName"

/**
 * A missing or empty preference gets a fresh one-element array; otherwise the stored array is
 * parsed, stripped of this id and the new entry appended.
 */
fun addTravelPrint(id: Int, type: Int, img: String, name: String) {
    val data: String? = SharePreferenceUtil.getStringValue(sGetApplicationContext(), TRAVEL_CITY_FOOT_PRINT, null)
    if (data.isNullOrEmpty()) {
        SharePreferenceUtil.setValue(sGetApplicationContext(), TRAVEL_CITY_FOOT_PRINT,
                JSONArray().put(0, TravelPrintData(id, type, img, name).toJson()).toString())
    } else {
        val jsonArray = removeMultiItem(id, JSONArray(data))
        SharePreferenceUtil.setValue(
                sGetApplicationContext(),
                TRAVEL_CITY_FOOT_PRINT,
                jsonArray.put(TravelPrintData(id, type, img, name).toJson()).toString())
    }
}

// Removes every stored entry with the same id, so the re-added one ends up last
private fun removeMultiItem(id: Int, mJsonArray: JSONArray): JSONArray {
    var mJsonObject: JSONObject?
    val position = mutableListOf<Int>()
    for (i in 0 until mJsonArray.length()) {
        mJsonObject = mJsonArray.get(i) as JSONObject?
        if ((mJsonObject?.get(TRAVEL_FOOT_PRINT_ID) ?: -1) == id) {
            position.add(i)
        }
    }

    if (position.size > 0) {
        // Indices go highest first so earlier ones stay valid: ids [3,5,3] with id 3 give
        // positions [0,2], and removing 2 then 0 leaves [5]. JSONArray.remove only exists from
        // KitKat.
        position.reversed().forEachIndexed { _, it ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mJsonArray.remove(it)
            }
        }
    }
    return mJsonArray
}

fun clearTravelPrint() {
    SharePreferenceUtil.setValue(sGetApplicationContext(), TRAVEL_CITY_FOOT_PRINT, "")
}

/**
 * Returns null when nothing is stored.
 */
fun getTravelPrintData(size: Int): List<TravelPrintData>? {
    val data = SharePreferenceUtil.getStringValue(sGetApplicationContext(), TRAVEL_CITY_FOOT_PRINT, null)
        .takeIf { !it.isNullOrEmpty() } ?: return null

    val list = GsonUtils.listObjFromJson<TravelPrintData>(data, object : TypeToken<List<TravelPrintData>>() {}.type)

    // Returns at most size entries, newest first: stored [5,3] with size 1 yields [3].
    return if (list.size > size) list.toMutableList().reversed().subList(0, size)
    else list.toMutableList().reversed().subList(0, list.size)
}
