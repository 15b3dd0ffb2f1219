/*
 * Shows the signed-in user's received likes and favorites as a paged list, requesting 20 items at
 * a time through the presenter and opening detail screens when items are tapped. Pull-to-refresh
 * sets page to 1 and load-more increments it before each request. Results arrive in updateGreater,
 * which reads that shared page counter to decide whether to replace or append. The list field
 * mirrors the loaded items and decides whether the empty view or the list is shown.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toXAttitude
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toShortVideoDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.ZanListNewAdapter
import com.dorrorel.comp.newcommunity.publish.data.GreatList
import com.dorrorel.comp.newcommunity.publish.interactor.GreatrInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.GreatCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(value = GreatCenterPresenter::class)
class ZanFragment : BaseFragment<GreatCenterPresenter>(), GreatrInteractor,ZanListNewAdapter.OnZanListClickListener {
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mRecyclerView: LoadMoreRecyclerView by bindView(R.id.recyclerView)
    private val failureView: PullRefreshLayout by bindView(R.id.refresh_layout)
    private val tv_null_data: LinearLayout by bindView(R.id.tv_null_data)

    /**
     * Created with no data and this fragment as its click listener; its contents change here only
     * through getData().clear() and addMore.
     */
    private var adapter: ZanListNewAdapter = ZanListNewAdapter(null,this)
    private var list: ArrayList<GreatList> = arrayListOf()
    /**
     * One-based page index, written by the refresh and load-more listeners and read in
     * updateGreater when a response arrives.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            setContentViewKt(inflater.inflate(R.layout.zan_sc_layout, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Records a page-view event each time the view is created.
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name","社区-消息-赞和收藏").build())
    }

    private fun initView() {
        mBack.setOnClickListener { finish() }
        mTitle.text = "收到的赞和收藏"
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = adapter

        failureView.autoRefresh()// 首次自动刷新
        // A refresh always requests page 1 with a page size of 20, which makes updateGreater
        // replace the existing items rather than append.
        failureView.setOnRefreshListener {
            page = 1
            presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 20)
        }
        // Load-more advances the page before requesting it; for example, after the first page the
        // next request asks for page 2.
        mRecyclerView.setListener {
            page += 1
            presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 20)
        }
    }

    override fun updateGreater(result: List<GreatList>?, hasMore: Int) {
        failureView.stopRefresh()
        // Page 1 clears both the adapter data and the mirror list before adding results; later
        // pages only append. A null result adds nothing in either branch.
        if (page == 1) {
            adapter.getData().clear()
            list.clear()
            if (result != null) {
                list.addAll(result)
            }
        } else {
            if (result != null) {
                list.addAll(result)
            }
        }

        // The adapter receives the raw result, which may be null, in both the replace and append
        // cases.
        adapter.addMore(result)

        // A value of 1 re-enables loading and resets the load-more state to idle; any other value
        // turns further loading off.
        if (hasMore == 1) {
            mRecyclerView.setLoadMoreEnable(true)
            mRecyclerView.setIdle()
        } else {
            mRecyclerView.setLoadMoreEnable(false)
        }

        // For example, a refresh that returns an empty list shows the empty view and hides the
        // list.
        if (!list.isEmpty()) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Only stops the refresh indicator; the page, the items and the load-more state are left as
     * they are.
     */
    override fun updateGreaterError() {
        failureView.stopRefresh()
    }

    /**
     * Sends a tracking event under club_msg_manage, tagged with the button name and this page's
     * name.
     */
    private fun point(buttonName:String){
        setZhugeTrack(AssembleMapUtil.get().init().add("button_name",buttonName).add("page_name","社区-消息-赞和收藏").build(), "club_msg_manage")
    }

    override fun onItemClick_d(data: GreatList) {
        val tid = data.tid
        // Type 1 opens image details when ntype is 1 or 2 and video details otherwise. All other
        // types are routed by mold: 1 to 3 open a post (the travel variant when is_youji is 1), 14
        // an article, 18 and 24 their own screens. Any other mold does nothing.
        if (data.type == 1) {
            if (data.ntype == 2 || data.ntype == 1) {
                context.toImgsDetails(data.tid)
            } else {
                context.toVideoDetails(data.tid)
            }
        } else {
            if (data.mold == 1 || data.mold == 2||data.mold == 3) {
                if (data.is_youji == 1) {
                    context?.toTravelPostDetail(tid.toLong())
                } else {
                    context?.toPostDetail(tid.toLong())
                }
            } else if (data.mold == 14) {
                context?.toArticleDetail(tid.toLong())
            } else if (data.mold == 18) {
                context.toXAttitude(tid.toLong())
            } else if (data.mold == 24) {
                context.toShortVideoDetail(tid, "")
            }
        }
    }

    override fun onItemClick_c(data: GreatList) {
        point("点击头像")
        // The uid is converted with toLongOrNull, so a non-numeric uid is passed as null.
        requireContext().toNewCommunityUserCenter(data.uid.toLongOrNull())
    }

}
