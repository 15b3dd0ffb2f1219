/*
 * Drives the signed-in user's personal center page: a pull-to-refresh list whose rows come from
 * PersonalCenterAdapter, fed by PersonalCenterPresenter through the PersonalCenterInteractor
 * callbacks for user info, message and order counts, and promotion data. Refreshes start from
 * visibility, bottom-tab taps, login and account events and XcarJPushReceiver counter callbacks.
 * Each refresh ends in a presenter request whose success or failure callback updates the adapter,
 * the navigation badges and the refresh spinner. Row taps arrive through PCItemClickListener, send
 * analytics events and open other screens. EventBus and receiver registration follow the view's
 * life, and a portrait upload task is held from the picker result until its ImageResponse event.
 */
package com.dorrorel.activity.ui.personal.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.receiver.XcarJPushReceiver
import com.dorrorel.activity.ui.articles.event.PersonalMallAvailableEvent
import com.dorrorel.activity.ui.base.util.ActivityHelper
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.navigation.listener.ActionListener
import com.dorrorel.activity.ui.personal.event.XcarCoinUpdateEvent
import com.dorrorel.activity.ui.personal.home.adapter.PCItemClickListener
import com.dorrorel.activity.ui.personal.home.adapter.PersonalCenterAdapter
import com.dorrorel.activity.ui.personal.publish.MyPublishFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.usecar.UseCarMineListFragment
import com.dorrorel.activity.ui.user.Event.ChangeNameEvent
import com.dorrorel.activity.ui.user.Event.FollowEvent
import com.dorrorel.activity.ui.user.FeedbackFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.MessageIndexFragment
import com.dorrorel.activity.ui.user.MyFavoriteActivity
import com.dorrorel.activity.ui.user.MyQRCodeFragment
import com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment
import com.dorrorel.activity.ui.user.PromotionRecommendFragment
import com.dorrorel.activity.ui.user.SettingFragment
import com.dorrorel.activity.ui.user.SignInFragment
import com.dorrorel.activity.ui.user.XcarCoinDetailFragment
import com.dorrorel.activity.ui.user.dynamic.DynamicListFragment
import com.dorrorel.activity.ui.user.historyOpen
import com.dorrorel.activity.ui.user.myFriendFragmentOpen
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
import com.dorrorel.comp.navigator.groups.toChatMain
import com.dorrorel.comp.navigator.groups.toNewPersonalCreatot
import com.dorrorel.comp.navigator.groups.toTools
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.lifecycle.refs
import com.dorrorel.core.navigate.BaseUIBottomItemFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.ImageResponse
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PersonalInfo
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

/**
 * The annotation names PersonalCenterPresenter as this fragment's presenter type, and every
 * presenter call below goes to it. The interfaces make this fragment the presenter's view
 * callbacks, the adapter's click listener and a push receiver listener.
 */
@RequiresPresenter(PersonalCenterPresenter::class)
class PersonalCenterFragment : BaseUIBottomItemFragment<PersonalCenterInteractor, PersonalCenterPresenter>(), PersonalCenterInteractor, PCItemClickListener, XcarJPushReceiver.PushListener, ActivityHelper {
    private val TAG = "PersonalCenterFragment"
    /**
     * Last wallet passed to onOpenCrash, kept alongside the copy handed to WalletModel.
     */
    private var mWallet: WalletResp? = null
    /**
     * Cleared by loginLoad before it asks for counts, and set to true once onOrderNumSuccess
     * delivers order numbers.
     */
    private var isSendOrderNum: Boolean = false
    /**
     * Most recent count payload, from either presenter callback or the navigation broadcast. It is
     * passed as is to MessageIndexFragment, so it can still be null if no counts have arrived.
     */
    private var mMsg: PersonalCenterMsgNumber? = null
    /**
     * Together with mPrivateCount and mHasSysMsg, set only by onMessageCountReceived and turned
     * into the unread flags that MessageIndexFragment receives.
     */
    private var mMsgListCount: Int = 0
    private var mPrivateCount: Int = 0
    private var mHasSysMsg: Boolean = false
    /**
     * Promotion lists cached by onPromotionDataSuccess and forwarded unchanged when a
     * fixed-position item of type 2, children type 12 is tapped. Both are null until the first
     * promotion response.
     */
    private var mOperateInfos: List<BaseFeedEntity>? = null
    private var mPromotionList: List<PromotionRecommendEntity>? = null
    private val REQUEST_CODE_HOME_PAGE = 11
    private val REQUEST_CODE_HOME_PAGE_TO_MALL = 12
    /**
     * Holds a manager only after showGuide has shown a guide; onSupportVisible cleans it up and
     * sets it back to null when the guide no longer applies.
     */
    private var mGuideViewManager: GuideViewManager? = null
    /**
     * Set by OpenRecommendPageEvent and reset on the next onResume.
     */
    private var isOpenRecommendPage: Boolean = false
    /**
     * Preference key read in loginLoad with a default of true, so a user with no stored value gets
     * the mission badge shown.
     */
    private val KEY_MISSION_IS_FIRST = "key_mission_is_first"

    /**
     * Tracing session calls bracket super.onCreate. EventBus and push registration happen here,
     * and again in onViewCreated if onDestroyView has removed them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        initEventBus()
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    private fun initEventBus() {
        EventBus.getDefault().register(this)
        XcarJPushReceiver.registerListener(this)
    }

    /**
     * Each receiver callback first clears the matching counter on the receiver, then refreshes
     * counts only when the app is in the foreground and signed in. A missing or true
     * is_inBackGround configuration value skips the request; a false one with a valid login calls
     * getNewsNumber. This variant also flags the navigation activity to refresh private messages.
     */
    override fun updateMessageCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearMessageCount()
        if (sGetConfiguration<Any?>("is_inBackGround") != null && !(sGetConfiguration("is_inBackGround") as Boolean) && LoginUtil.getInstance(context).checkLogin()) {
            NavigationActivity.needPrivateMsgRefresh()
            presenter.getNewsNumber()
        }
    }

    /**
     * Same foreground and login gate as updateMessageCount, without the private message flag.
     */
    override fun updateXcarNotifyCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearXcarNotifyCount()
        if (sGetConfiguration<Any?>("is_inBackGround") != null && !(sGetConfiguration("is_inBackGround") as Boolean) && LoginUtil.getInstance(context).checkLogin()) {
            presenter.getNewsNumber()
        }
    }

    /**
     * Reply counter variant of the same gate; only the counter it clears differs.
     */
    override fun updateReplyMessageCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearReplyCount()
        if (sGetConfiguration<Any?>("is_inBackGround") != null && !(sGetConfiguration("is_inBackGround") as Boolean) && LoginUtil.getInstance(context).checkLogin()) {
            presenter.getNewsNumber()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.personal.home.PersonalCenterFragment", container)
        // Inflates the personal center layout through the base class helper; the bindView fields
        // below look up their ids in it.
        val contentView = setContentViewKt(R.layout.fragment_personal_center_new, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.personal.home.PersonalCenterFragment")
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView unregisters from EventBus and the receiver, so a view rebuilt for a
        // retained fragment must register again. The check avoids registering twice, which
        // EventBus rejects for a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            initEventBus()
        }
        initView()
    }

    /**
     * Bound through bindView to ids in the inflated layout; the list id comes from another
     * module's R class.
     */
    private val mRefreshLayout: PullRefreshLayout by bindView(this, R.id.refresh_layout)
    private val mRv: LoadMoreRecyclerView by bindView(this, com.dorrorel.comp.db.R.id.rv)
    private val mCl: CoordinatorLayout by bindView(this, R.id.cl_snack_layout)

    /**
     * Loading, empty and failure layouts; only the empty and failure views are built from it here.
     */
    val mPlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure) }

    private val mEmptyView by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }

    /**
     * Tapping the failure placeholder retries by starting the same pull refresh.
     */
    private val mErrorView by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(placeHolderView: View) {
                mRefreshLayout.autoRefresh()
            }
        })
    }

    /**
     * Must run after the view exists; the first use of mAdapter here creates it. Load more is
     * turned off, so the list shows only what refreshes return.
     */
    private fun initView() {
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setLoadMoreEnable(false)
        // All three views are registered so the pull gesture works whichever one is currently
        // showing.
        mRefreshLayout.registerViewForScroll(mEmptyView)
        mRefreshLayout.registerViewForScroll(mErrorView)
        mRefreshLayout.registerViewForScroll(mRv)
        // Each pull refresh asks for fresh user info for the current uid and for counts with 'b'.
        // The spinner is stopped in onUserInfoSuccess or onUserInfoFail, not here.
        mRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getUserInfo(LoginUtil.getInstance(context).uidLong)
                presenter.getNewsNumber('b')

            }
        })
        initLoad()
    }

    /**
     * Runs every time the page becomes visible, in this order: counts (only when signed in), the
     * guide decision, hiding the activity icon and passing AutoSignUtil.sevenActionSwitch to the
     * adapter, the promotion request, a refresh, and the notification dialog check on the host
     * activity.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        startRefreshMessageNumber()
        // The guide is shown only to a signed-in user whose adapter data reports isFend. In every
        // other case any guide still showing is cleaned up, so it does not stay over a different
        // account or state.
        if (LoginUtil.getInstance().checkLogin() && mAdapter.isFend()) {
            showGuide()
        } else {
            if (mGuideViewManager != null) {
                mGuideViewManager!!.cleanUp()
            }
            mGuideViewManager = null
        }
        showSevenActionIcon(false)
        mAdapter.isShowSevenIcon(AutoSignUtil.sevenActionSwitch)
        presenter.getPromotionData()    //放在showSevenActionIcon之后
        mRefreshLayout.autoRefresh()
        activity?.apply { showNotificationDialog(this) }
    }

    /**
     * 显示feng的新手指引
     */
    private fun showGuide() {
        // The guide anchors to the mission row. If that row is not in the layout yet or the
        // fragment has no activity, nothing is shown and mGuideViewManager keeps its previous
        // value.
        val targetView = findViewById<View>(R.id.layout_my_mission)

        if (targetView == null || activity == null) {
            return
        }
        val imageResIds = intArrayOf(R.drawable.img_guide_fengshun_first, R.drawable.img_guide_fengshun_second)

        val uid = LoginUtil.getInstance(context).uid
        // Shows the FH_USER guide for this uid, anchored to targetView with the two images, and
        // keeps the manager so onSupportVisible can clean it up later.
        mGuideViewManager = GuideViewManager(activity!!).apply { show(GuideViewManager.GuideType.FH_USER, uid, targetView, imageResIds, 30) }
    }

    /**
     * Counts are requested only with a valid login; a signed-out visit leaves the badges as they
     * are.
     */
    private fun startRefreshMessageNumber() {
        if (LoginUtil.getInstance(context).checkLogin()) {
            presenter.getNewsNumber()
        }
    }

    /**
     * When the page is hidden, the activity icon hidden in onSupportVisible is shown again.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        showSevenActionIcon(true)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.personal.home.PersonalCenterFragment")
        super.onResume()
        if (isOpenRecommendPage) {
            isOpenRecommendPage = false
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.personal.home.PersonalCenterFragment")
    }

    /**
     * Undoes initEventBus and detaches any pending upload task, so its ImageResponse no longer
     * reaches this fragment. onViewCreated registers again if the view comes back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        XcarJPushReceiver.unRegisterListener(this)
        mUploadImageTask?.unRegister(this)
    }

    /**
     * Cached user info for the current uid is requested before the refresh starts. Used on first
     * view and again after login.
     */
    private fun initLoad() {
        presenter.getUserInfoCache(LoginUtil.getInstance(context).uidLong)
        mRefreshLayout.autoRefresh()
    }

    /**
     * Re-tapping this bottom tab scrolls to the top and refreshes, but only when a uid is stored.
     * TextUtils.isEmpty treats null like an empty string, so either one makes the tap do nothing.
     */
    override fun onUIBottomClick(index: Int) {
        if (!TextUtils.isEmpty(LoginUtil.getInstance().uid)) {
            mRv.layoutManager?.scrollToPosition(0)
            mRefreshLayout.autoRefresh()
        }
    }

    /**
     * Success path for getUserInfo: stops the spinner, rebinds the adapter, passes the data to the
     * presenter's self-media update and shows the navigation tip.
     */
    override fun onUserInfoSuccess(data: PersonalInfo) {
        mRefreshLayout.stopRefresh()
        mAdapter.refreshData(data)
        presenter.updateSelfMediaInfo(data)
        NavigationActivity.showPersonalMessageTip()
        // The agent flag is only ever set to true here: the user must be signed in and at least
        // one medal's name must equal the given string. A list without such a medal leaves the
        // stored flag unchanged.
        if (LoginUtil.getInstance().checkLogin() && data.medalList != null && data.medalList.isNotEmpty()) {
            val filter = data.medalList.filter { t -> "探享" == t.medalName }
            if (filter.isNotEmpty()) {
                LoginUtil.getInstance().setIsAgent(true)
            }
        }
        // Waits 300 ms before calling showGuide, which returns early if the mission row still
        // cannot be found.
        if (data.isFeng) {
            Handler().postDelayed({ showGuide() }, 300)
        }
    }

    /**
     * Failure path: the error placeholder becomes the adapter's empty view, so it shows when the
     * list has no rows, and the message appears in a snackbar on mCl.
     */
    override fun onUserInfoFail(msg: String) {
        mRefreshLayout.stopRefresh()
        mAdapter.emptyView = mErrorView
        UIUtils.showFailSnackBar(mCl, msg)
    }


    /**
     * Count response: updates the navigation badges and the message and new-fans badges in the
     * list. Order counts are left to onOrderNumSuccess.
     */
    override fun onNewsSuccess(data: PersonalCenterMsgNumber) {
        NavigationActivity.showMessageCount(data)
        mMsg = data
        mAdapter.updateMsgBadgeNum(data.msgCount)
        mAdapter.updateNewFansNum(data.fansNum)
    }

    /**
     * Fuller count response: the same badges as onNewsSuccess plus the to-be-paid order count from
     * gogoOrderNum. isSendOrderNum records that order numbers have arrived.
     */
    override fun onOrderNumSuccess(data: PersonalCenterMsgNumber) {
        mMsg = data
        val toBePaidNum = data.gogoOrderNum
        mAdapter.updateNewFansNum(data.fansNum)
        NavigationActivity.showMessageCount(data)
        isSendOrderNum = true
        mAdapter.updateOrderNum(toBePaidNum)
        mAdapter.updateMsgBadgeNum(data.msgCount)
    }

    /**
     * Only caches the lists; nothing is redrawn until a promotion item is tapped.
     */
    override fun onPromotionDataSuccess(data: PromotionRecommendEntities) {
        mPromotionList = data.dataList
        mOperateInfos = data.operateInfos
    }


    override fun onOpenQRCode() {
        trackAppClick(null, "user_qr_click")
        MyQRCodeFragment.open(this)
    }

    override fun onOpenSetting() {
        trackAppClick(null, "user_setting_click")
        // Version info comes from the adapter's current data, so it reflects the last bound user
        // info.
        SettingFragment.open(this, mAdapter.getVersionInfo())
    }

    override fun onOpenMessageIndex() {
        // Events in the top row share page, category and position. operation_index identifies the
        // entry: publish 1, favorite 2, car 3, order 4, messages 5. A new entry in this row needs
        // an index not used here.
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_category","dimond_spot")
                .add("operation_position","mine_page_top")
                .add("operation_content_name","我的消息").add("operation_index",5).build())
        trackAppClick(null, "user_msg_click")
        // Unread flags come from the cached counts. For example, mMsgListCount 3 and mPrivateCount
        // 0 pass true and false. Before any broadcast, all flags are false and mMsg may be null.
        MessageIndexFragment.open(this, mMsgListCount > 0, mHasSysMsg, mPrivateCount > 0, mMsg)
    }

    override fun onOpenSign() {
        trackAppClick(null, "user_sign_click")
        SignInNewFragment.open(this)
    }

    override fun onOpenMyPublish() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_category","dimond_spot")
                .add("operation_position","mine_page_top")
                .add("operation_content_name","我的发布").add("operation_index",1).build())
        trackAppClick(null, "user_publish_click")
        // Media status comes from the adapter's personal info and defaults to false when no info
        // is bound yet.
        MyPublishFragment.open(this, mAdapter.getPersonalInfo()?.isMediaUser ?: false)
    }

    override fun onOpenMyFavorite() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_category","dimond_spot")
                .add("operation_position","mine_page_top")
                .add("operation_content_name","我的收藏").add("operation_index",2).build())
        trackAppClick(null, "user_favorite_click")
        MyFavoriteActivity.open(this)

    }

    override fun onOpenMyCar() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_position","mine_page_top")
                .add("operation_category","dimond_spot")
                .add("operation_content_name","我的爱车").add("operation_index",3).build())
        trackAppClick(null, "user_garage_click")
        UseCarMineListFragment.open(this)
    }

    override fun onOpenMyOrder() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_category","dimond_spot")
                .add("operation_position","mine_page_top")
                .add("operation_content_name","我的订单").add("operation_index",4).build())
        trackAppClick(null, "user_order_click")
        // The order list opens as a web page on the shop order URL, titled with the shop title
        // string.
        WebViewFragment.open(this, ToolsUtil.SHOP_ORDER_URL, getString(R.string.text_gogo_shop_title), false)
    }

    /**
     * Card taps track the card name and open its url in a web page; type is not used.
     */
    override fun onOpenCard(url: String, type: Int, name: String) {
            trackAppClickWithContent(null, "user_right_card_click", name)
            WebViewFragment.open(this, url)
    }

    override fun onOpenFixPosition(pos: Int,data: FixedPosListItem) {
        // The title is cleaned for tracking: literal backslash-n pairs are removed first, then any
        // remaining backslash. So a title A\nB written with a real backslash becomes AB.
        trackAppClick(null, "user_operation_click", data.type.toString(), data.title.replace("\\n", "").replace("\\", ""), data.toString(), null)
        // Fixed-position items are tracked under mine_page_activity, with the tapped position as
        // the index.
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_position","mine_page_activity")
                .add("operation_category","dimond_spot")
                .add("operation_content_name", data.title)
                .add("operation_index",pos)
                .build())
        // Type 2 with children type 12 opens the promotion list from the cached promotion data,
        // which is null if getPromotionData has not answered yet. Every other item is routed by
        // toFixedPosExtention. In both cases the adapter then updates the welfare holder for the
        // item.
        if (data.type == 2 && data.childrenType == 12) {
            PromotionRecommendFragment.open(this, mPromotionList, mOperateInfos)
        } else {
            toFixedPosExtention(data)
        }
        mAdapter.notifyWelfareHolder(data)
    }

    override fun onOpenTools() {

        // Function row indices are tools 1, focus 2, history 3 and feedback 4, all under
        // mine_page_function.
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_position","mine_page_function")
                .add("operation_content_name","工具箱")
                .add("operation_category","dimond_spot")
                .add("operation_index",1).build())
        trackAppClick(null, "user_tools_click")
        context.toTools()
    }


    override fun onOpenCreatot() {
        context.toNewPersonalCreatot()
    }

    override fun onOpenFocus() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_position","mine_page_function")
                .add("operation_content_name","关注动态")
                .add("operation_category","dimond_spot")
                .add("operation_index",2).build())
        trackAppClick(null, "user_focus_page_click")
        DynamicListFragment.open(this)
    }

    override fun onOpenHistory() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_position","mine_page_function")
                .add("operation_content_name","浏览记录")
                .add("operation_category","dimond_spot")
                .add("operation_index",3).build())
        trackAppClick(null, "user_history_click")
        historyOpen(this, false)

    }

    override fun onOpenFeedback() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_position","mine_page_function")
                .add("operation_category","dimond_spot")
                .add("operation_content_name","意见反馈")
                .add("operation_index",4).build())
        trackAppClick(null, "user_feedback_click")
        FeedbackFragment.open(this)
    }

    /**
     * Does nothing for a null wallet. Otherwise it caches the wallet here and in WalletModel, then
     * opens the wallet home when isPhone is 1. Any other value sends the user to account binding
     * with type_verify_code "1", started for REQUEST_CODE_BIND_PHONE.
     */
    override fun onOpenCrash(wallet: WalletResp?) {
        if (wallet != null) {
            zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                    .add("page_name",getAppTrackName())
                    .add("operation_position","mine_page_right")
                    .add("operation_category","dimond_spot")
                    .add("operation_content_name","现金余额")
                    .add("operation_index",1).build())
            mWallet = wallet
            WalletModel.setWallet(wallet)
            if (wallet.isPhone == 1) {
                openWalletHomePageFragment(this)
            } else {
                val bundle = Bundle()
                bundle.putString("type_verify_code", "1")
                AccountBindFragment.openForResult(this, bundle, REQUEST_CODE_BIND_PHONE)
            }
        }

    }

    /**
     * Right column entry with index 2, after the cash balance at 1. It also sends a click event
     * under the category 7wode.
     */
    override fun onOpenXcarCoin() {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name",getAppTrackName())
                .add("operation_position","mine_page_right")
                .add("operation_category","dimond_spot")
                .add("operation_content_name","爱卡币")
                .add("operation_index",2).build())
        AppUtil.clickEvent("7wode", "爱卡币")
        XcarCoinDetailFragment.open(this)
    }

    override fun onOpenPersonInfo() {
        HomePageFragment.open(this, LoginUtil.getInstance(context).uid, mAdapter.getUserName())
    }

    /**
     * Edit behaviour applies only to the signed-in owner of the shown profile: uid non-empty and
     * equal to presenter.getUid(). Media users still go to the home page; others open the portrait
     * picker for request code 1011, handled in onActivityResult. Any other case opens the home
     * page.
     */
    override fun onOpenPersonInfoOrModificationHeaderIcon() {
        if (LoginUtil.getInstance(context).checkLogin() && !TextUtils.isEmpty(LoginUtil.getInstance(context).uid) && LoginUtil.getInstance(context).uid == presenter.getUid()) {
            trackAppClick(null, "user_portrait_click")
            if (mAdapter.isMediaUser()) {
                HomePageFragment.open(this, LoginUtil.getInstance(context).uid, mAdapter.getUserName())
            } else {
                PersonalHeadPortraitFragment.openForResult(this, null, true, mAdapter.getIconUrl(), 1011)
            }
        } else {
            HomePageFragment.open(this, LoginUtil.getInstance(context).uid, mAdapter.getUserName())
        }
    }

    /**
     * Tracks the button together with the current screen name from AppTracker.
     */
    override fun onOpenInquiryRecords() {
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("button_name","询价记录")
                .add("operation_position","query_record")
                .add("page_name",AppTracker.getScreenName()).build(),"operation_click")
        // A true result from checkOrLogin opens the chat list at once. Otherwise the listener
        // opens it after a successful login and does nothing on failure. Both paths track the
        // click and store show_unread_pop as false.
        if (IMHandleUtil.checkOrLogin(object : IMHandleUtil.IMLoginListener {
            override fun onSuccess() {
                context?.toChatMain()
                trackAppClick(null, "home_im_list_click_1")
                SPManager.put(context, "show_unread_pop", false)
            }

            override fun onFail() {

            }
        })) {
            trackAppClick(null, "home_im_list_click_1")
            context?.toChatMain()
            SPManager.put(context, "show_unread_pop", false)
        }
    }

    override fun onOpenMore() {

    }

    /**
     * Fans and follows need a stored uid, parse it as Int and call myFriendFragmentOpen with 1 for
     * fans or 2 for follows. Fans clears the new-fans badge before opening, and its click event is
     * sent even when the uid check returns early.
     */
    override fun onOpenFans() {
        AppUtil.clickEvent("7wode", "粉丝")
        if (LoginUtil.getInstance(sGetApplicationContext()).uid == null || LoginUtil.getInstance(sGetApplicationContext()).uid == "") {
            return
        }
        val uid = LoginUtil.getInstance(sGetApplicationContext()).uid.toInt()
        mAdapter.updateNewFansNum(0)
        trackAppClick(null, "user_fans_click")
        myFriendFragmentOpen(this, uid, 1)
    }

    /**
     * Unlike onOpenFans, the click event is sent only after the uid check passes, and no badge is
     * cleared.
     */
    override fun onOpenFollows() {
        if (LoginUtil.getInstance(sGetApplicationContext()).uid == null || LoginUtil.getInstance(sGetApplicationContext()).uid == "") {
            return
        }
        AppUtil.clickEvent("7wode", "关注")
        val uid = LoginUtil.getInstance(sGetApplicationContext()).uid.toInt()
        myFriendFragmentOpen(this, uid, 2)
    }

    override fun onOpenDynamics() {
        HomePageFragment.open(this, LoginUtil.getInstance(context).uid, mAdapter.getUserName())
    }

    /**
     * Runs after login. Counts with 'b' are requested only when NAVIGATION_CURRENT is not 4, after
     * resetting isSendOrderNum. The mission badge follows KEY_MISSION_IS_FIRST (default true),
     * then initLoad loads the cache and refreshes.
     */
    private fun loginLoad() {
        if (NavigationActivity.NAVIGATION_CURRENT != 4) {
            isSendOrderNum = false
            presenter.getNewsNumber('b')
        }
        if (context != null) {
            mAdapter.updateMissionBadgeShowStatus(SharePreferenceUtil.getBooleanValue(context!!, KEY_MISSION_IS_FIRST, true))
        }
        initLoad()
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.getName(), this)
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.personal.home.PersonalCenterFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.personal.home.PersonalCenterFragment")
    }

    /**
     * Created lazily on first use; the fragment itself is the first constructor argument.
     */
    private val mAdapter by lazy { PersonalCenterAdapter(this, null) }

    /**
     * Login: inside the posted runnable it tracks the login, resets ShortVideoPublishReq.userType
     * to -1 and runs loginLoad. It also sends the location, identifies the uid to analytics with
     * an empty JSON object, and logs into IM when the im_need_login preference is 1 (default 0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: LoginUtil.LoginInEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("login_type","login").build(),"submit_login")
                ShortVideoPublishReq.userType = -1
                trackEvent("login")
                loginLoad()
                LocationUtil.updateLocationToServer()
                ZhugeSDK.getInstance().identify(context, LoginUtil.getInstance().uid, JSONObject())
                if (1 == SharePreferenceUtil.getIntValue(sGetApplicationContext(), "im_need_login", 0)) {
                    IMHandleUtil.loginNewIM()
                }
            }
        })
    }

    /**
     * Account switch resets state from the old account before loading the new one. Navigation
     * counts are reset with an empty PersonalCenterMsgNumber and pending presenter requests are
     * cancelled before new ones start. The list scrolls to the top, cached info loads for the new
     * uid, a refresh starts and both badges are zeroed. IM login and message polling follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerSwitchAccount(event: LoginUtil.SwitchAccountEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                setZhugeTrack(AssembleMapUtil.get().init().add("login_type","switch").build(),"submit_login")
                ShortVideoPublishReq.userType = -1
                NavigationActivity.showMessageCount(PersonalCenterMsgNumber())
                presenter.cancelAllRequest()
                mRv.layoutManager?.scrollToPosition(0)
                presenter.getUserInfoCache(LoginUtil.getInstance(context).uidLong)
                mRefreshLayout.autoRefresh()
                mAdapter.updateMsgBadgeNum(0)
                mAdapter.updateNewFansNum(0)

                ZhugeSDK.getInstance().identify(context, LoginUtil.getInstance().uid, JSONObject())
                if (1 == SharePreferenceUtil.getIntValue(sGetApplicationContext(), "im_need_login", 0)) {
                    IMHandleUtil.loginNewIM()
                }
                MessageUtil.startPolling()
            }
        })
    }

    /**
     * Marker events that carry no data; EventBus matches each one to its subscriber below by type.
     */
    class UpdateWelFareEvent {}

    class ActionWebViewCloseEvent {}

    class EmptyNewFansNumEvent {}

    /**
     * Logout: the posted block clears the order count and mission badge and handles IM login. The
     * calls after post switch navigation to page 0, request counts, reset the navigation counts
     * with an empty payload and restart message polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginOut(event: LoginUtil.LoginOutEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                setZhugeTrack(AssembleMapUtil.get().init().add("login_type","logout").build(),"submit_login")

                ShortVideoPublishReq.userType = -1
                mAdapter.updateOrderNum(0)
                mAdapter.updateMissionBadgeShowStatus(false)
                if (1 == SharePreferenceUtil.getIntValue(sGetApplicationContext(), "im_need_login", 0)) {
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
     * When the event reports the mall URL as unavailable, the mall row is removed from the
     * adapter. Counts and polling restart either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerMallAvailable(event: PersonalMallAvailableEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mAdapter != null && !event.mallUrlAvailable) {
                    mAdapter.removeMallRecord()
                }
            }
        })
        presenter.getNewsNumber()
        MessageUtil.startPolling()
    }

    /**
     * The sign-in event carries the full coin total, which replaces the value shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerSign(event: SignInFragment.SignInEvent) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mAdapter.updateXcarCoin(event.allXcarCoin)
            }
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateXcarCoin(event: XcarCoinUpdateEvent) {
        mAdapter.updateXcarCoin(event.credits)
    }

    /**
     * A name change refetches user info, passing true as the second argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNameSuccessEvent(even: ChangeNameEvent.onChangeSuccess) {
        presenter.getUserInfo(LoginUtil.getInstance(context).uidLong, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRecommendEvent(event: LoginRegisterFragment.OpenRecommendPageEvent) {
        isOpenRecommendPage = true
    }

    /**
     * Following or unfollowing changes what this page shows, so both user info and counts with 'b'
     * are requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followChangedEvent(event: FollowEvent.FollowChangedEvent) {
        presenter.getUserInfo(LoginUtil.getInstance(context).uidLong)
        presenter.getNewsNumber('b')
    }

    /**
     * Navigation count broadcast: the only writer of the unread fields used by onOpenMessageIndex.
     * It also updates both list badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountReceived(event: NavigationActivity.ShowMessageCountEvent) {
        mMsg = event.personalCenterMsgNumber
        mMsgListCount = event.personalCenterMsgNumber.messageCount
        mPrivateCount = event.personalCenterMsgNumber.personalMessage
        mHasSysMsg = event.personalCenterMsgNumber.systemNotification
        mAdapter.updateMsgBadgeNum(event.personalCenterMsgNumber.msgCount)
        mAdapter.updateNewFansNum(event.personalCenterMsgNumber.getFansNum())
    }

    /**
     * Current portrait upload task; set in onActivityResult and cleared when its ImageResponse
     * arrives.
     */
    private var mUploadImageTask: UploadPortraitTask? = null
    /**
     * Request code for the phone binding screen opened from onOpenCrash.
     */
    private val REQUEST_CODE_BIND_PHONE = 16

    /**
     * Two subscribers share this name but take different event types, and EventBus picks the
     * method by the posted event's type. This one refreshes the welfare rows; the next one
     * refreshes the page on ActionWebViewCloseEvent when the user is signed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWelFareEvent(event: UpdateWelFareEvent) {
        mAdapter.updateWelFare()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWelFareEvent(event: ActionWebViewCloseEvent) {
        if (LoginUtil.getInstance().checkLogin()) {
            mRefreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmptyNewFansNumEvent(event: EmptyNewFansNumEvent) {
        mAdapter.updateNewFansNum(0)
    }

    /**
     * 显示/隐藏活动动画按钮
     */
    private fun showSevenActionIcon(isShow: Boolean) {
        // Each entry in refs whose target is present and implements ActionListener is told to show
        // or hide its icon. Entries with no target, and targets of other types, are skipped.
        if (!refs.isEmpty()) {
            for (item in refs) {
                var activity: Any? = null
                if (item?.get() != null) {
                    activity = item.get()
                }
                if (activity is ActionListener) {
                    activity.personalCenterShowIcon(isShow)
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Handles only a successful portrait pick (request 1011, RESULT_OK). A new UploadPortraitTask
     * posting to the default EventBus is registered with this fragment and run on the returned
     * Uri, which may be null. The host activity's result is then set to OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            val source = data?.data
            mUploadImageTask = UploadPortraitTask(EventBus.getDefault())
            mUploadImageTask?.register(this)
            mUploadImageTask?.uploadImage(source)?.apply { execute() }
            if (activity != null) {
                activity!!.setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Receives the upload's ImageResponse. On success it shows the new icon, stores it in
     * LoginUtil and in AccountManager under the numeric uid, and shows a success snackbar; on
     * failure it shows the message. Either way the task is unregistered and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenterUploadUserIcon(resultEntity: ImageResponse) {
        if (resultEntity.isSuccess) {
            val imageUrl = resultEntity.imageUrl
            mAdapter.updateUserIcon(imageUrl)
            val loginUtil = LoginUtil.getInstance(context)
            loginUtil.setUicon(imageUrl)
            AccountManager.update(imageUrl, loginUtil.uid.toInt())
            UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_information_icon_modify_success))
        } else {
            UIUtils.showFailSnackBar(mCl, resultEntity.message)
        }
        if (mUploadImageTask != null) {
            mUploadImageTask!!.unRegister(this)
        }
        mUploadImageTask = null
    }

}
