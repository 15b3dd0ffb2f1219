/*
 * Declares the calls a web page's JavaScript can make into the native self media detail screen:
 * large image browsing, a single image, the post title and ID, page initialization, click
 * statistics, following the author, and praising a reply. Every method takes the same four
 * arguments: an action, a unique value, a callback name and a JsParamsParser that supplies the
 * call's parameters.
 */
package com.dorrorel.comp.self.media.detail.data

import com.dorrorel.comp.js.JSMethod
import com.dorrorel.comp.js.JSType
import com.dorrorel.comp.js.utils.JsParamsParser

/**
 * All seven methods share one signature, and each carries JSMethod, so a new call should keep
 * both.
 */
@JSType
interface ISelfMediaJS {

    /*
     * 获取大图浏览
     * */
    @JSMethod
    fun requestImages(
        action: String,
        unique: String,
        callback: String,
        parser: JsParamsParser
    )


    /**获取详细单张图片**/
    @JSMethod
    fun requestSingleImage(
        action: String,
        unique: String,
        callback: String,
        parser: JsParamsParser
    )

    /**
    传递帖子主题及ID
     */
    @JSMethod
    fun requestTitle(
        action: String,
        unique: String,
        callback: String,
        parser: JsParamsParser
    )

    /**
    页面初始化后js调用android
     */
    @JSMethod
    fun requestInitialize(
        action: String,
        unique: String,
        callback: String,
        parser: JsParamsParser
    )
    /**
    js调用统计点击
     */
    @JSMethod
    fun requestAnalyticsAppClick(
        action: String,
        unique: String,
        callback: String,
        parser: JsParamsParser
    )

    /**
     * js调用关注作者
     */
    @JSMethod
    fun requestFollow(
        action: String,
        unique: String,
        callback: String,
        parser: JsParamsParser
    )

    /**
     * js调用赞楼
     */
    @JSMethod
    fun requestPraise(
        action: String,
        unique: String,
        callback: String,
        parser: JsParamsParser
    )
}
