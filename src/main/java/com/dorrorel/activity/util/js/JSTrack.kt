package com.dorrorel.activity.util.js

import com.dorrorel.comp.js.JSMethod
import com.dorrorel.comp.js.JSType
import com.dorrorel.comp.js.utils.JsParamsParser

/**
 * js interface, track
 */
@JSType
interface JSTrack{

    //应用统计
    @JSMethod
    fun requestAnalyticsAppClick(action: String, unique: String, callback: String, parser: JsParamsParser)

}
