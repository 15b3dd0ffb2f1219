/*
 * Declares three operations in a JSType-annotated interface, each marked JSMethod and sharing one
 * signature: action, unique and callback strings plus a JsParamsParser.
 */
package com.dorrorel.activity.util.js;

import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

@JSType
public interface Shop {
    @JSMethod
    void requestWXPay(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestToMallHome(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestCall(String action, String unique, String callback, JsParamsParser params);
}
