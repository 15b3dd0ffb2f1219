/*
 * Refresh callback whose success hook receives a single result of type T.
 */
package com.dorrorel.core.internal;

public interface Refresh<T> extends RefreshStart, RefreshFailure {

    void onRefreshSuccess(T body);

}
