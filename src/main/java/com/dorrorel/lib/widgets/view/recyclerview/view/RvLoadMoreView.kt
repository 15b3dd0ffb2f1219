/*
 * Footer view for the library's load-more support. It supplies the layout and the ids of the child
 * views shown while loading, when the data ends and on failure.
 */
package com.dorrorel.lib.widgets.view.recyclerview.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.dorrorel.lib.widgets.R

class RvLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.widgets_layout_load_more_view
    }

    override fun getLoadingViewId(): Int {
        return R.id.widgets_normal_loading_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.widgets_load_end_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.widgets_load_fail_view
    }
}
