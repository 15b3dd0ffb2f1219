/*
 * Keeps one shared, mutable settings map for the process; reads cast the stored value to the
 * caller's type without checking it.
 */
package com.dorrorel.configuration

import java.util.HashMap

private val XCAR_CONFIGS = HashMap<Any,Any>()

fun getConfigs():HashMap<Any,Any> = XCAR_CONFIGS

fun putConfig(key:Any,value:Any){
    XCAR_CONFIGS.put(key,value)
}

fun <T> getConfiguration(key:Any):T{
    return getConfigs().get(key) as T
}
