/*
 * Single callback with no arguments, fired to request the next page.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

/**
 * 列表滑到底部（或点击底部重试）时加载下一页
 */
public interface ILoadMoreListener {

    void onLoadMore();
}
