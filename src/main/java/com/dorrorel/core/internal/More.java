/*
 * Load-more callbacks: new data, a failure message, and whether loading has ended.
 */
package com.dorrorel.core.internal;

/**
 * 加载更多的回调
 */
public interface More<T> {

    void onMoreSuccess(T data);

    void onMoreFailure(String message);

    /**
     * @param isFinal 是否已没有更多数据
     */
    void onMoreFinal(boolean isFinal);

}
