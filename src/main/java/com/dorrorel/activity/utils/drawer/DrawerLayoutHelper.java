/*
 * Implemented by the screen that owns a DrawerLayout: it shows a fragment in the drawer, opens or
 * closes the drawer by gravity side, and exposes the layout and the drawer view.
 */
package com.dorrorel.activity.utils.drawer;

import androidx.fragment.app.Fragment;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 持有侧滑抽屉的页面：把子页面放进抽屉并打开、关闭抽屉。
 */
public interface DrawerLayoutHelper {

    /**
     * 在抽屉中显示 fragment（以 tag 标记）并从 gravity 一侧打开抽屉。
     */
    void displayDrawerLayout(Fragment fragment, String tag, int gravity);

    void closeDrawerLayout(int gravity);

    DrawerLayout getDrawerLayout();

    View getDrawer();
}
