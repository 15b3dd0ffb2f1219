package com.dorrorel.activity.ui.pub.view;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 提供 Snack 实例的类实现该接口，避免每次都给出一个 CoordinatorLayout 对象
 */
public interface SnackLayoutSupplier {
    /**
     * Implementations return the layout that a Snack is attached to.
     */
    CoordinatorLayout getSnackLayout();
}
