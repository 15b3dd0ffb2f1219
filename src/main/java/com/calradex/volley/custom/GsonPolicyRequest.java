/*
 * Request that converts the response text to mResponseType with a Converter, falling back to a new
 * ConverterImpl when none is set, and returns the cache headers with the result. Its policy
 * decides in RequestQueue whether the cache is read first. Results and errors go to the CallBack;
 * cached results and cache errors go to the CacheCallBack when one is given, and otherwise to the
 * CallBack. Headers and form parameters are collected through the chained header and body methods.
 */
package com.calradex.volley.custom;

import com.android.volley.toolbox.HttpHeaderParser;
import com.calradex.volley.AuthFailureError;
import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.NetworkResponse;
import com.calradex.volley.ParseError;
import com.calradex.volley.Request;
import com.calradex.volley.Response;
import com.calradex.volley.VolleyError;
import com.calradex.volley.converter.Converter;
import com.calradex.volley.converter.ConverterImpl;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request whose answer is turned into responseType by a converter (Gson by default), with a
 * cache policy: cached answers go to the CacheCallBack, or to the CallBack when there is none.
 */
public class GsonPolicyRequest<T> extends Request<T> {

    @SuppressWarnings("rawtypes")
    public static final CallBack EMPTY_CALLBACK = new CallBack() {
        @Override
        public void onResponse(Object response) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    private final Type mResponseType;
    private final CallBack<T> mCallBack;
    private final CacheCallBack<T> mCacheCallBack;
    /**
     * Not final, so setPolicy can change it. RequestQueue reads it when the request is added and
     * again after cache delivery, where only CACHE_THEN_NET goes on to the network.
     */
    private RequestPolicy mPolicy;
    private Converter<T> mConverter;
    private final Map<String, String> mHeaders = new HashMap<>();
    /**
     * A LinkedHashMap keeps insertion order, so form parameters are encoded in the order they were
     * added.
     */
    private final Map<String, String> mBody = new LinkedHashMap<>();

    public GsonPolicyRequest(int method, RequestPolicy policy, String url, Type responseType,
                             CallBack<T> callBack, CacheCallBack<T> cacheCallBack) {
        super(method, url);
        mPolicy = policy;
        mResponseType = responseType;
        mCallBack = callBack;
        mCacheCallBack = cacheCallBack;
    }

    public GsonPolicyRequest(String url, Type responseType, CacheCallBack<T> callBack) {
        // Cache-only constructor with no network CallBack, so cached results and errors go only to
        // the CacheCallBack.
        this(Method.DEPRECATED_GET_OR_POST, RequestPolicy.CACHE_ONLY, url, responseType, null, callBack);
    }

    public GsonPolicyRequest(String url, Type responseType, CallBack<T> callBack) {
        this(Method.DEPRECATED_GET_OR_POST, RequestPolicy.DEFAULT, url, responseType, callBack, null);
    }

    public GsonPolicyRequest(String url, Type responseType, CallBack<T> callBack,
                             CacheCallBack<T> cacheCallBack) {
        // With the DEFAULT policy the cache callback is used only if setPolicy later picks a cache
        // policy.
        this(Method.DEPRECATED_GET_OR_POST, RequestPolicy.DEFAULT, url, responseType, callBack, cacheCallBack);
    }

    public void setPolicy(RequestPolicy policy) {
        mPolicy = policy;
    }

    @Override
    public RequestPolicy getPolicy() {
        return mPolicy;
    }

    public GsonPolicyRequest<T> converter(Converter<T> converter) {
        mConverter = converter;
        return this;
    }

    public GsonPolicyRequest<T> header(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    /**
     * Values are sent as their String.valueOf form (the common headers hold numbers and enums too).
     */
    public GsonPolicyRequest<T> headers(Map<String, ?> headers) {
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                mHeaders.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    /**
     * Adds a body (form) parameter; a null value adds nothing.
     */
    public GsonPolicyRequest<T> body(String key, Object value) {
        if (value != null) {
            mBody.put(key, String.valueOf(value));
        }
        return this;
    }

    public GsonPolicyRequest<T> body(Map<String, ?> body) {
        if (body != null) {
            for (Map.Entry<String, ?> entry : body.entrySet()) {
                // Each entry goes through body(key, value), so null values in the map are skipped
                // as well.
                body(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns a copy, so changes made by the served stack do not alter the headers kept here.
        return new HashMap<>(mHeaders);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Returned directly; an empty map makes the base getBody send no body.
        return mBody;
    }

    /**
     * GET-like requests carry their parameters in the URL, so they send no body.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        if (getMethod() == Method.GET || getMethod() == Method.DEPRECATED_GET_OR_POST) {
            return null;
        }
        return super.getBody();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, defaulting to UTF-8 when none is
            // named.
            String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Converter<T> converter = mConverter != null ? mConverter : new ConverterImpl<T>();
            // When caching is on, the adapter stores the cache entry parsed here, after setting
            // its times to zero.
            return Response.success(converter.convert(mResponseType, data),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any exception from the converter, runtime ones included, is returned as a ParseError
            // so it is delivered through deliverError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // A null CallBack, as set by the cache-only constructor, means network results and errors
        // are dropped.
        if (mCallBack != null) {
            mCallBack.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mCallBack != null) {
            mCallBack.onErrorResponse(error);
        }
    }

    @Override
    protected void deliverCacheResponse(T response) {
        if (mCacheCallBack != null) {
            mCacheCallBack.onCacheResponse(response);
        } else {
            deliverResponse(response);
        }
    }

    @Override
    protected void deliverCacheError(VolleyError error) {
        if (mCacheCallBack != null) {
            mCacheCallBack.onCacheErrorResponse(error);
        } else {
            deliverError(error);
        }
    }
}
