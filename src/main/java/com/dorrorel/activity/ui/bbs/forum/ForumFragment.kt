/*
 * Shows a forum-browsing screen: a horizontal strip of forums from the presenter sits above a
 * three-tab ViewPager, inside a HeaderScrollView wrapped by a pull-to-refresh layout. A refresh
 * can start from a pull, from onLazyInitView or from onDoubleClick, and the listener set in
 * initView then calls presenter.getCommonForum. The presenter answers through onSuccess or
 * onFailure, which stop the refresh and either rebuild the strip or show a snack. Tab clicks go
 * through changeLabel, which restyles the three tab headers and moves the pager. Scroll
 * coordination and refresh gating both cast the pager's current page to
 * HeaderScrollViewContainerInterface, so the views and adapter must be set up by initView before
 * any scroll or refresh.
 */
package com.dorrorel.activity.ui.bbs.forum

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.community.forum.adapter.CommunityForumAdapter
import com.dorrorel.activity.ui.community.forum.interactor.CommunityForumInteractor
import com.dorrorel.activity.ui.community.forum.presenter.CommunityForumPresenter
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.forum.adapter.FindForumAdapter
import com.dorrorel.activity.ui.user.MyFavoriteFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.ForumResp
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.utils.OverTimeUtil
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CommunityForumPresenter::class)
class ForumFragment : BaseFragment<CommunityForumPresenter>(), CommunityForumInteractor<List<ForumResp>>, SnackBarProxy, DoubleClickListener {
    companion object {
        /**
         * Hosts this fragment inside FragmentContainerActivity by class name, with an empty
         * argument bundle and Activity.RESULT_FIRST_USER as the request code.
         */
        fun open(helper: ContextHelper) {
            val args = Bundle()
            FragmentContainerActivity.open(helper, ForumFragment::class.java.name, args, Activity.RESULT_FIRST_USER)
        }
    }

    private val mPrl: PullRefreshLayout by bindView(R.id.prl)
    private val mScrollView: HeaderScrollView by bindView(R.id.scroll_view)
    private val mVp: ViewPager by bindView(com.dorrorel.holder.R.id.vp)
    private val mTvCollection: TextView by bindView(R.id.tv_collection)
    private val mIvCollection: ImageView by bindView(com.dorrorel.activity.R.id.iv_collection)
    private val mRvForum: RecyclerView by bindView(com.dorrorel.activity.R.id.rv_forum)
    private val mTvForumTitle: TextView by bindView(R.id.tv_forum_title)
    private val mLayoutCarForum: LinearLayout by bindView(com.dorrorel.activity.R.id.ll_car_forum)
    private val mTvCarForum: TextView by bindView(com.dorrorel.activity.R.id.tv_car_forum)
    private val mLayoutAreaForum: LinearLayout by bindView(com.dorrorel.activity.R.id.ll_area_forum)
    private val mTvAreaForum: TextView by bindView(com.dorrorel.activity.R.id.tv_area_forum)
    private val mLayoutInterestForum: LinearLayout by bindView(com.dorrorel.activity.R.id.ll_interest_forum)
    private val mTvInterestForum: TextView by bindView(com.dorrorel.activity.R.id.tv_interest_forum)
    /**
     * The tab indexes double as ViewPager positions, because changeLabel hands the same value to
     * mVp.currentItem.
     */
    private var TAB_INDEX_CAR = 0
    private val TAB_INDEX_AREA = 1
    private val TAB_INDEX_INTEREST = 2
    /**
     * Last scroll offset reported by mScrollView; it stays -1 until the first scroll event
     * arrives.
     */
    private var mScrollViewY = -1
    /**
     * Whether the last successful result was the common-forum list; a null flag from the presenter
     * is stored as false.
     */
    private var mIsCommon = false
    /**
     * Assigned in initView; getPage calls made before that would throw because the property is
     * uninitialized.
     */
    private lateinit var adapter: FindForumAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_forum, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The first data load is started here, after lazy init, rather than in onViewCreated.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPrl.autoRefresh()
    }

    /**
     * The chosen tab gets its positional drawable (left, middle or right) and bold text, and the
     * other two get the plain secondary background and normal text. A position outside 0..2
     * restyles nothing but is still passed to the pager.
     */
    private fun changeLabel(position: Int) {
        when (position) {
            TAB_INDEX_CAR -> {
                mLayoutCarForum.setBackgroundResource(com.dorrorel.activity.R.drawable.ic_forum_tab_left)
                mTvCarForum.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mLayoutAreaForum.setBackgroundResource(com.dorrorel.activity.R.color.color_background_secondary_normal)
                mTvAreaForum.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mLayoutInterestForum.setBackgroundResource(com.dorrorel.activity.R.color.color_background_secondary_normal)
                mTvInterestForum.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            TAB_INDEX_AREA -> {
                mLayoutCarForum.setBackgroundResource(com.dorrorel.activity.R.color.color_background_secondary_normal)
                mTvCarForum.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mLayoutAreaForum.setBackgroundResource(com.dorrorel.activity.R.drawable.ic_forum_tab_middle)
                mTvAreaForum.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mLayoutInterestForum.setBackgroundResource(com.dorrorel.activity.R.color.color_background_secondary_normal)
                mTvInterestForum.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            TAB_INDEX_INTEREST -> {
                mLayoutCarForum.setBackgroundResource(com.dorrorel.activity.R.color.color_background_secondary_normal)
                mTvCarForum.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mLayoutAreaForum.setBackgroundResource(com.dorrorel.activity.R.color.color_background_secondary_normal)
                mTvAreaForum.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mLayoutInterestForum.setBackgroundResource(com.dorrorel.activity.R.drawable.ic_forum_tab_right)
                mTvInterestForum.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
        mVp.currentItem = position
    }

    private fun initView() {
        // The status bar is only themed while the fragment is attached to an activity.
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(activity, com.dorrorel.activity.R.color.white)
            StatusBarUtil.setLightStatusBar(activity, true, false)
        }
        setHasOptionsMenu(true)
        if (context != null) {
            allowBack(true, AbsFragment.getItDrawable(context, com.dorrorel.activity.R.drawable.ic_back_selector))
        }
        setTitle("全部论坛")
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getCommonForum()
            }

        })
        // The forum strip scrolls horizontally, one row of forums.
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        layoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
        mRvForum.layoutManager = layoutManager
        adapter = createAdapter()
        mVp.adapter = adapter
        // With three tabs, a limit of 3 keeps every created page alive, so getPage for the current
        // item can find its page when switching tabs.
        mVp.offscreenPageLimit = 3
        mVp.currentItem = 0
        // HeaderScrollView asks for the current page's scrollable view so it can hand scrolling
        // over once the header is collapsed. The cast throws ClassCastException if a page does not
        // implement HeaderScrollViewContainerInterface.
        mScrollView.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): View? {
                return (adapter.getPage(mVp.currentItem) as HeaderScrollViewContainerInterface).container
            }

        })
        // Pull-to-refresh is only allowed while the header is fully shown and the current page's list is at its top
        mScrollView.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            // Example: scrollY 0 with the page's list at its top enables refresh; scrollY 0 with
            // the list scrolled disables it; scrollY 40 disables it whatever the list state.
            override fun onScroll(scrollY: Int, oldScrollY: Int) {
                mScrollViewY = scrollY
                if (scrollY == 0) {
                    val rvTop = (adapter.getPage(mVp.currentItem) as HeaderScrollViewContainerInterface).isRvTop
                    mPrl.setRefreshEnable(rvTop)
                } else {
                    mPrl.setRefreshEnable(false)
                }
            }

        })
        // The icon opens favorites without tracking, while the text label below records a click
        // event first.
        mIvCollection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onCollectionClick()
            }

        })
        mTvCollection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                trackAppClick(mTvCollection, "BBSHome_favoriteBBS")
                onCollectionClick()
            }

        })
        mLayoutCarForum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                changeLabel(TAB_INDEX_CAR)
            }

        })
        mLayoutAreaForum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                changeLabel(TAB_INDEX_AREA)
            }

        })
        mLayoutInterestForum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                changeLabel(TAB_INDEX_INTEREST)
            }

        })

        changeLabel(TAB_INDEX_CAR)
    }

    /**
     * If checkOrLogin reports the user already logged in, the favorites screen opens at once.
     * Otherwise the same runnable is posted for later and checks checkLogin again, so favorites
     * only open if login has completed by then.
     */
    private fun onCollectionClick() {
        val util = LoginUtil.getInstance()
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (util.checkLogin()) {
                    // The second argument, 3, is passed to MyFavoriteFragment unchanged.
                    MyFavoriteFragment.open(this@ForumFragment, 3)
                }
            }

        }

        if (util.checkOrLogin(this@ForumFragment)) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Pages are created through childFragmentManager, so they are nested fragments owned by this
     * one.
     */
    private fun createAdapter(): FindForumAdapter {
        return FindForumAdapter(context, childFragmentManager, false)
    }

    /**
     * The refresh indicator is stopped before the snack appears, so a failed load does not leave
     * the spinner running.
     */
    override fun onFailure() {
        mPrl.stopRefresh()
        onFailureSnack(sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error))
    }

    /**
     * The title follows the isCommon flag: true shows the common-forums label, and false or null
     * shows the recommended label.
     */
    override fun onSuccess(forumResp: List<ForumResp>?, isCommon: Boolean?) {
        mPrl.stopRefresh()
        mIsCommon = isCommon ?: false
        if (isCommon == true) {
            mTvForumTitle.text = resources.getString(com.dorrorel.activity.R.string.text_common_forums)
        } else {
            mTvForumTitle.text = resources.getString(com.dorrorel.activity.R.string.text_recommend_forums)
        }
        // A null or empty list hides the strip but leaves its old adapter in place.
        if (forumResp == null || forumResp.isEmpty()) {
            mRvForum.visibility = View.GONE
        } else {
            // The header top offset is reset whenever there are forums to show.
            mScrollView.setTopOffset(0)
            mRvForum.visibility = View.VISIBLE
            // This local value shadows the pager adapter field and refers to the strip's
            // RecyclerView adapter.
            val adapter = mRvForum.adapter
            if (adapter == null) {
                val forumAdapter = CommunityForumAdapter(forumResp)
                forumAdapter.setForumListener(mForumItemClickListener)
                mRvForum.adapter = forumAdapter
            } else if (adapter is CommunityForumAdapter) {
                adapter.setForumListener(null)
                val forumAdapter = CommunityForumAdapter(forumResp)
                forumAdapter.setForumListener(mForumItemClickListener)
                mRvForum.adapter = forumAdapter
            }
        }

    }

    override fun onSuccessSnack(message: String?) {
        UIUtils.showSuccessSnackBar(mPrl, message)
    }

    override fun onFailureSnack(message: String?) {
        UIUtils.showSuccessSnackBar(mPrl, message)
    }

    /**
     * Uses OverTimeUtil.isFastClick to drop rapid repeat taps, records the click with the forum
     * name, then opens the post list with the forum's numeric id and name.
     */
    private val mForumItemClickListener = object : CommunityForumAdapter.OnForumItemClickListener {
        override fun onForumItemClick(resp: ForumResp) {
            if (OverTimeUtil.isFastClick())
                return
            trackAppClickWithContent(null, "forum_recommend_click", resp.forumName)
            PostListActivity.open(this@ForumFragment, resp.forumIntId, resp.forumName)
        }

    }

    /**
     * Resets the outer header to the top, lets the current page react if it also handles double
     * clicks, and then reloads the forum strip.
     */
    override fun onDoubleClick() {
        mScrollView.scrollTo(0, 0)
        val page = adapter.getPage(mVp.currentItem)
        if (page is DoubleClickListener) {
            page.onDoubleClick()
        }
        mPrl.autoRefresh()
    }

    /**
     * The toolbar home button closes the hosting activity; other items fall through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * A page-view event with the current referer is recorded each time the fragment becomes
     * visible, not only on first creation.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setZhugeTrack(AssembleMapUtil
                .get()
                .init()
                .add("page_name", "社区-论坛-找论坛")
                .add("refer_page_name", AppTracker.getReferer())
                .build(), "page_view")
    }
}
