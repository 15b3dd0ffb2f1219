/*
 * Converts objects and lists to and from JSON through one shared GsonBuilder that registers
 * FeedTypeAdapter for BaseFeedEntity. Each call builds a fresh Gson from that builder, and the
 * null-tolerant readers return null or an empty list instead of parsing.
 */
package com.dorrorel.activity.util

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorrorel.core.network.FeedTypeAdapter
import com.dorrorel.data.entity.BaseFeedEntity

import java.lang.reflect.Type

object GsonUtils {
    /**
     * Built on first access and then reused by every method below.
     */
    val builder: GsonBuilder by lazy {
        GsonBuilder().registerTypeAdapter(BaseFeedEntity::class.java, FeedTypeAdapter())
    }

    fun <T> listObjToJson(list: List<T>): String {
        return builder.create().toJson(list)
    }

    /**
     * `type` must describe the whole list type, not just the element type, for elements to come
     * back as T.
     */
    fun <T> listObjFromJson(jsonStr: String?, type: Type): List<T> {
        jsonStr ?: return emptyList()
        return builder.create().fromJson<List<T>>(jsonStr, type)
    }

    /**
     * The reified T lets the anonymous TypeToken keep List<T> at runtime, so no Type argument is
     * needed.
     */
    inline fun <reified T> listObjFromJson(jsonStr: String): List<T> {
        return builder.create()
            .fromJson<List<T>>(jsonStr, object : TypeToken<List<T>>() {}.type)
    }

    fun <T> objToJson(obj: T): String {
        return builder.create().toJson(obj)
    }

    /**
     * T::class.java drops any generic arguments of T, so this suits only non-generic target
     * classes.
     */
    inline fun <reified T> objFromJson(jsonStr: String?): T? {
        return jsonStr?.let { builder.create().fromJson(jsonStr, T::class.java) }
    }

    fun <T> objFromJson(jsonStr: String?, cls: Class<T>): T? {
        return jsonStr?.let {
            builder.create().fromJson(jsonStr, cls)
        }
    }

}
