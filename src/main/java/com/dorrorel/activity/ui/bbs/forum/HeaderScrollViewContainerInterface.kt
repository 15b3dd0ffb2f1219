package com.dorrorel.activity.ui.bbs.forum

import android.view.View

/**
 * 每个合作的Fragment如果混合RV
 * 必须重写此接口
 */

interface HeaderScrollViewContainerInterface {

    /**
     * 返回滚动控件是否在顶部
     */
    val isRvTop: Boolean

    /**
     * 返回容器控件
     */
    val container: View
}
