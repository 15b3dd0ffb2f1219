/*
 * Shows one car series forum as swipeable post-list pages with a tab strip, plus a floating button
 * that opens the publish screen for this forum. Creating the view runs setUp, which reads the
 * arguments, registers with two event buses and wires the pager, tabs and button. Bus events then
 * drive the UI: publish results show snackbars and a mission popup, tab-list updates rebuild the
 * tabs, and visibility events show or hide the button. onDestroyView must undo the bus
 * registrations made in setUp.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener
import com.dorrorel.activity.ui.discovery.PostListFragment
import com.dorrorel.activity.ui.discovery.adapter.PostListAdapter
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.ui.user.MissionCenterFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl
import com.dorrorel.activity.ui.discovery.PublishFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext

import kotlinx.android.synthetic.main.fragment_car_series_forum_channel.*

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as a UserCarListener by passing container lookups through to whichever pager page is
 * showing.
 */
class CarSeriesForumChannelFragment : AbsFragment<Presenter<Any>>(), UseCarHomeFragment.UserCarListener {

    /**
     * Forum id and name read from the arguments; they stay 0 and null when no arguments were set.
     */
    private var mForumId: Int = 0
    private var mForumName: String? = null
    private var mAdapter: PostListAdapter? = null
    private lateinit var mSortTypeName: String
    private var mIsSubForum: Boolean = false
    private var mSortType: Int = 0
    /**
     * Mission-complete popup, created on the first completed mission and reused for later ones.
     */
    private var mPw: MissionCompleteWindow? = null

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Sends the forum id as action_id, falling back to 0 when the arguments are missing.
        val entrySource = AssembleMapUtil.get().init().add("action_id", arguments?.getInt(KEY_ID)
                ?: 0).add("page_name", getAppTrackName()).build()
        zhugeTrackEvent("page_view", entrySource)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_car_series_forum_channel, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun getContainer(): RecyclerView? {
        // Returns the current page's container only if that page also implements UserCarListener,
        // otherwise null.
        val page = mAdapter?.getPage(vp.currentItem)
        if (page is UseCarHomeFragment.UserCarListener) {
            return (page as UseCarHomeFragment.UserCarListener).container
        }
        return null
    }

    private fun setUp() {
        // Must run before the adapter is built, since the adapter takes mForumId and mForumName.
        initParam()
        // Registers with both buses so the @Subscribe methods below receive events; onDestroyView
        // unregisters both.
        EventBus.getDefault().register(this)
        PublishService.getBus().register(this)

        mAdapter = PostListAdapter(requireContext(), childFragmentManager, mForumId, mForumName, false)
        vp.adapter = mAdapter
        vp.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Tells a page it was selected by swiping, when it implements TabSelectListener; tab
            // clicks below send the same notice.
            override fun onPageSelected(position: Int) {
                val page = mAdapter?.getPage(position)
                if (page is TabSelectListener) {
                    (page as TabSelectListener).onTabSelected()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Keeps two pages on each side of the current one alive, so nearby lists are not rebuilt
        // when the user swipes back.
        vp.offscreenPageLimit = 2
        // Opens on the second page (index 1) rather than the first.
        vp.currentItem = 1

        val layoutInflater = LayoutInflater.from(context)

        // Builds each tab from one of two layouts, picked by AfterChange.isBeforeVersion.
        stl.setCustomTabView(SmartTabLayout.TabProvider { container, position, adapter ->
            val tv: TextView
            if (AfterChange.isBeforeVersion()) {
                tv = layoutInflater.inflate(R.layout.item_carseies_sub_tittle, container, false) as TextView
            } else {
                tv = layoutInflater.inflate(R.layout.item_carseies_sub_tittle_new, container, false) as TextView
            }

            tv.text = adapter.getPageTitle(position)
            // Only the last tab gets a 12dp right margin, so the final title is not flush with the
            // strip's edge.
            if (position == adapter.count - 1) {
                val layoutParams = tv.layoutParams as LinearLayout.LayoutParams
                layoutParams.rightMargin = dp2px(12)
            }
            tv

        })
        // Must follow vp.adapter being set, because the tab strip reads its titles from the
        // pager's adapter.
        stl.setViewPager(vp)
        stl.setOnTabClickListener { position ->
            val page = mAdapter?.getPage(position)
            if (page is TabSelectListener) {
                (page as TabSelectListener).onTabSelected()
            }
        }
        // The button starts hidden; onUIEvent shows it later.
        hideUI()
        fac_car_series.setOnClickListener {
            val loginUtil = LoginUtil.getInstance(sGetApplicationContext())

            // Opens the publish page once the user is logged in
            val uiRunnable = object : UIRunnableImpl() {
                public override fun uiRun() {
                    val args = arguments
                    // Checks login again when the runnable runs, so a deferred run opens
                    // publishing only if login has succeeded by then.
                    if (loginUtil.checkLogin() && args != null) {
                        val title = args.getString(KEY_NAME) + getString(R.string.text_forum)
                        // The draft is titled with the forum name plus the forum suffix string and
                        // is tied to the forum id.
                        val draft = Draft(title, args.getInt(KEY_ID).toLong(), "", 0)
                        PublishFragment.open(this@CarSeriesForumChannelFragment as ContextHelper, draft)
                    }
                }
            }
            // If the user is already logged in, publishing opens at once; otherwise the same
            // runnable is passed to post to run later.
            if (loginUtil.checkOrLogin(this as ContextHelper)) {
                uiRunnable.run()
            } else {
                post(uiRunnable)
            }
        }
    }

    private fun initParam() {
        val bundle = arguments
        if (null != bundle) {
            mForumId = bundle.getInt(KEY_ID)
            mForumName = bundle.getString(KEY_NAME)
            bundle.getInt(KEY_FROM, -10)
            mIsSubForum = bundle.getBoolean(KEY_SUB_FORUM, false)
        }
        // Always starts sorted by newest reply, whatever the arguments hold.
        mSortType = 1
        mSortTypeName = getString(R.string.text_post_list_new_reply)
        // Reports the screen view under "bbs" with the forum id as text, for example "0" when no
        // id was passed.
        PostSensorUtil.trackViewScreen(context, "bbs", mForumId.toString(), "", javaClass)
    }

    private fun hideUI() {
        fac_car_series.hide()
    }

    private fun showUI() {
        fac_car_series.show()
    }

    override fun onDestroyView() {
        // Unregisters before super so no event handler touches the views (cl, stl, vp) after they
        // are torn down.
        PublishService.getBus().unregister(this)
        EventBus.getDefault().unregister(this)
        // Cancels the mission popup, if one was created, so it does not outlive the view.
        MissionCenterFragment.cancel(mPw)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveResult(event: PublishService.PublishEvent) {
        // Short-video publish results get no snackbar or popup here.
        if (event.publishType == PublishService.PublishEvent.TYPE_SHORT_VIDEO) {
            return
        }
        if (event.isSuccess) {
            val snackbar = Snackbar.make(cl, event.message, Snackbar.LENGTH_LONG)
            // Travel posts open the travel detail screen, and all other post types open the
            // regular post detail.
            snackbar.setAction(R.string.text_click_to_view_post_detail) { v ->
                if (event.publishType == PublishService.PublishEvent.TYPE_TRAVEL) {
                    context?.toTravelPostDetail((event.id))
                } else {
                    context?.toPostDetail(event.id)
                }
            }
            snackbar.show()
            if (event.isMissionCompleted) {
                if (mPw == null) {
                    mPw = MissionCompleteWindow(context)
                }
                // The popup is anchored to this fragment's content view and shows the award and
                // description from the event.
                mPw!!.show(contentView, event.award, event.description)
            }
        } else {
            UIUtils.showFailSnackBar(cl, event.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostEventSuccess(event: PostMoveEvent.MoveSuccessEvent) {
        // Only moves to forum 559 produce a success snackbar; all other moves are ignored.
        if (event.toFid == 559) {
            UIUtils.showSuccessSnackBar(cl, event.moveSuccess)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIEvent(event: PostListFragment.UIVisibleEvent) {
        // Events carry the hash code of the fragment they target, so other instances of this
        // fragment ignore them.
        if (event.hashCode != hashCode()) {
            return
        }
        if (event.isShowUI) {
            showUI()
        } else {
            hideUI()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePostTabEvent(event: NewPostListFragment.UpdatePostTabEvent) {
        renderPostTitle(event.list)
    }

    /**
     * Refreshes the pages from the new digest list, then reattaches the pager so the tab strip
     * rebuilds its tabs with the new titles and count.
     */
    private fun renderPostTitle(list: List<DigestItem>) {
        mAdapter?.update(list)
        mAdapter?.notifyDataSetChanged()
        stl.setViewPager(vp)
    }

    override fun needPageView(): Boolean {
        return false
    }

    companion object {

        val KEY_NAME = "key_forumName"
        val KEY_ID = "key_forumId"
        val KEY_FROM = "key_forumFromType"
        val KEY_SUB_FORUM = "key_sub_forum"
        val KEY_FORUM_TIPS = "forum_once_tips"
        /**
         * Sets only the id and name; the sub-forum flag then reads as false and the from-type
         * value is absent.
         */
        fun newInstance(seriesId: Int, forumName: String): CarSeriesForumChannelFragment {
            return CarSeriesForumChannelFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ID, seriesId)
                    putString(KEY_NAME, forumName)
                }
            }
        }
    }

}
