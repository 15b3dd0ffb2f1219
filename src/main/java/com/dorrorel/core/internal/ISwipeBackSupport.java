/*
 * Swipe-back control of an activity: a temporary lock and unlock, plus an enable flag that can be
 * set and read.
 */
package com.dorrorel.core.internal;

/**
 * 支持右滑返回的 Activity
 */
public interface ISwipeBackSupport {

    /**
     * 暂时禁止右滑返回
     */
    void lock();

    void unlock();

    void setSwipeBackEnableSupport(boolean enableSwipeBack);

    boolean isSwipeBackEnableSupport();
}
