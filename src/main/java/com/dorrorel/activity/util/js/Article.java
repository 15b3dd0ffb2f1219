/*
 * Declares an interface marked @JSType whose seven methods, each marked @JSMethod, share one
 * signature: three strings named result, prefix and type, then a JsParamsParser.
 */
package com.dorrorel.activity.util.js;

import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

/**
 * Every method returns void, so a caller gets nothing back from the call itself, and an
 * implementing class must supply all seven methods.
 */
@JSType
public interface Article {

    @JSMethod
    void requestInitialize(String result, String prefix, String type,
                           JsParamsParser parser);

    @JSMethod
    void requestPraise(String result, String prefix, String type,
                       JsParamsParser parser);

    @JSMethod
    void requestComment(String result, String prefix, String type,
                        JsParamsParser parser);

    @JSMethod
    void requestFollow(String result, String prefix, String type,
                       JsParamsParser parser);

    @JSMethod
    void onLoadSuccess(String result, String prefix, String type,
                       JsParamsParser parser);

    @JSMethod
    void requestSingleImage(String result, String prefix, String type,
                            JsParamsParser parser);

    @JSMethod
    void requestImages(String result, String prefix, String type,
                       JsParamsParser parser);
}
