/*
 * Has one method, so a lambda can implement it.
 */
package com.dorrorel.activity.ui.xbb.inter;

/**
 * 社区列表页的下拉刷新入口，由外层容器在下拉时调用。
 */
public interface CommunityPullRefreshListener {

    void onPullRefresh();
}
