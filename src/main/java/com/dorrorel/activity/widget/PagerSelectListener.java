package com.dorrorel.activity.widget;

/**
 * 选中Pager监听者
 *
 */
public interface PagerSelectListener {
    /**
     * 选中Pager回调
     *
     * @param position 位置
     */
    void onSelect(int position);
}
