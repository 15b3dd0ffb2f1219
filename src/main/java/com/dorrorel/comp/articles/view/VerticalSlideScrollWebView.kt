/*
 * Extends the vertical-slide web view so that each scroll change is reported to one optional
 * listener, with only the new x and y offsets.
 */
package com.dorrorel.comp.articles.view

import android.content.Context
import android.util.AttributeSet

import com.dorrorel.lib.widgets.view.slide.view.VerticalSlideWebView

class VerticalSlideScrollWebView : VerticalSlideWebView {
    /**
     * Null by default; passing null to setScrollListener stops the callbacks.
     */
    private var mListener: OnWebViewScrollChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    fun setScrollListener(listener: OnWebViewScrollChangeListener?) {
        mListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The superclass handling runs first, so the listener is told of a scroll only after the
        // base view has processed it.
        super.onScrollChanged(l, t, oldl, oldt)
        mListener?.onScrollChanged(l, t)
    }

    interface OnWebViewScrollChangeListener {
        fun onScrollChanged(x: Int, y: Int)
    }
}
