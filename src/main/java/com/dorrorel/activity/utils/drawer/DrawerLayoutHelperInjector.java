/*
 * Lets a host hand its drawer helper to a page that needs the drawer.
 */
package com.dorrorel.activity.utils.drawer;

/**
 * 需要使用宿主抽屉的页面，由宿主注入 {@link DrawerLayoutHelper}。
 */
public interface DrawerLayoutHelperInjector {

    void setDrawerLayoutHelper(DrawerLayoutHelper helper);
}
