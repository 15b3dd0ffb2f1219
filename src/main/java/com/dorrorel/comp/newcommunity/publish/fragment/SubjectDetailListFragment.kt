/*
 * Shows one sorted list of a topic's notes in a two-column staggered grid. No load is started
 * directly here; autoRefresh on the refresh layout starts the first one, and its listener calls
 * presenter.getDetail(flag, tid). The presenter answers with getSubjectDetail for each page,
 * getSubjectDetailError on failure and getSubjectDetailTop for the header. datas holds every
 * loaded note and is the list the adapter shows, and presenter.page decides whether a page
 * replaces it or is added to it.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.SubjectDetailListAdapter
import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailItemBean
import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailTopBean
import com.dorrorel.comp.newcommunity.publish.interactor.SubjectDetailInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SubjectDetailPresenter
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

/**
 * One page of SubjectDetailFragment: the notes of topic "tid", newest (flag 2) or hottest (flag 1).
 * The topic header that comes with the first page is handed to the parent.
 */
@RequiresPresenter(SubjectDetailPresenter::class)
class SubjectDetailListFragment : BaseFragment<SubjectDetailPresenter>(), SubjectDetailInteractor {
    /**
     * Defaults to 1 (hottest) until onViewCreated reads the arguments.
     */
    var flag: Int = 1
    var tid: Int = 0
    private val adapter: SubjectDetailListAdapter = SubjectDetailListAdapter()
    /**
     * Item clicks index into this list, so it has to stay in step with what the adapter shows;
     * getSubjectDetail is the only place that changes it.
     */
    var datas: ArrayList<SubjectDetailItemBean> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(R.layout.fragment_subject_detail_list, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flag = arguments?.getInt("flag", 1) ?: 1
        tid = arguments?.getInt("tid", 0) ?: 0
        // Pull to refresh reloads the list from the first page
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getDetail(flag, tid)
            }
        })
        // The refresh listener is set first, so the first load goes through the same path as a
        // manual pull.
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).autoRefresh()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).adapter = adapter
        // isVideo 1 opens the video detail and any other value opens the image detail, each with
        // the note's tid.
        adapter.setOnItemClickListener { _, _, position ->
            if (datas[position].isVideo == 1) {
                context.toVideoDetails(datas[position].tid)
            } else {
                context.toImgsDetails(datas[position].tid)
            }
        }
        // Tapping the failure view retries loading
        requireView().findViewById<MultiStateLayout>(R.id.msLayout).failureView.setOnClick {
            requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 1
            // Retries with the same flag and tid as the first load.
            presenter.getDetail(flag, tid)
        }
    }

    /**
     * A null or empty page on page 1 shows the empty state. On a later page it only stops loading
     * more.
     */
    override fun getSubjectDetail(charts: List<SubjectDetailItemBean>?, hasMore: Boolean) {
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).stopRefresh()
        requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 0
        if (null != charts && charts.isNotEmpty()) {
            // A first page replaces earlier results; later pages are appended.
            if (1 == presenter.page) {
                datas.clear()
            }
            datas.addAll(charts)
            // The adapter is given datas itself each time, so it shows every page loaded so far.
            adapter.setNewData(datas)
            // Example: page 1 brings 10 notes with hasMore true, so datas is cleared, holds 10 and
            // load more stays on. If page 2 then comes back empty, the else branch keeps the 10
            // and turns load more off.
            requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setLoadMoreEnable(hasMore)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setIdle()
        } else {
            if (1 == presenter.page) {
                // Only page 1 switches to state 3, so an empty later page never hides notes
                // already shown.
                requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 3
            }
            requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setLoadMoreEnable(false)
        }
    }

    override fun getSubjectDetailError(msg: String?) {
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).stopRefresh()
        // With nothing loaded, the error shows state 2, whose tap retries. With notes already
        // shown they stay, and a snackbar shows the message or an empty text when msg is null.
        if (datas.size == 0) requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 2
        else showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.clayout), msg ?: "")
    }

    override fun getSubjectDetailTop(topBean: SubjectDetailTopBean?) {
        // A null header is dropped. The header reaches the parent only when it is a
        // SubjectDetailFragment.
        topBean ?: return
        (parentFragment as? SubjectDetailFragment)?.setInitData(topBean)
    }
}
