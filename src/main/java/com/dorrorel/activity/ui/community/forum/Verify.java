/*
 * Declares the verifySuccess call that page script can invoke, implemented by the fragment's
 * JsImpl bridge.
 */
package com.dorrorel.activity.ui.community.forum;

import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

@JSType
public interface Verify {
    @JSMethod
    void verifySuccess(String method, String param, String callback, JsParamsParser paramsParser);
}
