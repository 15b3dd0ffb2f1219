/*
 * Builds string-only parameter maps for share, login and registration analytics. Each map is
 * passed to the hook registered as "hook_sensor", paired with an event name. When HookService
 * returns no hook, the function does nothing. Arguments that isEmpty reports as empty are left out
 * of the map instead of being sent blank.
 */
package com.dorrorel.comp.account.utils.sensor

import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.hooks.HookService
import com.dorrorel.basic.hooks.IHook
import java.util.HashMap

/**
 * The fixed login_class value sent with every trackLogin event.
 */
const val IS_LOGIN = "2"

/**
 * 分享埋点
 */

fun trackShare(sourceUrl: String?,
               shareSenorType: String?,
               shareSensorClass: String?,
               shareId: String?,
               shareSensorState: String?) {
    var sensorHook: IHook<Any?, Pair<String, Map<String, String>>>? = null
    sensorHook = HookService.get<Any?, Pair<String, Map<String, String>>>("hook_sensor")

    if (sensorHook != null) {

        val param = HashMap<String, String>()
        if (!isEmpty(shareSenorType))
            shareSenorType?.let { param.put("share_type", it) }
        if (!isEmpty(shareSensorClass))
            shareSensorClass?.let { param.put("share_class", it) }
        if (!isEmpty(shareId))
            shareId?.let { param.put("shareId", it) }
        if (!isEmpty(shareSensorState))
            // share_state is added only when the share type is exactly "帖子". For any other type a
            // non-empty state is dropped.
            if ("帖子" == shareSenorType
            ) {
                shareSensorState?.let { param.put("share_state", it) }
            }

        //通用参数
        if (!isEmpty(sourceUrl)) {
            sourceUrl?.let { param.put("action_source", it) }
        }
        // The event name here is the literal "share", unlike the login and sign-up events, which
        // use shared constants.
        sensorHook?.onHook(Pair("share", param))
    }
}
/**
 * 登录埋点
 */

fun trackLogin(path: String?, sourceUrl: String?) {
    var sensorHook: IHook<Any?, Pair<String, Map<String, String>>>? = null
    sensorHook = HookService.get<Any?, Pair<String, Map<String, String>>>("hook_sensor")
    if (sensorHook != null) {
        val param = HashMap<String, String>()
        // login_class is always set, while path is stored under login_type only when it is
        // present.
        param.put(LOGIN_CLASS, IS_LOGIN)
        if (!isEmpty(path)) {
            path?.let { param.put(LOGIN_TYPE, it) }
        }
        if (!isEmpty(sourceUrl)) {
            sourceUrl?.let { param.put("action_source", it) }
        }
        sensorHook?.onHook(Pair(SENSOR_LOGIN, param))
    }

}

/**
 * 注册埋点
 */
fun trackRegister(path: String?, sourceUrl: String?) {
    var sensorHook: IHook<Any?, Pair<String, Map<String, String>>>? = null
    sensorHook = HookService.get<Any?, Pair<String, Map<String, String>>>("hook_sensor")

    if (sensorHook != null) {
        val param = HashMap<String, String>()
        // terminal_type is always set, while path goes under xcarpath only when it is present.
        param.put(TERMINAL_TYPE, XCAR_ANDROID)
        if (!isEmpty(path)) {
            path?.let { param.put(XCARPATH, it) }
        }
        if (!isEmpty(sourceUrl)) {
            sourceUrl?.let { param.put("action_source", it) }
        }
        sensorHook?.onHook(Pair(SENSOR_SIGNUP, param))
    }

}
