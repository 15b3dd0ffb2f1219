package com.dorrorel.activity.ui.base.util;

/**
 * View side of a first-page load.
 */
public interface Refresh<T> extends com.dorrorel.core.internal.Refresh<T> {

    void onRefreshStart();

    void onRefreshSuccess(T t);

    void onRefreshFailure(String msg);
}
