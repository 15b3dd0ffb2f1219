package com.dorrorel.activity.widget;

/**
 * 选中监听者
 *
 */

public interface SelectedListener {

    /**
     * 选中回调
     */
    void onSelected();
}
