/*
 * Shows a paged ranking list of clubs with three period tabs, a date picker, pull-to-refresh and
 * load-more, and leaves the loading to ClubRankPresenter. The presenter answers through the
 * ClubRankInteractor callbacks (onRefreshStart, onCacheSuccess, onRefreshSuccess/Failure,
 * onMoreStart/Success/Failure), and these drive the multi-state view msv, the adapter and the
 * load-more flag. Tab and date choices live in mSelectedType and mPos and reach the presenter
 * through setDateType and setEndDate before each load(false). A collapsing header scroll view
 * switches the toolbar's colors and turns pull-to-refresh on or off. mClickable blocks repeated
 * navigation until the fragment is visible again, and login or account events from EventBus
 * trigger a refresh.
 */
package com.dorrorel.comp.club.rank

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.ClubDetailsFragment
import com.dorrorel.comp.club.details.clubtask.showHintDialog
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toJoinClub
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import kotlinx.android.synthetic.main.club_rank_fragment.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubRankPresenter::class)
class ClubRankFragment : AbsFragment<ClubRankPresenter>(), ClubRankInteractor<ClubRankEntity?>,
    ClubRankAdapter.OnRankItemClickListener {

    /**
     * Index into mTimeList of the chosen date. It is reset to 0 on a tab change and passed to both
     * the adapter and the date dialog.
     */
    private var mPos: Int = 0
    private var mAdapter: ClubRankAdapter? = null
    private var mTabPowerAdapter: PowerAdapter<String>? = null
    /**
     * Time entries from the last cache or refresh result. onDateClick does nothing while this is
     * null.
     */
    private var mTimeList: ArrayList<ClubRankTimeItem>? = null
    private var mDateSelected: Int = 0
    /**
     * Set to false after any navigation and back to true in onSupportVisible, so a second tap
     * before leaving opens nothing.
     */
    private var mClickable: Boolean = true
    /**
     * Tracks the toolbar state so that onToolbarCollapse and onToolbarExpand run once per
     * transition instead of on every scroll event.
     */
    private var mIsExpanded = true
    /**
     * Tab labels. A label's index plus one is its date type, so the second label maps to type 2.
     */
    private var mTitleList: ArrayList<String> = arrayListOf("总榜", "周榜", "月榜")
    /**
     * One-based date type. The default of 1 selects the first tab.
     */
    private var mSelectedType: Int = 1
    /**
     * Default rule text for showRuleDialog. fillDialog replaces it when a result carries a desc.
     */
    var mDesc: String =
        "1、排行榜以车友圈上一周期内积分增量进行排名，最终积分以排名为准 \n" +
                "2、统计周期：每周一0:00至周日24:00，更新时间：每周一0:00 \n" +
                "3、榜单排名积分获取途径：俱乐部成员完成任务并领取积分即可获得"
    var mTitle: String = "任务规则规则"

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.dorrorel.comp.club.rank.ClubRankFragment",
            container
        )
        // The instrumentation begin and end calls bracket the inflation.
        val view = setContentViewKt(R.layout.club_rank_fragment, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.comp.club.rank.ClubRankFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView uses the synthetic view references, so it must run after the view exists.
        initView()
    }

    /**
     * Wires every listener first and starts the first load last, so the presenter's callbacks find
     * the views and adapters ready.
     */
    private fun initView() {
        super.allowBack(
            true,
            getResourcesId(
                context,
                R.attr.ic_back_selector,
                R.drawable.ic_back_selector
            )
        )
        super.setTitle("车友圈排行榜")
        lrv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // The presenter's next call reports back through onMoreStart, onMoreSuccess or
                // onMoreFailure.
                getPresenter().next()
            }
        })
        layout_failure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(
                    view,
                    this
                )
                getPresenter().load(false)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        initTab()
        rl_toolbar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(
                    view,
                    this
                )
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // Tells the header scroll view which inner view scrolls, so it can hand the scroll over
        // once the header is collapsed.
        scroll_view.setCurrentScrollableContainer(object :
            HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): LoadMoreRecyclerView {
                return lrv
            }
        })
        prl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().load(false)
            }
        })
        scroll_view.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            override fun onScroll(current: Int, max: Int) {
                // Pull-to-refresh works only at the very top, so the pull gesture does not fight
                // with scrolling the header.
                if (current == 0) {
                    prl.setRefreshEnable(true)
                } else {
                    prl.setRefreshEnable(false)
                }
                // current equal to max means the header is fully collapsed.
                if (current == max) {
                    if (mIsExpanded) {
                        mIsExpanded = false
                        onToolbarCollapse()
                    }
                } else {
                    if (!mIsExpanded) {
                        mIsExpanded = true
                        onToolbarExpand()
                    }
                }
                // Scales the scroll offset to an alpha of 0–255. For example, current 60 of max
                // 120 gives 127, a half-transparent white toolbar.
                val alpha = (current * 255) / max
                rl_toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            }
        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(
                    view,
                    this
                )
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        tv_right.setOnClick { showRuleDialog() }
        // The retry goes through autoRefresh, which fires onRefresh and so load(false).
        msv.getFailureView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(
                    view,
                    this
                )
                prl.autoRefresh()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // Both apply blocks work on the same empty-view TextView: one sets its text, the other
        // centers it.
        msv.getEmptyView()
            .findViewById<TextView>(R.id.tv).apply {
                this.text = "数据统计中\n快去做任务得积分，提升俱乐部排名吧"
            }
        msv.getEmptyView()
            .findViewById<TextView>(R.id.tv).apply {
                this.gravity = Gravity.CENTER
            }
        getPresenter().load(false)
    }

    /**
     * Each tab cell is drawn highlighted when its one-based position equals mSelectedType, so
     * repainting the adapter after a click moves the highlight.
     */
    private fun initTab() {
        mTabPowerAdapter = object :
            PowerAdapter<String>(context, R.layout.club_item_sort_tab, mTitleList) {
            override fun convert(holder: BaseViewHolder?, bean: String?) {
                holder?.setText(R.id.tab_title, bean ?: "")
                val tv = holder?.getView<TextView>(R.id.tab_title)
                // For example, the third label gives 2 + 1 = 3, which matches mSelectedType 3.
                if (mSelectedType == mTitleList.indexOf(bean ?: "") + 1) {
                    tv?.setTextColor(ThemeUtil.getColor(context, R.color.color_blue_normal))
                    tv?.background = ShapeUtils.getRoundRectDrawable(
                        3.dp2px(),
                        ThemeUtil.getColor(context, R.color.color_0D0088FF),
                        true,
                        0
                    )
                } else {
                    tv?.setTextColor(ThemeUtil.getColor(context, R.color.color_ff_4f5466))
                    tv?.background = ShapeUtils.getRoundRectDrawable(
                        3.dp2px(),
                        ThemeUtil.getColor(context, R.color.color_bg_f8f8fa),
                        true,
                        0
                    )
                }

                holder?.setOnClickListener(R.id.tab_title, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        NBSActionInstrumentation.onClickEventEnter(
                            view,
                            this
                        )
                        // A tab change resets the date position and end date to 0 so the new
                        // period starts from its default date. It then sets the type, reloads, and
                        // repaints the tabs.
                        mPos = 0
                        getPresenter().setEndDate(0L)
                        mSelectedType = mTitleList.indexOf(bean ?: "") + 1
                        mPos = 0
                        getPresenter().setEndDate(0L)
                        getPresenter().setDateType(mSelectedType)
                        getPresenter().load(false)
                        mTabPowerAdapter?.notifyDataSetChanged()
                        NBSActionInstrumentation.onClickEventExit()
                    }
                })
            }
        }
        ll_sort_tab.setAdapter(mTabPowerAdapter)
    }

    private fun showRuleDialog() {
        // Shown only while attached to an activity; otherwise the tap does nothing.
        activity?.supportFragmentManager?.let { showHintDialog(it, mTitle, mDesc) }
    }

    /**
     * Expanded state: white back icon and right text over the header, with the title cleared.
     */
    private fun onToolbarExpand() {
        iv_back.setImageResource(R.drawable.ic_common_back_shadow_white)
        tv_title.text = ""
        tv_right.setTextColor(ThemeUtil.getColor(context, R.color.color_text_white))
    }

    /**
     * Collapsed state: black icons and text on the now opaque toolbar, with the title shown.
     */
    private fun onToolbarCollapse() {
        iv_back.setImageResource(R.drawable.ic_common_back_shadow_black)
        tv_title.text = "车友圈排行榜"
        tv_title.setTextColor(getColor(context, R.color.color_black))
        tv_right.setTextColor(ThemeUtil.getColor(context, R.color.color_black))
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-enables the navigation taps that set mClickable to false.
        mClickable = true
    }

    /**
     * Becomes true after the first successful result. onRefreshFailure uses it to choose between
     * the failure state and the empty or content state.
     */
    private var isInit = false

    /**
     * Shared by cached and refreshed results. It also keeps the time list for the date dialog and
     * scrolls back to the top.
     */
    override fun onCacheSuccess(t: ClubRankEntity?, hasMore: Boolean?) {
        isInit = true
        fillDialog(t)
        fillAdapter(t)
        mTimeList = t?.timeList
        // A null hasMore leaves the load-more flag as it was.
        hasMore?.run { lrv.setLoadMoreEnable(this) }
        lrv.scrollToPosition(0)
    }

    private fun fillDialog(t: ClubRankEntity?) {
        // Dialog texts are replaced only when the result carries a desc; otherwise the earlier
        // text stays.
        t?.desc?.let {
            this.mTitle = it.title
            this.mDesc = it.desc
        }
    }

    override fun onRefreshStart() {
        // loading state
        msv.setState(1)
    }

    override fun onRefreshSuccess(t: ClubRankEntity?, hasMore: Boolean?) {
        prl.stopRefresh()
        // Stops the pull indicator, then reuses the cache path for filling.
        onCacheSuccess(t, hasMore)
    }

    /**
     * Both lists empty gives the empty state and returns. An empty list with a time list keeps the
     * content state, clears the adapter and shows a toast, yet still passes the time list to
     * update. A non-empty list simply updates.
     */
    private fun fillAdapter(t: ClubRankEntity?) {
        if (t?.list.isNullOrEmpty()) {
            if (t?.timeList.isNullOrEmpty()) {
                // empty state
                msv.setState(3)
                return
            }
        }
        // content state
        msv.setState(0)
        // The adapter is created lazily on the first filled result, along with its click listener
        // and layout manager.
        mAdapter ?: let {
            mAdapter = ClubRankAdapter(null)
            mAdapter?.apply { setRankClickListener(this@ClubRankFragment) }
            lrv.adapter = mAdapter
            lrv.layoutManager = LinearLayoutManager(context)
        }
        if (t?.list.isNullOrEmpty()) {
            mAdapter?.clear()
            ToastUtil.toastShortMessage("当前日期数据统计中")
        }
        // The selected type is given to the adapter before update.
        mAdapter?.setIndex(mSelectedType)
        mAdapter?.update(t?.list, t?.timeList, mPos)
    }

    override fun onRefreshFailure(errorMsg: String) {
        prl.stopRefresh()

        // 2: failure, 3: empty, 0: content
        if (!isInit) msv.setState(2)
        else {
            // After an earlier success, a failed refresh keeps the content state if rows remain
            // and shows the empty state if none do.
            if (mAdapter?.data.isNullOrEmpty()) msv.setState(3)
            else msv.setState(0)
        }

        showSnackBar(cl, errorMsg)
    }

    override fun onMoreStart() {
        lrv.setLoading()
    }

    override fun onMoreSuccess(t: ClubRankEntity?, hasMore: Boolean?) {
        // Only the rank list is appended. The time list in a later page is ignored.
        prl.stopRefresh()
        addMore(t?.list)
        lrv.setIdle()
        hasMore?.run { lrv.setLoadMoreEnable(this) }
    }

    private fun addMore(infoSet: List<ClubRankItem>?) {
        convertInfoSet(infoSet)
    }

    private fun convertInfoSet(infoSetList: List<ClubRankItem>?) {
        // A null page list adds nothing.
        infoSetList?.run { mAdapter?.addMore(this) }
    }

    override fun onMoreFailure(errorMsg: String) {
        prl.stopRefresh()
        // Marks the load-more footer as failed and shows a generic network-error message instead
        // of errorMsg.
        lrv.setFailure()
        showSnackBar(cl, getString(R.string.basicui_text_net_error))
    }

    /**
     * Opens only when a time list has arrived and a fragment manager exists. Picking the current
     * position is ignored, and a change takes effect only when more than one entry exists.
     */
    override fun onDateClick() {
        val dialog = ClubRankDateDialog()
        mTimeList?.run {
            fragmentManager?.let {
                dialog.show(
                    it,
                    this,
                    mPos,
                    mSelectedType,
                    object : ClubRankDateDialog.OnDateClickListener {
                        override fun onDateClick(pos: Int) {
                            if (mPos == pos) return
                            if ((mTimeList?.size ?: 0) > 1) {
                                mPos = pos
                                mAdapter?.clear()
                                // loading state
                                msv.setState(1)
                                // The end date comes from the chosen entry, or 0 if it is missing.
                                // The reload then shows the loading state until the presenter
                                // answers.
                                getPresenter().setEndDate(mTimeList?.get(mPos)?.endDate ?: 0)
                                getPresenter().load(false)
                            }
                        }
                    })
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mClickable.not()) return
        // Positions with no item open nothing and leave mClickable unchanged.
        mAdapter?.getItem(position)?.let {
            mClickable = false
            ClubDetailsFragment.open(this, it.clubId)
        }
    }

    override fun onPortraitClick(pos: Int, uid: Long, name: String) {
        if (mClickable.not()) return
        // The uid is passed as a string along with the display name.
        context?.personalPage(uid.toString(), name)
        mClickable = false
    }

    override fun onJoinClick(pos: Int, data: ClubRankItem) {
        if (mClickable.not()) return
        // 0: not joined yet
        if (data.isJoin == 0) {
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", AppTracker.getScreenName())
                .add("club_id", data.clubId)
                .build(), "click_join_club")
            if (LoginUtil.getInstance().checkOrLogin(this))
                context?.toJoinClub(
                    data.clubId.toLong(),
                    1, "", ""
                )
        } else ClubDetailsFragment.open(this, data.clubId)
        mClickable = false
    }

    /**
     * Each of the three handlers posts the refresh through a UI runnable rather than calling
     * autoRefresh directly; the login handler uses postDelay with 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerSwitchAccount(event: LoginUtil.SwitchAccountEvent?) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                prl.autoRefresh()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: LoginUtil.LoginInEvent?) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                prl.autoRefresh()
            }
        }, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginOut(event: LoginUtil.LoginOutEvent?) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                prl.autoRefresh()
            }
        })
    }

    /**
     * These lifecycle overrides only add instrumentation calls around the superclass calls.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.comp.club.rank.ClubRankFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.comp.club.rank.ClubRankFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance()
            .fragmentSessionStarted(javaClass.name, "com.dorrorel.comp.club.rank.ClubRankFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.comp.club.rank.ClubRankFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
