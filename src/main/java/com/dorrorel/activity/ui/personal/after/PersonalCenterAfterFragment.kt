/*
 * Drives the logged-in personal center screen: a pull-to-refresh list whose rows
 * PersonalCenterAfterAdapter builds from a PersonalInfoAfter loaded through
 * PersonalCenterAfterPresenter, plus message, fan and order badges. Data comes in three ways:
 * presenter callbacks (onUserInfoSuccess, onNewsSuccess, onOrderNumSuccess,
 * onPromotionDataSuccess), EventBus subscribers for login, account, coin, follow and avatar
 * events, and push-count callbacks from XcarJPushReceiver; each ends by pushing values into the
 * adapter. Clicks come back from the adapter through the PCItemAfterClickListener methods, mainly
 * onClickListener, which checks login, dispatches by view id and sends tracking events.
 * personalInfoAfter holds the last loaded profile, and most click handlers read it, so they act on
 * whatever the latest successful load returned. EventBus and push registration begin in
 * onViewCreated and end in onDestroyView, so subscribers only fire while the view exists.
 */
package com.dorrorel.activity.ui.personal.after

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.receiver.XcarJPushReceiver
import com.dorrorel.activity.ui.after.PersonalCenterAfter
import com.dorrorel.activity.ui.articles.event.PersonalMallAvailableEvent
import com.dorrorel.activity.ui.base.util.ActivityHelper
import com.dorrorel.activity.ui.discovery.PublishFragment
import com.dorrorel.activity.ui.mall.MallHomeActivity
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.navigation.listener.ActionListener
import com.dorrorel.activity.ui.personal.after.adapter.PCItemAfterClickListener
import com.dorrorel.activity.ui.personal.after.adapter.PersonalCenterAfterAdapter
import com.dorrorel.activity.ui.personal.event.XcarCoinUpdateEvent
import com.dorrorel.activity.ui.personal.publish.MyPublishFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment
import com.dorrorel.activity.ui.usecar.openDriverEditFragment
import com.dorrorel.activity.ui.usecar.UseCarMineListFragment
import com.dorrorel.activity.ui.user.DraftBoxFragment
import com.dorrorel.activity.ui.user.Event.ChangeNameEvent
import com.dorrorel.activity.ui.user.Event.FollowEvent
import com.dorrorel.activity.ui.user.FeedbackFragment
import com.dorrorel.activity.ui.user.historyOpen
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.MessageIndexFragment
import com.dorrorel.activity.ui.user.MyFavoriteActivity
import com.dorrorel.activity.ui.user.myFriendFragmentOpen
import com.dorrorel.activity.ui.user.MyQRCodeFragment
import com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment
import com.dorrorel.activity.ui.user.PromotionRecommendFragment
import com.dorrorel.activity.ui.user.SettingFragment
import com.dorrorel.activity.ui.user.SignInFragment
import com.dorrorel.activity.ui.user.XcarCoinDetailFragment
import com.dorrorel.activity.ui.user.signin.SignInNewFragment
import com.dorrorel.activity.ui.user.util.AutoSignUtil
import com.dorrorel.activity.ui.user.util.MessageUtil
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.activity.ui.user.wallet.wallethome.openWalletHomePageFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.toFixedPosExtention
import com.dorrorel.activity.util.GuideViewManager
import com.dorrorel.activity.util.ToolsUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.UploadPortraitTask
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.AccountBindFragment
import com.dorrorel.comp.account.AccountManager
import com.dorrorel.comp.account.LoginRegisterFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toMyTask
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.comp.navigator.groups.toContrast
import com.dorrorel.comp.navigator.groups.toActivityDetail
import com.dorrorel.comp.navigator.groups.toNewCommunityContacts
import com.dorrorel.comp.navigator.groups.toNewCommunityIWallet
import com.dorrorel.comp.navigator.groups.toNewPersonalCreatot
import com.dorrorel.comp.navigator.groups.toNewPersonalCreatorRight
import com.dorrorel.comp.navigator.groups.toActivityCore
import com.dorrorel.comp.navigator.groups.toNewCreatNorth
import com.dorrorel.comp.navigator.groups.toTools
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.newcommunity.publish.dialog.LikeFavoritesDialog
import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.lifecycle.refs
import com.dorrorel.core.navigate.BaseUIBottomItemFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.ImageResponse
import com.dorrorel.data.entity.MedalListResp
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.data.entity.PromotionRecommendEntities
import com.dorrorel.data.entity.PromotionRecommendEntity
import com.dorrorel.data.entity.WalletResp
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import com.zhuge.analysis.stat.ZhugeSDK

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@RequiresPresenter(PersonalCenterAfterPresenter::class)
class PersonalCenterAfterFragment : BaseUIBottomItemFragment<PersonalCenterInteractorAfter, PersonalCenterAfterPresenter>(), PersonalCenterInteractorAfter, PCItemAfterClickListener, XcarJPushReceiver.PushListener, ActivityHelper {
    //是否点击了挪车码
    var isMovecar: Boolean = false
    /**
     * onMessageCountReceived fills this from each ShowMessageCountEvent, together with
     * mPrivateCount and mHasSysMsg below; nothing else in this class writes these three.
     */
    private var mMsgListCount: Int = 0
    private var mPrivateCount: Int = 0
    private var mHasSysMsg: Boolean = false
    /**
     * Set to true by openRecommendEvent and set back to false in onResume.
     */
    private var isOpenRecommendPage: Boolean = false
    /**
     * The promotion lists from the last onPromotionDataSuccess; they stay null until that callback
     * has run, and onOpenFixPosition passes them on as they are.
     */
    private var mOperateInfos: MutableList<BaseFeedEntity>? = null
    private var mPromotionList: MutableList<PromotionRecommendEntity>? = null
    /**
     * The last message-number snapshot. onNewsSuccess, onOrderNumSuccess and
     * onMessageCountReceived each replace it, so it holds whichever of them ran last.
     */
    private var mMsg: PersonalCenterMsgNumber? = null
    private val TAG = "PersonalCenterFragment"
    /**
     * Shared-preference key that loginLoad reads with a default of true, so a device that never
     * stored it passes true to updateMissionBadgeShowStatus.
     */
    private val KEY_MISSION_IS_FIRST = "key_mission_is_first"
    /**
     * These views are bound by id from the layout inflated in onCreateView, so they are only
     * touched from onViewCreated onward.
     */
    private val mRefreshLayout by bindView<PullRefreshLayout>(R.id.layout_refresh)
    private val mRv by bindView<LoadMoreRecyclerView>(R.id.rv)
    private val mCl by bindView<CoordinatorLayout>(R.id.cl_snack_layout)
    private val mTip by bindView<CardView>(R.id.tip)
    /**
     * onOrderNumSuccess sets this to true, and loginLoad resets it to false before its count
     * request.
     */
    private var isSendOrderNum: Boolean = false

    /**
     * Stays true until the first onSupportVisible, which uses it to choose autoRefresh over a
     * direct getUserInfo call.
     */
    var init = true

    /**
     * The empty and error views are built lazily against mRv. initView registers both with the
     * refresh layout, and onUserInfoFail installs the error view as the adapter's empty view.
     */
    private val mPlaceHolders: PlaceHolders by lazy { PlaceHolders() }
    private val mEmptyView: View by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    private val mErrorView: View by lazy { mPlaceHolders.getErrorView(context, mRv) }

    /**
     * The last profile from onUserInfoSuccess, null until the first load. Click handlers read it
     * through safe calls, so most of them do nothing before that load.
     */
    var personalInfoAfter : PersonalInfoAfter?=null
    /**
     * Request code that onOpenCrash passes to AccountBindFragment.openForResult when the wallet
     * reports no bound phone.
     */
    private val REQUEST_CODE_BIND_PHONE = 16


    /**
     * The trace start and end calls bracket super.onCreate, so the traced span covers the base
     * fragment's own creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name)
    }

    /**
     * Registers both event sources; onDestroyView undoes both. They must stay paired, because
     * EventBus throws when the same subscriber registers twice, as a second onViewCreated without
     * the unregister would do.
     */
    private fun initEventBus() {
        EventBus.getDefault().register(this)
        XcarJPushReceiver.registerListener(this)
    }

    /**
     * Push callback for new messages. It clears the receiver's counter first. It then refetches
     * counts only while the configuration value is_inBackGround is present and false and a user is
     * logged in; an unset value skips the fetch. Unlike the two callbacks below, it also calls
     * NavigationActivity.needPrivateMsgRefresh. The count argument is not used; fresh numbers come
     * back through the presenter's getNewsNumber.
     */
    override fun updateMessageCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearMessageCount()
        if(sGetConfiguration<Any?>("is_inBackGround") != null && !(sGetConfiguration<Any?>("is_inBackGround") as Boolean)
                && LoginUtil.getInstance(context).checkLogin()) {
            NavigationActivity.needPrivateMsgRefresh()
            presenter.getNewsNumber()
        }
    }

    /**
     * Same gate as updateMessageCount, after clearing the receiver's notify counter, and again the
     * pushed count is ignored in favour of a getNewsNumber refetch.
     */
    override fun updateXcarNotifyCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearXcarNotifyCount()
        if(sGetConfiguration<Any?>("is_inBackGround") != null && !(sGetConfiguration<Any?>("is_inBackGround") as Boolean)
                && LoginUtil.getInstance(context).checkLogin()) {
            presenter.getNewsNumber()
        }
    }

    /**
     * Same gate again, after clearing the reply counter; only getNewsNumber is called here.
     */
    override fun updateReplyMessageCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearReplyCount()
        if(sGetConfiguration<Any?>("is_inBackGround") != null && !(sGetConfiguration<Any?>("is_inBackGround") as Boolean)
                && LoginUtil.getInstance(context).checkLogin()) {
            presenter.getNewsNumber()
        }
    }

    /**
     * Inflates fragment_personal_center_new through setContentViewKt, between the create-view
     * trace begin and end calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name, "com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment", container)
        val view = setContentViewKt(R.layout.fragment_personal_center_new, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name, "com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment")
        return view
    }

    /**
     * EventBus and push registration happen before initView, so the subscribers are already in
     * place when initLoad starts the first requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventBus()
        initView()
    }

    /**
     * Sets up the list with mAdapter and turns load-more off. It hands all three possible contents
     * to the refresh layout and wires pull-to-refresh to reload the profile and counts. The
     * initLoad call at the end asks for cached info and then starts a refresh.
     */
    private fun initView() {
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setLoadMoreEnable(false)
        val decoration = object : RecyclerView.ItemDecoration() {}
        mRv.addItemDecoration(decoration)
        // The refresh layout gets the empty, error and list views, since any of them can be the
        // content on screen.
        mRefreshLayout.registerViewForScroll(mEmptyView)
        mRefreshLayout.registerViewForScroll(mErrorView)
        mRefreshLayout.registerViewForScroll(mRv)
        // A pull reloads both the profile and the counts with the 'b' argument. Only the profile
        // path, onUserInfoSuccess with data or onUserInfoFail, calls stopRefresh.
        mRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getUserInfo(LoginUtil.getInstance(context).uidLong)
                presenter.getNewsNumber('b')
            }
        })
        initLoad()
    }

    /**
     * Runs each time this tab becomes visible. Counts are fetched for logged-in users. The guide
     * is shown only when a user is logged in and mAdapter.isFend() is true; otherwise any current
     * guide is cleaned up and dropped. Promotion data is fetched again on every visit. The first
     * visit calls autoRefresh, although initLoad in initView has already called it once; later
     * visits call getUserInfo directly.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        startRefreshMessageNumber()
        if (LoginUtil.getInstance().checkLogin() && mAdapter.isFend()) showGuide() else {
            mGuideViewManager?.cleanUp()
            mGuideViewManager = null
        }
        // Passing false here and true in onSupportInvisible means the listener icon is told to
        // hide while this tab is in front and to show when it leaves.
        showSevenActionIcon(false)
        mAdapter.isShowSevenIcon(AutoSignUtil.sevenActionSwitch)
        presenter.getPromotionData()
        if (init) {
            init = false
            mRefreshLayout.autoRefresh()
        } else {
            presenter.getUserInfo(LoginUtil.getInstance(context).uidLong)
        }
        // The notification dialog helper gets the host activity, and only while the fragment is
        // attached.
        activity?.let { showNotificationDialog(it) }
    }


    /**
     * Anchors the guide on the layout_my_mission view with both guide images, the uid and an
     * offset of 30. When that view is not in the tree or the fragment is detached, it returns
     * without touching mGuideViewManager. Each successful call creates a new manager and replaces
     * the field.
     */
    private fun showGuide() {
        val missionView: View? = findViewById(R.id.layout_my_mission)
        missionView?.let { mission ->
            activity?.let {
                val resIds = intArrayOf(R.drawable.img_guide_fengshun_first, R.drawable.img_guide_fengshun_second)
                val uid = LoginUtil.getInstance(context).uid
                mGuideViewManager = GuideViewManager(requireActivity())
                mGuideViewManager?.show(GuideViewManager.GuideType.FH_USER, uid, mission, resIds, 30)
            }
        }
    }

    /**
     * Counts are only requested for a logged-in user, so logged-out visits leave the badges as
     * they are.
     */
    private fun startRefreshMessageNumber() {
        if (LoginUtil.getInstance(context).checkLogin()) presenter.getNewsNumber()
    }

    /**
     * The counterpart of the showSevenActionIcon(false) call in onSupportVisible.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        showSevenActionIcon(true)
    }

    /**
     * Resume tracing brackets super.onResume; between the two calls the recommend-page flag set by
     * openRecommendEvent is cleared.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this::class.java.name, "com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment")
        super.onResume()

        if (isOpenRecommendPage) {
            isOpenRecommendPage = false
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this::class.java.name, "com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with initEventBus in onViewCreated. It also detaches any in-flight portrait
        // upload from this fragment.
        EventBus.getDefault().unregister(this)
        XcarJPushReceiver.unRegisterListener(this)
        mUploadImageTask?.unRegister(this)
    }

    /**
     * Asks the presenter for the cached profile of the current uid, then starts a refresh that
     * loads it again through the pull-to-refresh listener set in initView.
     */
    private fun initLoad() {
        presenter.getUserInfoCache(LoginUtil.getInstance(context).uidLong)
        mRefreshLayout.autoRefresh()
    }

    /**
     * Tapping the bottom-bar item again scrolls to the top and refreshes, but only when LoginUtil
     * reports a non-empty uid; otherwise the tap does nothing.
     */
    override fun onUIBottomClick(index: Int) {
        if (!TextUtils.isEmpty(LoginUtil.getInstance().uid)) {
            mRv.layoutManager?.scrollToPosition(0)
            mRefreshLayout.autoRefresh()
        }
    }

    /**
     * Applies a loaded profile; a null result is ignored and the refresh indicator is left as it
     * is. Otherwise the level is stored, the data is kept in personalInfoAfter and handed to the
     * adapter and presenter, the agent flag is raised if any medal carries the matching name, the
     * guide is scheduled when isFeng is set, and a pending move-car tap from onClickListener is
     * completed.
     */
    override fun onUserInfoSuccess(data: PersonalInfoAfter?) {
        if(data != null) {
            if (data.userBaseInfo != null) {
                context?.let {
                    // Written under the key userBaseInfo.level, and only when userBaseInfo is
                    // present; a profile without that block keeps the level stored earlier.
                    SharePreferenceUtil.setValue(it, "userBaseInfo.level", data.userBaseInfo.level)
                }
            }
            personalInfoAfter = data
            mRefreshLayout.stopRefresh()
            mAdapter.refreshData(data)
            presenter.updateSelfMediaInfo(data)
            NavigationActivity.showPersonalMessageTip()
            if (LoginUtil.getInstance().checkLogin()) {
                // Agent status is only ever set to true here. A profile without the medal, or with
                // an empty medal list, leaves any earlier value in LoginUtil unchanged.
                if (data.medalList != null && data.medalList.isNotEmpty()) {
                    val isAgentList: List<MedalListResp>? = data.medalList.filter{
                        it.medalName == "探享"
                    }
                    isAgentList?.let {
                        if (isAgentList.isNotEmpty()) {
                            LoginUtil.getInstance().setIsAgent(true)
                        }
                    }
                }
            }
            if(data.isFeng){
                // Runs showGuide 300 ms later, after the adapter has been given the new data;
                // showGuide does nothing if the mission row is not in the view by then.
                Handler().postDelayed(object :Runnable{
                    override fun run() {
                        showGuide()
                    }
                },300)
            }
            // 登录后继续打开挪车码页面
            if(LoginUtil.getInstance().checkLogin()  && isMovecar ) {
                // onClickListener sets isMovecar before its login check, so a move-car tap that
                // first led to login is finished here once a load sees the user logged in.
                // Example: moveCarUrl "m" and uid "42" open "m?uid=42", and the flag is then
                // cleared so later loads do not reopen the page. A blank or missing URL leaves the
                // flag set.
                if (!personalInfoAfter?.moveCarUrl.isNullOrBlank()) {
                    personalInfoAfter?.moveCarUrl?.let {
                        context.toWebView("${it}?uid=${LoginUtil.getInstance().uid}")
                        isMovecar = false
                    }
                }
            }
        }
    }

    /**
     * On failure the refresh stops, the error placeholder becomes the adapter's empty view and the
     * message is shown in a snackbar on the coordinator layout.
     */
    override fun onUserInfoFail(msg: String) {
        mRefreshLayout.stopRefresh()
        mAdapter.emptyView = mErrorView
        UIUtils.showFailSnackBar(mCl, msg)
    }

    /**
     * The same numbers go to the navigation bar and to the adapter's message and new-fans badges,
     * and are kept in mMsg.
     */
    override fun onNewsSuccess(data: PersonalCenterMsgNumber) {
        NavigationActivity.showMessageCount(data)
        mMsg = data
        mAdapter.updateMsgBadgeNum(data.msgCount)
        mAdapter.updateNewFansNum(data.fansNum)
    }

    /**
     * Like onNewsSuccess, but it also pushes gogoOrderNum into the order badge and sets
     * isSendOrderNum.
     */
    override fun onOrderNumSuccess(data: PersonalCenterMsgNumber) {
        mMsg = data

        val orderNum = data.gogoOrderNum
        mAdapter.updateNewFansNum(data.fansNum)
        NavigationActivity.showMessageCount(data)
        isSendOrderNum = true
        mAdapter.updateOrderNum(orderNum)
        mAdapter.updateMsgBadgeNum(data.msgCount)
    }

    /**
     * Only stores the two lists; they are read when a fixed-position item with type 2 and
     * childrenType 12 is tapped.
     */
    override fun onPromotionDataSuccess(data: PromotionRecommendEntities) {
        mPromotionList = data.dataList
        mOperateInfos = data.operateInfos
    }

    private fun onOpenQRCode() {
        trackAppClick(null, "user_qr_click")
        MyQRCodeFragment.open(this)
    }

    /**
     * The settings page gets the version info that the adapter currently holds.
     */
    private fun onOpenSetting() {
        trackAppClick(null, "user_setting_click")
        SettingFragment.open(this, mAdapter.versionInfo)
    }

    private fun onOpenMessageIndex() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("operation_category", "dimond_spot")
                .add("operation_position", "mine_page_top")
                .add("operation_content_name", "我的消息")
                .add("operation_index", 5)
                .build())
        trackAppClick(null, "user_msg_click")
        MessageIndexFragment.open(this, mMsgListCount > 0, mHasSysMsg, mPrivateCount > 0, mMsg)
    }

    private fun onOpenSign() {
        trackAppClick(null, "user_sign_click")
        SignInNewFragment.open(this)
    }

    /**
     * Entry point for the welfare row. After the login gate, typePos 0 to 3 each open one page and
     * yield a name for the single tracking event at the end. Any other position opens nothing but
     * is still tracked, with an empty content name. Example: typePos 2 runs goRecord, whose
     * permission request may still be pending when the event is sent, and the event carries the
     * publish-note name.
     */
    override fun onOpenSignWefareAfter(typePos: Int, view: View) {
        if (!LoginUtil.getInstance().checkOrLogin(this)) return
        val name = when (typePos) {
            0 -> {
                //用户任务中心
                context.toMyTask()
                "用户任务中心"
            }
            1 -> {
                onOpenSign()
                "每日签到"
            }
            2 -> {
                //发布笔记
                goRecord()
                "发布笔记"
            }
            // Besides the shared operation event at the end, the mall entry sends its own
            // function-button event before opening MallHomeActivity.
            3 -> {
                // 商城
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("button_name", "商城首页")
                        .add("page_name", "我-首页")
                        .build(), "function_button_click")
                startActivity( Intent(activity, MallHomeActivity::class.java))
                "商城"
            }
            else -> ""
        }
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", "我-首页-活动区")
                .add("operation_category", "dimond_spot")
                .add("operation_position", "mine_page_activity")
                .add("operation_content_name", name)
                .add("operation_index", 0)
                .build())

    }

    /**
     * The flag passed is personalInfoAfter?.userBaseInfo?.mediaLevel != 0. With no profile loaded,
     * the left side is null, which is not equal to 0, so true is passed; a loaded mediaLevel of 0
     * passes false.
     */
    private fun onOpenMyPublish() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", "我-首页顶部")
                .add("refer_page_name", AppTracker.getReferer())
                .add("operation_category", "dimond_spot")
                .add("operation_position", "mine_page_top")
                .add("operation_content_name", "我的发布")
                .add("operation_index", 1)
                .build())
        trackAppClick(null, "user_publish_click")
        MyPublishFragment.open(this, personalInfoAfter?.userBaseInfo?.mediaLevel != 0)
    }

    private fun onOpenMyFavorite() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", "我-首页顶部")
                .add("refer_page_name", AppTracker.getReferer())
                .add("operation_category", "dimond_spot")
                .add("operation_position", "mine_page_top")
                .add("operation_content_name", "我的收藏")
                .add("operation_index", 2)
                .build())
        trackAppClick(null, "user_favorite_click")
        // AfterChange.isBeforeVersion selects the plain open; otherwise a Bundle with tab 0 is
        // passed to MyFavoriteActivity.
        if (AfterChange.isBeforeVersion()) {
            MyFavoriteActivity.open(this)
        } else {
            val bundle = Bundle()
            bundle.putInt("tab", 0)
            MyFavoriteActivity.open(this, bundle)
        }
    }

    private fun onOpenMyCar() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("refer_page_name", AppTracker.getReferer())
                .add("operation_position", "mine_page_top")
                .add("operation_category", "dimond_spot")
                .add("operation_content_name", "我的爱车")
                .add("operation_index", 3)
                .build())
        trackAppClick(null, "user_garage_click")
        UseCarMineListFragment.open(this)
    }

    /**
     * The order list is a web page at ToolsUtil.SHOP_ORDER_URL, opened with a fixed title.
     */
    private fun onOpenMyOrder() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", "我-首页顶部")
                .add("refer_page_name", AppTracker.getReferer())
                .add("operation_category", "dimond_spot")
                .add("operation_position", "mine_page_top")
                .add("operation_content_name", "我的订单")
                .add("operation_index", 4)
                .build())
        trackAppClick(null, "user_order_click")
        WebViewFragment.openContextWithTitle(context, ToolsUtil.SHOP_ORDER_URL, "我的订单")
    }

    /**
     * Tracks the click with the card name as content, then opens the card url in WebViewFragment.
     */
    override fun onOpenCard(url: String, type: Int, name: String) {
        trackAppClickWithContent(null, "user_right_card_click", name)
        WebViewFragment.open(this, url)
    }

    /**
     * Only the pair type 2 with childrenType 12 opens PromotionRecommendFragment, which gets
     * mPromotionList and mOperateInfos as onPromotionDataSuccess last set them (null if it has not
     * run). Every other item goes to toFixedPosExtention. notifyWelfareHolder runs after either
     * path.
     */
    override fun onOpenFixPosition(pos: Int, data: FixedPosListItem) {
        trackAppClick(null, "user_operation_click", data.type.toString(), data.title.replace("n", "").replace("\\", ""), data.toString(), null)
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("operation_position", "mine_page_activity")
                .add("operation_category", "dimond_spot")
                .add("operation_content_name", data.title)
                .add("operation_index", pos)
                .build())
        if (data.type == 2 && data.childrenType == 12) PromotionRecommendFragment.open(this, mPromotionList, mOperateInfos) else toFixedPosExtention(data)
        mAdapter.notifyWelfareHolder(data)
    }

    /**
     * Behind the login gate. The wallet is stored in WalletModel before either branch. isPhone 1
     * opens the wallet home; any other value opens account binding with type_verify_code "1" for
     * REQUEST_CODE_BIND_PHONE instead.
     */
    override fun onOpenCrash(data: WalletResp) {
        if (!LoginUtil.getInstance().checkOrLogin(this)) return
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", "我-首页-我的钱包")
                .add("operation_position", "mine_page_wallet")
                .add("operation_category", "dimond_spot")
                .add("operation_content_name", "现金余额")
                .add("operation_index", 1)
                .build())

        WalletModel.setWallet(data)
        if (data.isPhone == 1) {
            openWalletHomePageFragment(this)
        } else {
            AccountBindFragment.openForResult(this, Bundle().apply { putString("type_verify_code", "1") }, REQUEST_CODE_BIND_PHONE)
        }
    }

    /**
     * Opens the banner's linkUrl in the web view route; it has no login gate and sends no tracking
     * event.
     */
    override fun onOpenCreateCenter(data: PersonalInfoAfter.UserCenterBannerBean) {
        this.context.toWebView(data.linkUrl)
    }

    private fun onOpenPersonInfoOrModificationHeaderIcon() {
        // 登陆才能修改头像，未登陆直接查看个人主页
        val loginUtil = LoginUtil.getInstance(context)
        if (loginUtil.checkLogin() && !TextUtils.isEmpty(loginUtil.uid) && loginUtil.uid == presenter.uid.toString()) { // 满足我登陆，且点击的是我自己的头像
            trackAppClick(null, "user_portrait_click")
            if (mAdapter.isMediaUser) {
                HomePageFragment.open(this, LoginUtil.getInstance(context).uid, mAdapter.userName)
            } else {
                // 个人头像修改页面
                PersonalHeadPortraitFragment.openForResult(this, null, true, mAdapter.iconUrl, 1011)
            }
        } else {
            HomePageFragment.open(this, loginUtil.uid, mAdapter.userName)
        }
    }

    override fun onOpenHotAct(obj: PersonalInfoAfter.HotActivityBean) {
        context?.let {
            it.toActivityDetail(obj.id)
        }
    }


    private fun onOpenFans() {
        AppUtil.clickEvent("7wode", "粉丝")
        val uid = LoginUtil.getInstance(sGetApplicationContext()).uid.toInt()
        mAdapter.updateNewFansNum(0)
        trackAppClick(null, "user_fans_click")
        myFriendFragmentOpen(this, uid, 1)
    }

    private fun onOpenFollows() {
        AppUtil.clickEvent("7wode", "关注")
        val uid = LoginUtil.getInstance(sGetApplicationContext()).uid.toInt()
        myFriendFragmentOpen(this, uid, 2)
    }

    private fun onOpenDynamics() {
        HomePageFragment.open(this, LoginUtil.getInstance(context).uid, mAdapter.userName)
    }

    // 登陆成功
    private fun loginLoad() {
        // Runs from listenerLoginIn after a login. Unless NavigationActivity.NAVIGATION_CURRENT is
        // 4, isSendOrderNum is reset and counts are fetched with 'b'. The mission badge then
        // follows the stored KEY_MISSION_IS_FIRST value, true by default, and initLoad reloads the
        // profile from cache and then through a refresh.
        if (NavigationActivity.NAVIGATION_CURRENT != 4) {
            isSendOrderNum = false
            presenter.getNewsNumber('b')
        }
        context?.let {
            // This runs only when context is non-null, which is why requireContext does not throw
            // here.
            mAdapter.updateMissionBadgeShowStatus(SharePreferenceUtil.getBooleanValue(requireContext(), KEY_MISSION_IS_FIRST, true))
        }
        initLoad()
    }

    /**
     * Handles a login on the main thread, yet all of the work is wrapped in post. Inside the
     * runnable: the login track, the userType reset, the login event, loginLoad, the location
     * upload, analytics identify with the new uid, and IM login when im_need_login is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: LoginUtil.LoginInEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("login_type", "login")
                        .build(), "submit_login")
                //重新登录的时候,要重置一下,用户是作者还是普通user
                ShortVideoPublishReq.userType = -1
                trackEvent("login")
                loginLoad()
                LocationUtil.updateLocationToServer()
                //诸葛IO
                ZhugeSDK.getInstance().identify(context, LoginUtil.getInstance().uid, JSONObject())
                // im_need_login is read with a default of 0, so IM login runs only when the stored
                // value is exactly 1.
                if (SharePreferenceUtil.getIntValue(sGetApplicationContext(), "im_need_login", 0) == 1) {
                    IMHandleUtil.loginNewIM()
                }
            }
        })
    }

    /**
     * Resets the screen for a different account. It clears the navigation badge with an empty
     * PersonalCenterMsgNumber and cancels the presenter's outstanding requests. It then scrolls to
     * the top, loads the new uid's cache and refreshes, zeroes the message and fan badges,
     * identifies the new uid, logs into IM when flagged and restarts polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerSwitchAccount(event: LoginUtil.SwitchAccountEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("login_type", "switch")
                        .build(), "submit_login")
                //重新登录的时候,要重置一下,用户是作者还是普通user
                ShortVideoPublishReq.userType = -1
                NavigationActivity.showMessageCount(PersonalCenterMsgNumber())
                // Cancelling comes before the cache and refresh calls below, which are made for
                // the uid LoginUtil now reports.
                presenter.cancelAllRequest()
                mRv.layoutManager?.scrollToPosition(0)
                presenter.getUserInfoCache(LoginUtil.getInstance(context).uidLong)
                mRefreshLayout.autoRefresh()

                mAdapter.updateMsgBadgeNum(0)
                mAdapter.updateNewFansNum(0)
                //诸葛IO
                ZhugeSDK.getInstance().identify(context, LoginUtil.getInstance().uid, JSONObject())
                if (SharePreferenceUtil.getIntValue(sGetApplicationContext(), "im_need_login", 0) == 1) {
                    IMHandleUtil.loginNewIM()
                }
                MessageUtil.startPolling()
            }
        })
    }

    /**
     * Handles logout. Only the block inside post is in the runnable: it zeroes the order badge,
     * hides the mission badge and reloads cached and fresh info for whatever uid LoginUtil now
     * reports. The four statements after post are outside the runnable: they switch navigation to
     * page 0, refetch counts, clear the badge with an empty PersonalCenterMsgNumber and restart
     * polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginOut(event: LoginUtil.LoginOutEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("login_type", "logout")
                        .build(), "submit_login")
                //退出登录的时候重置一下登录用户类型为默认值
                ShortVideoPublishReq.userType = -1
                mAdapter.updateOrderNum(0)
                mAdapter.updateMissionBadgeShowStatus(false)
                presenter.getUserInfoCache(LoginUtil.getInstance(context).uidLong)
                presenter.getUserInfo(LoginUtil.getInstance(context).uidLong)
                if (SharePreferenceUtil.getIntValue(sGetApplicationContext(), "im_need_login", 0) == 1) {
                    IMHandleUtil.loginNewIM()
                }
            }
        })
        NavigationActivity.navigationPage(0)
        presenter.getNewsNumber()
        NavigationActivity.showMessageCount(PersonalCenterMsgNumber())

        MessageUtil.startPolling()
    }

    /**
     * Removes the mall row only when the event says the mall URL is unavailable; an available URL
     * leaves the list as it is. The count refetch and polling restart below run in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerMallAvailable(event: PersonalMallAvailableEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mAdapter != null && !event.mallUrlAvailable) {
                    mAdapter?.removeMallRecord()
                }
            }
        })
        presenter.getNewsNumber()
        MessageUtil.startPolling()
    }

    /**
     * Pushes the coin total reported by the sign-in page into the adapter, inside a posted
     * runnable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerSign(event: SignInFragment.SignInEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mAdapter.updateXcarCoin(event.allXcarCoin)
            }
        })
    }

    /**
     * Unlike listenerSign, this applies the new credits directly without post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateXcarCoin(event: XcarCoinUpdateEvent) {
        mAdapter.updateXcarCoin(event.credits)
    }

    /**
     * Empty marker type; posting an instance to EventBus reaches
     * onUpdateWelFareEvent(UpdateWelFareEvent), which asks the adapter to update the welfare card.
     */
    class UpdateWelFareEvent

    /**
     * 更改名称成功之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNameSuccessEvent(even: ChangeNameEvent.onChangeSuccess) {
        // After a name change, the profile for the current uid is fetched again with the extra
        // true argument, and the result lands in onUserInfoSuccess.
        presenter.getUserInfo(LoginUtil.getInstance(context).uidLong, true)
    }

    /**
     * Only raises isOpenRecommendPage; the next onResume lowers it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRecommendEvent(event: LoginRegisterFragment.OpenRecommendPageEvent) {
        isOpenRecommendPage = true
    }

    /**
     * A follow change can move the follow and fan figures, so both the profile and the counts are
     * fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followChangedEvent(event: FollowEvent.FollowChangedEvent) {
        presenter.getUserInfo(LoginUtil.getInstance(context).uidLong)
        presenter.getNewsNumber('b')
    }

    /**
     * Copies the event's numbers into mMsg and the three message fields, then updates the message
     * and new-fans badges from the same snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountReceived(event: NavigationActivity.ShowMessageCountEvent) {
        mMsg = event.personalCenterMsgNumber
        mMsgListCount = event.personalCenterMsgNumber.messageCount
        mPrivateCount = event.personalCenterMsgNumber.personalMessage
        mHasSysMsg = event.personalCenterMsgNumber.systemNotification
        mAdapter.updateMsgBadgeNum(event.personalCenterMsgNumber.msgCount)
        mAdapter.updateNewFansNum(event.personalCenterMsgNumber.fansNum)
    }

    /**
     * 更新福利卡片的额外显示内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWelFareEvent(event: UpdateWelFareEvent) {
        mAdapter.updateWelFare()
    }

    /**
     * Second marker type. Its handler below shares the name onUpdateWelFareEvent, but EventBus
     * picks handlers by parameter type, so each event reaches only its own method.
     */
    class ActionWebViewCloseEvent

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWelFareEvent(event: ActionWebViewCloseEvent) {
        // When the action web view closes, the page refreshes only for a logged-in user;
        // logged-out users see no change.
        if (LoginUtil.getInstance().checkLogin()) mRefreshLayout.autoRefresh()
    }

    /**
     * Marker type whose handler below zeroes the new-fans badge without a network call.
     */
    class EmptyNewFansNumEvent

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmptyNewFansNumEvent(event: EmptyNewFansNumEvent) {
        mAdapter.updateNewFansNum(0)
    }

    /**
     * 显示或隐藏7号活动的入口
     */
    private fun showSevenActionIcon(isShow: Boolean) {
        // Walks the references in refs and calls personalCenterShowIcon on each live one that
        // implements ActionListener; cleared references and other types are skipped. An empty refs
        // list does nothing.
        if (refs.isNotEmpty()) {
            for (ref in refs) {
                if (ref.get() != null) {
                    val baseActivity = ref.get()
                    if (baseActivity is ActionListener) {
                        baseActivity.personalCenterShowIcon(isShow)
                    }
                }
            }
        }
    }

    /**
     * 更新头像成功后刷新本地UI
     *
     * @param resultEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenterUploadUserIcon(resultEntity: ImageResponse) {
        // Receives the result of the UploadPortraitTask started in onActivityResult. On success
        // the new URL goes to the adapter, LoginUtil and AccountManager, the last with the uid
        // parsed as an Int, and a success snackbar appears; on failure the response message is
        // shown. In both cases the task is unregistered and dropped, so the next upload starts
        // with a new task.
        if (resultEntity.isSuccess) {
            val url = resultEntity.imageUrl
            mAdapter.updateUserIcon(resultEntity.imageUrl)
            LoginUtil.getInstance(context).setUicon(url)
            AccountManager.update(url,LoginUtil.getInstance(context).uid.toInt())
            UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_information_icon_modify_success))
        } else {
            UIUtils.showFailSnackBar(mCl, resultEntity.message)
        }
        mUploadImageTask?.unRegister(this)
        mUploadImageTask = null
    }

    /**
     * Tracks the footprint entry, then opens history with false as its flag.
     */
    private fun onOpenHistory() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", "我-首页顶部")
                .add("operation_position", "mine_page_function")
                .add("operation_content_name", "我的足迹")
                .add("operation_category", "dimond_spot")
                .add("operation_index", 3)
                .build())
        trackAppClick(null, "user_history_click")
        historyOpen(this, false)
    }

    /**
     * Reached from onOpenFunction when a type 1 menu item has usageScenarioType 2.
     */
    private fun onOpenFeedback() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("operation_position", "mine_page_function")
                .add("operation_category", "dimond_spot")
                .add("operation_content_name", "意见反馈")
                .add("operation_index", 4)
                .build())
        trackAppClick(null, "user_feedback_click")
        FeedbackFragment.open(this)
    }

    /**
     * Main click dispatcher for the adapter's views. isMovecar is recorded before checkOrLogin;
     * when the gate returns false, the flag survives, and onUserInfoSuccess can open the move-car
     * page once a later load sees the user logged in. Every other id stops at the gate, and ids
     * with no branch do nothing.
     */
    override fun onClickListener(v: View) {
        isMovecar = v.id == R.id.ll_move_car
        if (!LoginUtil.getInstance().checkOrLogin(this)) return
        when (v.id) {
            R.id.iv_qr_code -> onOpenQRCode()
            R.id.layout_setting -> onOpenSetting()
            R.id.ll_credits -> {
                zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                        .add("page_name", "我-首页")
                        .add("operation_position", "mine_page_wallet")
                        .add("operation_category", "dimond_spot")
                        .add("operation_content_name", "爱卡币")
                        .add("operation_index", 2)
                        .build())
                AppUtil.clickEvent("7wode", "爱卡币")
                XcarCoinDetailFragment.open(this)
            }
            R.id.ll_dynamic -> {
                // The counts go in as strings. With no profile, or no userBaseInfo, each value is
                // null, and toString on a null receiver yields the text "null".
                LikeFavoritesDialog().show(requireFragmentManager(),
                        personalInfoAfter?.userBaseInfo?.threadTotalNum.toString(),
                        personalInfoAfter?.userBaseInfo?.praiseNum.toString(),
                        personalInfoAfter?.userBaseInfo?.threadColTotalNum.toString()
                )
            }
            R.id.ll_fans -> {
                context?.let {
                    // The last argument is 1 for fans here and 0 for follows in the next branch;
                    // both use the logged-in uid and name.
                    it.toNewCommunityContacts(LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname, 1)
                }
            }
            R.id.ll_follows -> {
                context?.let {
                    it.toNewCommunityContacts(LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname, 0)
                }
            }
            R.id.ll_like_master -> {
                personalInfoAfter?.other?.let { this.context.toWebView(it.czbUrl) }
            }
            // With no loaded moveCarUrl nothing happens and isMovecar stays true, which leaves the
            // open to onUserInfoSuccess. Example: url "m" and uid "42" open "m?uid=42".
            R.id.ll_move_car -> personalInfoAfter?.moveCarUrl?.let { moveCarUrl ->
                this.context.toWebView("${moveCarUrl}?uid=${LoginUtil.getInstance().uid}")
                isMovecar = false
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("button_name", "我-首页-挪车码")
                        .add("page_name", "我-首页")
                        .build(), "function_button_click")
                zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                        .add("page_name", "我-首页-我的爱车")
                        .add("operation_position", "mine_page_mycar")
                        .add("operation_category", "dimond_spot")
                        .add("operation_content_name", "挪车码")
                        .add("operation_url", moveCarUrl)
                        .add("operation_index", 2)
                        .build())
            }
            R.id.ll_empower_center_after->{
                // A userBaseInfo.isCreator of 1 goes to the native creator page; any other value,
                // including a missing profile, opens creatorUrl when it is present.
                if (personalInfoAfter?.userBaseInfo?.isCreator == 1) {
                    context.toNewPersonalCreatot()
                } else {
                    personalInfoAfter?.creatorUrl?.let { this.context.toWebView(it) }
                }
            }
            //我的任务中心
            R.id.ll_task_center -> {
                context.toNewPersonalCreatot()
            }
            R.id.ll_xcar_coin -> {
                // The loaded wallet is stored in WalletModel before the wallet route opens with
                // iDouguideUrl.
                WalletModel.setWallet(personalInfoAfter?.wallet!!)
                context?.let {
                    it.toNewCommunityIWallet(
                            personalInfoAfter?.iDouguideUrl!!
                    )
                }
                zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                        .add("page_name", "我-首页-我的钱包")
                        .add("operation_position", "mine_page_wallet")
                        .add("operation_category", "dimond_spot")
                        .add("operation_content_name", "i豆")
                        .add("operation_index", 2)
                        .build())
            }
            // Opens the per-app notification settings, filling both the newer extra keys and the
            // app_package and app_uid keys. If startActivity throws, the same intent is retargeted
            // to the app details screen with a package extra and started again.
            R.id.open_notification_manager->{
                val pkg = activity?.packageName
                val info = activity?.applicationInfo
                var intent = Intent()
                // android 8.0引导
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                try {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", pkg)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", info?.uid)
                    //for Android 5-7
                    intent.putExtra("app_package", pkg)
                    intent.putExtra("app_uid", info?.uid)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 出现异常则跳转到应用设置界面
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.putExtra("package", pkg)
                    startActivity(intent)
                }
            }
            //关闭消息冒泡
            R.id.sdv_close->{
                // Sets the shared PersonalCenterAfter.messageCloseStatus to false, then empties
                // the adapter and rebuilds it from the cached profile, so the rows follow the new
                // status without a network call.
                PersonalCenterAfter.messageCloseStatus = false
                mAdapter.data.clear()
                mAdapter.refreshData(personalInfoAfter)
            }
            R.id.tv_id -> {
                context?.let { it.toNewCommunityUserCenter(null) }
            }
            R.id.tv_level_name -> {
                personalInfoAfter?.userguideUrl?.let { this.context.toWebView(it) }
            }
            R.id.tv_creator -> {
                // Same creator split as ll_empower_center_after: isCreator 1 opens the native
                // page, otherwise creatorUrl opens in a web view.
                if (personalInfoAfter?.userBaseInfo?.isCreator == 1) {
                    context.toNewPersonalCreatot()
                } else {
                    personalInfoAfter?.creatorUrl?.let { this.context.toWebView(it) }
                }
            }
            R.id.tv_name ->{
                context?.let { it.toNewCommunityUserCenter(null) }
            }
            R.id.ll_my_publish -> {
                onOpenMyPublish()
            }
            R.id.tv_publish_post -> {
                PublishFragment.open(this, null)
            }
            R.id.tv_list -> {
                onOpenHistory()
            }
            R.id.tv_my_teach_note -> {
                context.toNewCreatNorth()
            }
            R.id.tv_publish_note -> {
                goRecord()
            }
            // Opens the travel editor in create mode with no starting content.
            R.id.tv_publish_travel->{
                TravelContentEditorNewFragment.openCreateNew(this, null)
            }
            R.id.tv_publish_draft -> {
                DraftBoxFragment.open(this)
            }
            R.id.tv_my_collection -> {
                onOpenMyFavorite()
            }
            R.id.tv_my_create_home -> {
                context.toNewPersonalCreatot()
            }
            R.id.tv_my_create_power -> {
                context.toNewPersonalCreatorRight()
            }
            // Same settings jump as open_notification_manager, with the same fallback to the app
            // details screen.
            R.id.tv_my_open_message -> {
                val pkg = activity?.packageName
                val info = activity?.applicationInfo
                val intent = Intent()
                // android 8.0引导
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                try {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", pkg)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", info?.uid)
                    //for Android 5-7
                    intent.putExtra("app_package", pkg)
                    intent.putExtra("app_uid", info?.uid)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 出现异常则跳转到应用设置界面
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.putExtra("package", pkg)
                    startActivity(intent)
                }
            }
            R.id.tv_my_relate_data -> {
                context?.let { it.toActivityCore() }
            }
            R.id.ll_my_order -> {
                onOpenMyOrder()
            }
            R.id.ll_like_car_add -> {
                // The add branch opens the driver editor with null, while ll_like_car_v8 passes
                // the loaded loveCarInfo to edit it.
                zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                        .add("page_name", "我-首页-我的爱车")
                        .add("operation_position", "mine_page_mycar")
                        .add("operation_category", "dimond_spot")
                        .add("operation_content_name", "添加爱车")
                        .add("operation_index", 0)
                        .build())
                openDriverEditFragment(this, null)
            }
            //车系列表
            R.id.ll_like_car_list -> {
                zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                        .add("page_name", "我-首页-我的爱车")
                        .add("operation_position", "mine_page_mycar")
                        .add("operation_category", "dimond_spot")
                        .add("operation_content_name", "我的车库")
                        .add("operation_index", 1)
                        .build())
                onOpenMyCar()
            }
            R.id.ll_like_car_v8 -> {
                //编辑车辆信息
                openDriverEditFragment(this, personalInfoAfter?.loveCarInfo)
            }
        }
    }

    /**
     * type 2 opens data.link, with an extra button event when the name matches the literal. type 1
     * maps usageScenarioType 1, 2 and 3 to contrast, feedback and tools; other values open
     * nothing. The operation event at the end is sent for every type, including unknown ones, with
     * pos as its index.
     */
    override fun onOpenFunction(data: PersonalInfoAfter.CommonMenuBean, pos: Int) {
        if (data.type == 2) {
            if (data.name == "权益中心") {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("button_name", "权益中心")
                        .add("page_name", "我-首页")
                        .build(), "function_button_click")
            }
            this.context.toWebView(data.link)
        } else if (data.type == 1) {
            when (data.usageScenarioType) {
                1 -> this.context?.toContrast()
                2 -> onOpenFeedback()
                3 -> this.context.toTools()
            }
        }
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", "我-首页-常用功能")
                .add("operation_position", "mine_page_function")
                .add("operation_category", "dimond_spot")
                .add("operation_content_name", data.name)
                .add("operation_index", pos)
                .build())
    }

    override fun onRefreshToolsSuccess(t: ToolSetListEntity) {

    }

    /**
     * Does nothing while Dexter already has a request running. Otherwise the tip card slides down
     * to the status-bar height, and camera and storage permissions are requested. The tip slides
     * back to -80 dp on the result whether the permissions were granted or not. Only a full grant
     * opens the publish chooser; a partial grant or a denial shows a toast.
     */
    private fun goRecord() {
        if (!Dexter.isRequestOngoing()) {
            mTip.animate().translationY(StatusBarUtil.getStatusBarHeight(context).toFloat()).setDuration(250).start()
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        mTip.animate().translationY(XPlayerUtils.dip2px(context, -80f).toFloat()).setDuration(250).start()
                        context.toNewCommunityPublishChoose()
                    } else {
                        mTip.animate().translationY(XPlayerUtils.dip2px(context, -80f).toFloat()).setDuration(250).start()
                        Toast.makeText(context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
                    }
                }

                // Continues straight to the system prompt, with no rationale screen of its own.
                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }
            , android.Manifest.permission.CAMERA
            , android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Session tracing wraps super.onStart in the same way as the other lifecycle overrides.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this::class.java.name, "com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this::class.java.name, "com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment")
    }

    /**
     * The pause is reported to the tracing session before the base class pauses.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this::class.java.name, this)
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Declared after its first uses in the file. by lazy creates it on first access, which here
     * comes from initView, and the fragment serves as the adapter's click listener.
     */
    private val mAdapter: PersonalCenterAfterAdapter by lazy {
        PersonalCenterAfterAdapter(this, null)
    }

    /**
     * showGuide sets this, and onSupportVisible cleans it up and clears it when the guide should
     * not show.
     */
    private var mGuideViewManager: GuideViewManager? = null

    /**
     * Created in onActivityResult; unregistered in listenterUploadUserIcon or onDestroyView,
     * whichever comes first.
     */
    private var mUploadImageTask: UploadPortraitTask? = null

    /**
     * Only request code 1011, the code this class passes to
     * PersonalHeadPortraitFragment.openForResult, is handled, and only with RESULT_OK. The
     * returned URI is uploaded by a new task on the default EventBus; its ImageResponse arrives in
     * listenterUploadUserIcon. The host activity's result is set to OK when the fragment is
     * attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1011 -> if (resultCode == Activity.RESULT_OK) {
                val imageUri = data?.data
                mUploadImageTask = UploadPortraitTask(EventBus.getDefault()).apply { register(this@PersonalCenterAfterFragment) }
                mUploadImageTask?.uploadImage(imageUri)?.execute()
                if(activity != null){
                    requireActivity().setResult(Activity.RESULT_OK)
                }
            }
        }
    }


}
