/*
 * Marks the JavaScript-callable methods of the article detail page. Each takes an action name and
 * a unique id. All but requestPage also take a callback name and a JsParamsParser holding the
 * call's parameters.
 */
package com.dorrorel.comp.articles.detail

import com.dorrorel.comp.js.JSMethod
import com.dorrorel.comp.js.JSType
import com.dorrorel.comp.js.utils.JsParamsParser

/**
 * 文章详情页JS接口定义
 */
@JSType
interface IArticleJS {

    /**
     * This is the only method with no callback name or parser, so it receives no parameters from
     * the page.
     */
    @JSMethod
    fun requestPage(action: String, unique: String)

    /**
     * 请求初始化
     */
    @JSMethod
    fun requestInitialize(action: String, unique: String, callback: String, parser: JsParamsParser)

    /**
     * 点赞或取消点赞
     */
    @JSMethod
    fun requestPraise(action: String, unique: String, callback: String, parser: JsParamsParser)

    /**
     * 加关注或取消加关注
     */
    @JSMethod
    @Deprecated("文章详情页的加关注功能已去除，该方法过时")
    fun requestFollow(action: String, unique: String, callback: String, parser: JsParamsParser)

    @JSMethod
    fun requestAnalyticsAppClick(action: String, unique: String, callback: String, parser: JsParamsParser)

    @JSMethod
    fun requestImages(action: String, unique: String, callback: String, parser: JsParamsParser)

    @JSMethod
    fun requestSingleImage(action: String, unique: String, callback: String, parser: JsParamsParser)
}
