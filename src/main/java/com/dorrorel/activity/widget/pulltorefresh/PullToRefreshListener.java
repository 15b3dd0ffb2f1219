/*
 * Single-method pull-to-refresh callback that receives one boolean flag, headOrFoot.
 */
package com.dorrorel.activity.widget.pulltorefresh;

public interface PullToRefreshListener {
    public void pullToRefresh(boolean headOrFoot);
}
