/*
 * Accumulates key-value pairs in one map held by a lazily created shared instance that get()
 * returns. Every mutator returns that instance so that calls chain: init() clears earlier entries,
 * add, addAll and addHybrid fill the map, and build() returns the live map itself, so entries
 * persist until the next init().
 */
package com.dorrorel.core.utils

import org.json.JSONObject

class AssembleMapUtil private constructor(){
    private val map = HashMap<String, Any>()

    companion object {
        private var instance:AssembleMapUtil? = null

        private fun setInstance(util: AssembleMapUtil){
            this.instance = util
        }

        private fun getInstance(): AssembleMapUtil?{
            if (null == instance)
                this.instance = AssembleMapUtil()

            return instance
        }

        fun get(): AssembleMapUtil{
            return getInstance()?.let { it } ?: throw NullPointerException()
        }
    }

    /**
     * 初始化
     */
    fun init(): AssembleMapUtil{
        map.clear()
        return AssembleMapUtil.get()
    }

    /**
     * 添加数据
     */
    fun addAll(outMap: HashMap<String, Any>?): AssembleMapUtil{
        outMap?.also {
            map.putAll(it)
        }
        return AssembleMapUtil.get()
    }

    fun add(name:String,value:Any?): AssembleMapUtil{
        // Null values are stored as empty strings.
        map[name] = value ?: ""
        return AssembleMapUtil.get()
    }

    fun addHybrid(hybridMaidian: String = ""): AssembleMapUtil{
        try {
            val jsonObject = JSONObject(hybridMaidian)
            jsonObject.keys().forEach {
                // Keys gain a zhuge_ prefix, and JSON parsing errors are caught and ignored.
                map["zhuge_$it"] = jsonObject.get(it)
            }
        }catch (e: Exception){}
        return AssembleMapUtil.get()
    }

    fun build(): java.util.HashMap<String, Any> = map
}
