/*
 * Adapter that acts as an IFooter so LoadMoreRecyclerView can drive the library's load-more
 * footer. The view pushes an enable flag and integer states into it. The adapter installs its own
 * footer layout once and maps each state to the matching library call. It also turns the library's
 * load-more requests back into footer clicks on the view. Separately, it reports each attached
 * holder and its item to a hook looked up by key.
 */
package com.dorrorel.lib.widgets.view.recyclerview.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrorel.basic.hooks.HookService
import com.dorrorel.lib.widgets.view.recyclerview.view.IFooter
import com.dorrorel.lib.widgets.view.recyclerview.view.IFooterClickListener
import com.dorrorel.lib.widgets.view.recyclerview.view.RvLoadMoreView

abstract class LoadMoreAdapter<T : MultiItemEntity, K : BaseViewHolder>(mData: List<T>?) : BaseAdapter<T, K>(mData), IFooter {

    private var mFragment: Fragment? = null
    fun getFragment(): Fragment? = mFragment
    fun setFragment(fragment: Fragment) {
        this.mFragment = fragment
    }

    private var isLoadMoreViewInit = false

    override fun setEnableLoadMore(enable: Boolean) {
        // The custom footer is installed only on the first enable call, and before the base call,
        // so the base call already sees RvLoadMoreView.
        if (!isLoadMoreViewInit) {
            initLoadMoreView()
            isLoadMoreViewInit = true
        }
        super.setEnableLoadMore(enable)
    }

    fun initLoadMoreView() {
        setLoadMoreView(RvLoadMoreView())
    }

    // 1: loading, 2: failed, 3: no more data, anything else: load complete
    override var state: Int = 3
        set(value) {
            // The initializer value 3 sets the field without running this setter, so the footer
            // only changes once a state is assigned. LoadMoreRecyclerView.setIdle sends 3, which
            // lands on loadMoreEnd here.
            field = value
            when (field) {
                3 -> loadMoreEnd()
                1 -> notifyLoadMoreToLoading()
                2 -> loadMoreFail()
                4 -> loadMoreComplete()
                else -> loadMoreComplete()
            }
        }

    override var isEnable: Boolean
        get() = isLoadMoreEnable
        set(value) {
            setEnableLoadMore(value)
        }

    override fun onViewAttachedToWindow(holder: K) {
        super.onViewAttachedToWindow(holder)
        // Positions at or past getItemCount() are skipped. The hook receives the holder and the
        // item at its adapter position.
        if (holder.adapterPosition < getItemCount()) {
            HookService.get<Any?, Pair<RecyclerView.ViewHolder, Any?>>("hook_adapter_attach_window")?.onHook(Pair(holder, getItem(holder.adapterPosition) as? Any))
        }
    }

    override fun setClickListener(listener: IFooterClickListener, rv: RecyclerView) {
        // Every load-more request from the base adapter becomes onLoadMoreClicked on the view,
        // which decides whether to load.
        setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            listener.onLoadMoreClicked()
        }, rv)
    }
}
