package com.jaldanex.customview.pullrefresh;

/** 与RefreshLayout交互的接口 **/
public interface RefreshViewCallback{
    /** 内容视图滚动后距离外部容器顶部的距离
     * @param distance 当前距离
     * @param currentState 当前状态**/
    void contentViewScrollDistance(int distance, PullRefreshLayout.State currentState);

    /** 内容视图开始滚动 **/
    void contentViewBeginScroll();

    /** 内容视图停止滚动 **/
    void contentViewEndScroll();

    /** 停止刷新 **/
    void refreshStop();

    /** 执行刷新 **/
    void doRefresh();

    /** 获取头部大小 **/
    int getRefreshHeight();
}
