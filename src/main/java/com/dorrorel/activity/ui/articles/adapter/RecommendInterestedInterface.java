/*
 * A list row that exposes its overlay view and can hide itself.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.View;

/**
 * 推荐列表中可"不感兴趣"的行: 该行的确认删除层, 及将其隐藏
 */
public interface RecommendInterestedInterface {
    View getView();

    void setViewGone();
}
