/*
 * Single callback with no arguments; the footer's current state is not passed.
 */
package com.dorrorel.lib.widgets.view.recyclerview.view

/**
 * 底部加载视图被点击（或请求加载）时回调
 */
interface IFooterClickListener {

    fun onLoadMoreClicked()
}
