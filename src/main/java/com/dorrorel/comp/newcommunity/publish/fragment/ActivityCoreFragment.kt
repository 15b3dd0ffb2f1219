/*
 * Shows a pull-to-refresh, paged list of activity items and sends each tap either to a web page or
 * to a detail screen. onViewCreated sets up listeners and then calls autoRefresh, which asks the
 * presenter for the list. The presenter answers through getActivityCoreList or
 * getActivityCoreError. Loaded items build up in datas, which is cleared only when presenter.page
 * is 1, so the page number decides whether a result replaces the list or is appended to it. Item
 * clicks read datas by position, so it must stay in step with what the adapter shows.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.ActivityCoreLayoutBinding
import com.dorrorel.comp.newcommunity.publish.activity.ActivityDetailActivity
import com.dorrorel.comp.newcommunity.publish.adapter.ActivityListAdapter
import com.dorrorel.comp.newcommunity.publish.data.ActivityListItemBean
import com.dorrorel.comp.newcommunity.publish.interactor.ActivityCoreInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.ActivityCorePresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import java.util.ArrayList

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ActivityCorePresenter::class)
class ActivityCoreFragment : BaseFragment<ActivityCorePresenter>(),
    ActivityCoreInteractor {

    private val adapter: ActivityListAdapter = ActivityListAdapter()

    /**
     * Holds every item loaded across pages and is handed to the adapter on each successful result;
     * click positions index into it directly.
     */
    var datas = ArrayList<ActivityListItemBean>()


    private lateinit var binding: ActivityCoreLayoutBinding

    private var lastTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityCoreLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A page-view event is sent each time the view is created, with the referring page taken
        // from AppTracker.
        zhugeTrackEvent("page_view",
            AssembleMapUtil.get()
                .init().add("page_name", "创作者服务中心-任务板块-活动中心")
                .add("refer_page_name",AppTracker.getReferer())
                .build()
        )
    }

    private fun initView() {
        binding.root.findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        binding.root.findViewById<TextView>(R.id.tv_title).text = "活动中心"
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener(object :
            PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getActivityList()
            }
        })
        // The refresh listener is registered just above, so this automatic refresh starts the
        // first request to the presenter.
        binding.refreshLayout.autoRefresh()
        binding.recyclerView.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })
        requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView).addItemDecoration(
            SpacingDecoration(dp2px(15), dp2px(15), true)
        )

        //item 点击
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (datas[position].isOperate == 1) {//运营的 跳 webView
                    // When isOperate is 1 the item's linkUrl opens in a web view; any other value
                    // opens the detail screen with the item's _id.
                    context.toWebView(datas[position].linkUrl)
                } else {//普通的 item
                    ActivityDetailActivity.open(
                        this@ActivityCoreFragment,
                        datas[position]._id
                    )
                }
            }

        // 失败重试
        binding.stateLayout.failureView.setOnClick(500){
            // Moves the state layout to state 1 before asking the presenter for the list again.
            binding.stateLayout.state = 1
            presenter.getActivityList()
        }
    }

    /**
     * The refresh indicator stops whatever the result. A null or empty list sets state 3 only on
     * page 1; on later pages nothing changes, so the rows already shown and the load-more setting
     * stay as they were. For a non-empty list, page 1 replaces the data: 25 rows shown and a
     * refresh returning 10 leaves 10. A later page appends instead, giving 25 + 10 = 35. Load-more
     * stays enabled only while hasMore is true.
     */
    override fun getActivityCoreList(list: List<ActivityListItemBean>?, hasMore: Boolean) {
        binding.refreshLayout.stopRefresh()
        if (list == null || list.isEmpty()) {
            if (presenter.page == 1) {
                binding.stateLayout.state = 3
            }
        } else {
            if (presenter.page == 1) {
                datas.clear()
            }
            datas.addAll(list)
            binding.stateLayout.state = 0
            adapter.setNewData(datas)
            binding.recyclerView.setLoadMoreEnable(hasMore)
        }
    }

    /**
     * With no rows loaded the state layout switches to state 2. Otherwise the rows already loaded
     * stay on screen and the message appears as a snackbar on the clayout view.
     */
    override fun getActivityCoreError(str: String) {
        binding.refreshLayout.stopRefresh()
        if (datas.size == 0) {
            binding.stateLayout.state = 2
        } else {
            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.clayout), str)
        }
    }


}
