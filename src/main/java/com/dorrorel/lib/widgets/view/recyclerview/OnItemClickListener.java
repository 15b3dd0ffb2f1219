/*
 * Generic over T, so the clicked item arrives typed alongside adapter, view and position.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SmartRecyclerAdapter 的条目点击回调
 */
public interface OnItemClickListener<T> {

    void onItemClick(SmartRecyclerAdapter adapter, View view, int position, T data);
}
