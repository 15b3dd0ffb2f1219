/*
 * Native handlers for calls a WebView page makes into the app, each receiving the page's action,
 * unique and callback identifiers and answering through JSUtil.callback with login data, headers,
 * a signed URL, the city or an upload result. The clicked flag stops repeated taps from opening
 * the login screen or image picker twice; a launch sets it, and onActivityResult or resetClicked
 * clears it. Image upload spans several calls: requestImage saves the callback identifiers and
 * upload URL and opens the picker. onActivityResult then hands the first picked path to
 * uploadImage, whose task replies with the saved identifiers. dispose drops the context and
 * WebView and cancels any running upload.
 */
package com.dorrorel.activity.util.js.Impl;

import android.content.Intent;
import android.webkit.WebView;

import com.calradex.volley.util.PrivacyUtil;
import com.google.gson.Gson;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.ImagePickerManager;
import com.dorrorel.activity.util.RawUploadImageTask;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.js.Setup;
import com.dorrorel.comp.js.WebViewGetter;
import com.dorrorel.comp.js.custom.CommonJs;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.data.entity.ImageMetrics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InitializeImpl implements Setup, CommonJs, WebViewGetter {
    private static final String TAG = "InitializeImpl";
    /**
     * Request code for the login screen; onActivityResult compares against it to decide whether to
     * report login state to the listener.
     */
    private static final int REQUEST_LOGIN_IN = 1014;

    /**
     * Lets a host re-enable login and picker launches without waiting for an activity result.
     */
    public void resetClicked() {
        clicked = false;
    }

    public interface Listener {
        void onResult(boolean result);
    }

    private ContextHelper context;
    private WebView webView;
    /**
     * Callback identifiers and upload URL of the pending image request, saved by requestImage and
     * read when the upload finishes; they stay until the next requestImage overwrites them.
     */
    private String action;
    private String unique;
    private String callback;
    private String url;
    /**
     * Set when the login screen or picker is opened, so later requestLogin and requestImage calls
     * are ignored until it is cleared.
     */
    private boolean clicked;
    /**
     * The single upload in flight; uploadImage cancels and replaces it, and dispose cancels it.
     */
    private RawUploadImageTask task;
    public InitializeImpl(ContextHelper context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public void dispose() {
        // After this, get and getActivityHelper return null, so no request method should be
        // invoked on a disposed instance.
        context = null;
        webView = null;
        cancelTask();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, final Listener listener) {
        // Reports the current login state from LoginUtil rather than resultCode, so the listener
        // sees true whenever the user is logged in after the screen closes.
        if (requestCode == REQUEST_LOGIN_IN && listener != null) {
            listener.onResult(LoginUtil.getInstance(getActivityHelper().getContext()).checkLogin());
        }

        // Every result, whatever its request code, is also offered to the image picker; only the
        // first chosen path is uploaded, and an empty or null list uploads nothing.
        ImagePickerManager.onActivityResult(resultCode, data, new ImagePickerManager.ResultListener() {
            @Override
            public void onResult(List<String> paths, List<ImageMetrics> metrics) {
                if (paths != null && !paths.isEmpty()) {
                    uploadImage(paths.get(0));
                }
            }
        });

        // Cleared after any result so the next login or image request can open its screen again.
        clicked = false;
    }

    @Override
    public void showMessage(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestCookie(String action, String unique, String callback, JsParamsParser params) {
        LoginUtil loginUtil = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        Map<String, Object> map = new HashMap<>();
        // When the user is not logged in the page still gets a callback, carrying an empty map.
        if (loginUtil.checkLogin()) {
            map.put("uid", loginUtil.getUid());
            map.put("uname", loginUtil.getUname());
            map.put("auth", loginUtil.getBbsAuth());
            map.put("cookie", loginUtil.getCookie());
        }
        JSUtil.callback(this, action, unique, callback, map);
    }

    @Override
    public void requestOthers(String action, String unique, String callback, JsParamsParser params) {
        JSUtil.callback(this, action, unique, callback, HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
    }

    @Override
    public void requestShare(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void requestLogin(String action, String unique, String callback, JsParamsParser params) {
        if (!clicked) {
            LoginRegisterSelectActivity.openForResult(getActivityHelper(), REQUEST_LOGIN_IN);
            clicked = true;
        }
    }

    @Override
    public void requestToken(String action, String unique, String callback, JsParamsParser params) {
        String requestUrl = params.getString("requestUrl");
        // A missing or empty requestUrl produces no callback at all, so the page receives no
        // reply.
        if (requestUrl!=null&&!requestUrl.equals("")){
            String sign = PrivacyUtil.sign(requestUrl);
            JSUtil.callback(this, action, unique, callback, sign);
        }
    }

    @Override
    public void requestImage(String action, String unique, String callback, JsParamsParser params) {
        if (!clicked) {
            this.action = action;
            this.unique = unique;
            this.callback = callback;
            this.url = params.getString("url");
            // The picker is launched with request code 1020; its result comes back through
            // onActivityResult.
            ImagePickerManager.create().single().requestCode(1020)
                    .start(getActivityHelper(), new ImagePickerManager.ImageSelectorError() {
                        @Override
                        public void error(String info) {
                            // The picker's error text is wrapped as JSON, e.g. info "denied"
                            // becomes {"result":false,"message":"denied"}, and passed to
                            // showMessage with null identifiers.
                            String error = String.format("{\"result\":false,\"message\":\"%1$s\"}", info);
                            JsParamsParser params = new JsParamsParser(error);
                            showMessage(null, null, null, params);
                        }
                    });
            clicked = true;
        }
    }

    public void onShowProgress(String msg) {

    }

    public void onHideProgress(String msg) {

    }

    @Override
    public void requestLocation(final String action, final String unique, final String callback, JsParamsParser params) {
        // The page is answered only through onSuccess, with the city's ids, names and coordinates.
        LocationUtil.get().requestCityByUsed(XcarKt.sGetApplicationContext(), new LocationUtil.OnCityByUsedListener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                Map<String, Object> map = new HashMap<>();
                map.put("cityId", currentCity.getCityId());
                map.put("cityName", currentCity.getName());
                map.put("provinceId", currentCity.getProvinceId());
                map.put("provinceName", currentCity.getProvinceName());
                map.put("longitude", currentCity.getLongitude());
                map.put("latitude", currentCity.getLatitude());
                JSUtil.callback(InitializeImpl.this, action, unique, callback, map);
            }
        });
    }

    @Override
    public void register(String action, String unique, String callback, JsParamsParser params) {
        JSUtil.register(this, action, unique, callback);
    }

    @Override
    public void onLoadSuccess(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void onLoadFailure(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public void onLoadStart(String action, String unique, String callback, JsParamsParser params) {

    }

    @Override
    public WebView get() {
        return webView;
    }

    @Override
    public ContextHelper getActivityHelper() {
        return context;
    }

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    private void uploadImage(String filePath) {
        // Cancelling first means only the most recent upload can reply with the saved callback
        // identifiers.
        cancelTask();
        onShowProgress(XcarKt.sGetApplicationContext().getString(R.string.text_uploading));
        task = new RawUploadImageTask(url, filePath) {
            @Override
            protected void onPostExecute(String photoId) {
                // A null result counts as a failed upload: no JavaScript callback is sent and the
                // progress is hidden with the network error text.
                if (photoId != null) {
                    Map<String, Object> map = new HashMap<>();
                    Map tempMap = null;
                    try {
                        Gson gson = new Gson();
                        // The response is parsed as a JSON object, e.g. {"photoId":"12"} gives a
                        // map with key photoId; if parsing fails the page receives an empty map.
                        tempMap = gson.fromJson(photoId, Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tempMap != null) {
                        map.putAll(tempMap);
                    }
                    JSUtil.callback(InitializeImpl.this, action, unique, callback, map);
                    onHideProgress(null);
                } else {
                    onHideProgress(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                }
            }
        };
        task.execute();
    }

    private void cancelTask() {
        // Cancels with interruption only if not already cancelled; the field is nulled in every
        // case.
        if (task != null) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }
        task = null;
    }
}
