/*
 * A vertical slide web view that passes each scroll position change on to one optional listener.
 * The screen that owns it sets the listener, and it can pass null to stop the calls.
 */
package com.dorrorel.comp.self.media.view

import android.content.Context
import android.util.AttributeSet
import com.dorrorel.lib.widgets.view.slide.view.VerticalSlideWebView

class VerticalSlideScrollWebView : VerticalSlideWebView {
    private var mListener : OnWebViewScrollChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    interface OnWebViewScrollChangeListener {
        fun onScrollChanged(x : Int, y : Int)
    }

    fun setScrollListener(listener: OnWebViewScrollChangeListener?) {
        mListener = listener
    }

    /**
     * The base class handles the scroll first, and only after that is the listener told. It gets
     * just the new left and top values. The old ones are dropped, so it must keep the last
     * position itself to find a scroll delta.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        mListener?.onScrollChanged(l, t)
    }
}
