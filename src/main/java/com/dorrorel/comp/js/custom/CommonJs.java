/*
 * Declares the general calls that a page in the WebView can make to native code. Each is marked
 * @JSMethod and takes the same four arguments: the JS name, a sequence string, the parameter
 * string and a JsParamsParser. The documented calls cover page load notices, going back, requests
 * for a token, cookie or login, saving and browsing images, sharing, and the top menu.
 */
package com.dorrorel.comp.js.custom;

import com.dorrorel.comp.js.JSMethod;
import com.dorrorel.comp.js.JSType;
import com.dorrorel.comp.js.utils.JsParamsParser;

/**
 * 通用
 */
@JSType
public interface CommonJs {
    /**
     * JS发起显示消息文字
     */
    @JSMethod
    void showMessage(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS通知Native已加载完成
     */
    @JSMethod
    void onLoadSuccess(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS通知Native开始加载网页
     */
    @JSMethod
    void onLoadStart(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS通知Native加载网页失败
     */
    @JSMethod
    void onLoadFailure(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS请求Native后退
     */
    @JSMethod
    void requestGoBack(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * 获取用户信息
     */
    @JSMethod
    void requestToken(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS请求possHelper分享，获取原生分享图标
     */
    @JSMethod
    void requestShare(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * Uses the same four-argument form as the other calls; what it does is left to the
     * implementing class.
     */
    @JSMethod
    void requestBestAnswer(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS请求获取用户Cookie
     */
    @JSMethod
    void requestCookie(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS请求登录
     */
    @JSMethod
    void requestLogin(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS请求Native保存图片
     */
    @JSMethod
    void requestDownloadImage(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS请求顶部弹出分享/收藏/投诉/点赞菜单
     */
    @JSMethod
    void requestOthers(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * JS请求Native打开新闻图片浏览器
     */
    @JSMethod
    void requestImagesBrowser(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * Like requestBestAnswer, this call has no description here and keeps the shared four-argument
     * form.
     */
    @JSMethod
    void requestLocation(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);

    /**
     * Separate from requestDownloadImage and requestImagesBrowser above, though it takes the same
     * arguments.
     */
    @JSMethod
    void requestImage(String jsName, String sequence, String jsParams, JsParamsParser jsParamsParser);
}
