/*
 * Hosts the handbook screen: a RecyclerView backed by HandBookAdapter inside a MultiStateLayout
 * that switches between loading, content, empty and failure states. The presenter starts loading
 * in onLazyInitView and reports back through onLoadSuccess or onLoadFailure. An adapter observer
 * scrolls the list as rows are inserted or removed, so a newly shown child comes into view. The
 * companion's clickInfo records the currently expanded parent, is shared with the parent holders,
 * and is cleared when the fragment is destroyed.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(HandBookPresenter::class)
class HandBookFragment : BaseFragment<HandBookPresenter>() {

    private var mAdapter: HandBookAdapter = HandBookAdapter()

    /**
     * After an insert, the list scrolls to the new row; after a removal, it scrolls to the row
     * before it, which is the parent of a removed child. Both callbacks reach the RecyclerView
     * through requireView, so they rely on the view existing when the adapter notifies.
     */
    private var mObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            (requireView().findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager).scrollToPosition(positionStart)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            (requireView().findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager).scrollToPosition(positionStart - 1)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        // clickInfo lives in the companion, so it would otherwise keep the old item and view after
        // this fragment is gone.
        clickInfo = null
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return setContentViewKt(R.layout.fragment_article_energy_handbook,
                inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUp()
    }

    fun setUp() {
        setTitle(getString(R.string.text_handbook))

        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))



        with(requireView().findViewById<RecyclerView>(R.id.rv)) {
            layoutManager = LinearLayoutManager(this@HandBookFragment.context)
        }

        // The observer is registered on the adapter before the adapter is attached to the list.
        mAdapter.registerAdapterDataObserver(mObserver)

        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

        // Tapping the failure layout shows the loading state again and repeats the same load.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_LOADING)
            presenter.load()
        }
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen, but the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    fun onLoadSuccess(data: HandBookData) {
        val list = data.list
        // A null list and an empty list both lead to the empty state.
        if (list != null && list.isNotEmpty()) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_CONTENT)

            mAdapter.initData(list)
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_EMPTY)
        }
    }


    fun onLoadFailure(errorMsg: String) {
        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_FAILURE)
        requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(errorMsg)
    }

    companion object {
        /**
         * Set and cleared by HandBookParentHolder when rows expand or collapse; it holds null when
         * nothing is expanded.
         */
        var clickInfo: ClickInfo? = null
        @JvmStatic
        fun open(helper: ContextHelper) {
            // No arguments are put into the bundle.
            val bundle = Bundle()
            FragmentContainerActivity.open(helper, HandBookFragment::class.java.name,
                    bundle, 1)
        }
    }
}
