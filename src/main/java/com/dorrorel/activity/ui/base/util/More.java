package com.dorrorel.activity.ui.base.util;

/**
 * View side of a next-page load; onMoreFinal tells whether the last page has been reached.
 */
public interface More<T> extends com.dorrorel.core.internal.More<T> {

    void onMoreSuccess(T t);

    void onMoreFailure(String msg);

    void onMoreFinal(boolean isFinal);
}
