package com.dorrorel.activity.ui.base.util;

/**
 * View side of showing stored data before the network answer.
 */
public interface Cache<T> extends com.dorrorel.core.internal.Cache<T> {

    void onCacheSuccess(T t);
}
