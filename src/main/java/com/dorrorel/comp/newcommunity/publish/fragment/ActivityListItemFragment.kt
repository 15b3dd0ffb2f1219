/*
 * Shows a paged list of activity items inside a pull-to-refresh layout and a load-more recycler
 * view, with loading driven by ActivityListPresenter. onViewCreated reads the flag argument, wires
 * refresh, load-more, item clicks and the retry tap, then starts an automatic refresh. The
 * presenter answers through getActivityList or getActivityListError, which stop the refresh
 * indicator, update the multi-state layout and fill datas. The fragment owns datas and passes it
 * to the adapter, and click handlers index into it, so datas must always match what the adapter
 * shows.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.activity.ActivityDetailActivity
import com.dorrorel.comp.newcommunity.publish.adapter.ActivityListAdapter
import com.dorrorel.comp.newcommunity.publish.data.ActivityListItemBean
import com.dorrorel.comp.newcommunity.publish.interactor.ActivityListInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.ActivityListPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ActivityListPresenter::class)
class ActivityListItemFragment : BaseFragment<ActivityListPresenter>(), ActivityListInteractor {
    /**
     * Read once from the arguments in onViewCreated and passed to every first-page request, both
     * on refresh and on retry.
     */
    var flag : Int = 1
    private val adapter : ActivityListAdapter = ActivityListAdapter()
    var datas : ArrayList<ActivityListItemBean> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(R.layout.fragment_activity_list_item, container, false))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "flag" key falls back to 1 through getInt, but null arguments throw
        // NullPointerException.
        flag = arguments?.getInt("flag", 1)?: throw NullPointerException()
        // Pull to refresh reloads the list from the first page
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.getActivityList(flag)
            }
        })
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).autoRefresh()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setListener(object : ILoadMoreListener{
            override fun onLoadMore() {
                // No flag is passed here, so the presenter must keep the paging state from the
                // last getActivityList(flag) call.
                presenter.loadMore()
            }
        })
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).addItemDecoration(SpacingDecoration(15.dp2px(), 15.dp2px(), true))
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).adapter = adapter
        // The position indexes datas directly, which holds only because datas is the list handed
        // to setNewData.
        adapter.setOnItemClickListener { adapter, view, position ->
            // Operated items open their link in a web view, others open the activity detail page
            if (datas[position].isOperate == 1){
                context.toWebView(datas[position].linkUrl)
            }else{
                // The tracking event is sent before the detail page opens, using the same _id
                // passed to ActivityDetailActivity.open.
                setZhugeTrack(AssembleMapUtil.get()
                        .init()
                        .add("page_name", "\u6d3b\u52a8\u8be6\u60c5\u9875")
                        .add("refer_page_name", AppTracker.getReferer())
                        .add("content_attribution", "\u6d3b\u52a8\u5e16")
                        .add("content_attribution_type", "\u6d3b\u52a8\u5e16")
                        .add("content_id", datas[position]._id).build(),
                        "content_detail_page_view")
                ActivityDetailActivity.open(this@ActivityListItemFragment, datas[position]._id)
            }
        }
        // Tapping the failure view retries loading
        requireView().findViewById<MultiStateLayout>(R.id.msLayout).failureView.setOnClick {
            // The state is set before the request, and later callbacks overwrite it with 0 on
            // success or 2 on failure with no items.
            requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 1
            presenter.getActivityList(flag)
        }
    }
    /**
     * Success callback. On page 1, datas is cleared and then filled, and on later pages items are
     * appended. For example, 10 items on page 1 followed by 10 on page 2 leaves 20 in datas, and
     * hasMore decides whether load-more stays enabled.
     */
    override fun getActivityList(list : List<ActivityListItemBean>?, hasMore : Boolean) {
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).stopRefresh()
        requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 0
        if (null != list && list.isNotEmpty()){
            if (1 == presenter.page){
                datas.clear()
            }
            datas.addAll(list)
            adapter.setNewData(datas)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setLoadMoreEnable(hasMore)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setIdle()
        }else{
            // An empty or null list shows state 3 only on page 1. On later pages the existing
            // items stay and load-more is switched off.
            if (1 == presenter.page){
                requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 3
            }
            requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setLoadMoreEnable(false)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setIdle()
        }
    }
    /**
     * With no items loaded, the whole layout switches to state 2, so tapping the failure view can
     * retry. Otherwise the list stays visible and str appears in a snackbar. setIdle runs in both
     * cases so load-more can fire again.
     */
    override fun getActivityListError(str: String) {
        requireView().findViewById<PullRefreshLayout>(R.id.refreshLayout).stopRefresh()
        if (datas.size == 0) requireView().findViewById<MultiStateLayout>(R.id.msLayout).state = 2
        else showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.clayout), str)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).setIdle()
    }
    /**
     * Each time the fragment becomes invisible, a page_view event is sent with the current
     * referer.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        setZhugeTrack(AssembleMapUtil.get()
                .init()
                .add("page_name", "\u793e\u533a-\u63a8\u8350-\u6d3b\u52a8")
                .add("refer_page_name", AppTracker.getReferer()).build(),
                "page_view")
    }
    
}
