/*
 * Cache-read callback that delivers two separate values together.
 */
package com.dorrorel.core.internal;

/**
 * 缓存读取成功时给出两份数据的回调
 */
public interface Cache2<T1, T2> {

    void onCacheSuccess(T1 t1, T2 t2);

}
