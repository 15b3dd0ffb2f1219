/*
 * Declares two @JSMethod entry points on a @JSType interface, each receiving an action, a unique
 * key, a callback name and a JsParamsParser.
 */
package com.dorrorel.activity.util.js

import com.dorrorel.comp.js.JSMethod
import com.dorrorel.comp.js.JSType
import com.dorrorel.comp.js.utils.JsParamsParser

/**
 * js interface, IM chat
 */
@JSType
interface IMChat {

    @JSMethod
    fun requestSendIMMessage(action: String, unique: String, callback: String, parser: JsParamsParser)

    @JSMethod
    fun requestSendIMGroupMessage(action: String, unique: String, callback: String, parser: JsParamsParser)

}
