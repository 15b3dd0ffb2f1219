package com.calradex.volley.toolbox;

import com.android.volley.Cache;
import com.calradex.volley.NetworkResponse;
import com.calradex.volley.Request;
import com.calradex.volley.Response;

/**
 * Clears the given cache on the queue's cache thread, then posts the callback to the main thread
 * (done by the served Volley ClearCacheRequest).
 */
public class ClearCacheRequest extends Request<Object> {
    private final Cache mCache;
    private final Runnable mCallback;
    private com.android.volley.toolbox.ClearCacheRequest mVolleyRequest;

    public ClearCacheRequest(Cache cache, Runnable callback) {
        super(Method.GET, null);
        mCache = cache;
        mCallback = callback;
    }

    @Override
    protected com.android.volley.Request<?> toVolleyRequest() {
        if (mVolleyRequest == null) {
            mVolleyRequest = new com.android.volley.toolbox.ClearCacheRequest(mCache, mCallback);
            mVolleyRequest.setTag(getTag());
        }
        return mVolleyRequest;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    @Override
    protected void deliverResponse(Object response) {
    }
}
