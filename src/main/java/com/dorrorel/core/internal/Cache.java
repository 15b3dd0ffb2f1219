/*
 * Callback that receives data once it has been read from the cache.
 */
package com.dorrorel.core.internal;

/**
 * 缓存数据读取成功的回调
 */
public interface Cache<T> {

    void onCacheSuccess(T data);

}
