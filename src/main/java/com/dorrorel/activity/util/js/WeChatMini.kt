package com.dorrorel.activity.util.js

import com.dorrorel.comp.js.JSMethod
import com.dorrorel.comp.js.JSType
import com.dorrorel.comp.js.utils.JsParamsParser

/**
 * js interface, tencent wechat mini program
 */
@JSType
interface WeChatMini {

    //打开腾讯微信小程序
    @JSMethod
    fun openTencentMiniProgress(action: String, unique: String, callback: String, parser: JsParamsParser)

}
