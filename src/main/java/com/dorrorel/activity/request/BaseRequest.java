package com.dorrorel.activity.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.encryp.SignUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * Base of the app's Volley requests: the body is read as a json string and handed to
 * {@link #analyse(String)}; params and headers are added with the with* builders.
 * With a {@link DiskCache} set and caching on, each delivered answer is stored under
 * {@link #buildCacheKey()}; on an error the stored one goes to
 * {@link RequestCallBack#onErrorWithCache(VolleyError, Object)}.
 */
public abstract class BaseRequest<T> extends Request<T> {

    public static final String ARG_UID = "uid";
    public static final String ARG_VERSION = "ver";
    private static final String HEADER_COOKIE = "Cookie";

    private final CallBack<T> mCallBack;
    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, String> mHeaders = new HashMap<>();
    private boolean mShouldSign;
    private DiskCache mDiskCache;
    private String mJson;

    /**
     * Without a method the request is a GET, or a POST once it carries params.
     */
    public BaseRequest(String url, CallBack<T> callBack) {
        this(Method.DEPRECATED_GET_OR_POST, url, callBack);
    }

    public BaseRequest(int method, String url, CallBack<T> callBack) {
        super(method, url, callBack);
        mCallBack = callBack;
    }

    protected abstract T analyse(String json) throws JSONException;

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(analyse(getJson(response)), null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

    /**
     * The body as text, in the charset the headers name (UTF-8 if none).
     */
    public String getJson(NetworkResponse response) throws UnsupportedEncodingException {
        String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        mJson = json;
        return json;
    }

    @Override
    protected void deliverResponse(T response) {
        if (shouldCache() && mDiskCache != null && mJson != null) {
            mDiskCache.addToCache(buildCacheKey(), mJson);
        }
        if (mCallBack != null) {
            mCallBack.onResponse(response);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverError(VolleyError error) {
        if (mCallBack == null) {
            return;
        }
        T cache = null;
        if (mCallBack instanceof RequestCallBack && shouldCache() && mDiskCache != null) {
            String json = mDiskCache.getDataFromDisk(buildCacheKey());
            if (json != null) {
                try {
                    cache = analyse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (cache != null) {
            ((RequestCallBack<T>) mCallBack).onErrorWithCache(error, cache);
        } else {
            mCallBack.onErrorResponse(error);
        }
    }

    public CallBack<T> getCallBack() {
        return mCallBack;
    }

    /**
     * The key of this request's answer in the disk cache: the url with its params in key order.
     */
    public String buildCacheKey() {
        StringBuilder key = new StringBuilder(super.getUrl());
        for (Map.Entry<String, String> entry : new TreeMap<>(mParams).entrySet()) {
            key.append(key.indexOf("?") < 0 ? '?' : '&')
                    .append(entry.getKey()).append('=').append(entry.getValue());
        }
        return key.toString();
    }

    public BaseRequest<T> withParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public BaseRequest<T> withParams(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    public BaseRequest<T> withCookie(String cookie) {
        mHeaders.put(HEADER_COOKIE, cookie);
        return this;
    }

    public BaseRequest<T> withUid(String uid) {
        return withParam(ARG_UID, uid);
    }

    public BaseRequest<T> withVersion() {
        return withParam(ARG_VERSION, MyApplication.versionName);
    }

    public Map<String, String> getRawParams() {
        return mParams;
    }

    /**
     * Signed requests carry the sign in their params, or in the url when they have none.
     */
    public BaseRequest<T> setShouldSign(boolean shouldSign) {
        mShouldSign = shouldSign;
        return this;
    }

    public BaseRequest<T> setDiskCache(DiskCache diskCache) {
        mDiskCache = diskCache;
        return this;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (mShouldSign && mParams.isEmpty()) {
            return SignUtil.sign(url);
        }
        return url;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    /**
     * The params sent in the body; params without a value are left out.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (mParams.isEmpty()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return mShouldSign ? SignUtil.sign(params) : params;
    }
}
