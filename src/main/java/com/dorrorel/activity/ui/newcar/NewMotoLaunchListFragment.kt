/*
 * Shows one month's motorcycle launches as a paged list with sticky group headers, backed by a
 * presenter that is always given mMonthId. Once the view exists it shows the loading state and
 * asks the presenter for cached data. The success callbacks fill or replace the adapter, and
 * onMoreSuccess appends a page. Failures switch the state layout or the footer and show a
 * snackbar. Tapping the failure view, calling selected() and scrolling to the end trigger further
 * presenter loads.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.MotoItem
import com.dorrorel.activity.ui.motorcycle.newmoto.motolaunchlist.NewMotoLaunchListAdapter
import com.dorrorel.activity.ui.motorcycle.newmoto.motolaunchlist.NewMotoLaunchListInteractor
import com.dorrorel.activity.ui.motorcycle.newmoto.motolaunchlist.NewMotoLaunchListPresenter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.GroupListener
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.StickyDecoration
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

/**
 * The nucleus factory reads this annotation to build the presenter that `presenter` refers to
 * throughout.
 */
@RequiresPresenter(value = NewMotoLaunchListPresenter::class)
class NewMotoLaunchListFragment : BaseFragment<NewMotoLaunchListPresenter>, NewMotoLaunchListInteractor, NewMotoLaunchListAdapter.OnItemClickListener<MotoItem> {
    private var mAdapter: NewMotoLaunchListAdapter? = null
    private var mStickyDecoration: StickyDecoration? = null
    private var nGroupListener: GroupListener? = null
    /**
     * Passed unchanged to every presenter call; it stays 0 when the no-argument constructor is
     * used, because nothing else assigns it.
     */
    private var mMonthId = 0

    constructor(monthId: Int) {
        mMonthId = monthId
    }

    constructor() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_new_moto_launch_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // loading
        requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_LOADING
        // Runs after initView so that the list's layout manager and listeners exist before any
        // callback fills the list.
        presenter.loadCache(mMonthId)
    }

    private fun initView() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        // Reaching the end puts the footer into loading and requests the next page for the same
        // month.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoading()
                presenter.more(mMonthId)
            }
        })
        requireView().findViewById<MultiStateLayout>(R.id.msv).emptyView.findViewById<TextView>(R.id.tv).setText(R.string.text_findcars_current_no_info)
        // A tap on the failure view restarts a full load and goes back to the loading state.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_LOADING
            presenter.load(mMonthId)
        }
    }

    /**
     * Resets to the top and reloads from scratch; requireView throws if the view has not been
     * created yet.
     */
    fun selected() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).scrollToPosition(0)
        requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_LOADING
        presenter.load(mMonthId)
    }

    override fun onCacheSuccess(motos: ArrayList<MotoItem>, hasMore: Boolean) {
        fillAdapter(motos, hasMore)
    }

    override fun onRefreshSuccess(motos: ArrayList<MotoItem>, hasMore: Boolean) {
        onCacheSuccess(motos, hasMore)
    }

    /**
     * An empty list only switches to the empty state and returns early, so the adapter and the
     * load-more flags keep their earlier values.
     */
    private fun fillAdapter(motos: ArrayList<MotoItem>, hasMore: Boolean) {
        if (motos.isEmpty()) {
            // empty
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
            return
        }
        // content
        requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
        // Must run before the adapter is first created, because the sticky decoration is built
        // from nGroupListener, which would otherwise still be null.
        bulidData(motos)
        if (mAdapter == null) {
            mAdapter = NewMotoLaunchListAdapter(motos)
            mAdapter!!.setOnItemClick(this)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).adapter = mAdapter
            mStickyDecoration = StickyDecoration.Builder
                    .init(nGroupListener)
                    .build()
            if (mStickyDecoration != null) {
                requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).addItemDecoration(mStickyDecoration!!)
            }
        } else {
            if (mAdapter != null) {
                mAdapter!!.setData(motos)
            }
        }
        setRvStatus(hasMore)
    }

    private fun bulidData(motos: ArrayList<MotoItem>) {
        // Group names come from the list passed in, and any position past its end yields null;
        // with 3 items, position 3 returns null.
        nGroupListener = object : GroupListener {
            override fun getGroupName(position: Int): String? {
                return if (motos.size > position) {
                    motos[position].groupName
                } else {
                    null
                }
            }

            override fun getGroupView(position: Int): View? {
                return if (motos.size > position) {
                    // Each call inflates a fresh header view with no parent.
                    val view = layoutInflater.inflate(R.layout.layout_section_new_moto_launch, null, false)
                    (view.findViewById<View>(com.dorrorel.comp.club.R.id.tv_section) as TextView).text = motos[position].groupName
                    view
                } else {
                    null
                }
            }

        }
    }

    override fun onRefreshFailure(msg: String) {
        // The failure state is shown only when no cached load succeeded, so cached content stays
        // visible, but the snackbar always appears.
        if (!presenter.isCacheSuccessed()) {
            // failure
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_FAILURE
        }
        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), msg)
    }

    override fun onMoreSuccess(motos: ArrayList<MotoItem>, hasMore: Boolean) {
        bulidData(motos)
        // If no fill has created the adapter yet, the page is dropped, but the footer status is
        // still updated.
        if (mAdapter != null) {
            mAdapter!!.addMore(motos)
        }
        setRvStatus(hasMore)
    }

    /**
     * Clears the footer's loading mark and keeps load-more enabled only while the presenter
     * reports more pages.
     */
    private fun setRvStatus(hasMore: Boolean) {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore)
    }

    override fun onMoreFailure(msg: String) {
        // Leaves load-more enabled, so the user can scroll again to retry.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv).setFailure()
        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), msg)
    }

    override fun onItemClick(data: MotoItem) {
        // The `!!` throws if carId is null; otherwise the id is widened to Long for the detail
        // screen.
        MotoInfoFragment.open((this as ContextHelper), data?.carId!!.toLong())
    }
}
