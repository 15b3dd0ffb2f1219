/*
 * Declares the post-page calls a WebView can make into the app, each marked @JSMethod and sharing
 * the action, unique, callback and params signature. The interface is marked @JSType. The setters
 * id, type, page and anchor carry no @JSMethod, so the host uses them only from native code to
 * prepare the data that requestInitialize returns. The Anchor annotation has source retention and
 * performs no check at runtime; PostImpl.anchor does the filtering itself. Its implementations are
 * spread across classes: OtherImpl supplies requestImagesBrowser, PostImpl covers initialize and
 * several handlers, and the remaining calls fall to subclasses of PostImpl.
 */
package com.dorrorel.activity.util.js;

import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JSType
public interface Post {
    /**
     * Anchor values PostImpl accepts; ANCHOR_NONE is declared but stored there as no anchor.
     */
    String ANCHOR_START = "start";
    String ANCHOR_END = "end";
    String ANCHOR_NONE = "none";

    /**
     * Marks the parameter for tooling only; it does not exist at runtime and lists no allowed
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Anchor{ }

    Post id(long id);
    Post type(int type);
    Post page(int page);
    Post anchor(@Anchor String anchor);

    @JSMethod
    void requestInitialize(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestAuthorImages(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestReport(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestFollow(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestGrade(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestSingleImage(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestTitle(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void showReplyDialog(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestForum(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestAnalyticsAppClick(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestCurrentDirectory(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestSortDialog(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestEnrollInfo(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestEdit(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestReply(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestPraise(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestApply(String action, String unique, String callback, JsParamsParser params);
    @JSMethod
    void requestImagesBrowser(String action, String unique, String callback, JsParamsParser params);
}
