/*
 * Request that adds a signature header named token to each call: POST signs its parameters, and
 * every other method signs the final URL. For GET and DEPRECATED_GET_OR_POST, the parameters are
 * moved into the query string and a _t timestamp is appended unless one is already present. The
 * cache key uses the URL with its parameters but without the timestamp, so separate instances with
 * the same parameters share a key.
 */
package com.calradex.volley.custom;

import android.net.Uri;

import com.calradex.volley.AuthFailureError;
import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.util.PrivacyUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 带有隐私签名认证的请求类
 */
@Deprecated
public class PrivacyRequest<T> extends GsonPolicyRequest<T> {
    private static final String MIX_PARAMETER = "_t";
    public boolean needCookie;
    /**
     * Fixed at construction, so every getUrl call on this request yields the same _t value, and
     * the URL that is signed matches the URL that is sent.
     */
    private final long currentMillis = System.currentTimeMillis();

    public PrivacyRequest(int method, RequestPolicy policy, String url, Type responseType,
                          CallBack<T> callBack) {
        super(method, policy, url, responseType, callBack, null);
    }

    public PrivacyRequest(int method, RequestPolicy policy, String url, Type responseType,
                          CallBack<T> callBack, CacheCallBack<T> cacheCallBack) {
        super(method, policy, url, responseType, callBack, cacheCallBack);
    }

    public PrivacyRequest(int method, String url, Type responseType,
                          CallBack<T> callBack) {
        super(method, RequestPolicy.DEFAULT, url, responseType, callBack, null);
    }

    public PrivacyRequest(String url, Type responseType, CacheCallBack<T> callBack) {
        super(url, responseType, callBack);
    }

    public PrivacyRequest(String url, Type responseType, CallBack<T> callBack) {
        super(url, responseType, callBack);
    }

    public PrivacyRequest(String url, Type responseType, CallBack<T> callBack,
                          CacheCallBack<T> cacheCallBack) {
        super(url, responseType, callBack, cacheCallBack);
    }

    public void needCookie() {
        needCookie = true;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = super.getHeaders();
        // Writes into whatever map the parent returns, so that map must be mutable.
        params.put("token", token());
        return params;
    }

    @Override
    public String getUrl() {
        String url;
        if (getMethod() != Method.DEPRECATED_GET_OR_POST && getMethod() != Method.GET) {
            url = super.getUrl();
        } else {
            url = getAppendedUrl();
            Uri uri = Uri.parse(url);
            // GET 请求附加时间戳参数（已存在时不重复添加）
            if (!uri.getQueryParameterNames().contains(MIX_PARAMETER)) {
                // For example, a URL ending in ?id=3 becomes ?id=3&_t= followed by the creation
                // time in milliseconds.
                url = uri.buildUpon().appendQueryParameter(MIX_PARAMETER, String.valueOf(currentMillis)).build().toString();
            }
        }
        return url;
    }

    @Override
    public String getCacheKey() {
        return (getMethod() != Method.DEPRECATED_GET_OR_POST && getMethod() != Method.GET) ? super.getUrl() : getAppendedUrl();
    }

    /**
     * POST 请求对参数签名，其他请求对 URL 签名
     *
     * @return String 签名
     */
    private String token() throws AuthFailureError {
        // PUT and other body methods take the URL branch and sign the URL, not their body.
        if (getMethod() == Method.POST) {
            return PrivacyUtil.sign(getParams());
        }
        // For GET this signs the full URL, including the appended parameters and the _t timestamp.
        return PrivacyUtil.sign(getUrl());
    }

    private String getAppendedUrl() {
        String url = super.getUrl();
        Map<String, String> params = null;
        try {
            params = getParams();
        } catch (AuthFailureError error) {
            // A parameter failure is only logged, and the URL is then returned without any
            // parameters.
            error.printStackTrace();
        }
        if (params != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs are encoded and appended in the map's iteration order, which shapes the
                // resulting URL, its cache key and its signature.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        return url;
    }
}
