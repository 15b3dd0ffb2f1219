/*
 * Declares one JS-callable request about audio, which takes jsTag where the other bridges take
 * jsParams.
 */
package com.dorrorel.comp.js.custom;

import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

@JSType
public interface IMediaJs {
    @JSMethod
    void requestAudioEnable(String jsName, String sequence, String jsTag, JsParamsParser jsParamsParser);
}
