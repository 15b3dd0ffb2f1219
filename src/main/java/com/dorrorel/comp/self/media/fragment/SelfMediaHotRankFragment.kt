/*
 * Shows a paged ranking list of self-media accounts below a header that collapses on scroll, with
 * a presenter supplying data through cache, refresh, load-more and follow callbacks. initView
 * wires up pull-to-refresh, load-more, the scroll listener and the retry view, then starts the
 * first load. Cache and refresh results rebuild the adapter through fillAdapter, and load-more
 * results are appended to it. Several fields carry state between callbacks: mPos is the chosen
 * date period, mFollowPos is the row with a pending follow request, and isInit picks the error
 * state. Picking a new date clears the list, passes the period's end date to the presenter and
 * reloads.
 */
package com.dorrorel.comp.self.media.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.SelfMediaRankDateDialog
import com.dorrorel.comp.self.media.adapter.SelfMediaRankAdapter
import com.dorrorel.comp.self.media.data.SelfMediaRank
import com.dorrorel.comp.self.media.data.SelfMediaRankItem
import com.dorrorel.comp.self.media.data.SelfMediaRankTimeItem
import com.dorrorel.comp.self.media.interactor.SelfMediaRankInteractor
import com.dorrorel.comp.self.media.presenter.SelfMediaHotRankPresenter
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import kotlinx.android.synthetic.main.self_media_fragment_rank.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

@RequiresPresenter(SelfMediaHotRankPresenter::class)
class SelfMediaHotRankFragment : AbsFragment<SelfMediaHotRankPresenter>(), SelfMediaRankInteractor<SelfMediaRank>, SelfMediaRankAdapter.OnRankItemClickListener {

    var mFollowDialog: AlertDialog? = null
    private var mClickable = true
    /**
     * Becomes true once any cache or refresh result arrives. onRefreshFailure uses it to choose
     * state 2 before the first data, or state 3 or 0 afterwards.
     */
    private var isInit = false
    /**
     * Tracks the header state so that onToolbarCollapse and onToolbarExpand run once per
     * transition rather than on every scroll event.
     */
    private var mIsExpanded = true
    var mAdapter: SelfMediaRankAdapter? = null
    private var mDateSelected = 0
    /**
     * Date periods from the latest cache or refresh result. While this is null, onDateClick does
     * nothing.
     */
    var mTimeList: ArrayList<SelfMediaRankTimeItem>? = null
    /**
     * Index into mTimeList of the selected period. It is passed to the adapter and to the date
     * dialog.
     */
    var mPos = 0
    /**
     * Only one pending follow row is tracked. A second follow tap before the first result arrives
     * overwrites it, so onFollowSuccess updates the later row.
     */
    private var mFollowPos = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.self_media_fragment_rank,inflater,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle("爱咖号排行榜")
        // Requests the next page. Results come back through onMoreStart, onMoreSuccess and
        // onMoreFailure.
        lrv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.next()
            }
        })

        layout_failure.setOnClickListener { presenter.load(false) }

        // consume clicks so they don't reach the views below the toolbar
        rl_toolbar.setOnClickListener {

        }

        // Tells the header scroll view which inner list takes over scrolling once the header has
        // collapsed.
        scroll_view.setCurrentScrollableContainer { lrv }
        prl.setOnRefreshListener { presenter.load(false) }
        scroll_view.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            override fun onScroll(currY: Int, maxY: Int) {
                // Pull-to-refresh works only when the header is fully at the top, so a pull in the
                // middle of a scroll does not reload.
                if (currY == 0) {
                    prl.setRefreshEnable(true)
                } else {
                    prl.setRefreshEnable(false)
                }
                // Only an exact match with maxY counts as collapsed. Any other offset, including
                // values near maxY, counts as expanded.
                when (currY) {
                    maxY -> {
                        if (mIsExpanded) {
                            mIsExpanded = false
                            onToolbarCollapse()
                        }
                    }
                    else -> {
                        if (!mIsExpanded) {
                            mIsExpanded = true
                            onToolbarExpand()
                        }
                    }
                }

                // Integer scaling from 0 to 255. For example, with maxY 400 and currY 200 the
                // toolbar gets alpha 127.
                val alpha = currY * 255 / maxY
                rl_toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            }
        })
        iv_back.setOnClickListener {
            finish()
        }
        presenter.load(false)
    }

    private fun onToolbarExpand() {
        iv_back.setImageResource(R.drawable.ic_common_back_shadow_white)
        tv_title.text = ""
    }

    private fun onToolbarCollapse() {
        iv_back.setImageResource(R.drawable.ic_common_back_shadow_black)
        tv_title.text = "爱咖号排行榜"
        tv_title.setTextColor(getColor(context, R.color.color_black))
    }

    /**
     * onRefreshSuccess also calls this. It rebuilds the list, stores the periods, sets load-more
     * only when hasMore is non-null, and scrolls back to the top.
     */
    override fun onCacheSuccess(t: SelfMediaRank?, hasMore: Boolean?) {
        isInit = true
        fillAdapter(t)
        mTimeList = t?.timeList
        hasMore?.let { lrv.setLoadMoreEnable(it) }
        lrv.scrollToPosition(0)
    }

    override fun onRefreshStart() {
        msv.state = 1
    }

    override fun onRefreshSuccess(t: SelfMediaRank?, hasMore: Boolean?) {
        prl.stopRefresh()
        onCacheSuccess(t, hasMore)
    }

    private fun fillAdapter(t: SelfMediaRank?) {
        // An empty result keeps the rows already shown. If the adapter is null or empty, control
        // falls through and an empty adapter is built.
        if (t?.mediaList==null||t.mediaList.isEmpty()) {
            // nothing new: keep the items already shown
            if (mAdapter!=null&&mAdapter!!.data.isNotEmpty()){
                msv.state = 0
                return
            }
        }
        msv.state = 0
        // A new adapter and layout manager are created on each call, so a refresh replaces the
        // list rather than merging into it.
        mAdapter = SelfMediaRankAdapter(null)
        mAdapter!!.setRankClickListener(this)
        lrv.adapter = mAdapter
        lrv.layoutManager = LinearLayoutManager(context)
        mAdapter?.update(t?.mediaList, t?.timeList, mPos)
    }

    override fun onRefreshFailure(errorMsg: String) {
        prl.stopRefresh()
        // With no data ever loaded the state is 2. After that, state 3 is used when the list is
        // empty and state 0 when rows remain.
        if (!isInit) {
            msv.state = 2
        } else {
            if (mAdapter==null||mAdapter!!.data.isEmpty()){
                msv.state = 3
            }else{
                msv.state = 0
            }
        }
        showSnackBar(cl, errorMsg)
    }

    override fun onMoreStart() {
        lrv.setLoading()
    }

    override fun onMoreSuccess(t: SelfMediaRank?, hasMore: Boolean?) {
        prl.stopRefresh()
        addMore(t?.mediaList)
        lrv.setIdle()
        hasMore?.let { lrv.setLoadMoreEnable(it) }
    }

    private fun addMore(infoSet: List<SelfMediaRankItem>?) {
        convertInfoSet(infoSet)
    }

    private fun convertInfoSet(infoSetList: List<SelfMediaRankItem>?) {
        // If no adapter exists yet, the page is dropped.
        infoSetList?.let { mAdapter?.addMore(it) }
    }

    override fun onMoreFailure(errorMsg: String) {
        prl.stopRefresh()
        lrv.setFailure()
        showSnackBar(cl, getString(R.string.basicui_text_net_error))
    }

    override fun onFocusClick(pos: Int, data: SelfMediaRankItem) {
        // When run, it quietly stops if there is no network or no login. A followed item asks for
        // confirmation before unfollowing, and an unfollowed item is sent straight to the
        // presenter.
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (!NetworkUtils.isConnected()) {
                    return
                }
                if (LoginUtil.getInstance().checkLogin()) {
                    mFollowPos = pos
                    if (data.isFollow()) {
                        mFollowDialog = AlertDialog.Builder(context!!)
                            .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                            .setOnCancelListener {

                            }.setOnDismissListener {

                            }.setPositiveButton(getString(R.string.basicui_text_confirm)) { dialog, _ ->
                                dialog.dismiss()
                                // Sends the current followStatus. The new status comes back
                                // through onFollowSuccess, which applies it to mFollowPos.
                                presenter.follow(data.id.toLong(), data.followStatus)
                            }.setNegativeButton(getString(R.string.basicui_text_cancel)) { dialog, _ ->
                                dialog.dismiss()
                            }.create()
                        mFollowDialog?.show()
                    } else {
                        presenter.follow(data.id.toLong(), data.followStatus)
                    }

                }
            }
        }
        // If checkOrLogin passes, the action runs at once. Otherwise it is posted to run later,
        // and the inner checkLogin skips it if login still has not happened.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    override fun onDateClick() {
        val dialog = SelfMediaRankDateDialog()
        mTimeList?.let {
            trackAppClick(null,"self_rank_date_show")
            // The dialog opens only when periods are loaded and a fragment manager is available.
            fragmentManager?.let { manager -> dialog.show(manager, it, mPos,object : SelfMediaRankDateDialog.OnDateClickListener{
                override fun onDateClick(pos: Int) {
                    // Choosing the current period does nothing, and a switch needs more than one
                    // period. A missing end date falls back to 0.
                    if (mPos!=pos){
                        if (mTimeList?.size?:0 > 1){
                            mPos = pos
                            val endDate = mTimeList?.get(mPos)?.endDate ?: 0L
                            trackAppClickWithContent(null," self_rank_date_click",endDate.toString())
                            // Order matters: the old rows are cleared and state 1 is shown before
                            // the presenter gets the new end date and reloads.
                            mAdapter?.clear()
                            msv.state = 1
                            presenter.setEndDate(mTimeList?.get(mPos)?.endDate?:0)
                            presenter.load(false)
                        }
                    }
                }

            }) }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val id = mAdapter?.getItem(position)?.id.toString()
        // Falls back to an empty name when the row has no author name.
        val name = mAdapter?.getItem(position)?.authorName?:""
        context?.personalPage(id,name)
    }

    override fun onFollowSuccess(message: String, followStatus: Int) {
        // Writes the returned status into the tracked row and redraws only that row.
        mAdapter?.getItem(mFollowPos)?.followStatus = followStatus
        mAdapter?.notifyItemChanged(mFollowPos)
        showSnackBar(cl, message)
    }

    override fun onFollowFailure(message: String) {
        showSnackBar(cl,message)
    }
}

fun openSelfMediaRank(helper: ContextHelper) {
    val args = Bundle()
    // Opens this fragment by class name inside SelfMediaContainerActivity, with an empty argument
    // bundle.
    AbsContainerActivity.open(helper, SelfMediaHotRankFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
