package com.dorrorel.activity.ui.pub.search.adapter;

import android.content.Context;

import com.dorrorel.activity.ui.pub.search.entity.NewsItem;
import com.dorrorel.lib.widgets.view.LimitedListView.MultiItemType;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

import java.util.List;

/**
 * 综合搜索资讯卡片内的资讯列表, 子类在 convert 中绑定每一条资讯
 */
public abstract class NewsAdapter extends PowerAdapter<NewsItem> {

    public NewsAdapter(Context context, List<NewsItem> data, MultiItemType<NewsItem> itemType) {
        super(context, data, itemType);
    }
}
