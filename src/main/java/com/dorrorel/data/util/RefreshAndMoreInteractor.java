/*
 * Callback contract for the refresh, cache and load-more outcomes of a paged list.
 */
package com.dorrorel.data.util;

/**
 * 下拉刷新 & 加载更多 部分共有的业务处理接口
 */
@Deprecated
public interface RefreshAndMoreInteractor<T> {

    void onRefreshStart();

    void onCacheSuccess(T result);

    void onRefreshSuccess(T result);

    void onMoreSuccess(T result);

    void onRefreshFailure();

    void onMoreFailure();

    /**
     * Passes whether more pages remain.
     */
    void onMoreFinal(boolean hasMore);
}
