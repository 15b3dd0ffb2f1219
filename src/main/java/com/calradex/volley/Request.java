/*
 * Abstract request of this library, sent through the served Volley: toVolleyRequest builds one
 * private adapter per request, which reads url, cache key, headers, content type and body back
 * from this object and passes parsed results and errors to its deliver methods. Tag, retry policy,
 * cache flag and cancel state live here and are copied into the adapter when it is first built.
 * Errors cross into the served stack inside WrappedError so the library's own error object
 * survives, and unwrap restores it on delivery.
 */
package com.calradex.volley;

import com.android.volley.Cache;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calradex.volley.custom.RequestPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base of all requests. The served Volley sends it: {@link #toVolleyRequest()} wraps it in a
 * com.android.volley.Request that hands url, headers and body in and the parsed result back.
 */
public abstract class Request<T> {

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * Supported request methods (the values of the served Volley).
     */
    public interface Method extends com.android.volley.Request.Method {
    }

    private final int mMethod;
    private final String mUrl;
    private Object mTag;
    private boolean mShouldCache = true;
    private boolean mCanceled;
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    /**
     * Built lazily by toVolleyRequest and reused afterwards; null until the request is first
     * queued or performed.
     */
    private com.android.volley.Request<?> mVolleyRequest;

    public Request(int method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getCacheKey() {
        String url = getUrl();
        // GET and the deprecated GET-or-POST use the bare URL as the cache key, and other methods
        // prefix the method number, so a POST (method 1) to /a gets the key 1-/a and does not
        // share an entry with GET /a.
        if (mMethod == Method.GET || mMethod == Method.DEPRECATED_GET_OR_POST) {
            return url;
        }
        return mMethod + "-" + url;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        // A policy set after the adapter exists is forwarded to it, because the adapter copies the
        // policy only once.
        if (mVolleyRequest != null) {
            mVolleyRequest.setRetryPolicy(retryPolicy);
        }
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public final int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return mShouldCache;
    }

    /**
     * Marks this request and, if the adapter exists, cancels it as well; RequestQueue checks
     * isCanceled before delivering cached results.
     */
    public void cancel() {
        mCanceled = true;
        if (mVolleyRequest != null) {
            mVolleyRequest.cancel();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * How the request uses the cache; plain requests go to the network only.
     */
    public RequestPolicy getPolicy() {
        return RequestPolicy.DEFAULT;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Returns null when getParams gives null or an empty map, so a request without parameters
        // sends no body.
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getParamsEncoding());
        }
        return null;
    }

    /**
     * Joins the entries as key=value pairs separated by '&', in the map's iteration order,
     * URL-encoding both sides and skipping any entry whose key or value is null; for a = "x y" and
     * b = "1" in UTF-8 the body is a=x+y&b=1.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unsupported charset name becomes an unchecked exception rather than an error
            // delivered for this request.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
    }

    /**
     * A result read from the cache; by default delivered like a network result.
     */
    protected void deliverCacheResponse(T response) {
        deliverResponse(response);
    }

    protected void deliverCacheError(VolleyError error) {
        deliverError(error);
    }

    /**
     * The served Volley request that carries this one (made once).
     */
    protected com.android.volley.Request<?> toVolleyRequest() {
        // Settings are copied only on the first call, and a cancel that happened before this point
        // is replayed on the new adapter.
        if (mVolleyRequest == null) {
            mVolleyRequest = new VolleyRequest<>(this);
            mVolleyRequest.setRetryPolicy(mRetryPolicy);
            mVolleyRequest.setShouldCache(mShouldCache);
            mVolleyRequest.setTag(mTag);
            if (mCanceled) {
                mVolleyRequest.cancel();
            }
        }
        return mVolleyRequest;
    }

    /**
     * Sends this request through a served Volley network on the calling thread.
     */
    public NetworkResponse performOn(com.android.volley.Network network) throws VolleyError {
        try {
            // Runs the network call on the calling thread. Served errors come back through unwrap,
            // so a WrappedError yields the library error it carries, and any other error is mapped
            // by VolleyError.from.
            return new NetworkResponse(network.performRequest(toVolleyRequest()));
        } catch (com.android.volley.VolleyError e) {
            throw unwrap(e);
        }
    }

    /**
     * Parses stored data the way a network answer is parsed.
     */
    Response<T> parseCacheEntry(Cache.Entry entry) {
        // Wraps the stored body and headers as a NetworkResponse, so subclasses parse cached and
        // network data through the same method.
        return parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
    }

    /**
     * Carries an error of this library through the served Volley.
     */
    @SuppressWarnings("serial")
    static class WrappedError extends com.android.volley.VolleyError {
        final VolleyError error;

        WrappedError(VolleyError error) {
            super(error);
            this.error = error;
        }
    }

    /**
     * Reverses the wrapping done in the adapter's parseNetworkResponse; any other served error is
     * converted by its type.
     */
    static VolleyError unwrap(com.android.volley.VolleyError error) {
        if (error instanceof WrappedError) {
            return ((WrappedError) error).error;
        }
        return VolleyError.from(error);
    }

    /**
     * Adapter handed to the served queue. Every call is forwarded to the wrapped request, and this
     * library's AuthFailureError is rethrown as the served one with the original as its cause.
     */
    private static class VolleyRequest<T> extends com.android.volley.Request<T> {
        private final Request<T> mRequest;

        VolleyRequest(Request<T> request) {
            // The error listener passed to the served constructor is null because errors are
            // delivered through the overridden deliverError.
            super(request.getMethod(), request.getUrl(), null);
            mRequest = request;
        }

        @Override
        public String getUrl() {
            return mRequest.getUrl();
        }

        @Override
        public String getCacheKey() {
            return mRequest.getCacheKey();
        }

        @Override
        public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
            try {
                return mRequest.getHeaders();
            } catch (AuthFailureError e) {
                throw new com.android.volley.AuthFailureError(e.getMessage(), e);
            }
        }

        @Override
        public String getBodyContentType() {
            return mRequest.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws com.android.volley.AuthFailureError {
            try {
                return mRequest.getBody();
            } catch (AuthFailureError e) {
                throw new com.android.volley.AuthFailureError(e.getMessage(), e);
            }
        }

        @Override
        protected com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
            // A null parse result is reported as a ParseError, and a failed one passes on its own
            // error; both travel inside WrappedError.
            Response<T> result = mRequest.parseNetworkResponse(new NetworkResponse(response));
            if (result == null) {
                return com.android.volley.Response.error(new WrappedError(new ParseError()));
            }
            if (!result.isSuccess()) {
                return com.android.volley.Response.error(new WrappedError(result.error));
            }
            Cache.Entry entry = null;
            if (mRequest.shouldCache()) {
                // A cache entry supplied by the request takes precedence over one parsed from the
                // response headers.
                entry = result.cacheEntry != null ? result.cacheEntry : HttpHeaderParser.parseCacheHeaders(response);
                // Stored for cache reads only: a later network request must still reach the server.
                if (entry != null) {
                    // Zero ttl and softTtl make the entry count as expired at once for the served
                    // stack, while RequestQueue.readCache reads it by key without checking either
                    // time.
                    entry.ttl = 0;
                    entry.softTtl = 0;
                }
            }
            return com.android.volley.Response.success(result.result, entry);
        }

        @Override
        protected void deliverResponse(T response) {
            mRequest.deliverResponse(response);
        }

        @Override
        public void deliverError(com.android.volley.VolleyError error) {
            mRequest.deliverError(unwrap(error));
        }

        @Override
        public void cancel() {
            super.cancel();
            // Keeps the outer request's cancel flag in step when the served queue cancels this
            // adapter, for example through cancelAll by tag.
            mRequest.mCanceled = true;
        }
    }
}
