/*
 * Every cache and network callback here does nothing, so a subclass can override only the results
 * it handles.
 */
package com.dorrorel.activity.ui.articles.presenter.executor;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;

/**
 * One type parameter T serves both interfaces, so cached and network responses share a type.
 */
public class ExecutorListener<T> implements CallBack<T>, CacheCallBack<T> {
    @Override
    public void onCacheResponse(T response) {
    }

    @Override
    public void onCacheErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(T response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
