/*
 * Shows a paged list of users from the presenter's getGreatList call, with pull-to-refresh
 * reloading page 1 and scrolling to the end loading the next page. The presenter replies through
 * updateGreater or updateGreaterError. The shared page field tells those callbacks whether to
 * replace the rows or append to them. Tapping an item's button sends a follow or unfollow request
 * and keeps the tapped TextView and its label, so that guanzSuccess can restyle it and reload from
 * page 1. Tapping an avatar opens that user's community page.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.graphics.Color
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
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.GuanZListNewAdapter
import com.dorrorel.comp.newcommunity.publish.data.FocussList
import com.dorrorel.comp.newcommunity.publish.interactor.FocussrInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.FocussCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(FocussCenterPresenter::class)
class GuanZFragment : BaseFragment<FocussCenterPresenter>(), FocussrInteractor, GuanZListNewAdapter.OnGuanZListClickListener {
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    /**
     * Button from the most recent item click; stays null until the first click, and guanzSuccess
     * leaves the view alone while it is null.
     */
    var textView: TextView? = null
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mRecyclerView: LoadMoreRecyclerView by bindView(R.id.recyclerView)
    private val failureView: PullRefreshLayout by bindView(R.id.refresh_layout)
    private val tv_null_data: LinearLayout by bindView(R.id.tv_null_data)
    private var adapter: GuanZListNewAdapter? = GuanZListNewAdapter(null, this)
    /**
     * Holds the rows received so far; it is read only to choose between the list and the
     * empty-state view.
     */
    private var list: ArrayList<FocussList>? = ArrayList()

    /**
     * 1-based index of the last requested page. Refresh and guanzSuccess reset it to 1, load-more
     * increments it, and a failed later page rolls it back.
     */
    private var page = 1
    var typpe: Int? = 0
    /**
     * Label of the tapped button as passed by the adapter; guanzSuccess matches it exactly to pick
     * the new label.
     */
    var state: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.zan_sc_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "社区-消息-新增关注").build())

    }

    private fun initView() {
        mBack.setOnClickListener { finish() }

        mTitle.text = "新增关注"
        val manager = GridLayoutManager(context, 1)
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = adapter
        failureView.autoRefresh()
        failureView.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                // Every list request except updateFllowSuccess asks for 20 rows.
                presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 20)
            }
        })
        mRecyclerView.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Incremented before the request so the callback can tell a later page from page
                // 1. If page 3 fails, updateGreaterError sets it back to 2, so the next load-more
                // asks for 3 again.
                page += 1
                presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 20)
            }
        })
    }

    /**
     * Page 1 clears the adapter and replaces list with result; later pages append to list. In both
     * cases the adapter receives only result through addMore. hasMore == 1 keeps load-more
     * enabled; any other value turns it off.
     */
    override fun updateGreater(result: List<FocussList>?, hasMore: Int) {
        failureView.stopRefresh()
        if (page == 1) {
            adapter!!.data.clear()
            list!!.clear()
            list = result as ArrayList<FocussList>
        } else {
            result?.let { list!!.addAll(it) }
        }

        adapter!!.addMore(result)
        // Checks the accumulated list rather than this batch, so an empty later page still keeps
        // the rows visible.
        if (!list!!.isEmpty()) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
        if (hasMore == 1) {
            mRecyclerView.setLoadMoreEnable(true)
            // Resets the load-more footer so the next scroll to the end can fire onLoadMore again.
            mRecyclerView.setIdle()
        } else {
            mRecyclerView.setLoadMoreEnable(false)
        }
    }

    override fun updateGreaterError() {
        failureView.stopRefresh()
        // A failed page 1 only stops the refresh indicator, because there is no earlier page to
        // roll back to.
        if (page > 1) {
            page -= 1
            mRecyclerView.setIdle()
        }
    }

    override fun guanzSuccess() {
        // Each branch swaps the stored label for its counterpart, for example "回关" becomes "互相关注".
        // Only the "互相关注" branch switches back to the tv_guanz_bg background with white text. A
        // label that matches no branch leaves the button as it is, but the list is still reloaded.
        if (textView != null) {
            if (state == "关注") {
                ToastUtil.toastShortMessage("关注成功")
                textView!!.setBackgroundDrawable(requireContext().getDrawable(R.drawable.tv_guanz_c_bg))
                textView!!.text = "已关注"
                textView!!.setTextColor(Color.parseColor("#2EBF96"))
            } else if (state == "已关注") {
                ToastUtil.toastShortMessage("取消关注")
                textView!!.setBackgroundDrawable(requireContext().getDrawable(R.drawable.tv_guanz_c_bg))
                textView!!.text = "关注"
                textView!!.setTextColor(Color.parseColor("#2EBF96"))
            } else if (state == "回关") {
                ToastUtil.toastShortMessage("关注成功")
                textView!!.setBackgroundDrawable(requireContext().getDrawable(R.drawable.tv_guanz_c_bg))
                textView!!.text = "互相关注"
                textView!!.setTextColor(Color.parseColor("#2EBF96"))
            } else if (state == "互相关注") {
                ToastUtil.toastShortMessage("取消关注")
                textView!!.setBackgroundDrawable(requireContext().getDrawable(R.drawable.tv_guanz_bg))
                textView!!.text = "回关"
                textView!!.setTextColor(Color.parseColor("#ffffff"))
            }
        }
        // Reloads from page 1 after the follow state changes: a later page would be appended again.
        page = 1
        presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 20)

    }

    fun updateFllowSuccess(mgs: String) {
        // Reloads the current page with 15 rows instead of 20, and leaves page unchanged.
        presenter.getGreatList(LoginUtil.getInstance(sGetApplicationContext()).uid, page, 15)
    }

    fun updateFllowError() {
    }

    /**
     * Sends a click event under the same page name as the page_view event.
     */
    private fun point(buttonName: String) {
        setZhugeTrack(AssembleMapUtil.get().init().add("button_name", buttonName)
                .add("page_name", "社区-消息-新增关注").build(), "club_msg_manage")
    }

    override fun onItemClick_c(data: FocussList, textView: TextView?, str: String?) {
        point("关注")
        this.textView = textView
        // Statuses 0 and 2 send request type 1 and statuses 1 and 3 send type 2. Any other status
        // sends nothing, but the click has already been tracked and textView replaced.
        when (data.status) {
            0 -> {
                typpe = 1
                state = str
                presenter.getFlloww(1, data.puid.toLong())
            }
            1 -> {
                typpe = 2
                state = str
                presenter.getFlloww(2, data.puid.toLong())
            }
            2 -> {
                typpe = 1
                state = str
                presenter.getFlloww(1, data.puid.toLong())
            }
            3 -> {
                typpe = 2
                state = str
                presenter.getFlloww(2, data.puid.toLong())
            }
            else -> {
            }
        }
    }

    override fun onItemClick_a(data: FocussList) {
        point("点击头像")
        // Opens the user centre for the item's puid, converted to Long.
        requireContext().toNewCommunityUserCenter(data.puid.toLong())
    }


}
