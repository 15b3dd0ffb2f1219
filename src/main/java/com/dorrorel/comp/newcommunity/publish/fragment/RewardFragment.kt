/*
 * Lists reward records for the logged-in user in a paged, pull-to-refresh list, and a tap opens
 * either the related content or the rewarding user's profile. Pull-to-refresh resets page to 1 and
 * load-more increments it; both ask RewardCenterPresenter for ten records for the current uid. The
 * presenter answers through updateGreater or updateGreaterError. The page field is shared between
 * the request side and updateGreater, which reads it to decide whether to replace or append
 * results. A page-view event is logged when the view is created, and a button event is logged on
 * each item tap.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.RewardNewAdapter
import com.dorrorel.comp.newcommunity.publish.data.RewardList
import com.dorrorel.comp.newcommunity.publish.interactor.RewardrInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.RewardCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(RewardCenterPresenter::class)
class RewardFragment : BaseFragment<RewardCenterPresenter>(), RewardrInteractor, RewardNewAdapter.OnRewardListClickListener {
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mRecyclerView: LoadMoreRecyclerView by bindView(R.id.recyclerView)
    /**
     * The adapter starts with no data and gets this fragment as its click listener, so taps arrive
     * at onItemClick_d and onItemClick_a.
     */
    private var adapter = RewardNewAdapter(null, this)
    /**
     * Holds the records received since the last first-page load and is read only to choose between
     * the empty view and the list.
     */
    private var list = arrayListOf<RewardList>()
    private val failureView: PullRefreshLayout by bindView(R.id.refresh_layout)
    private val tv_null_data: LinearLayout by bindView(R.id.tv_null_data)
    /**
     * Page number of the latest request, starting at 1.
     */
    private var page = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(
                inflater.inflate(
                        R.layout.zan_sc_layout,
                        container,
                        false
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        zhugeTrackEvent(
                "page_view",
                AssembleMapUtil.get().init().add("page_name", "社区-消息-打赏").build()
        )
    }

    private fun initView() {

        mBack.setOnClickListener {
            finish()
        }
        mTitle.text = "打赏详情"
        // A one-column grid lays the records out as a single vertical list.
        val gridLayoutManager = GridLayoutManager(context, 1)
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.adapter = adapter
        failureView.autoRefresh()
        failureView.setOnRefreshListener {
            page = 1
            presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 10)
        }

        mRecyclerView.setListener(ILoadMoreListener {
            // The counter is advanced before the request, so updateGreater sees a value above 1
            // and appends.
            page++
            presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 10)
        })
    }

    override fun updateGreater(result: List<RewardList>?, hasMore: Int) {
        failureView.stopRefresh()
        // A first-page response replaces everything: the adapter data and the list are cleared
        // before the new records are added.
        if (page == 1) {
            adapter.data.clear()
            list.clear()
            result?.let { list.addAll(it) }
        } else {
            result?.let { list.addAll(it as Collection<RewardList>) }
        }
        // Both branches hand the new records to the adapter, whose data was emptied above only for
        // the first page.
        adapter.addMore(result)
        // Example: a first page with no records leaves list empty, so the empty view is shown and
        // the list hidden; an empty later page keeps the earlier records visible.
        if (list.isNotEmpty()) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
        // Any hasMore value other than 1 turns load-more off until a later response reports 1.
        if (hasMore == 1) {
            mRecyclerView.setLoadMoreEnable(true)
            mRecyclerView.setIdle()
        } else {
            mRecyclerView.setLoadMoreEnable(false)
        }
    }

    override fun updateGreaterError() {
        // Only the refresh indicator is stopped; page and list stay as they were.
        failureView.stopRefresh()
    }

    /**
     * Logs a button tap under the club_msg_manage event with the same page name used for the page
     * view.
     */
    private fun point(buttonName: String) {
        setZhugeTrack(
                AssembleMapUtil.get()
                        .init()
                        .add("button_name", buttonName)
                        .add("page_name", "社区-消息-打赏")
                        .build(),
                "club_msg_manage"
        )
    }
    override fun onItemClick_d(data: RewardList?) { point("点击内容")

        if (data!!.ttype != null) {
          
            // A ttype of "3" opens video details and any other non-null value opens the image
            // details; both use tid converted to Int.
            if (data.ttype == "3") {//视频
                context.toVideoDetails(data.tid.toInt())
            } else {//帖子
                context.toImgsDetails(data.tid.toInt())
            }
        } else {
           // A record without a ttype cannot be routed, so a short toast is shown instead of
           // navigating.
           ToastUtil.toastShortMessage("type为空")
        }
    } 

    override fun onItemClick_a(data: RewardList?) { point("点击头像")
        // A uid that does not parse as a Long is passed on as null.
        requireContext().toNewCommunityUserCenter(data!!.uid.toLongOrNull())
    } 

}
