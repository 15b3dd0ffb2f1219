/*
 * Toast helpers: one shows a CustomToast for any Context, and the other turns a network error
 * string into a toast on an activity.
 */
package com.dorrorel.core.newframe.ext

import android.app.Activity
import android.content.Context

import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.core.BaseApplication
import com.dorrorel.core.utils.CustomToast

/**
 *    desc   : 扩展类 拓展函数
 */

 fun Context.showContentToast(content: String) {
    val toast = CustomToast(this, content)
    toast.show()
}
/**
 * 处理网络错误返回
 */
fun ShowErroeMessage(activity: Activity,errorMsg:String){
    //象征性处理下异常 非全
    if (errorMsg.contains("HTTP 1001")) {
        // An error containing "HTTP 1001", the form doResponse builds for status 1001, shows a
        // fixed missing-parameter text even when offline.
        activity.showContentToast("缺少参数")
        return
    }
    // Any other error is toasted only while a network is available. When offline, nothing is
    // shown.
    if (NetworkUtils.isAvailable(BaseApplication.context))
        activity.showContentToast(errorMsg)
}
