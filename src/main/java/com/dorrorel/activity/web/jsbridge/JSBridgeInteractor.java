package com.dorrorel.activity.web.jsbridge;

import android.net.Uri;
import android.webkit.WebView;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers a page that talks to the app through JSBridge: each answer calls the page's
 * appBridgeCallback(unique, data), where unique is the id the page sent with its request and data
 * a JSON object.
 */
public class JSBridgeInteractor {

    /**
     * The actions that JSBridge handles, as the page may ask for them.
     */
    private static final String[] API_LIST = {"jsApiList", "share", "simpleUploader", "login", "requestInfo",
            "userInfo", "shareInfo"};

    private final WebView mWebView;
    private final Gson mGson = new Gson();

    public JSBridgeInteractor(WebView webView) {
        mWebView = webView;
    }

    private void callback(String unique, Object data) {
        if (mWebView == null) return;
        String json = mGson.toJson(data);
        mWebView.loadUrl("javascript:window.appBridgeCallback && window.appBridgeCallback("
                + mGson.toJson(unique == null ? "" : unique) + ", JSON.parse(decodeURIComponent(\"" + Uri.encode(json) + "\")))");
    }

    public void injectAPIList(String unique) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("apiList", Arrays.asList(API_LIST));
        callback(unique, data);
    }

    public void onShareComplete(String unique, int platform, boolean success) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("platform", platform);
        data.put("success", success);
        callback(unique, data);
    }

    public void uploadComplete(String unique, String response) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("response", response);
        callback(unique, data);
    }

    /**
     * Tells the page who is logged in (nothing when no one is).
     */
    public void injectSession(String unique) {
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        Map<String, Object> data = new LinkedHashMap<>();
        boolean login = loginUtil.checkLogin();
        data.put("login", login);
        if (login) {
            data.put("uid", loginUtil.getUid());
            data.put("uname", loginUtil.getUname());
        }
        callback(unique, data);
    }
}
