/*
 * Refresh callback whose success hook receives two results, typed T1 and T2.
 */
package com.dorrorel.core.internal;

public interface Refresh2<T1, T2> extends RefreshStart, RefreshFailure {

    void onRefreshSuccess(T1 t1, T2 t2);

}
