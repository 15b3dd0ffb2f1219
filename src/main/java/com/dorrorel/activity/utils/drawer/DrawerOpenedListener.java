/*
 * Callback for pages that want to be told, with the drawer's view, when the host drawer opens.
 */
package com.dorrorel.activity.utils.drawer;

import android.view.View;

/**
 * 宿主抽屉打开时得到通知的页面。
 */
public interface DrawerOpenedListener {

    void onDrawerOpened(View drawerView);
}
