/*
 * Adapts the quick adapter's load-more request to an IFooterClickListener, forwarding each
 * onLoadMoreRequested call to its onLoadMoreClicked.
 */
package com.dorrorel.lib.widgets.view.recyclerview.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.lib.widgets.view.recyclerview.view.IFooterClickListener

class FooterLoadMoreListener(private val listener: IFooterClickListener) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        listener.onLoadMoreClicked()
    }
}
