/*
 * Callback for a failed refresh, carrying a message to show.
 */
package com.dorrorel.core.internal;

/**
 * 刷新失败，message 为给用户的提示
 */
public interface RefreshFailure {

    void onRefreshFailure(String message);

}
