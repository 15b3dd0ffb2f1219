/*
 * Static helpers around Android WebView. They switch on remote debugging, append a token to the
 * user agent, and set or clear cookies through the shared CookieManager. They also create
 * WrappedWebView or TransparentWebView children, tear a WebView down, and append a version and
 * platform query to URLs. The class keeps no state of its own.
 */
package com.dorrorel.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.lib.widgets.view.webview.TransparentWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;

public class WebViewUtil {
    public static final String TAG = "WebViewUtil";

    public static void debug() {
        // WebView.setWebContentsDebuggingEnabled exists only from API 19 (KitKat), hence the
        // version check.
        if (OSVersionUtilsKt.hasKitKat()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
    /**
     * 追加user-agent，通用方法
     */
    public static void addUserAgent(WebView webView, String userAgent) {
        WebSettings settings = webView.getSettings();
        if (null != settings) {
            // Appends after a space without checking for an earlier copy. With a base of "A", one
            // call with "B" gives "A B" and a second call gives "A B B".
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
        }
    }


    /**
     * 同步一下cookie，通用方法
     */
    public static void setCookie(Context context, String url, String value) {
        CookieManager manager = createCookieManager(context);
        manager.setCookie(url, value);
    }

    public static void removeCookie(Context context, String url) {
        CookieManager manager = createCookieManager(context);
        // Only the cookie named iphonecookie is overwritten, with an empty value and an expiry
        // long past, so the store drops it; other cookies for the url stay.
        manager.setCookie(url, "iphonecookie=;expires=Mon, 03 Jun 0000 07:01:29 GMT;");
    }

    public static void removeAllCookie(Context context){
        CookieManager manager = createCookieManager(context);
        manager.removeAllCookie();
    }

    public static WrappedWebView addWebView(Context context, ViewGroup parent) {
        WrappedWebView webView = new WrappedWebView(context);
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    public static WrappedWebView addWebView(Context context, ViewGroup parent, ViewGroup.LayoutParams lp) {
        WrappedWebView webView = new WrappedWebView(context);
        parent.addView(webView, lp);
        return webView;
    }

    public static TransparentWebView addTransparentWebView(Context context, ViewGroup parent) {
        TransparentWebView twv = new TransparentWebView(context);
        parent.addView(twv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return twv;
    }

    /**
     * 销毁当前的webview
     */
    public static void destroyWebView(ViewGroup webViewParent) {
        // Only child 0 is examined and cast to WrappedWebView, so the parent must hold that
        // WebView first. A parent with no children is left untouched.
        int count = webViewParent.getChildCount();
        if(count > 0) {
            WrappedWebView webView = (WrappedWebView) webViewParent.getChildAt(0);
            if(null != webView) {
                //移除WebView和ViewGroup的关联关系
                webViewParent.removeView(webView);
                // Clients are cleared before stopLoading and destroy, so no callbacks reach them
                // during teardown. The view was detached above because destroy expects a WebView
                // that is out of the view hierarchy.
                webView.setWebViewClient(null);
                webView.setWebChromeClient(null);

                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
            }
        }
    }
    public static void destroyWebView(ViewGroup webViewParent,WebView webView) {
        if(null != webView) {
            //移除WebView和ViewGroup的关联关系
            webViewParent.removeView(webView);
            // Unlike the one-argument overload, this one takes the WebView directly, so it accepts
            // any WebView subclass, and it leaves the WebViewClient set.
            webView.setWebChromeClient(null);

            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }


    private static CookieManager createCookieManager(Context context) {
        // createInstance returns the existing singleton after its first call, so calling it before
        // every cookie operation guarantees the manager exists first.
        CookieSyncManager.createInstance(context);
        return CookieManager.getInstance();
    }

    public static String getUrl(String url) {
        if(TextUtils.isEmpty(url)) return "";
        if(url.contains("version") && url.contains("&platform=Android")) return url;
        return getCompleteUrl(url);
    }

    private static String getUrlEnd(){
        String version =  XcarKt.sVersionName();
        // Dots are removed, so "5.6.0" becomes "560".
        version = version.replace(".","");
        return "version="+ version +"&platform=Android";
    }

    private static String getCompleteUrl(String url){
        if(null == url || url.isEmpty()){
            return "";
        }
        String result;
        // The separator follows the url's shape: "a?x=1" gets "&", "a?" and "a&" get nothing
        // extra, and "a" with no query gets "?".
        if(url.contains("?")){
            if(url.endsWith("?")){
                result = url + getUrlEnd();
            }else{
                result = url + "&" + getUrlEnd();
            }
        }else{
            if(url.endsWith("&")){
                result = url + getUrlEnd();
            }else{
                result = url + "?" + getUrlEnd();
            }
        }

        return result;
    }
}
