/*
 * An outer drawer that a nested drawer locks while it is open and unlocks when it closes; it also
 * exposes the root DrawerLayout.
 */
package com.dorrorel.activity.utils.drawer;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 外层抽屉：内层（子）抽屉打开时锁住外层，关闭时解锁。
 */
public interface DrawerParentInterface {

    /** 关闭外层抽屉 */
    void close();

    /** 子抽屉已打开：锁住外层抽屉 */
    void openSubAndLockParent();

    /** 子抽屉已关闭：解锁外层抽屉 */
    void closeSubAndUnLockParent();

    DrawerLayout getRootDrawer();
}
