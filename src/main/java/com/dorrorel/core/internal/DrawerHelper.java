package com.dorrorel.core.internal;

/**
 * 抽屉中的页面：抽屉打开时由 Activity 通知
 */
public interface DrawerHelper {

    void onDrawerOpened();
}
