/*
 * Callbacks telling a listener when the content view starts and stops scrolling, and how far it
 * has moved in the current state.
 */
package com.dorrorel.lib.widgets.view.refresh;

/**
 * 关于Header的滑动事件(滑动启动和停止)
 */
public interface OnContentViewScrollListener {

    void onContentViewBeginScroll();

    void onContentViewEndScroll();

    void onContentViewScrollDistance(int yScrollDistance, PullRefreshLayout.State currentState);

}
