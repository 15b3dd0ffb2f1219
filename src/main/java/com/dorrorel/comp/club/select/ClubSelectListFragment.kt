/*
 * Shows the logged-in user's club screen: a horizontal strip filled from requestList and a
 * vertical list that merges addGroup and joinGroup clubs, each tagged with its adapter view type.
 * Each time the fragment becomes visible it asks ClubSelectListPresenter to reload for the uid
 * from LoginUtil. Results come back through the LoadMoreInteractor callbacks, and only the refresh
 * ones do any work. msv.state is set to 1 when a load starts, 0 once data is shown, and 2 on a
 * failure while the list is still empty.
 */
package com.dorrorel.comp.club.select

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.create.ClubCreateFragment
import com.dorrorel.comp.club.details.ClubDetailsFragment
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toClubMsgCenter
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import kotlinx.android.synthetic.main.club_fragment_club_select_list.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ClubSelectListPresenter::class)
class ClubSelectListFragment : AbsFragment<ClubSelectListPresenter>(), LoadMoreInteractor<ClubSelectList>, ClubSelectListAdapter.OnItemClickListener<ClubSelectItemInfo> {
    companion object {
        @JvmStatic
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            ClubFragmentContainerActivity.open(helper, ClubSelectListFragment::class.java.name, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(R.layout.club_fragment_club_select_list, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private var mAdapter: ClubSelectListAdapter? = null
    private var mJoinListAdapter: ClubSelectJoinListAdapter? = null
    private fun initView() {
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity as Activity, R.color.white)
            StatusBarUtil.setLightStatusBar(activity as Activity, true, false)
        }
        setHasOptionsMenu(true)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle("车友圈")
        // The null check means the list adapter and its click listener are built once per fragment
        // instance and reattached to each new rv.
        if (null == mAdapter) {
            mAdapter = ClubSelectListAdapter(null)
            mAdapter?.setOnItemClick(this)
        }
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(context)
        // Retrying from the failure layout issues the same load that onSupportVisible issues.
        layout_failure.setOnClickListener {
            presenter.load(LoginUtil.getInstance().uidLong)
        }
        // Unlike mAdapter, this adapter is rebuilt on every initView, so the strip stays empty
        // until the next refresh succeeds.
        mJoinListAdapter = ClubSelectJoinListAdapter()
        rv_head.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_head.adapter = mJoinListAdapter
        // Paging is turned off, which is why the onMore callbacks below are empty.
        rv.setLoadMoreEnable(false)
        msv.state = 1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun needPageView(): Boolean {
        return true
    }

    /**
     * The reload runs on every visibility change, not only the first, so returning from the create
     * or details screens refreshes the list.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        presenter.load(LoginUtil.getInstance().uidLong)
    }

    override fun onRefreshStart() {
        msv.state = 1
    }

    override fun onCacheSuccess(t: ClubSelectList, hasMore: Boolean?) {

    }

    /**
     * Turns both group lists into ClubSelectItemInfo rows that differ only in view type, ADD or
     * JOIN; a null list simply gives an empty list.
     */
    override fun onRefreshSuccess(list: ClubSelectList, hasMore: Boolean?) {
        if (list == null) return
        mJoinListAdapter?.setData(list.requestList)
        val addGroupList: ArrayList<ClubSelectItemInfo> = ArrayList()
        val groupList = list.addGroup
        groupList?.forEach {
            addGroupList.add(ClubSelectItemInfo(it.qid, it.qname, it.qimg, it.type, it.state, it.addtime, ClubSelectListAdapter.ITEM_VIEW_TYPE_ADD))
        }
        val joinGroupList: ArrayList<ClubSelectItemInfo> = ArrayList()
        val userJoinGroupList = list.joinGroup
        userJoinGroupList?.forEach {
            joinGroupList.add(ClubSelectItemInfo(it.qid, it.qname, it.qimg, it.type, it.state, it.addtime, ClubSelectListAdapter.ITEM_VIEW_TYPE_JOIN))
        }

        //创建圈子数量
        if (list.addGroupTotal >= 5) {
            //超过创建数量
            club_select_list_create.visibility = View.GONE
        } else {
            // Worked example: with addGroupTotal 4 the create button is shown, and with 5 or more
            // it is hidden.
            club_select_list_create.visibility = View.VISIBLE
            // The listener is set again on each refresh and replaces the earlier one, so taps
            // never stack.
            club_select_list_create.setOnClickListener {
                ClubCreateFragment.open(this as ContextHelper)
                // Records a tracking event with the page and button names after opening the create
                // screen.
                AssembleMapUtil.get().init().add("page_name", "社区-论坛-找车友圈-我的车友圈").add("button_name", "创建车友圈").build().setZhugeTrack("function_button_click")
            }
        }

        // Rebound on every refresh; a tap opens the club message center through the context.
        rl_join_list.setOnClickListener { view ->
            context?.toClubMsgCenter()
        }
        // Created clubs are passed first and joined clubs second, and only then does msv move to
        // state 0.
        mAdapter?.initData(addGroupList, joinGroupList)
        msv.state = 0
    }

    override fun onRefreshFailure(errorMsg: String) {
        // A failure after an earlier success keeps the old rows and state 0, while a failure on
        // the first load gives state 2; the snackbar is shown in both cases.
        if (mAdapter?.data != null && mAdapter!!.data!!.size > 0) {
            msv.state = 0
        } else {
            msv.state = 2
        }
        cl.showSnackBar(getString(R.string.club_text_net_error))
    }

    override fun onMoreStart() {

    }

    override fun onMoreSuccess(t: ClubSelectList, hasMore: Boolean?) {

    }

    override fun onMoreFailure(errorMsg: String) {

    }

    /**
     * A null item is ignored; otherwise the details screen opens for the item's qid.
     */
    override fun onItemClick(data: ClubSelectItemInfo?) {
        if (data != null) {
            ClubDetailsFragment.open(this as ContextHelper, data.qid)
        }
    }
}
