/*
 * Finds the first downgrade item with a given page type in a global list; a null list or no match
 * gives null or false.
 */
package com.dorrorel.comp.navigator

/**
 * 给页面做降级使用的配置列表
 * */
var demotionList: List<DemotionItem>? = null

fun getDemotion(type:Int):DemotionItem?{
    demotionList?.forEach {
        if (it.type == type)return@getDemotion it
    }
    return null
}

fun isDemotion(type:Int):Boolean{
    demotionList?.forEach {
        if (it.type == type)return@isDemotion true
    }
    return false
}
