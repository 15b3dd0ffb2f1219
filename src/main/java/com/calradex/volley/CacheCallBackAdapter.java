package com.calradex.volley;

/**
 * CacheCallBack with empty methods; override only the ones needed.
 */
public abstract class CacheCallBackAdapter<T> implements CacheCallBack<T> {

    @Override
    public void onCacheResponse(T response) {
    }

    @Override
    public void onCacheErrorResponse(VolleyError error) {
    }
}
