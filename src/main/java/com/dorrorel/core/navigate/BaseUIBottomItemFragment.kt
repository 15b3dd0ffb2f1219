/*
 * Base for fragments hosted as bottom tabs. It turns off swipe-back, gives onUIBottomClick an
 * empty default and reads the "title" and "position" arguments.
 */
package com.dorrorel.core.navigate

import android.os.Bundle
import com.dorrorel.core.AbsFragment
import nucleus5.presenter.Presenter

/**
 * 需要贴在Tabbar上的Fragment标准
 */
abstract class BaseUIBottomItemFragment<V, P : Presenter<V>> : AbsFragment<P>(), IUIBottomClick {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun onUIBottomClick(index: Int) {

    }

    protected fun getTitle(): String {
        return arguments?.getString("title") ?: ""
    }

    protected fun getPosition(): Int {
        // Returns -1 only when there are no arguments; if arguments exist without "position",
        // Bundle.getInt returns 0.
        return arguments?.getInt("position") ?: -1
    }

    override fun isOnContentViewBindIgnored(): Boolean {
        return false
    }
}
