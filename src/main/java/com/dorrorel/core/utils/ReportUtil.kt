/*
 * Reads the cached report reasons, a JSON array string in shared preferences, and parses them with
 * Gson. It returns null when nothing is stored or the JSON does not parse.
 */
package com.dorrorel.core.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 举报理由：启动时服务端下发并缓存在 "reportList"（JSON 数组）
 */
object ReportUtil {

    fun getReportList(context: Context): List<String>? {
        val json = SharePreferenceUtil.getStringValue(context, "reportList", "")
        if (json.isNullOrEmpty()) return null
        return try {
            // The anonymous TypeToken keeps the List<String> type that erasure would otherwise
            // lose.
            Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
}
