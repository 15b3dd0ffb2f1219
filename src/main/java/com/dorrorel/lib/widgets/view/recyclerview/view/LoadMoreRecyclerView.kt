/*
 * RecyclerView that asks its ILoadMoreListener for more data when scrolling stops on the last item
 * or when the footer reports a click. It keeps the load state and enable flag itself. It mirrors
 * both onto any adapter that implements IFooter, when the adapter is set and on each change. The
 * caller must report the outcome through setIdle or setFailure, because state 1 blocks further
 * loads. Grid layout managers get an EndlessGridSpanSizeLook unless they already use one.
 */
package com.dorrorel.lib.widgets.view.recyclerview.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dorrorel.basic.hooks.HookService
import com.dorrorel.basic.hooks.IRecyclerViewLoadMoreHook
import com.dorrorel.lib.widgets.view.recyclerview.EndlessGridSpanSizeLook
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener

class LoadMoreRecyclerView : SwipeMenuRecyclerView, IFooterClickListener {

    private var mListener: ILoadMoreListener? = null

    // 1: loading, 2: failed, 3: idle
    private var mState = 3

    /**
     * Checked when the scroll listener fires and again just before loading.
     */
    private var mLoadMoreEnable = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!mLoadMoreEnable) return
                // Only the first layout manager type that matches is used, and GridLayoutManager
                // takes the LinearLayoutManager branch. For staggered grids, the last visible
                // position of each span is collected and the largest wins; for example, spans [8,
                // 9] give 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mState != 1 && adapter != null && mListener != null) {
                    (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.findLastVisibleItemPosition()
                            ?.also {
                                doLoadOrNot(it)
                            } ?: (recyclerView.layoutManager as? com.tonicartos.superslim.LayoutManager)
                        ?.findLastVisibleItemPosition()
                        ?.also {
                            doLoadOrNot(it)
                        } ?: (recyclerView.layoutManager as? StaggeredGridLayoutManager)
                        ?.findLastVisibleItemPositions(IntArray((recyclerView.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1))
                        ?.let { getMaxElem(it) }
                        ?.also {
                            doLoadOrNot(it)
                        }
                }
            }
        })
    }

    private fun doLoadOrNot(lastVisibleItemPosition: Int) {
        adapter?.let {
            // Loads only when the very last row the adapter counts is visible. With itemCount 10,
            // position 9 triggers a load.
            if (lastVisibleItemPosition == it.itemCount - 1) {
                if (mLoadMoreEnable) {
                    doLoad()
                }
            }
        }
    }

    private fun doLoad() {
        // The state switches to loading before the hook and listener run, so any scroll events or
        // clicks that arrive meanwhile are rejected by the mState != 1 checks.
        setLoading()
        HookService.get<Any?, Any?>(this.javaClass)?.also { open ->
            (open as? IRecyclerViewLoadMoreHook)?.also {
                it.onHook(null)
            }
        }
        // The listener is dereferenced with !!, so setListener must be called before load-more is
        // enabled.
        mListener!!.onLoadMore()
    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
        if (layout != null && layout is GridLayoutManager) {
            if (layout.spanSizeLookup !is EndlessGridSpanSizeLook) {
                layout.spanSizeLookup = EndlessGridSpanSizeLook(this)
            }
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The adapter is synced before super.setAdapter. The enable flag goes first; in
        // LoadMoreAdapter, this installs its footer view before the state is applied.
        if (adapter is IFooter) {
            (adapter as IFooter).isEnable = mLoadMoreEnable
            (adapter as IFooter).state = mState
            (adapter as IFooter).setClickListener(this, this)
        }
        super.setAdapter(adapter)
    }

    fun setLoading() {
        mState = 1
        if (adapter is IFooter) {
            (adapter as IFooter).state = 1
        }
    }

    fun setFailure() {
        mState = 2
        if (adapter is IFooter) {
            (adapter as IFooter).state = 2
        }
    }

    fun setIdle() {
        mState = 3
        if (adapter is IFooter) {
            (adapter as IFooter).state = 3
        }
    }

    fun setLoadMoreEnable(enable: Boolean) {
        this.mLoadMoreEnable = enable
        if (adapter is IFooter) {
            (adapter as IFooter).isEnable = this.mLoadMoreEnable
        }
    }

    fun isLoadMoreEnable(): Boolean {
        return this.mLoadMoreEnable
    }

    fun setListener(listener: ILoadMoreListener) {
        mListener = listener
    }

    override fun onLoadMoreClicked() {
        // Footer clicks use the same enable and not-loading guards as scrolling, but skip the
        // last-item check.
        if (mLoadMoreEnable && mState != 1) {
            doLoad()
        }
    }

    private fun getMaxElem(arr: IntArray): Int {
        // Starting at Int.MIN_VALUE means an empty array returns that value, which never equals a
        // last index.
        var max = Int.MIN_VALUE
        for (i in arr.indices) {
            if (arr[i] > max) {
                max = arr[i]
            }
        }
        return max
    }
}
