/*
 * Declares three @JSMethod entry points on a @JSType interface, for location, QR scanning and
 * third-party platforms, each taking an action, a unique key, a callback name and a
 * JsParamsParser.
 */
package com.dorrorel.activity.util.js

import com.dorrorel.comp.js.JSMethod
import com.dorrorel.comp.js.JSType
import com.dorrorel.comp.js.utils.JsParamsParser

/**
 * js interface
 *
 * */
@JSType
interface ScanQrCode {

    @JSMethod
    fun requestLocation(action: String, unique: String, callback: String, parser: JsParamsParser)

    @JSMethod
    fun requestScanQrCode(action: String, unique: String, callback: String, parser: JsParamsParser)

    //分享功能
    @JSMethod
    fun requestThirdPlatform(action: String, unique: String, callback: String, parser: JsParamsParser)

}
