package com.dorrorel.activity.util.js

import com.dorrorel.comp.js.JSMethod
import com.dorrorel.comp.js.JSType
import com.dorrorel.comp.js.utils.JsParamsParser

/**
 * js interface, user unregister
 */
@JSType
interface JSUnregister {

    /*
    * 用户注销
    * */
    @JSMethod
    fun userUnregister(action: String, unique: String, callback: String, parser: JsParamsParser)

}
