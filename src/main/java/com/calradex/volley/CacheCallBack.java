package com.calradex.volley;

/**
 * Cache result callback: the parsed cached result, or the error when nothing usable is stored.
 */
public interface CacheCallBack<T> {

    void onCacheResponse(T response);

    void onCacheErrorResponse(VolleyError error);
}
