/*
 * Shows a three-tab club home screen (all, new, local) whose pages sit in a non-swiping ViewPager
 * inside a header scroll view, all wrapped by a pull-to-refresh layout. Pull-to-refresh is passed
 * to the current page, and the page reports back through onRefreshCallback, which sets the right
 * header button to a create or enter action and stops the spinner. Refresh is allowed only while
 * the header is scrolled to 0 and the current page's list is at its top. Choosing the local tab
 * may ask for fine location, start the location service and, once a city is resolved, refresh the
 * current page with it. EventBus is registered from onCreate to onDestroy, so login, logout and
 * account-switch events trigger an automatic refresh.
 */
package com.dorrorel.comp.club.home

import android.Manifest
import android.animation.Animator
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.amap.api.location.AMapLocation
import com.facebook.drawee.view.SimpleDraweeView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.EmptyPermissionListener
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.create.ClubCreateFragment
import com.dorrorel.comp.club.home.page.ClubPageFragment
import com.dorrorel.comp.club.select.ClubSelectListFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toClubRank
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import com.dorrorel.lib.widgets.view.vp.NavAdapter
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubPresenter::class)
class ClubFragment : AbsFragment<ClubPresenter>(), ClubInteractCallback, ClubScrolledTopListener,
    DoubleClickListener, GeoLocateService.OnLocateListener {

    /**
     * Holds the Intent returned by GeoLocateService.requestLocation; it is only assigned, and a
     * failed request leaves the earlier value in place.
     */
    var mLocateIntent: Intent? = null

    companion object {
        /**
         * Passes an empty Bundle and this class's name so the container activity can host this
         * fragment.
         */
        fun open(helper: ContextHelper) {
            val args = Bundle()
            val fClsName = ClubFragment::class.java.name
            ClubFragmentContainerActivity.open(helper, fClsName, args)
        }
    }

    private val mPrl: PullRefreshLayout by bindView(R.id.prl)
    private val mScrollView: HeaderScrollView by bindView(R.id.scroll_view)
    private val mRlLeft: RelativeLayout by bindView(R.id.rl_left)
    private val mRlRight: RelativeLayout by bindView(R.id.rl_right)
    private val mTvRight: TextView by bindView(R.id.tv_right)
    private val mSdvRight: SimpleDraweeView by bindView(R.id.sdv_right)
    private val mVp: NoneSwipeViewPager by bindView(R.id.vp)

    private val mLlAll: LinearLayout by bindView(R.id.ll_all)
    private val mTvAll: TextView by bindView(R.id.tv_all)
    private val mLlNew: LinearLayout by bindView(R.id.ll_new)
    private val mTvNew: TextView by bindView(R.id.tv_new)
    private val mLlLocal: LinearLayout by bindView(R.id.ll_local)
    private val mTvLocal: TextView by bindView(R.id.tv_local)

    /**
     * The location tip card that slides in when the local tab is tapped without location
     * permission.
     */
    internal val mTip: CardView by bindView(R.id.tip)

    /**
     * The three tab indexes are also ViewPager positions and mTitles indexes, because getItem
     * builds each page from its position.
     */
    private var TAB_INDEX_ALL: Int = 0

    private val TAB_INDEX_NEW: Int = 1
    private val TAB_INDEX_LOCAL: Int = 2
    /**
     * Set only by the city lookup in onLocationSuccess, then used to refresh the current page.
     */
    var mCity: CurrentCity? = null


    /**
     * Assigned in onViewCreated; any use before that, through scroll, refresh or event callbacks,
     * would throw for an uninitialized lateinit.
     */
    private lateinit var mVpAdapter: VpAdapter

    /**
     * Read once when the fragment is constructed; its length of 3 is the adapter's page count.
     */
    private val mTitles = arrayOf(sGetApplicationContext().getString(R.string.club_home_all), sGetApplicationContext().getString(R.string.club_home_new), sGetApplicationContext().getString(R.string.club_home_local))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.comp.club.home.ClubFragment", container)
        val view = setContentViewKt(R.layout.fragment_club, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.comp.club.home.ClubFragment")
        return view
    }


    /**
     * Registration here is paired with the unregister in onDestroy; without it the default bus
     * would keep delivering events to this instance.
     */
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

    /**
     * Wires the pager, refresh, scroll and tab listeners, then selects tab 0; the views come from
     * the layout set in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity, R.color.white)
            StatusBarUtil.setLightStatusBar(activity, true, false)
        }
        if (context != null) {
            allowBack(true, getItDrawable(context, R.drawable.ic_back_selector))
        }
        setTitle("全部车友圈")
        //create Fragment adapter

        mVpAdapter = VpAdapter(childFragmentManager)
        // The adapter must be set before the tab and scroll listeners run, because they all read
        // pages through mVpAdapter.
        mVp!!.adapter = mVpAdapter
        // A limit of 3 covers every neighbour that any of the three pages has, so switching tabs
        // never tears down a page.
        mVp!!.offscreenPageLimit = 3

        //刷新监听
        mPrl!!.setOnRefreshListener { mVpAdapter!!.getPage(mVp.currentItem)?.let { if (it is ClubInteractInterface) it.onRefreshClick() } }
        //滚动监听

        mScrollView!!.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            // The cast requires every page to implement HeaderScrollViewContainerListener; any
            // other page would throw a ClassCastException here.
            override fun getScrollableView(): View {
                return (mVpAdapter!!.getPage(mVp.currentItem) as HeaderScrollViewContainerListener).container
            }
        })

        mScrollView!!.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            override fun onScroll(scrollY: Int, oldScrollY: Int) {

                // Refresh is enabled only if the header is at 0 and the page list is also at its
                // top. For example, scrollY 0 with isRvTop false disables it, and scrollY 40
                // disables it whatever the list state.
                if (scrollY == 0) {
                    val rvTop = (mVpAdapter!!.getPage(mVp.currentItem) as HeaderScrollViewContainerListener).isRvTop
                    mPrl!!.setRefreshEnable(rvTop)
                    if (rvTop) {
                        resetScrollToTop()//当用户通过拖动列表将scoolview移动到顶部是需要重置标志位
                    }
                } else {
                    mPrl!!.setRefreshEnable(false)
                }
            }
        })
        mLlAll!!.setOnClickListener { changeLabel(TAB_INDEX_ALL) }
        mLlNew!!.setOnClickListener { changeLabel(TAB_INDEX_NEW) }
        mLlLocal!!.setOnClickListener {


            // Below API 23, and whenever fine location is already granted, this block is skipped:
            // no tip shows, no location is requested, and the tab just switches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity != null) {

                    if (!XPermissionChecker(requireActivity()).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {

                        // Skips a second permission request while Dexter still has one open, but
                        // the tip below still animates.
                        if (!Dexter.isRequestOngoing()) {
                            if (activity != null) {
                                val checker = XPermissionChecker(requireActivity())
                                Dexter.checkPermission(object : EmptyPermissionListener() {
                                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                        // The permission is marked as requested on both the
                                        // granted and the denied path.
                                        checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)

                                        if (activity != null) {
                                            // The cast requires the hosting context to implement
                                            // ContextHelper.
                                            LocationUtil.get().requestPermission(
                                                context as ContextHelper,
                                                object : LocationUtil.OnLocatePermissionCheck {
                                                    override fun onAllPermissionsGranted() {
                                                        try {
                                                            // This fragment is the locate listener, so results
                                                            // arrive in onLocationSuccess or onLocateFail. A
                                                            // thrown exception is only printed, so nothing is
                                                            // located.
                                                            mLocateIntent = GeoLocateService.requestLocation(activity as ContextWrapper, this@ClubFragment)
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }

                                                    }

                                                    // Nothing happens when LocationUtil reports no
                                                    // permission; the tab has already switched.
                                                    override fun onNoPermissionsGranted() {}
                                                })
                                        }
                                    }

                                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                        super.onPermissionDenied(response)
                                        checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
                                    }

                                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                                        // Continues the request at once without showing any
                                        // rationale.
                                        token.continuePermissionRequest()
                                    }
                                }, Manifest.permission.ACCESS_FINE_LOCATION)


                            }
                        }

                        // Slides the tip into view over 250 ms. After it ends, the tip waits 2 s,
                        // moves back to -80dp and is then hidden.
                        mTip!!.animate().translationY(0f).setDuration(250).setListener(object : Animator.AnimatorListener {
                            // The tip is made visible only when the slide-in starts, so it stays
                            // hidden until the animation runs.
                            override fun onAnimationStart(animation: Animator) {
                                mTip!!.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if (context != null) {
                                    // setListener(null) removes this listener before the return
                                    // animation. If it stayed, the return's end would call
                                    // onAnimationEnd again and slide the tip out repeatedly. The
                                    // context check skips the return slide when the fragment is
                                    // detached, which leaves the tip showing.
                                    mTip!!.animate().translationY(XPlayerUtils.dip2px(requireContext(), -80f).toFloat()).setStartDelay(2000).setDuration(250).setListener(null).withEndAction { mTip!!.visibility = View.GONE }.start()
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }
                        }).start()


                    }


                }
            }


            // Runs right after the permission request is started, so the local page is already
            // selected when the asynchronous permission and location callbacks arrive.
            changeLabel(TAB_INDEX_LOCAL)
        }
        mVp!!.currentItem = 0
        // Styles the All tab to match the page 0 set just above.
        changeLabel(0)

        //点击事件

        mRlLeft!!.setOnClickListener { context?.toClubRank() }
        // Until the first onRefreshCallback replaces this listener, the right button always goes
        // to club creation.
        mRlRight!!.setOnClickListener { goCreateClub() }
    }

    /**
     * Called by pages through the listener that getItem registers on each one.
     */
    override fun hasScrolledTop() {
        resetScrollToTop()
    }

    /**
     * Scrolls every page except the current one to its top, so another tab opens at its top. For
     * example, with current item 1, pages 0 and 2 are reset and page 1 is left alone. Pages that
     * are not ClubPageFragment are skipped.
     */
    private fun resetScrollToTop() {
        var count = mVpAdapter!!.count
        for (i in 0 until count) {
            val page = mVpAdapter!!.getPage(i)
            if (i != mVp.currentItem) {
                if (page is ClubPageFragment)
                    page.scrollToTop()
            }
        }
    }

    /**
     * The selected tab gets its shaped drawable and bold text, and the other two get the plain
     * secondary background. A position outside 0..2 restyles nothing, but is still passed to the
     * ViewPager.
     */
    internal fun changeLabel(position: Int) {
        if (position == TAB_INDEX_ALL) {
            mLlAll!!.setBackgroundResource(R.drawable.ic_forum_tab_left)
            mTvAll!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            mLlNew!!.setBackgroundResource(R.color.color_background_secondary_normal)
            mTvNew!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            mLlLocal!!.setBackgroundResource(R.color.color_background_secondary_normal)
            mTvLocal!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else if (position == TAB_INDEX_NEW) {
            mLlAll!!.setBackgroundResource(R.color.color_background_secondary_normal)
            mTvAll!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            mLlNew!!.setBackgroundResource(R.drawable.ic_forum_tab_middle)
            mTvNew!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            mLlLocal!!.setBackgroundResource(R.color.color_background_secondary_normal)
            mTvLocal!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else if (position == TAB_INDEX_LOCAL) {
            mLlAll!!.setBackgroundResource(R.color.color_background_secondary_normal)
            mTvAll!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            mLlNew!!.setBackgroundResource(R.color.color_background_secondary_normal)
            mTvNew!!.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            mLlLocal!!.setBackgroundResource(R.drawable.ic_forum_tab_right)
            mTvLocal!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        mVp!!.currentItem = position
    }


    /**
     * Called by a page when its refresh finishes. Null leaves the right button unchanged, true
     * shows the create action with a tracking event, and false shows the enter action leading to
     * the club list. In every case the refresh spinner is stopped.
     */
    override fun onRefreshCallback(isCreate: Boolean?) {
        if (isCreate != null) {
            if (isCreate!!) {
                mRlRight!!.background = sGetApplicationContext().getResources().getDrawable(R.drawable.bg_club_home_top_create_club)
                mTvRight!!.text = sGetApplicationContext().getText(R.string.club_home_header_create)
                mSdvRight!!.setActualImageResource(R.drawable.ic_club_home_header_create)
                mRlRight!!.setOnClickListener {
                    // Sends a function_button_click tracking event with the page and button names
                    // before opening creation.
                    setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "社区-论坛-找车友圈").add("button_name", "创建车友圈").build(), "function_button_click")
                    goCreateClub()
                }
            } else {
                mRlRight!!.background = sGetApplicationContext().getResources().getDrawable(R.drawable.bg_club_home_top_enter_club)
                mTvRight!!.text = sGetApplicationContext().getText(R.string.club_home_header_enter)
                mSdvRight!!.setActualImageResource(R.drawable.ic_club_home_header_enter)
                mRlRight!!.setOnClickListener { goSelectClub() }
            }
        }
        mPrl!!.stopRefresh()
    }

    /**
     * When checkOrLogin returns false, the runnable is posted instead. Its own checkLogin test
     * then opens the creation page only if the user is logged in by the time it runs.
     */
    private fun goCreateClub() {
        val uiRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    ClubCreateFragment.open(this@ClubFragment)
                }
            }
        }
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            uiRunnable.run()
        } else {
            post(uiRunnable)
        }
    }

    /**
     * Same login gating as goCreateClub, but it opens the club selection list.
     */
    private fun goSelectClub() {
        val uiRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    ClubSelectListFragment.open(this@ClubFragment)
                }
            }
        }
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            uiRunnable.run()
        } else {
            post(uiRunnable)
        }
    }

    /**
     * All three login-state handlers run on the main thread and queue an autoRefresh instead of
     * refreshing inline; the login handler uses a 0 ms postDelay for this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerSwitchAccount(event: LoginUtil.SwitchAccountEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mPrl!!.autoRefresh()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: LoginUtil.LoginInEvent) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mPrl!!.autoRefresh()
            }
        }, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginOut(event: LoginUtil.LoginOutEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mPrl!!.autoRefresh()
            }
        })
    }

    /**
     * Resets the header scroll, lets the current page handle the double click if it implements
     * DoubleClickListener, and then starts a refresh.
     */
    override fun onDoubleClick() {
        mScrollView!!.scrollTo(0, 0)
        val page = mVpAdapter!!.getPage(mVp.currentItem)
        if (page is DoubleClickListener) {
            page.onDoubleClick()
        }
        mPrl!!.autoRefresh()

    }

    /**
     * The toolbar home item closes the hosting activity; any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        val handled = if (item.itemId != android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else {
            activity?.finish()
            true
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return handled
    }

    override fun needPageView(): Boolean = true

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.comp.club.home.ClubFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.comp.club.home.ClubFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.comp.club.home.ClubFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.comp.club.home.ClubFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Converts the location SDK city into the app's city, then refreshes whichever page is current
     * when the lookup succeeds. If the user left the local tab in the meantime, that other page
     * gets the city. A lookup failure is ignored.
     */
    override fun onLocationSuccess(location: AMapLocation) {

        LocationUtil.get().queryLocalCityBySdkCity(context, location, object : LocationUtil.OnConvertSCityToLCityListener {
            override fun onSuccess(cityByUsed: CurrentCity) {
                mCity = cityByUsed
                var page = mVpAdapter!!.getPage(mVp!!.currentItem)
                var fragment = page as ClubPageFragment
                fragment!!.refresh(mCity!!.cityId, mCity!!.name)
            }

            override fun onFail(msg: String) {

            }
        })
    }

    /**
     * Location failure is ignored, and the local tab stays selected.
     */
    override fun onLocateFail(errorCode: Int, info: String) {
    }

    /**
     * Reports three pages from mTitles. Each page is created by position and gets this fragment as
     * its scrolled-top listener, which is how hasScrolledTop gets called.
     */
    private inner class VpAdapter internal constructor(fm: FragmentManager) : NavAdapter(fm) {
        override fun getCount(): Int = mTitles.size

        override fun getPageTitle(position: Int): CharSequence = mTitles[position]

        override fun getItem(position: Int): Fragment {
            val fragment = ClubPageFragment.getInstance(position)
            fragment.setScrolledTopListener(this@ClubFragment)
            return fragment
        }


    }
}
