/*
 * Declares five more JS-callable requests in the shared four-argument form. Beside them is a
 * setClicked and isClicked pair that carries @JSExclude instead of @JSMethod, so these two take
 * plain Java arguments rather than the bridge's four.
 */
package com.dorrorel.comp.js.custom;

import com.dorrorel.comp.js.JSExclude;
import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

@JSType
public interface Other {
    @JSMethod
    void closeWebview(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    @JSMethod
    void requestImageMode(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    @JSMethod
    void requestFontSize(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    @JSMethod
    void requestTheme(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    @JSExclude
    void setClicked(boolean click);

    @JSMethod
    void requestAskPrice(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    @JSExclude
    boolean isClicked();
}
