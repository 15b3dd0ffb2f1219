/*
 * A plain callback contract with no default methods, so an implementer must handle all five calls,
 * both refresh start and stop included.
 */
package com.dorrorel.activity.ui.xbb.inter;

import com.dorrorel.data.entity.ForumResp;

/**
 * 社区列表页通知外层容器：提示消息、下拉刷新状态、论坛点击。
 */
public interface CommunityListener {

    void onShowSuccessMessage(String msg);

    void onShowFailureMessage(String msg);

    void onStopPullRefresh();

    void onStartPullRefresh();

    void onForumItemClick(ForumResp forum);
}
