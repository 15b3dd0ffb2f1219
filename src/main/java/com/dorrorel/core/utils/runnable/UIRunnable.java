/*
 * Declares a Runnable carrying a delay, an expiry flag and a force flag, which UIRunnableHelper
 * implementations post on the main thread.
 */
package com.dorrorel.core.utils.runnable;

/**
 * 在主线程执行、可暂停延迟的任务；执行一次后过期，force 时可重复执行
 */
public interface UIRunnable extends Runnable {

    long getDelayMillis();

    void setDelayMillis(long delayMillis);

    boolean isDelay();

    /**
     * 按已经过去的时间缩短剩余延迟
     */
    void pauseDelay();

    boolean isExpired();

    void setExpired(boolean expired);

    boolean isForce();

    void setForce(boolean force);

    void uiRun();
}
