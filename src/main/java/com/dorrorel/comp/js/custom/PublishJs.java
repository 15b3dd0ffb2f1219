/*
 * Declares a single JS-callable send request, with jsTag as its third argument as in IMediaJs.
 */
package com.dorrorel.comp.js.custom;

import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

@JSType
public interface PublishJs {
    @JSMethod
    void send(String jsName, String sequence, String jsTag, JsParamsParser jsParamsParser);
}
