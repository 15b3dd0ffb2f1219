package com.dorrorel.activity.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.FontSize;
import com.dorrorel.activity.utils.session.LoginUtil;

/**
 * Web page helpers of the older web screens: the reader's font size, the login cookie, and the
 * site's QQ login callback page.
 */
public class WebViewUtil {

    /**
     * The page the site's QQ login ends on; its query says whether the login went through.
     */
    private static final String QQ_LOGIN_CALLBACK_PATH = "/register/weibo_api/qq/callback_app.php";

    /**
     * Shows the page's text at the size chosen in the settings (normal 100%, large 115%, extra
     * large 130%).
     */
    public static void changeFontSize(WebView webView, FontSize fontSize) {
        if (webView == null || fontSize == null) return;
        int zoom;
        if (fontSize == FontSize.LARGE) {
            zoom = 115;
        } else if (fontSize == FontSize.EXTRA_LARGE) {
            zoom = 130;
        } else {
            zoom = 100;
        }
        webView.getSettings().setTextZoom(zoom);
    }

    /**
     * Hands the logged-in user's cookie to the page at url, so that it opens logged in too.
     */
    public static void setUrlCookie(String url) {
        if (TextUtils.isEmpty(url)) return;
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        if (!loginUtil.checkLogin()) return;
        String cookie = loginUtil.getCookie();
        if (TextUtils.isEmpty(cookie)) return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String part : cookie.split(";")) {
            if (!TextUtils.isEmpty(part.trim())) {
                cookieManager.setCookie(url, part.trim());
            }
        }
    }

    /**
     * Whether url is the site's QQ login callback page, reached while fragment is still shown.
     */
    public static boolean checkUri(Fragment fragment, String url) {
        return fragment != null && fragment.isAdded() && url != null && url.contains(QQ_LOGIN_CALLBACK_PATH);
    }
}
