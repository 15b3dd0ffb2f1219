/*
 * Abstract feed item header view that fixes the calls a list page makes on it around a follow
 * request: show and hide a loading state, then apply the resulting follow state.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Feed 条目头部(作者信息 + 关注按钮)的基类, 关注请求时列表页通过它切换关注按钮的状态
 */
abstract class BaseHeaderLayout : FrameLayout {

    /**
     * The four constructors only pass through to FrameLayout, so subclasses can be built from code
     * or from XML.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * 关注请求进行中
     */
    abstract fun showFocusLoading()

    abstract fun hideFocusLoading()

    /**
     * 0、2 未关注 1 已关注 3 互相关注
     */
    abstract fun setFollowData(followState: Int)
}
