/*
 * Lets an adapter pick a layout and a view type per position and item.
 */
package com.dorrorel.lib.widgets.view.LimitedListView;

/**
 * 一个适配器里有多种条目布局时使用
 */
public interface MultiItemType<T> {

    int getLayoutId(int position, T item);

    int getViewTypeCount();

    int getItemViewType(int position, T item);
}
