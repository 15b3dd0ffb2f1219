/*
 * Shows one club's details screen: a collapsible header with the club's info, a join or member
 * action bar, and four child tabs in a ViewPager. Arguments give the club id and invite code to
 * the presenter, and each pull-to-refresh reloads through it. The presenter then calls back into
 * onHeaderData or the failure hooks, and onHeaderData fills the header, picks the buttons by
 * presenter.getIdentity() and builds the tabs on the first load. EventBus events from other
 * screens start reloads or switch tabs. The collapsing listener keeps isExpand in step with the
 * header and restyles the toolbar and options menu.
 */
package com.dorrorel.comp.club.details

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.create.ClubCreateFragment
import com.dorrorel.comp.club.details.clubannouncement.AnnouncementListFragment
import com.dorrorel.comp.club.details.clubdynamic.ClubDynamicFragment
import com.dorrorel.comp.club.details.clubintegral.ClubIntegralDetailsFragment
import com.dorrorel.comp.club.details.clubmember.ClubMemberFragment
import com.dorrorel.comp.club.details.clubtask.ClubTaskFragment
import com.dorrorel.comp.club.details.entity.ClubInfo
import com.dorrorel.comp.club.details.event.EventDoTask
import com.dorrorel.comp.club.details.event.EventRefreshClubDetails
import com.dorrorel.comp.club.details.event.EventRefreshIdentity
import com.dorrorel.comp.club.details.event.EventRefreshNotify
import com.dorrorel.comp.club.event.EventClubJoin
import com.dorrorel.comp.club.join.ClubJoinFragment
import com.dorrorel.comp.club.state.ClubAuthStateFragment
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import com.dorrorel.lib.widgets.view.vp.HackyViewPager
import com.dorrorel.lib.widgets.view.vp.NavAdapter

import com.dorrorel.comp.account.utils.LoginUtil

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @title 车友圈详情页
 */
@RequiresPresenter(ClubDetailsPresenter::class)
class ClubDetailsFragment : AbsFragment<ClubDetailsPresenter>(), ClubDetailsIteractor, SnackLayoutSupplier {
    /**
     * Pull-to-refresh wrapper; autoRefresh() is used after joins, quits and join events to start a
     * reload through the refresh listener set in initView.
     */
    private val mPrl: AppBarRefreshLayout by bindView(R.id.prl)
    /**
     * Reports header expand and collapse to the listener in initView, is started and stopped with
     * the fragment, and hosts most snackbars, including the one returned by getSnackLayout.
     */
    private val mCcl: CompatCoordinatorLayout by bindView(R.id.ccl)
    private val mStl: SmartTabLayout by bindView(R.id.stl)
    /**
     * Holds the four tab pages; EventDoTask sets it to page 1, the task tab.
     */
    private val mVp: HackyViewPager by bindView(R.id.vp)

    private val mSdvImage by bindView<SimpleDraweeView>(R.id.sdv_image)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private val mTvClubName by bindView<TextView>(R.id.tv_club_name)

    /**
     * Shows clubInfo.plist as labels, one item per string, through an adapter rebuilt on every
     * header load.
     */
    private val mLlvLabel by bindView<LimitedListView>(R.id.llv_label)
    private val mSdvUserImage by bindView<SimpleDraweeView>(R.id.sdv_user_image)
    private val mIvVip by bindView<ImageView>(R.id.iv_vip)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvExplain by bindView<TextView>(R.id.tv_explain)
    private val mTvPeopleNum by bindView<TextView>(R.id.tv_people_num)
    private val mTvIntegralNum by bindView<TextView>(R.id.tv_integral_num)

    /**
     * Join button shown to non-members; mTvTopJoin forwards its clicks here, so both share one
     * join flow.
     */
    private val mTvJoin by bindView<TextView>(R.id.tv_join)
    private val mLlMemberBtns by bindView<LinearLayout>(R.id.ll_member_btns)
    private val mTvAddWechat by bindView<TextView>(R.id.tv_add_wechat)
    private val mTvInviteCode by bindView<TextView>(R.id.tv_invite_code)

    /**
     * Toolbar join button; it is visible only while the header is collapsed and the identity is 0,
     * as set in showOrHideToolbar.
     */
    private val mTvTopJoin by bindView<TextView>(R.id.tv_bar_join)
    /**
     * Layout used for the snackbars in onShowFailure and onShowError, while the other messages go
     * to mCcl.
     */
    private val mCl by bindView<CoordinatorLayout>(R.id.cl)

    /**
     * Set only in onHeaderData; the join click returns early while it is still uninitialized, so a
     * tap before the first load does nothing.
     */
    private lateinit var mClubInfo: ClubInfo

    /**
     * True while the header is expanded; onExpand and onCollapse act only when the state really
     * flips, so repeated callbacks don't restyle the toolbar again.
     */
    private var isExpand = false
    /**
     * Built on the first showManageDialog call and reused after that, so the button visibility set
     * at build time stays as it was.
     */
    private var mManageDialog: BottomSheetDialog? = null
    /**
     * Tab titles by position; their count is the pager's page count and their order must match
     * ClubDetailsIndexAdapter.getItem.
     */
    private val mTitles = arrayOf("动态", "任务", "成员", "积分明细")
    /**
     * Passed unchanged, with mobile, to presenter.joinGroup when the club needs no review.
     */
    var type: Int = 0
    var mobile = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.club_fragment_details, container, false))
    }

    /**
     * Registering here and unregistering in onDestroyView ties the event subscriptions to the
     * view's lifetime.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
    }

    /**
     * Sends a page_view event each time the page becomes visible, with the club id argument or 0
     * if it is absent.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("refer_page_name", AppTracker.getReferer())
                .add("action_id", arguments?.getInt(KEY_CLUBID_ID) ?: 0)
                .build(), "page_view")
    }

    /**
     * Starts mCcl together with the fragment; onStop stops it the same way.
     */
    override fun onStart() {
        super.onStart()
        mCcl.onStart()
    }


    override fun onStop() {
        super.onStop()
        mCcl.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Gives the club id and invite code to the presenter before the first refresh, so
     * presenter.load() has its parameters; a missing id becomes 0 and a missing invite code "".
     */
    private fun initView() {
        allowBack(true, getResourcesId(context, R.drawable.ic_common_back_white, R.drawable.ic_common_back_white))
        setHasOptionsMenu(true)
        val clubId: Int = arguments?.getInt(KEY_CLUBID_ID) ?: 0
        val inviteCode: String = arguments?.getString(KEY_INVITE_CODE) ?: ""
        presenter.setParam(clubId, inviteCode)

        mPrl.autoRefresh()
        // Each flip calls invalidateOptionsMenu so onPrepareOptionsMenu can switch the menu icon
        // to match the header state.
        mCcl.setCollapsingListener(object : CompatCoordinatorLayout.CollapsingListener {
            override fun onExpand() {
                if (!isExpand) {
                    isExpand = true
                    activity!!.invalidateOptionsMenu()
                    showOrHideToolbar(false)
                }
            }

            override fun onCollapse() {
                if (isExpand) {
                    isExpand = false
                    activity!!.invalidateOptionsMenu()
                    showOrHideToolbar(true)
                }
            }
        })

        // Every refresh reloads club data and posts EventRefreshNotify so other subscribers can
        // refresh too.
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.load()
                EventBus.getDefault().post(EventRefreshNotify())
            }
        })

        mTvInviteCode.setOnClickListener {
            // Runs only while the fragment is attached to an activity and shares the presenter's
            // invite code and club name.
            activity?.supportFragmentManager?.let {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("button_name", "邀请好友")
                        .build(), "club_page_click")
                ShowShareDialog(it, presenter.getInviteCode(), presenter.qname)
            }
        }

        mTvAddWechat.setOnClickListener {
            setZhugeTrack(AssembleMapUtil.get().init()
                    .add("button_name", "复制微信号")
                    .build(), "club_page_click")
            // Copies the presenter's wxname to the clipboard, then confirms with a snackbar.
            presenter.wxname.clip(sGetApplicationContext(), presenter.wxname)
            showSnackBar(mCcl, "圈主微信号复制成功，请在微信添加好友")
        }

        // A logged-in user joins directly when exemptReview is 2; any other value opens the review
        // form in ClubJoinFragment, e.g. exemptReview 1 goes to the form. A user who isn't logged
        // in is sent to log in instead.
        mTvJoin.setOnClickListener {
            if (LoginUtil.getInstance().checkLogin()) {
                if (!::mClubInfo.isInitialized) return@setOnClickListener
                //不需审批
                if (mClubInfo.exemptReview == 2) {
                    presenter.joinGroup(clubId, "", type, presenter.getInviteCode(), mobile)
                }
                //需要审批
                else {
                    setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "车友圈详情页").add("club_id", presenter.clubId).build(), "click_join_club")
                    ClubJoinFragment.open(this, presenter.clubId.toLong(), presenter.getInviteCode())
                }
            } else {
                // After login, clears initialized so the next onHeaderData rebuilds the tabs for
                // the new identity, then reloads; nothing happens if login still fails.
                val reloadAfterLogin = object : UIRunnableImpl() {
                    public override fun uiRun() {
                        if (LoginUtil.getInstance().checkLogin()) {
                            initialized = false
                            presenter.load()
                        }
                    }
                }
                // If checkOrLogin already reports a login, the reload runs at once; otherwise it
                // is posted to run later on the UI thread.
                if (LoginUtil.getInstance().checkOrLogin(this)) {
                    reloadAfterLogin.run()
                } else {
                    post(reloadAfterLogin)
                }
            }
        }
        mTvTopJoin.setOnClick {
            mTvJoin.performClick()
        }
    }

    /**
     * isShow is true when the header collapses: white toolbar, dark title, shadowed back icon, and
     * the top join button for identity 0. When it expands, the header color, white title and white
     * back icon return, and the title is shown only while collapsed.
     */
    private fun showOrHideToolbar(isShow: Boolean) {
        if (isShow) {
            allowBack(true, getResourcesId(context, R.drawable.ic_common_back_shadow_black, R.drawable.ic_common_back_shadow_black))
            toolBar.setBackgroundColor(resources.getColor(R.color.color_text_white))
            toolBarTitle.setTextColor(resources.getColor(R.color.color_text_primary))
            if (presenter.getIdentity() == 0) mTvTopJoin.visibility = View.VISIBLE
        } else {
            allowBack(true, getResourcesId(context, R.drawable.ic_common_back_white, R.drawable.ic_common_back_white))
            toolBar.setBackgroundColor(resources.getColor(R.color.color_navigation_header_bg))
            toolBarTitle.setTextColor(resources.getColor(R.color.color_text_white))
            mTvTopJoin.visibility = View.GONE
        }
        allowTitle(isShow)
    }

    /**
     * The manage item opens the bottom sheet and consumes the event; home finishes the screen but
     * still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_manage) {
            setZhugeTrack(AssembleMapUtil.get().init()
                    .add("button_name", "设置")
                    .build(), "club_page_click")
            showManageDialog()
            return true
        } else if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_club_details, menu)
    }

    /**
     * Runs after each invalidateOptionsMenu: the manage item is hidden for identity 0, and its
     * icon is white while the header is expanded and dark while collapsed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_manage)
        item.isVisible = presenter.getIdentity() != 0
        if (isExpand) {
            item.icon = ThemeUtil.getItDrawable(context, R.drawable.ic_common_menu_more_white)
        } else {
            item.icon = ThemeUtil.getItDrawable(context, R.drawable.ic_common_menu_more)
        }
    }


    /**
     * Identity 1 sees the announcement and edit buttons; every identity sees quit. Quit for
     * identity 1 shows the transfer hint, and for other identities it asks to confirm leaving.
     */
    private fun showManageDialog() {
        if (mManageDialog == null) {
            activity?.let {
                mManageDialog = BottomSheetDialog(it)
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_club_details_manage_dialog, null, false)

                val tvAnnouncement = view.findViewById<TextView>(R.id.tv_btn1)
                val tvEdit = view.findViewById<TextView>(R.id.tv_btn2)
                val tvQuit = view.findViewById<TextView>(R.id.tv_btn3)
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                mManageDialog?.setContentView(view)

                tvAnnouncement.visibility = if (presenter.getIdentity() == 1) View.VISIBLE else View.GONE
                tvEdit.visibility = if (presenter.getIdentity() == 1) View.VISIBLE else View.GONE
                tvQuit.visibility = View.VISIBLE

                tvAnnouncement.setOnClickListener {
                    mManageDialog?.dismiss()
                    AnnouncementListFragment.open(this, presenter.clubId)
                }
                tvEdit.setOnClickListener {
                    mManageDialog?.dismiss()
                    setZhugeTrack(AssembleMapUtil.get().init()
                            .add("button_name", "编辑信息")
                            .build(), "club_page_click")
                    // Request code 1001 is the one onActivityResult checks to reload after the
                    // club's info is edited.
                    ClubCreateFragment.edit(this, 1001, presenter.clubId.toLong())
                }
                tvQuit.setOnClickListener {
                    mManageDialog?.dismiss()
                    if (presenter.getIdentity() == 1) {
                        showTransferChairmanDialog()
                    } else {
                        setZhugeTrack(AssembleMapUtil.get().init()
                                .add("button_name", "退出俱乐部")
                                .build(), "club_page_click")
                        showKickOutDialog()
                    }
                }
                tvCancel.setOnClickListener { mManageDialog?.dismiss() }
                mManageDialog?.show()
            }
        } else if (!mManageDialog!!.isShowing)
            mManageDialog?.show()
    }

    /**
     * Both buttons have null listeners, so this dialog only shows the hint and does nothing else.
     */
    private fun showTransferChairmanDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.text_details_transfer_chairman_hint).setPositiveButton(R.string.text_details_cancel, null).setNegativeButton(R.string.text_details_understand, null)
        builder.create()
        builder.show()
    }

    /**
     * Confirming calls presenter.quitOut(), which leads to onQuitOutGroupSucceed or
     * onQuitOutGroupFailure.
     */
    private fun showKickOutDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.text_details_kick_out_hint)
                .setPositiveButton(R.string.text_details_confirm, DialogInterface.OnClickListener { dialog, which ->
                    setZhugeTrack(AssembleMapUtil.get().init().build(), "confirm_retreat_club")
                    presenter.quitOut()
                }).setNegativeButton(R.string.text_details_indetermination, null)
        builder.create()
        builder.show()
    }


    /**
     * Called once per initialized cycle from onHeaderData. The tab text views are collected as the
     * tab layout creates them, and the selected tab is drawn at size 18 and the others at 16.
     */
    private fun initTab() {
        val indexAdapter = ClubDetailsIndexAdapter(childFragmentManager)
        mVp.adapter = indexAdapter
        val tabTitles = ArrayList<TextView>()
        mVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setSmartTabSelected(tabTitles, position, 18F, 16F)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // With 4 pages the farthest neighbor is 3 away, so a limit of 4 keeps every tab page alive
        // instead of recreating it.
        mVp.offscreenPageLimit = 4
        mStl.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
                val itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_club_tab, container, false)
                val tabTitle = itemView.findViewById<TextView>(R.id.tv)
                tabTitles.add(tabTitle)
                tabTitle.textSize = 16f
                tabTitle.text = indexAdapter.getPageTitle(position)
                return itemView
            }
        })
        mStl.setViewPager(mVp)
        // Posted so it runs after setViewPager has created the tab views that tabTitles is filled
        // from.
        post(object : UIRunnableImpl() {
            public override fun uiRun() {
                mVp.currentItem = 0
                setSmartTabSelected(tabTitles, 0, 18F, 16F)
            }
        })
    }

    /**
     * Both error paths stop the refresh indicator first, so the spinner doesn't keep running after
     * a failed load.
     */
    override fun onShowFailure(msg: String) {
        mPrl.stopRefresh()
        showSnackBar(mCl, msg)
    }

    override fun onShowError(errorMsg: String, isClose: Boolean) {
        mPrl.stopRefresh()
        showSnackBar(mCl, errorMsg)
    }

    /**
     * Reloads so the screen shows the new member state and toasts the presenter's message, whose
     * parameter name says errorMsg even on success.
     */
    override fun onJoinSuccess(errorMsg: String) {
        setZhugeTrack(AssembleMapUtil.get().init().add("club_id", presenter.clubId).build(), "submit_join_club")
        mPrl.autoRefresh()
        ToastUtil.toastShortMessage(errorMsg)
    }

    override fun onJoinFailure(errorMsg: String) {
        ToastUtil.toastShortMessage(errorMsg)
    }

    /**
     * Gates initTab so the pager and tabs are built only once per cycle; the login reload resets
     * it.
     */
    private var initialized = false

    /**
     * Called by the presenter with freshly loaded data. It stops the refresh, builds the tabs on
     * the first call, posts EventRefreshIdentity with the current identity, updates the title and
     * menu, then fills the header views.
     */
    override fun onHeaderData(clubInfo: ClubInfo) {
        mClubInfo = clubInfo
        mPrl.stopRefresh()
        if (!initialized) {
            initTab()
        }
        EventBus.getDefault().post(EventRefreshIdentity(presenter.getIdentity()))
        setTitle(clubInfo.qname)
        activity?.invalidateOptionsMenu()

        if (!TextUtils.isEmpty(clubInfo.qimg)) {
            mSdvImage.setImageURI(clubInfo.qimg)
        }

        if (TextUtils.isEmpty(clubInfo.labelName)) {
            mTvLabel.visibility = View.GONE
        } else {
            mTvLabel.text = clubInfo.labelName
            mTvLabel.visibility = View.VISIBLE
        }

        //0非成员 1 圈主
        if (presenter.getIdentity() == 1) {
            mTvJoin.visibility = View.GONE
            mLlMemberBtns.visibility = View.VISIBLE
            mTvAddWechat.visibility = View.GONE
            mTvInviteCode.visibility = View.VISIBLE
            mTvTopJoin.visibility = View.GONE
        } else if (presenter.getIdentity() == 2) {
            mTvJoin.visibility = View.GONE
            mLlMemberBtns.visibility = View.VISIBLE
            mTvAddWechat.visibility = View.VISIBLE
            mTvInviteCode.visibility = View.VISIBLE
            mTvTopJoin.visibility = View.GONE
        } else {
            mLlMemberBtns.visibility = View.GONE
            mTvJoin.visibility = View.VISIBLE
            mTvJoin.setText(R.string.text_details_join)
        }
        mTvClubName.text = clubInfo.qname
        mTvName.text = clubInfo.uname
        // The introduction text is set either way, but the view is hidden when it is empty.
        if (TextUtils.isEmpty(clubInfo.introduction)) {
            mTvExplain.visibility = View.GONE
        } else {
            mTvExplain.visibility = View.VISIBLE
        }
        mTvExplain.text = clubInfo.introduction
        mTvPeopleNum.text = clubInfo.peopleNum.toString()
        mTvIntegralNum.text = clubInfo.integral.toString()

        if (!TextUtils.isEmpty(clubInfo.authorPic)) {
            mSdvUserImage.setImageURI(clubInfo.authorPic)
        }

        // Badge priority is mediaLevel 1, then 2, then is_vip; e.g. mediaLevel 1 with is_vip 1
        // shows the personal media icon, mediaLevel 0 with is_vip 1 shows the VIP icon, and
        // neither hides the badge.
        val mediaLevel = clubInfo.mediaLevel
        mIvVip.visibility = View.VISIBLE
        if (mediaLevel == 1) {
            mIvVip.setImageResource(R.drawable.ic_self_media_personal_v20)
        } else if (mediaLevel == 2) {
            mIvVip.setImageResource(R.drawable.ic_self_media_enterprise_v20)
        } else if (clubInfo.is_vip == 1) {
            mIvVip.setImageResource(R.drawable.ic_vip_user)
        } else {
            mIvVip.visibility = View.GONE
        }

        val labelAdapter = object : PowerAdapter<String>(context, R.layout.item_club_details_label_item, clubInfo.plist) {
            override fun convert(holder: BaseViewHolder, label: String) {
                holder.setText(R.id.tv_label, label)
            }
        }
        mLlvLabel.adapter = labelAdapter
        initialized = true
    }

    /**
     * Leaving the club reloads the page so the buttons switch back to the non-member layout.
     */
    override fun onQuitOutGroupSucceed() {
        mPrl.autoRefresh()
    }


    override fun onQuitOutGroupFailure(msg: String) {
        showSnackBar(mCcl, msg)
    }

    /**
     * Page fragments get the presenter's club id and the identity at the moment they are created;
     * position 3 and any higher position give the points detail page.
     */
    private inner class ClubDetailsIndexAdapter(fm: FragmentManager) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> ClubDynamicFragment.newInstance(presenter.clubId, presenter.getIdentity())
                1 -> ClubTaskFragment.newInstance(presenter.clubId, presenter.getIdentity())
                2 -> ClubMemberFragment.newInstance(presenter.clubId, presenter.getIdentity())
                else -> ClubIntegralDetailsFragment.newInstance(presenter.clubId)
            }
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }

    override fun getSnackLayout(): CompatCoordinatorLayout {
        return mCcl
    }

    /**
     * A result with no data or no status extra counts as FAILURE.status; only status 2 reloads the
     * club. The local type shadows the field type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001: returning from editing the club info
        if (requestCode == 1001) {
            val type = data?.getIntExtra("status", ClubAuthStateFragment.ClubAuthState.FAILURE.status) ?: ClubAuthStateFragment.ClubAuthState.FAILURE.status
            if (type == 2) {
                presenter.load()
            }
        }
    }

    /**
     * Reloads only when the join event reports a true status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveJoinAction(event: EventClubJoin) {
        if (event.status) {
            mPrl.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshClubDetails(event: EventRefreshClubDetails) {
        presenter.load()
    }

    /**
     * Switches to page 1, which getItem fills with ClubTaskFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoTask(event: EventDoTask) {
        mVp.currentItem = 1
    }

    /**
     * Returns false; onSupportVisible sends its own page_view event.
     */
    override fun needPageView(): Boolean {
        return false
    }

    companion object {
        const val KEY_CLUBID_ID = "clubId"
        const val KEY_INVITE_CODE = "inviteCode"
        const val KEY_IDENTITY_TYPE = "identityType"

        @JvmStatic
        fun open(helper: ContextHelper, clubId: Int) {
            val bundle = Bundle()
            bundle.putInt(ClubDetailsFragment.KEY_CLUBID_ID, clubId)
            AbsContainerActivity.open(helper, ClubDetailsFragment::class.java.getName(), ClubDetailsActivity::class.java, bundle, 1)
        }
    }
}
