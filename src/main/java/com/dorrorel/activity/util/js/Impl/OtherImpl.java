/*
 * Adds theme, image-mode and font-size queries on top of InitializeImpl, each answered right away
 * from app settings through JSUtil.callback. It also lets native code push values to the page
 * without a request: stableCallBack targets the fixed callback name "stableCallBack", and fontSize
 * and imageMode reuse the action names of the matching queries. The page can therefore handle
 * pushed values and query answers by the same action name. mClicked is its own flag behind
 * isClicked and setClicked, separate from the parent's private clicked flag.
 */
package com.dorrorel.activity.util.js.Impl;

import android.webkit.WebView;

import com.dorrorel.comp.js.custom.Other;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionUtil;
import com.dorrorel.configuration.XcarKt;

public class OtherImpl extends InitializeImpl implements Other {
    private static final String TAG = "OtherImpl";
    /**
     * Backs isClicked and setClicked; nothing else in this class reads or changes it.
     */
    private boolean mClicked;

    public OtherImpl(ContextHelper context, WebView webView) {
        super(context, webView);
    }

    @Override
    public void requestTheme(String action, String unique, String callback, JsParamsParser params) {
        // Returns whatever ThemeUtil.getTheme reports for the application context at call time.
        JSUtil.callback(this, action, unique, callback, ThemeUtil.getTheme(XcarKt.sGetApplicationContext()));
    }

    @Override
    public void requestImageMode(String action, String unique, String callback, JsParamsParser params) {
        FurtherActionUtil furtherActionUtil = FurtherActionUtil.getInstance(XcarKt.sGetApplicationContext());
        JSUtil.callback(this, action, unique, callback, furtherActionUtil.getImageMode());
    }

    @Override
    public void requestFontSize(String action, String unique, String callback, JsParamsParser params) {
        FurtherActionUtil furtherActionUtil = FurtherActionUtil.getInstance(XcarKt.sGetApplicationContext());
        JSUtil.callback(this, action, unique, callback, furtherActionUtil.getFontSize());
    }

    @Override
    public void requestDownloadImage(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestGoBack(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestAskPrice(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestBestAnswer(String action, String unique, String callback, JsParamsParser params) {
        // Answers with the current theme, the same value requestTheme returns.
        JSUtil.callback(this, action, unique, callback, ThemeUtil.getTheme(XcarKt.sGetApplicationContext()));
    }

    @Override
    public void closeWebview(String action, String unique, String callback, JsParamsParser params) {

    }

    /**
     * Arguments shift by one position: name is sent as the action, action as the unique id and
     * unique as the callback name.
     */
    public void callBack(String name, String action, String unique, Object object) {
        JSUtil.callback(this, name, action, unique, object);
    }

    public void stableCallBack(String name, Object args) {
        // Sends with a null unique id and the fixed callback "stableCallBack", so it is not tied
        // to any earlier page request.
        JSUtil.callback(this, name, null, "stableCallBack", args);
    }

    public void fontSize(int level) {
        // Pushes a new font level under the action "requestFontSize", e.g. fontSize(3) sends 3 to
        // the page's stableCallBack handler.
        stableCallBack("requestFontSize", level);
    }

    public void imageMode(int mode) {
        // Pushes the image mode under the action "requestImageMode", as fontSize does for text
        // size.
        stableCallBack("requestImageMode", mode);
    }

    @Override
    public boolean isClicked() {
        return mClicked;
    }

    @Override
    public void setClicked(boolean clicked) {
        mClicked = clicked;
    }

    @Override
    public void requestImagesBrowser(String action, String unique, String callback, JsParamsParser params) {

    }
}
