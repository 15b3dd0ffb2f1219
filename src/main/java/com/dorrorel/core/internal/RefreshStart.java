/*
 * Single callback signalling that a refresh has started.
 */
package com.dorrorel.core.internal;

/**
 * 刷新开始
 */
public interface RefreshStart {

    void onRefreshStart();

}
