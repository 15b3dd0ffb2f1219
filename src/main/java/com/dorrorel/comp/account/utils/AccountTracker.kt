/*
 * Builds analytics parameter maps for sign-up, login, blank, network-error and login-source
 * events. Each map is sent directly to Tracker.trackEvent under a fixed event name.
 */
package com.dorrorel.comp.account.utils

import android.text.TextUtils
import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.account.utils.sensor.LOGIN_CLASS
import com.dorrorel.comp.account.utils.sensor.LOGIN_TYPE
import com.dorrorel.comp.account.utils.sensor.SENSOR_LOGIN
import com.dorrorel.comp.account.utils.sensor.SENSOR_SIGNUP
import com.dorrorel.comp.account.utils.sensor.TERMINAL_TYPE
import com.dorrorel.comp.account.utils.sensor.TYPE_SIGN
import com.dorrorel.comp.account.utils.sensor.XCARPATH
import com.dorrorel.comp.account.utils.sensor.XCAR_ANDROID
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.HeadersUtils
import java.util.HashMap

const val LOGIN_REQUEST_CLASS = "2"

/**
 * 注册埋点
 */
fun registerTracker(path: String) {
    val params = HashMap<String, Any>()
    params.put(TERMINAL_TYPE, XCAR_ANDROID)
    params.put(XCARPATH, path)
    params.put("action_source", TYPE_SIGN)
    Tracker.trackEvent(SENSOR_SIGNUP, params)
}
/**
 * 登录埋点
 */
fun loginTracker(loginClass: String, loginType: String,sourceurl:String?) {
    val params = HashMap<String, Any>()
    params.put(LOGIN_CLASS, loginClass)
    // A non-empty loginType adds the login type and sets action_source to TYPE_SIGN.
    if (!TextUtils.isEmpty(loginType))
    {
        params.put(LOGIN_TYPE, loginType)
        params.put("action_source", TYPE_SIGN)
    }
    // Any non-null sourceurl, even an empty one, overwrites that value. For example, loginType "x"
    // with sourceurl "home" ends with action_source "home".
    if (sourceurl!=null){
        params.put("action_source",sourceurl)
    }

    Tracker.trackEvent(SENSOR_LOGIN, params)
}

/**
 * 发送空白事件
 */
fun  uploadTrack(){
    val params = HashMap<String, Any>()
    // The range 0..10 is inclusive, so this sends 11 "blank" events, all sharing the same empty
    // map.
    for (i in 0..10){
        Tracker.trackEvent("blank", params)
    }

}
// 账号相关 - 网络错误
fun trackNetWorkingError(url: String, parameters: String?, failedMsg: String?) {
    val map = HashMap<String, Any>()
    map.put("requestUrl", url)
    // Null parameters and message become "", so the map never holds null values.
    map.put("parameters", parameters ?: "")
    map.put("failedMsg", failedMsg ?: "")
    // The headers object is stored as returned, not turned into a string first.
    val headers = HeadersUtils.getHeaders(sGetApplicationContext())
    map.put("header", headers)
    Tracker.trackEvent("networking", map)
}
/**
 * 登录的 来源 埋点
 */
fun trackLoginSelect(event:String?) {
    val params = HashMap<String, Any>()//通用参数

    // A null event still yields an action_source key, set to "".
    if (event==null ){
        params.put("action_source","")
    }else{
        params.put("action_source",event)
    }

    Tracker.trackEvent("loginSelect", params)
}
