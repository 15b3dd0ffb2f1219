/*
 * Hosts the app's main screen. It shows a five-tab bottom bar whose tabs each host a fragment,
 * with the badges, floating message banner, publish popup and reminder timers layered on top.
 * Other code drives it mostly through the static helpers, which post event objects that the
 * @Subscribe methods receive once onCreate has registered the activity with EventBus. Tab items
 * are listed in an order that differs from their ids, so code that calls show() or compares clicks
 * works with list positions rather than the NAV_ constants. onCreate starts message polling, IM
 * login, listeners and location work, and onDestroy releases them. Static flags such as
 * isArticles, isRecommendPage, isShowTips and recommendCount are shared between the tab-change
 * logic and the badge logic.
 */
package com.dorrorel.activity.ui.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.dorrorel.activity.API;
import com.dorrorel.activity.InitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.receiver.XcarJPushReceiver;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.after.ArticleRecommendAfterKt;
import com.dorrorel.activity.ui.after.PersonalCenterAfter;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.articles.ArticleRecommendMsgInterface;
import com.dorrorel.activity.ui.articles.ArticlesFragment;
import com.dorrorel.activity.ui.articles.event.UserTagRefreshEvent;
import com.dorrorel.activity.ui.articles.usertag.UserTagUtils;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.event.ForumEvent;
import com.dorrorel.activity.ui.motorcycle.TabBgEvent;
import com.dorrorel.activity.ui.navigation.Event.EntryClickAd;
import com.dorrorel.activity.ui.navigation.Event.NavigationJumpEvent;
import com.dorrorel.activity.ui.navigation.listener.ActionListener;
import com.dorrorel.activity.ui.navigation.util.SdkSwitchUtil;
import com.dorrorel.activity.ui.navigation.util.StartupWebUtil;
import com.dorrorel.activity.ui.navigation.view.NavigationArticlesBottomNewView;
import com.dorrorel.activity.ui.navigation.view.NavigationCommunityBottomView;
import com.dorrorel.activity.ui.navigation.view.NavigationFindCarBottomView;
import com.dorrorel.activity.ui.navigation.view.NavigationPersonalBottomView;
import com.dorrorel.activity.ui.navigation.view.NavigationUseCarBottomView;
import com.dorrorel.activity.ui.newcar.FindCarIndexFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.ui.usecar.event.EventUseCarCityNotify;
import com.dorrorel.activity.ui.user.Event.HomePageEvent;
import com.dorrorel.activity.ui.user.MessageIndexFragment;
import com.dorrorel.activity.ui.user.util.AutoSignUtil;
import com.dorrorel.activity.ui.user.util.MessageUtil;
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment;
import com.dorrorel.activity.ui.xbb.NewCommunityIndexFragment;
import com.dorrorel.activity.ui.xbb.NewMessageFragment;
import com.dorrorel.activity.ui.xbb.XbbShortVideoProtocolDialogKt;
import com.dorrorel.activity.ui.xbb.view.PublishPopView;
import com.dorrorel.activity.util.ApkUtil;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.GsonUtils;
import com.dorrorel.activity.util.GuideViewManager;
import com.dorrorel.activity.util.HttpUrlUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.VideoPublishProgressViewKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.AppUtilsKt;
import com.dorrorel.basic.utils.ClickExtendsKt;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.basic.utils.MNCType;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.AccountTrackerKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.common.GeoManager;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.BackgroundInfo;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.navigator.groups.ClubPathsKt;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.comp.newcommunity.publish.event.UpdateCommunityFocusEvent;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.event.AfterEvent;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.flutter.FlutterEventUtilKt;
import com.dorrorel.core.flutter.event.UpdateLocationToFlutterEvent;
import com.dorrorel.core.lifecycle.EventActivityToForeground;
import com.dorrorel.core.listener.XcarDialogDisposableListener;
import com.dorrorel.core.navigate.BaseUIBottomActivity;
import com.dorrorel.core.navigate.BaseUIBottomItemFragment;
import com.dorrorel.core.navigate.UIBottomItem;
import com.dorrorel.core.pop.IndexPopManager;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.LiveDataBus;
import com.dorrorel.core.utils.SPManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.ChatInfo;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.ParseIMFriendResp;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.data.entity.RedirectCustomResp;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interfaces for push messages, the article fragment, dialogs, IM unread
 * counts and location, so those components can call this instance directly instead of going
 * through the event bus.
 */
public class NavigationActivity extends BaseUIBottomActivity implements XcarJPushReceiver.MessageReceiveListener,
        ArticleRecommendMsgInterface, ActionListener, XcarDialogDisposableListener, ConversationManagerKit.MessageUnreadWatcher, GeoLocateService.OnLocateListener {
    /**
     * Passed as the first argument to AccountTrackerKt.loginTracker in onStart whenever a login is
     * present.
     */
    private static final String DEFAULT_LOGIN = "1";
    public static final String MALL_URL = "mall_url";
    // home
    public static final int NAV_ARTICLES = 0;
    // find a car
    public static final int NAV_CARS = 1;
    // community
    public static final int NAV_COMMUNITY = 2;
    // use a car
    public static final int NAV_USECAR = 3;
    /**
     * The NAV_ values are item ids handed to UIBottomItem. onCreateBottomItems puts community
     * second and find-car third, so ids and list positions agree only for 0, 3 and 4.
     */
    public static final int NAV_PERSONAL = 4;
    private static final String TAG = "NavigationActivity";
    /**
     * Preference read in onBottomViewClick: a stored 1 or 2 is overwritten with 4 when the tab
     * holding the matching badge is opened.
     */
    public static final String SP_SHOW_SELECT_CAR_BADGE = "sp_show_select_car_badge";

    public NBSTraceUnit _nbs_trace;

    private AlertDialog mTransferVideoDialog;

    public static final String SP_NEW_VERSION_LAST_TIPS_TIME = "sp_new_version_last_tips_time";
    /**
     * Opened while the activity object is constructed, before onCreate, on the writable database.
     * changeBottomBackground is the reader of this session.
     */
    private DaoSession mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase()).newSession();
    /**
     * Static, so a value set through setUploadImageTackerType is kept across activity instances
     * for the life of the process.
     */
    private static String UPLOAD_IMAGE_TACKER_TYPE = "";
    /**
     * Assigned only in onBottomItemDelegateClicked, so it stays -1 until some tab is re-clicked;
     * onGoGoOrderReceiveEvent reads it.
     */
    public static int NAVIGATION_CURRENT = -1;
    /**
     * 当前是否保持在资讯页查看最新文章
     */
    public static boolean isArticles;

    /**
     * 推荐文章页
     */
    public static boolean isRecommendPage;
    /**
     * Set true by onRecommendMsgFlagReceived whenever it shows or marks the home badge;
     * changeRecommendTips then stops starting new timers.
     */
    public static boolean isShowTips;
    /**
     * Marks that the off-home badge has been shown once. While it is true, changeRecommendTips
     * does not start the tab timer and onRecommendMsgFlagReceived hides instead of showing.
     */
    public static boolean isTabShowRecommend;
    //推荐首页
    private static int recommendCount;
    /**
     * 60,000 ms. Both timers tick every 1,000 ms, but onTick is empty, so only the single onFinish
     * call at the end matters.
     */
    public final int RECOMMEND_INTERVAL = 1000 * 60;
    /**
     * Both timer fields are replaced on each start and cancelled together by onStopTimer, so at
     * most one reminder countdown is active at a time.
     */
    private RecommendCountDownTimer recommendCountDownTimer;
    private ClickTabCountDownTimer tabCountDownTimer;

    /**
     * Written by onBottomItemDelegateChanged with the selected position; onResume, showIcon and
     * personalCenterShowIcon read it.
     */
    public static int mCurrentPage = 0;

    public static boolean IS_SHOW_ACTIVITY_WEB = false;


    static public void NeedRefreshMsgNumFlag() {
        EventBus.getDefault().post(new NeedRefreshMsgNumEvent());
    }

    /**
     * 消息通知角标
     */
    static public void showMessageCount(PersonalCenterMsgNumber msgNumber) {
        // Received by onMessageCountReceived, which chooses which count feeds the tab badges.
        EventBus.getDefault().post(new ShowMessageCountEvent(msgNumber));
    }


    static public void showBottomNav(boolean show) {
        // Received by onNavShowReceived, which hides or shows the bar and adjusts the content
        // margin.
        EventBus.getDefault().post(new ShowBottomNavEvent(show));
    }

    static public void needPrivateMsgRefresh() {
        EventBus.getDefault().post(new NeedRefreshEvent());
    }

    static public void showOrDismissRecommendMsgFlag(boolean showRecommendNumberBadge) {
        // Received by onRecommendMsgFlagReceived; both countdown timers call this with true when
        // they finish.
        EventBus.getDefault().post(new ShowRecommendMsgFlagEvent(showRecommendNumberBadge));
    }

    static public void showPersonalMessageTip() {
        EventBus.getDefault().post(new ShowPersonalMessageTip());
    }

    static public void navigationPage(int type) {
        // onNavigationPageChanged passes type to onBottomViewClick and then show as a list
        // position, so 1 opens community and 2 opens find-car.
        EventBus.getDefault().post(new NavigationPageEvent(type));
    }

    /**
     * Static flag set true in onCreate and onNewIntent and false in onDestroy, so other code can
     * tell whether the main screen instance exists.
     */
    public static boolean isBooted = false;

    /**
     * Loaded from the "relaunch" preference in onCreate, defaulting to false.
     */
    private boolean mRelaunchApp = false;

    /**
     * Keeps changeRecommendTips from running on the first selection report, which comes from
     * onBottomInit.
     */
    private boolean isFirstInit = true;
    /**
     * Last visibility computed for the floating action label by showIcon or
     * personalCenterShowIcon. onUIEvent restores this value when the bar comes back instead of
     * forcing the label visible.
     */
    private int sevenActionStatus = View.INVISIBLE;
    /**
     * True between onResume and onPause.
     */
    private boolean isForeground = false;

    public boolean isForground() {
        return isForeground;
    }

    /**
     * One-shot reminder for the home tab. onFinish bumps recommendCount and asks for the badge.
     * onStartRecommendTimer refuses to create one once the count reaches 2, so this reminder fires
     * at most twice per process.
     */
    public class RecommendCountDownTimer extends CountDownTimer {

        RecommendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            recommendCount++;
            showOrDismissRecommendMsgFlag(true);
        }
    }

    /**
     * Reminder used while another tab is selected. It has no counter, so its limit comes only from
     * the isShowTips and isTabShowRecommend checks in changeRecommendTips.
     */
    public class ClickTabCountDownTimer extends CountDownTimer {

        ClickTabCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            showOrDismissRecommendMsgFlag(true);
        }
    }

    /**
     * Handles a new launch intent delivered to the running instance. Swipe-back is turned off
     * before super, then the extras select a tab and may post a jump event for that tab's
     * fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setSwipeBackEnableSupport(false);

        super.onNewIntent(intent);

        // The extra named "shequ" selects list position 1 (community) when its value is "shequ",
        // and position 3 (the message tab) when its value is "msg". Any other value leaves the tab
        // unchanged.
        String tab = intent.getStringExtra("shequ");
        if ("shequ".equals(tab)) {
            show(1);
        }
        if ("msg".equals(tab)) {
            show(NAV_USECAR);
        }

        // Parsed navigation params: type 1 opens the home tab and posts ArticlesJumpEvent with the
        // name, and type 2 opens position 1 and posts XbbJumpEvent. Other types and missing params
        // do nothing here.
        JsonObject entity = NavigationUtil.getParams(intent);
        if (entity != null) {
            JsParamsParser parser = new JsParamsParser(entity.toString());
            int type = parser.getInt("type");
            String targetName = parser.getString("name");

            if (type == 1) {
                show(NAV_ARTICLES);
                EventBus.getDefault().post(new NavigationJumpEvent.ArticlesJumpEvent(targetName));
            }

            if (type == 2) {
                show(1);
                EventBus.getDefault().post(new NavigationJumpEvent.XbbJumpEvent(targetName));
            }
        }

        // Marks the main screen ready again, with the same flags onCreate sets.
        isBooted = true;
        mainHomeLoadCompleted = true;

        // IM login runs only when the "im_need_login" preference is 1 and no IM session exists;
        // the default of 0 skips it.
        if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "im_need_login", 0) == 1) {
            IMHandleUtil.INSTANCE.setActivity(this);
            if (!IMHandleUtil.INSTANCE.isIMLogin())
                IMHandleUtil.INSTANCE.loginNewIM();
        }
    }

    @Override
    public Object onContentViewBind(ViewGroup container, Bundle savedInstanceState) {
        // The status bar is made transparent with light-mode icons before the layout resource id
        // is returned.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setLightStatusBar(this, true, true);
        return R.layout.app_activity_navigation;
    }

    @BindView(R.id.app_bottom_content)
    FrameLayout mAppBottomContent;
    @BindView(R.id.layout_navigation_bg)
    RelativeLayout mAppBottomNavigationBg;
    @BindView(R.id.app_bottom_navigation_container)
    LinearLayout mAppBottomNavigationContainer;
    @BindView(R.id.app_bottom_navigation)
    LinearLayout mAppBottomNavigation;
    @BindView(R.id.publish_view)
    PublishPopView mPublishView;
    //未读消息
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    /**
     * Floating action label; showIcon and personalCenterShowIcon decide its text and visibility.
     */
    @BindView(R.id.iv_seven_action)
    TextView mTvSevenAction;
    /**
     * The tab views are assigned in onCreateBottomView by item id, so they stay null until the
     * bottom bar has been built.
     */
    private NavigationArticlesBottomNewView mArticlesView;
    private NavigationFindCarBottomView mCarBrandsView;
    private NavigationUseCarBottomView mUseCarView;
    private NavigationCommunityBottomView mCommunityView;
    private NavigationPersonalBottomView mPersonalView;
    /**
     * Cover view hidden in setup, either at once or after 1,000 ms when an ad click is pending.
     */
    @BindView(R.id.view_shelter)
    View mShelter;
    /**
     * Defaults to -1 when the preference is missing. The rookie guide opens only when the stored
     * value is 0.
     */
    private int needShowRookieGuide = 0;

    /**
     * Reads the guide preferences. When "guide_click_ad" is set, it waits 200 ms and, if
     * EntryClickAd still holds a click and an ad, opens the guide (value 0 only) and then the ad's
     * feed detail. Otherwise it opens the plain guide when the value is 0.
     */
    private void showGuideFun() {
        needShowRookieGuide = SharePreferenceUtil.getIntValue(getContext(), "guide_need_show_page", -1);
        boolean isJumpGuideDetail = SharePreferenceUtil.getBooleanValue(getContext(), "guide_click_ad", false);
        if (isJumpGuideDetail) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (EntryClickAd.clickAds && EntryClickAd.ads != null) {
                        if (needShowRookieGuide == 0) {
                            RookieGuideFragment.Companion.openWithAdClick(NavigationActivity.this,
                                    SharePreferenceUtil.getStringValue(NavigationActivity.this.getContext(), "guide_rookie_url", "https://a.dorrorel.com.cn"));
                        }
                        FeedExtensionKt.toFeedDetail(NavigationActivity.this, EntryClickAd.ads);
                    }
                }
            }, 200);
        } else {
            if (needShowRookieGuide == 0) {
                RookieGuideFragment.Companion.open(this,
                        SharePreferenceUtil.getStringValue(getContext(), "guide_rookie_url", "https://a.dorrorel.com.cn"));
            }
        }
    }

    /**
     * Startup order matters here. Guide checks, analytics init, swipe-back and user-tag work run
     * before super.onCreate. Registration, setup and polling run after it, because setup touches
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        AfterChange.isConfigSubscriptInitDB();
        showGuideFun();

        // A non-null saved state means the activity is being recreated. It launches a fresh copy
        // with NEW_TASK|CLEAR_TASK, which clears the current task, yet this call still continues
        // through the rest of onCreate.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Initializes the analytics SDK only if it is not running yet, so tracking calls later in
        // startup have a target.
        if (!TrackCommonUtilsKt.getZhugeInit())
            InitializeUtil.initZhuGe();
        setSwipeBackEnableSupport(false);

        UserTagUtils.INSTANCE.isShowUserTag();

        super.onCreate(savedInstanceState);
        showGuideH5();
        XcarJPushReceiver.registerMsgListener(this);
        // register is called directly and then through the helper. The helper first checks
        // isRegistered, so its call does nothing here; EventBus rejects a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);
        ShowRecommendMsgFlagEvent.register(EventBus.getDefault(), this);
        setup();
        mRelaunchApp = SharePreferenceUtil.getBooleanValue(this, "relaunch", false);

        // Shows the switch-city prompt when LocationUtil decides it is needed. Accepting posts
        // EventUseCarCityNotify, and any exception is printed so startup carries on.
        try {
            LocationUtil.get().openSwitchCityDialogIfNeed(this, new LocationUtil.OnSwitchCityListener() {
                @Override
                public void onSwitch() {
                    EventBus.getDefault().post(new EventUseCarCityNotify());
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        isBooted = true;
        mainHomeLoadCompleted = true;
        // Seven-action state is reset both here and in onDestroy.
        AutoSignUtil.INSTANCE.resetSevenAction();

        SdkSwitchUtil.getInstance().initSdkSwitch();
        MessageUtil.INSTANCE.setActivity(this);
        // Polling started here is stopped with stopPolling(true) in onDestroy.
        MessageUtil.INSTANCE.startPolling();
        if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "im_need_login", 0) == 1) {
            IMHandleUtil.INSTANCE.setActivity(this);
            if (!IMHandleUtil.INSTANCE.isIMLogin())
                IMHandleUtil.INSTANCE.loginNewIM();
            // Registers for unread counts, which arrive in updateUnread, and loads conversations,
            // both under the same preference check. onDestroy destroys the conversation under that
            // check too.
            ConversationManagerKit.getInstance().addUnreadWatcher(this);
            ConversationManagerKit.getInstance().loadConversation(null);
        }
        // 延迟加载
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                final String newVersionUrl = ApkUtil.getInstance().getDownloadUrl();
                if (!TextUtils.isEmpty(newVersionUrl)) {
                    long lastTime = SharePreferenceUtil.getLongValue(XcarKt.sGetApplicationContext(), SP_NEW_VERSION_LAST_TIPS_TIME, 0);
                    long currentTime = System.currentTimeMillis();
                    long interval = currentTime - lastTime;
                    // 24*60*60*1000 = 86,400,000 ms. With no stored time the default is 0, so the
                    // interval is the full current epoch time and the dialog shows. The time is
                    // saved before the dialog appears, so declining also counts as an offer.
                    if (interval > 24 * 60 * 60 * 1000) {
                        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), SP_NEW_VERSION_LAST_TIPS_TIME, System.currentTimeMillis());
                        new AlertDialog.Builder(NavigationActivity.this.getContext()).setTitle("新版本体验邀请")
                                .setMessage("诚邀您体验新版App，点击下载内测版")
                                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ApkUtil.getInstance().downloadAndInstall(newVersionUrl);
                                    }
                                })
                                .setNegativeButton("不用了", null)
                                .show();
                    }
                }
            }
        }, 5000);
        // Pushes city, device, user, autoplay and HTTP base data to the Flutter side once at
        // startup.
        initFlutterEventInfo();

        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Created lazily by setup or onBottomItemDelegateChanged and replaced by showPublishGuide.
     * onBackPressedSupport consults it, and onDestroy cleans up the current one.
     */
    private GuideViewManager mGuideViewManager;

    private void initFlutterEventInfo() {
        updateCityInfo();
        updateDeviceInfo();
        updateUserInfo();
        updateautoPlayStatus();
        FlutterEventUtilKt.updateHttpStatusToFlutter(HttpUrlUtil.getInstance().getBaseUrl(), getProxyHost());
    }

    /**
     * The proxy host from preferences is reported only when API.DEBUG is true; otherwise an empty
     * string is sent.
     */
    private String getProxyHost() {
        if (API.DEBUG) {
            return SPManager.get(getContext(), "init_proxy_host", "").toString();
        } else {
            return "";
        }
    }

    private void updateautoPlayStatus() {
        // Autoplay is reported as true when the preference has never been written.
        FlutterEventUtilKt.updateAutoPlayStatusToFlutter(SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), "video_auto_play", true));
    }

    /**
     * Sends the 13 LoginEntity fields in the exact parameter order of updateUserInfoToFlutter.
     * listenerLoginIn and listenerLoginSwitchAccount repeat the same call.
     */
    private void updateUserInfo() {
        LoginEntity entity = LoginUtil.getInstance().getLoginEntity();

        FlutterEventUtilKt.updateUserInfoToFlutter(entity.getCookie(),
                entity.getAuth(),
                entity.getIcon(),
                entity.getLoginStatus(),
                entity.getTelephone(),
                entity.getUid(),
                entity.getUname(),
                entity.getRegisterTime(),
                entity.getIsVip(),
                entity.getSelfMediaLevel(),
                entity.getIsInsider(),
                entity.isNew(),
                entity.getLastLogin()
        );
    }

    private void updateDeviceInfo() {

        // The positional arguments must line up with updateDeviceInfoToFlutter's parameters. The
        // session id becomes a string by appending "", and one value is the current time in
        // milliseconds concatenated with the device id. Channel and city ids fall back to the
        // inline defaults when their preferences are absent.
        FlutterEventUtilKt.updateDeviceInfoToFlutter(AppUtilsKt.getVersionName(getContext()),
                ZhugeSDK.getInstance().getDid(),
                DeviceUtilKt.getAndroidId(getContext()),
                ZhugeSDK.getInstance().getSid() + "",
                1,
                SharePreferenceUtil.getStringValue(getContext(), "app_channel", "650"),
                getCarrier(), getDeviceModel(),
                System.currentTimeMillis() + DeviceUtilKt.getDeviceId(getContext()),
                NetworkUtils.getNetworkType().toString(),
                DeviceUtilKt.getSystemVersion(),
                DeviceUtilKt.getIMSI(getContext()),
                1,
                SharePreferenceUtil.getLongValue(getContext(), "choose_city_id", 475L),
                1,
                SharePreferenceUtil.getLongValue(getContext(), "gps_city_id", 475L),
                DeviceUtilKt.getAndroidId(getContext()),
                getNetwork(),
                getOperators()
        );
    }

    /**
     * Reports the MNCType ordinal, so reordering that enum changes the number sent.
     */
    private int getOperators() {
        return DeviceUtilKt.getMobileType(getContext()).ordinal();
    }

    /**
     * Keeps the network-type ordinal only when it lies in 1..4. For example, ordinal 0 or 6 is
     * reported as 0.
     */
    private int getNetwork() {
        int type = NetworkUtils.getNetworkType().ordinal();
        if (type < 1 || type > 4) {
            return 0;
        }
        return type;
    }

    /**
     * Brand and name are joined with one space; null is returned when the helper reports the
     * result as empty.
     */
    private String getDeviceModel() {
        String model = DeviceUtilKt.getDeviceBrand() + " " + DeviceUtilKt.getDeviceName();
        return TextExtensionKt.isEmpty(model) ? null : model;
    }

    /**
     * Reports the MNCType constant name, or null when the helper says that name is empty.
     */
    private String getCarrier() {
        MNCType mnc = DeviceUtilKt.getMobileType(getContext());
        return !TextExtensionKt.isEmpty(mnc.name()) ? mnc.name() : null;
    }

    /**
     * CityMemory is created on first use. The city arrives asynchronously through the listener,
     * and only the success callback forwards it.
     */
    private void updateCityInfo() {
        if (mCityMemory == null) {
            mCityMemory = new CityMemory();
        }
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                FlutterEventUtilKt.updateCityToFlutter(currentCity.getCityId(), currentCity.getName(),
                        currentCity.getProvinceId(),
                        currentCity.getProvinceName()
                );
            }
        });
    }

    private CityMemory mCityMemory;

    /**
     * Reads a JSON redirect config from the "interest_redirect_custom" preference and returns when
     * it does not parse. With openType 1 the page is shown once per key: if the boolean stored
     * under resp.getKey() is true, it returns. Example: key "k" stored false, so the page opens
     * and "k" becomes true, and the next launch returns early. Other openType values skip that
     * check and open on every launch with a non-empty URL.
     */
    private void showGuideH5() {
        String value = SharePreferenceUtil.getStringValue(getContext(), "interest_redirect_custom");
        RedirectCustomResp resp = (RedirectCustomResp) GsonUtils.INSTANCE.objFromJson(value, RedirectCustomResp.class);
        if (resp == null) {
            return;
        }
        if (resp.getOpenType() == 1) {
            if (resp.getOpenType() != 1 || SharePreferenceUtil.getBooleanValue(getContext(), resp.getKey(), false)) {
                return;
            }
        }
        if (!resp.getRedirectUrl().isEmpty()) {
            WebPathsKt.toWebView(getContext(), resp.getRedirectUrl());
            SharePreferenceUtil.setValue(getContext(), resp.getKey(), true);
            SharePreferenceUtil.setValue(getContext(), "first_show", true);
        }
    }

    /**
     * List order defines positions: 0 home, 1 community, 2 find-car, 3 messages, 4 personal.
     * Position 1 carries id NAV_COMMUNITY (2) and position 2 carries id NAV_CARS (1). The message
     * tab's label is a literal rather than a string resource.
     */
    @Override
    public List<UIBottomItem> onCreateBottomItems() {
        List<UIBottomItem> list = new ArrayList<>();
        list.add(new UIBottomItem(NAV_ARTICLES, getString(R.string.app_text_nav_index), R.drawable.img_home_tab_bars_index_logo2));
        list.add(new UIBottomItem(NAV_COMMUNITY, getString(R.string.app_text_nav_community), R.drawable.ic_navigation_community_0));
        list.add(new UIBottomItem(NAV_CARS, getString(R.string.app_text_nav_cars), R.drawable.ic_navigation_car_brands_0));
        list.add(new UIBottomItem(NAV_USECAR, "消息", R.drawable.ic_navigation_use_car_0));
        list.add(new UIBottomItem(NAV_PERSONAL, getString(R.string.app_text_nav_personal), R.drawable.ic_navigation_personal_0));
        return list;
    }


    /**
     * Walks the items and the container children with the same index, so the i-th child belongs to
     * the i-th item. Each typed view is resolved by item id; the home view is the first child of
     * its LinearLayout wrapper. One click listener is shared by every child.
     */
    @Override
    public void onCreateBottomView(List list) {
        View.OnClickListener clickListener = view -> {
            // The position comes from the child's index, and tracking names are 1-based. For
            // example, the third child reports "navi_bottom_click_3" with button_position 3.
            int position = mAppBottomNavigationContainer.indexOfChild(view);
            TrackCommonUtilsKt.trackAppClick(view, "navi_bottom_click_" + (position + 1));

            TrackCommonUtilsKt.zhugeTrackEvent("bottom_navi_button_click", AssembleMapUtil.Companion.get()
                    .init()
                    .add("button_position", (position + 1))
                    .add("button_name", ((UIBottomItem) list.get(position)).getName())
                    .build());
            // A click on position 4 (personal) is handed to PersonalCenterAfter with the position;
            // every other position goes through onBottomViewClick.
            if (position == 4) {
                PersonalCenterAfter.INSTANCE.tabPersonFragmentClick(this, position);
            } else {
                onBottomViewClick(position);
            }
        };

        for (int i = 0; i < list.size(); i++) {
            int id = ((UIBottomItem) list.get(i)).getId();
            View view = mAppBottomNavigationContainer.getChildAt(i);
            switch (id) {
                case NAV_ARTICLES:
                    mArticlesView = (NavigationArticlesBottomNewView) ((LinearLayout) view).getChildAt(0);
                    break;
                case NAV_CARS:
                    mCarBrandsView = (NavigationFindCarBottomView) view;
                    break;
                case NAV_COMMUNITY:
                    mCommunityView = (NavigationCommunityBottomView) view;
                    break;
                case NAV_USECAR:
                    mUseCarView = (NavigationUseCarBottomView) view;
                    break;
                case NAV_PERSONAL:
                    mPersonalView = (NavigationPersonalBottomView) view;
                    break;
                default:
                    break;
            }
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Compares the clicked position with the NAV_ constants as positions. Position 2 holds the
     * find-car view, so that branch clears the car badge and turns a stored 1 into 4. Position 1
     * holds the community view, so that branch clears its badge and turns a stored 2 into 4. Only
     * mPersonalView is null-checked, so the other views must have been bound by
     * onCreateBottomView. show(position) runs in every case.
     */
    public void onBottomViewClick(int position) {
        if (position == NAV_PERSONAL && mPersonalView != null) {
            mPersonalView.setPersonalBadgeVisible(false);
        } else if (position == NAV_USECAR) {
            mUseCarView.setPersonalBadgeVisible(false);
        } else if (position == NAV_COMMUNITY) {
            mCarBrandsView.setPersonalBadgeVisible(false);
            if (SharePreferenceUtil.getIntValue(getContext(), SP_SHOW_SELECT_CAR_BADGE, 0) == 1) {
                SharePreferenceUtil.setValue(getContext(), SP_SHOW_SELECT_CAR_BADGE, 4);
            }
        } else if (position == NAV_CARS) {
            mCommunityView.setPersonalBadgeVisible(false);
            if (SharePreferenceUtil.getIntValue(getContext(), SP_SHOW_SELECT_CAR_BADGE, 0) == 2) {
                SharePreferenceUtil.setValue(getContext(), SP_SHOW_SELECT_CAR_BADGE, 4);
            }
        }

        show(position);
    }

    /**
     * Builds the fragment for an item id and hands it the position and title in its arguments.
     * AfterChange.isBeforeVersion picks the older or newer community and message fragments. An id
     * outside the five constants throws IllegalArgumentException.
     */
    @Override
    public BaseUIBottomItemFragment<?,?> onCreateBottomItemDelegate(int position, UIBottomItem item) {
        BaseUIBottomItemFragment fragment;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("title", item.getName());
        switch (item.getId()) {
            case NAV_ARTICLES:
                fragment = new ArticlesFragment();
                break;
            case NAV_COMMUNITY:
                if (AfterChange.isBeforeVersion()) {
                    fragment = new CommunityIndexFragment();
                } else {
                    fragment = new NewCommunityIndexFragment();
                }
                break;
            case NAV_CARS:
                fragment = new FindCarIndexFragment();
                break;
            case NAV_PERSONAL:
                fragment = PersonalCenterAfter.INSTANCE.tabPersonFragmentChange();
                break;
            case NAV_USECAR:
                if (AfterChange.isBeforeVersion()) {
                    fragment = new UseCarHomeFragment();
                } else {
                    fragment = new NewMessageFragment();
                }
                break;
            default:
                throw new IllegalArgumentException("错误的类型：" + item.getId());
        }
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * The first selection is reported as a change from -1, so the same selection code runs at
     * startup.
     */
    @Override
    public void onBottomInit(int currentPage) {
        onBottomItemDelegateChanged(currentPage, -1);
    }

    /**
     * Records the shared page flags, makes sure a guide manager exists, and marks only the current
     * child as selected. The recommend reminder is re-evaluated on every later change, but not on
     * the first report.
     */
    @Override
    public void onBottomItemDelegateChanged(int currentPage, int lastPage) {

        mCurrentPage = currentPage;
        isArticles = currentPage == NavigationActivity.NAV_ARTICLES;

        if (mGuideViewManager == null) {
            mGuideViewManager = new GuideViewManager(this);
        }

        final int count = mAppBottomNavigationContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == currentPage) {
                mAppBottomNavigationContainer.getChildAt(i).setSelected(true);
            } else {
                mAppBottomNavigationContainer.getChildAt(i).setSelected(false);
            }
        }

        if (!isFirstInit) {
            changeRecommendTips();
        }

        isFirstInit = false;
    }

    /**
     * Stops both timers first. On the home tab's recommend page, a tip already shown is re-posted;
     * otherwise the 60 s timer restarts while recommendCount < 2, and the badge is hidden once the
     * count reaches 2. Elsewhere on the home tab the badge is hidden and the timer restarts under
     * the same limits. On other tabs the tab timer starts only when no tip has been shown and the
     * off-home badge has never appeared.
     */
    private void changeRecommendTips() {
        onStopTimer();
        if (isArticles) {
            if (isRecommendPage) {
                if (isShowTips) {
                    showOrDismissRecommendMsgFlag(true);
                } else {
                    if (recommendCount < 2) {
                        onStartRecommendTimer();
                    } else {
                        showOrDismissRecommendMsgFlag(false);
                    }
                }
            } else {
                showOrDismissRecommendMsgFlag(false);
                if (!isShowTips) {
                    if (recommendCount < 2) {
                        onStartRecommendTimer();
                    }
                }
            }
        } else {
            if (!isShowTips) {
                if (!isTabShowRecommend) {
                    onStartTabTimer();
                }
            }
        }
    }


    public static final String SHOW_USE_CAR_TIP = "show_use_car_tip_new";

    /**
     * A re-click on the selected tab records NAVIGATION_CURRENT, tracks back-to-top when the home
     * view's title reads "回顶部", posts a hide event for the back icon, and forwards the click to
     * the tab's fragment. Nothing happens when the tab has no delegate yet.
     */
    @Override
    public void onBottomItemDelegateClicked(int position, UIBottomItem item, BaseUIBottomItemFragment delegate) {
        NAVIGATION_CURRENT = position;

        BaseUIBottomItemFragment current = getItemDelegate(position);
        if (current != null) {
            if (position == NAV_ARTICLES) {
                //回顶部
                if (mArticlesView.getTitle().equals("回顶部")) {
                    TrackCommonUtilsKt.trackAppClick(null, "navi_back_top");
                }
            }
            BackIconVisibleEvent.post(false);
            current.onUIBottomClick(position);
        }
    }

    /**
     * Does what a home-tab re-click does, except that the back-to-top tracking runs without
     * checking the title.
     */
    private void resetListToTop() {
        BaseUIBottomItemFragment current = getItemDelegate(NAV_ARTICLES);
        if (current != null) {
            //回顶部
            TrackCommonUtilsKt.trackAppClick(null, "navi_back_top");
            BackIconVisibleEvent.post(false);
            current.onUIBottomClick(NAV_ARTICLES);
        }
    }

    /**
     * Each toggle also calls showPublishGuide, which builds a new GuideViewManager. The overload
     * below passes an entry name on to the popup.
     */
    public void showOrHidePublish() {
        mPublishView.showOrHide();
        showPublishGuide();
    }

    public void showOrHidePublish(String entryName) {
        mPublishView.showOrHide(entryName);
        showPublishGuide();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The login tracker runs on each start only while a user is logged in.
        if (LoginUtil.getInstance().checkLogin()) {
            AccountTrackerKt.loginTracker(DEFAULT_LOGIN, "", null);
        }
        try {
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Runs on both gaining and losing focus. It reads the bar's on-screen y coordinate and posts
     * it on the "NavigationLocation" LiveData channel.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] location = new int[2];
        mAppBottomNavigation.getLocationOnScreen(location);
        int y = location[1];
        LiveDataBus.getInstance().with("NavigationLocation").postValue(y);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        isForeground = true;
        VideoPublishProgressViewKt.onAppResume();

        // Switch to the tab requested through NavigationUtil.page
        if (!TextUtils.isEmpty(NavigationUtil.page)) {
            // Maps the requested name to a NAV_ id. An unknown name leaves -1, so no tab switches,
            // but the request is still cleared below.
            int tabIndex = -1;
            switch (NavigationUtil.page) {
                case "articles":
                    tabIndex = NAV_ARTICLES;
                    break;
                case "car":
                    tabIndex = NAV_CARS;
                    break;
                case "community":
                    tabIndex = NAV_COMMUNITY;
                    break;
                case "usecar":
                    tabIndex = NAV_USECAR;
                    break;
                case "personal":
                    tabIndex = NAV_PERSONAL;
                    break;
                default:
                    break;
            }

            if (mCurrentPage != tabIndex) {
                switch (NavigationUtil.page) {
                    case "articles":
                        tabIndex = NAV_ARTICLES;
                        break;
                    case "car":
                        tabIndex = NAV_CARS;
                        break;
                    case "community":
                        tabIndex = NAV_COMMUNITY;
                        break;
                    case "usecar":
                        tabIndex = NAV_USECAR;
                        break;
                    case "personal":
                        tabIndex = NAV_PERSONAL;
                        break;
                    default:
                        break;
                }

                // Converts the id to a list position for show: NAV_CARS (1) goes to position 2 and
                // NAV_COMMUNITY (2) goes to position 1.
                switch (tabIndex) {
                    case NAV_ARTICLES:
                        show(NAV_ARTICLES);
                        break;
                    case NAV_CARS:
                        show(2);
                        break;
                    case NAV_COMMUNITY:
                        show(1);
                        break;
                    case NAV_USECAR:
                        show(NAV_USECAR);
                        break;
                    case NAV_PERSONAL:
                        show(NAV_PERSONAL);
                        break;
                    default:
                        break;
                }
            }
            // Clearing the request makes each page request apply once, not on every resume.
            NavigationUtil.page = "";
        }
        // Runs after any tab switch above, on every resume.
        MessageUtil.INSTANCE.tryShowMessage();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onStop() {
        // The "app_end" event is tracked and the analytics queue is flushed before super.onStop; a
        // failure there is printed and does not stop the rest of onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        try {
            TrackCommonUtilsKt.trackEvent("app_end");
            // 发送剩余数据
            ZhugeSDK.getInstance().flush(XcarKt.sGetApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
        // Dismisses any pending switch-city dialog tied to this activity.
        LocationUtil.get().cancelSwitchCityDialog(this);
    }

    /**
     * Releases what onCreate set up: the banner animation, IM and invite parsing, bus
     * registrations, video players, timers, the push listener, the guide manager, SDK switches and
     * polling. The progress dialog is dismissed and cleared, and the conversation is destroyed
     * under the same IM preference check used at startup.
     */
    @Override
    protected void onDestroy() {
        AutoSignUtil.INSTANCE.resetSevenAction();
        super.onDestroy();
        hideMsg();
        BloodJarUtil.destroy(this);

        IMHandleUtil.INSTANCE.unregisterIMEventListener();
        IMHandleUtil.INSTANCE.setActivity(null);
        ParseIMFriendUtil.INSTANCE.disposeParseIMFriend();
        ParseInviteCodeUtil.INSTANCE.disposeParseParseInvite();

        EventBus.getDefault().unregister(this);
        ShowRecommendMsgFlagEvent.unregister(EventBus.getDefault(), this);
        XPlayerManager.Companion.getInstance().releaseAllVideos();
        onStopTimer();
        XcarJPushReceiver.unRegisterMsgListener(this);
        if (mGuideViewManager != null) {
            mGuideViewManager.cleanUp();
        }
        isBooted = false;
        mainHomeLoadCompleted = false;
        SdkSwitchUtil.getInstance().dispose();
        MessageUtil.INSTANCE.stopPolling(true);
        if (mPd != null && mPd.isShowing()) {
            mPd.dismiss();
            mPd = null;
        }
        if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "im_need_login", 0) == 1)
            ConversationManagerKit.getInstance().destroyConversation();
    }


    /**
     * Holds the request returned by GeoLocateService.requestLocation, so either location callback
     * can cancel it.
     */
    private Intent mLocateIntent;

    /**
     * An open guide overlay consumes back first, then an expanded publish popup collapses.
     * Otherwise the task moves to the background with moveTaskToBack, so this instance is not
     * finished.
     */
    @Override
    public void onBackPressedSupport() {
        if (mGuideViewManager != null && mGuideViewManager.onBackPressed()) {
            return;
        }

        if (mPublishView.isExpanded()) {
            mPublishView.showOrHide();
            return;
        }

        moveTaskToBack(true);
    }

    /**
     * Progress dialog built on first use, without cancel-on-back, and shared by the authority
     * loading callbacks; onDestroy dismisses it.
     */
    private Dialog mPd;
    /**
     * Handed to mPublishView in setup, so the popup can show messages, loading state and the
     * protocol dialog through this activity.
     */
    private PublishPopView.PublishPopViewListener mPublishPopViewListener = new PublishPopView.PublishPopViewListener() {

        @Override
        public void onShowMsg(String msg) {
            UIUtils.showFailSnackBar(mAppBottomContent, msg);
        }

        @Override
        public void onShowAuthorityLoading() {
            // The dialog is built only while the activity is not finishing and shown only when it
            // is not already showing, so repeated calls never stack dialogs.
            if (mPd == null && !NavigationActivity.this.isFinishing()) {
                mPd = new AlertDialog.Builder(NavigationActivity.this).setView(R.layout.layout_single_progress_bar).setCancelable(false).create();
            }

            if (mPd != null && !mPd.isShowing()) {
                mPd.show();
            }
        }

        @Override
        public void onHideAuthorityLoading() {
            if (mPd != null && mPd.isShowing()) {
                mPd.dismiss();
            }
        }

        @Override
        public void onShowAuthorityDialog(String videoAuthorizeDialog) {
            // Opens the protocol dialog. Agreeing hides the progress dialog, records the
            // authorization with value 1, tracks the choice and starts recording; refusing does
            // nothing.
            XbbShortVideoProtocolDialogKt.showProtocolDialog(NavigationActivity.this.getFragmentManager(), null, videoAuthorizeDialog, new CommunityIndexFragment.OnProtocolListener() {
                @Override
                public void onAgree() {
                    if (mPd != null && mPd.isShowing()) {
                        mPd.dismiss();
                    }

                    mPublishView.getVideoAuthorized(NavigationActivity.this, 1);
                    TrackUtilKt.trackAppClick("sendVideo_agree");
                    mPublishView.goRecord(NavigationActivity.this);
                }

                @Override
                public void onOpenUrl(String url) {
                    // The link's "params" query parameter is parsed as JSON and its "url" field
                    // opens in a web view fragment; a JSONException is only printed.
                    Uri uri = Uri.parse(url).normalizeScheme();
                    String params = uri.getQueryParameter("params");
                    try {
                        JSONObject paramsJson = new JSONObject(params);
                        WebViewFragment.open(NavigationActivity.this, paramsJson.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRefuse() {

                }
            });
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1014 go to the publish view: RESULT_OK continues through
        // onAuthorityGranted, and any other result resets its click state.
        if (requestCode == 1014) {
            if (resultCode == RESULT_OK) {
                mPublishView.onAuthorityGranted(this);
            } else {
                mPublishView.resetClick();
            }
        }
    }

    /**
     * Reads the first clipboard item's text and extracts an "@…@" code from it. When that code
     * passes isAddClub and differs from the pair stored for this user, it asks whether to join.
     * Both buttons clear the clipboard, pass the choice to ParseInviteCode and drop the dialog
     * reference. A missing or empty clip returns quietly.
     */
    private void checkClipboard() {
        String codePassword;

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
        ClipData.Item firstItem = clipData != null ? clipData.getItemAt(0) : null;
        if (firstItem != null && firstItem.getText() != null) {
            String text = firstItem.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            } else {
                codePassword = parsePassword(text);
                if (!TextUtils.isEmpty(codePassword) && isAddClub(codePassword)) {
                    String uid = (String) SPManager.get(getContext(), "uid", "");
                    String invitationCode = (String) SPManager.get(getContext(), "invitation_code", "");
                    // Skips the prompt when the stored "uid" equals the logged-in uid and the
                    // stored "invitation_code" equals the parsed code.
                    if (LoginUtil.getInstance().getUid().equals(uid) && codePassword.equals(invitationCode)) {
                        return;
                    }

                    mTransferVideoDialog = new AlertDialog.Builder(this)
                            .setTitle("加入车友圈？")
                            .setPositiveButton("加入", (dialog, which) -> {
                                dialog.dismiss();
                                clearClipBoard();
                                ParseInviteCode(codePassword, true);
                                mTransferVideoDialog = null;
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                                clearClipBoard();
                                ParseInviteCode(codePassword, false);
                                mTransferVideoDialog = null;
                            }).create();

                    mTransferVideoDialog.show();
                }
            }
        }
    }

    private String parsePassword(String targetString) {
        int firstIndex = targetString.indexOf("@");
        int lastIndex = targetString.lastIndexOf("@") + 1;
        boolean indexSuccess = (firstIndex >= 0) && (lastIndex > 0);

        return indexSuccess ? targetString.substring(firstIndex, lastIndex) : "";
    }

    /**
     * Tracks the choice with the club id only after the code resolves, for both join and cancel;
     * only a join then opens the club details. A failure shows the returned message as a toast.
     */
    private void ParseInviteCode(String invitationCode, boolean isAddClub) {
        ParseInviteCodeUtil.INSTANCE.parseInviteCode(invitationCode, new ParseInviteCodeUtil.ParseInviteCodeListener() {
            @Override
            public void onFail(String msg) {
                UIUtils.toast(msg);
            }

            @Override
            public void onSuccess(int clubId) {
                TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                        .add("button_name", isAddClub ? "加入" : "取消")
                        .add("club_id", clubId)
                        .build(), "enter_club_by_token");

                if (isAddClub) {
                    ClubPathsKt.toClubDetails(getContext(), clubId);
                }
            }

        });
    }


    /**
     * Needs a logged-in IM user and otherwise toasts and clears the clipboard. A response code of
     * 1 opens a chat with the returned id, name and icon. Every outcome clears the clipboard, and
     * any other code or a failure shows the same retry toast.
     */
    private void parseIMFriend(String invitationCode) {
        String userSign = TIMManager.getInstance().getLoginUser();
        if (userSign == null) {
            UIUtils.toast("网络情况较差，请重试");
            clearClipBoard();
            return;
        }

        ParseIMFriendUtil.INSTANCE.parseIMFriend(invitationCode, userSign, new ParseIMFriendUtil.ParseIMFriendListener() {
            @Override
            public void onSuccess(ParseIMFriendResp imFriendResp) {
                if (imFriendResp.getCode() == 1) {
                    ChatInfo friendInfo = new ChatInfo(imFriendResp.getImId(), imFriendResp.getName(), imFriendResp.getIcon());

                    ChatPathsKt.toChatDetail(getContext(), friendInfo);
                    clearClipBoard();
                } else {
                    UIUtils.toast("网络情况较差，请重试");
                    clearClipBoard();
                }
            }

            @Override
            public void onFail(String msg) {
                UIUtils.toast("网络情况较差，请重试");
                clearClipBoard();
            }
        });
    }

    /**
     * Returns true for any text that starts and ends with '@', a lone "@" included, unless the
     * stored imid equals the current IM user and the stored code equals this text.
     */
    private boolean isAddIM(String invitationCode) {
        if (invitationCode.startsWith("@") && invitationCode.endsWith("@")) {
            String imid = (String) SPManager.get(getContext(), "add_friend_imid", "");
            String invitationCodeIds = (String) SPManager.get(getContext(), "add_friend_invitation_code", "");
            if (imid.equals(TIMManager.getInstance().getLoginUser()) && invitationCode.equals(invitationCodeIds)) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts exactly 14 characters: '@', a 4-character prefix compared case-insensitively with a
     * fixed literal, 8 characters checked by isNumber, then '@'. substring(1, 5) is the prefix and
     * substring(5, 13) is the 8-character body. A code that passes is still rejected when it
     * matches the stored IM friend pair, as in isAddIM.
     */
    private boolean isAddClub(String invitationCode) {
        if (invitationCode.length() != 14) {
            return false;
        }
        if (invitationCode.startsWith("@") && invitationCode.endsWith("@")) {
            String parseString = invitationCode.substring(1, 5);
            boolean match = parseString.equalsIgnoreCase("xcar");
            if (!match) {
                return false;
            }
            String subString = invitationCode.substring(5, invitationCode.length() - 1);
            match = isNumber(subString);
            if (!match) {
                return false;
            }
            String imid = (String) SPManager.get(getContext(), "add_friend_imid", "");
            String invitationCodeIds = (String) SPManager.get(getContext(), "add_friend_invitation_code", "");
            if (imid.equals(TIMManager.getInstance().getLoginUser()) && invitationCode.equals(invitationCodeIds)) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    private boolean isNumber(String str) {
        // Matches the whole string against a class of letters, digits, commas and hyphens; because
        // of the star, an empty string also matches.
        String regex = "[A-Z,a-z,0-9,-]*";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }

    // 将剪贴版删除
    private void clearClipBoard() {
        // Acts only when a primary clip exists: it sets the same clip again, then replaces it with
        // a null text. Any exception is printed.
        ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(CLIPBOARD_SERVICE);
        if (cmb != null && cmb.getPrimaryClip() != null) {
            try {
                cmb.setPrimaryClip(cmb.getPrimaryClip());
                cmb.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private AnimatorSet mShowAnimator;
    /**
     * Last message-count data passed to showMsg; goMsg reads it when the banner is tapped.
     */
    private PersonalCenterMsgNumber mMsgData;

    /**
     * Always forwards the counts to the badges, through the event and showPersonalBadge, and
     * stores them for goMsg. The banner animates only when floatNum > 0, and any banner still
     * running is cancelled first.
     */
    public void showMsg(PersonalCenterMsgNumber msgNumber) {
        showMessageCount(msgNumber);
        ArticleRecommendAfterKt.articleMessagePupFragmentchange(mTvMsg);
        mMsgData = msgNumber;
        showPersonalBadge(msgNumber.getAllNum());

        final int floatNum = msgNumber.getFloatNum();
        if (floatNum <= 0) {
            return;
        }
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
        }
        mShowAnimator = new AnimatorSet();

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(mTvMsg, "alpha", 0.0f, 1.0f).setDuration(500);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mTvMsg, "alpha", 1.0f, 0.0f).setDuration(500);

        mShowAnimator.play(showAnimator);
        // after(4000) delays the fade-out by 4,000 ms from the start of the set. The banner fades
        // in over 0–500 ms, stays opaque until 4,000 ms, fades out by 4,500 ms and is then set to
        // GONE.
        mShowAnimator.play(hideAnimator).after(4000);

        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mTvMsg != null) {
                    // Text and visibility are applied when the fade-in starts, using floatNum
                    // captured as a final local.
                    mTvMsg.setText(getString(R.string.text_msg_count, floatNum));
                    mTvMsg.setVisibility(View.VISIBLE);
                }
            }
        });

        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mTvMsg != null) {
                    mTvMsg.setVisibility(View.GONE);
                }
            }
        });

        if (mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
        }

        mShowAnimator.start();
    }

    /**
     * Hides the banner only if its animation is still running, but always clears the animator
     * reference.
     */
    public void hideMsg() {
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            mShowAnimator.cancel();
            if (mTvMsg != null) {
                mTvMsg.setVisibility(View.GONE);
            }
        }

        mShowAnimator = null;
    }

    /**
     * Relies on mMsgData from showMsg. Type 2 sets the second flag, type 3 the third, and any
     * other type the first.
     */
    private void goMsg() {
        switch (mMsgData.getType()) {
            default:
                MessageIndexFragment.open(this, true, false, false, mMsgData);
                break;
            case 2:
                MessageIndexFragment.open(this, false, true, false, mMsgData);
                break;
            case 3:
                MessageIndexFragment.open(this, false, false, true, mMsgData);
                break;
        }
    }

    private void toastMsg(String url, String code) {
    }

    private void showPersonalBadge(int allNum) {
        // One helper updates the message-tab badge, the personal badge and the action label from a
        // single count.
        ArticleRecommendAfterKt.messageNum(mUseCarView, mPersonalView, mTvSevenAction, allNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerForeground(EventActivityToForeground eventForeground) {
        // When the app returns to the foreground, IM login is retried if the preference requires
        // it and no session exists. Sign-in and activity popup requests are then enabled again.
        if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "im_need_login", 0) == 1 && !IMHandleUtil.INSTANCE.isIMLogin()) {
            IMHandleUtil.INSTANCE.loginNewIM();
        }
        IndexPopManager.INSTANCE.setRequestSignOrActivityEnable(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLoginEventReceive(GeoManager.EventForceLogin event) {
        // A forced login switches to position 4, the personal tab.
        show(NAV_PERSONAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountReceived(ShowMessageCountEvent msgEvent) {
        PersonalCenterMsgNumber mc = msgEvent.personalCenterMsgNumber;
        mc.getMessageCount();
        mc.getPersonalMessage();
        mc.getSystemNotification();
        // Newer versions badge only the system-notification count, while older versions use the
        // total.
        int count = !AfterChange.isBeforeVersion() ? mc.getSystemNotificationCount() : mc.getAllNum();
        Logger.t(TAG).d("onMessageCountReceived().showOrHidePersonalMsg()");
        showPersonalBadge(count);
    }

    /**
     * Works only when the first bar child, its inner iv view and the home view all exist. With
     * true on the home tab it marks the tip shown and displays "10" only on the recommend page.
     * With true on another tab, the first call shows "10" and sets isTabShowRecommend, and later
     * calls hide it. With false the badge is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendMsgFlagReceived(ShowRecommendMsgFlagEvent recommendMsgEvent) {
        View view = mAppBottomNavigationContainer.getChildAt(0);
        if (view != null && mArticlesView != null) {
            ImageView iv = view.findViewById(com.dorrorel.lib.R.id.iv);
            if (iv != null) {
                if (recommendMsgEvent.showRecommendNumberBadge) {
                    if (isArticles) {
                        isShowTips = true;

                        if (isRecommendPage) {
                            mArticlesView.setBadgeVisible(true);
                            mArticlesView.setBadgeCount(String.valueOf(recommendMsgEvent.recommendNumber));
                        } else {
                            mArticlesView.setBadgeVisible(false);
                        }
                    } else {
                        if (!isTabShowRecommend) {
                            isShowTips = true;
                            isTabShowRecommend = true;

                            mArticlesView.setBadgeVisible(true);
                            mArticlesView.setBadgeCount(String.valueOf(recommendMsgEvent.recommendNumber));
                        } else {
                            mArticlesView.setBadgeVisible(false);
                        }
                    }
                } else {
                    mArticlesView.setBadgeVisible(false);
                }
            }
        }
    }

    /**
     * Carries a badge target: 1 lights the find-car badge, 2 lights the community badge, and
     * onShowSelectCarBadge ignores any other value.
     */
    public static class EventShowSelectCar {
        int value;

        public EventShowSelectCar(int i) {
            value = i;
        }
    }

    /**
     * Shows or hides the bar and sets the content's bottom margin to 44dp or 0, so the fragment
     * area takes over the space of a hidden bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavShowReceived(ShowBottomNavEvent msgEvent) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAppBottomContent.getLayoutParams();
        if (msgEvent.show) {
            params.bottomMargin = DimenExtensionKt.dp2px(44);
        } else {
            params.bottomMargin = DimenExtensionKt.dp2px(0);
        }
        mAppBottomContent.setLayoutParams(params);
        mAppBottomNavigation.setVisibility(msgEvent.show ? View.VISIBLE : View.GONE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForumOpenEvent(ForumEvent.ForumOpenEvent event) {
        // The sticky event is removed before use, so a later registration does not open the post
        // list again.
        EventBus.getDefault().removeStickyEvent(ForumEvent.ForumOpenEvent.class);
        PostListActivity.open(this, event.getForumId(), event.getForumName(), event.getForumFromType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoGoOrderReceiveEvent(HomePageEvent.GoGoOrderNumReceiveEvent goGoOrderNumReceiveEvent) {
        if (mPersonalView != null && NAVIGATION_CURRENT != NAV_PERSONAL) {
            goGoOrderNumReceiveEvent.getNum();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStartUpFromWebEvent(NavigationJumpEvent.StartUpFromWebEvent event) {
        // Removed for the same reason before the web start-up parameters are applied.
        EventBus.getDefault().removeStickyEvent(NavigationJumpEvent.StartUpFromWebEvent.class);
        StartupWebUtil.startUp(this, event.getParams());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBgReceived(TabBgEvent event) {
        // A null event or isChange == false falls back to the default background colour.
        if (event != null && event.isChange) {
            changeBottomBackground();
        } else { //设置背景颜色
            setNormalBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSelectCarBadge(EventShowSelectCar car) {
        if (car.value == 1) { //找车
            mCarBrandsView.setPersonalBadgeVisible(true);
        } else if (car.value == 2) { //社区
            mCommunityView.setPersonalBadgeVisible(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationPageChanged(NavigationPageEvent event) {
        // navIndex is used as a list position, with the badge handling of a real tab click.
        onBottomViewClick(event.navIndex);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMain(UserTagRefreshEvent event) {
        // Re-sends a home-tab click to the home fragment, which assumes that fragment already
        // exists.
        BaseUIBottomItemFragment itemDelegate = getItemDelegate(NAV_ARTICLES);
        itemDelegate.onUIBottomClick(NAV_ARTICLES);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMain(AfterEvent event) {
        PersonalCenterAfter.INSTANCE.updateSubscribeManager();
    }


    public static class NavigationPageEvent {
        /**
         * Built only through navigationPage, since the constructor is package-private.
         */
        int navIndex;

        NavigationPageEvent(int index) {
            navIndex = index;
        }
    }

    //未读消息计数
    public static class ChatMsgNumEvent {
        /**
         * Posted by updateUnread with the IM unread total.
         */
        public int count;

        ChatMsgNumEvent(int cou) {
            count = cou;
        }
    }

    /**
     * Empty marker: receiving it toggles the publish popup through onPublishPopStatusEvent.
     */
    public static class PublishPopStatusEvent {

    }

    public static class ShowPersonalMessageTip {
    }

    /**
     * recommendNumber is fixed at 10, so a shown recommend badge always reads "10". register and
     * unregister check isRegistered first, which makes repeated calls harmless.
     */
    public static class ShowRecommendMsgFlagEvent {
        final int recommendNumber = 10;
        boolean showRecommendNumberBadge;

        ShowRecommendMsgFlagEvent(boolean showRecommendNumber) {
            showRecommendNumberBadge = showRecommendNumber;
        }

        static void register(EventBus eventBus, Object obj) {
            if (!eventBus.isRegistered(obj)) {
                eventBus.register(obj);
            }
        }

        static void unregister(EventBus eventBus, Object obj) {
            if (eventBus.isRegistered(obj)) {
                eventBus.unregister(obj);
            }
        }
    }

    /**
     * Has the same guarded register and unregister helpers as ShowRecommendMsgFlagEvent.
     */
    static public class ShowNewMsgFlagEvent {
        final boolean showNumberBadge;

        ShowNewMsgFlagEvent(boolean showNumber) {
            showNumberBadge = showNumber;
        }

        static void register(EventBus eventBus, Object obj) {
            if (!eventBus.isRegistered(obj)) {
                eventBus.register(obj);
            }
        }

        static void unregister(EventBus eventBus, Object obj) {
            if (eventBus.isRegistered(obj)) {
                eventBus.unregister(obj);
            }
        }
    }

    public static class ShowMessageCountEvent {

        /**
         * May hold any data passed to showMessageCount; the handler reads counts from it without a
         * null check.
         */
        public final PersonalCenterMsgNumber personalCenterMsgNumber;

        ShowMessageCountEvent(PersonalCenterMsgNumber personalCenterMsgNumber) {
            this.personalCenterMsgNumber = personalCenterMsgNumber;
        }
    }

    public static class ShowBottomNavEvent {

        public final boolean show;

        ShowBottomNavEvent(boolean show) {
            this.show = show;
        }
    }

    static public class NeedRefreshEvent {
        NeedRefreshEvent() {
        }
    }

    static public class NeedRefreshMsgNumEvent {
        NeedRefreshMsgNumEvent() {
        }
    }

    /**
     * An empty table restores the default colour. The first entry whose layout type is 2 decides
     * the background: a picture path wins, otherwise a gradient from its two colours is used. If
     * either colour is empty it returns with the background unchanged, and when no entry has type
     * 2 nothing changes.
     */
    private void changeBottomBackground() {
        if (mDaoSession == null)
            return;
        List<BackgroundInfo> boundInfo = mDaoSession.getBackgroundInfoDao().queryBuilder().list();
        if (boundInfo == null) //无数据 设置默认
        {
            setNormalBackground();
            return;
        }
        int size = boundInfo.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                BackgroundInfo info = boundInfo.get(i);
                if (info != null && info.getLayoutType() == 2) {
                    String imagePath = info.getPictureUrl();
                    if (!TextExtensionKt.isEmpty(imagePath)) {
                        Drawable drawable = TextExtensionKt.stringToDrawable(imagePath, getContext());
                        if (drawable != null && mAppBottomNavigationBg != null) {
                            mAppBottomNavigationBg.setBackground(drawable);
                        }

                    } else {
                        String startColor = info.getStartColor();
                        String endColor = info.getEndColor();
                        if (TextExtensionKt.isEmpty(startColor) || TextExtensionKt.isEmpty(endColor))
                            return;
                        Drawable drawable = ThemeUtil.getGradientDrawable(startColor, endColor);
                        if (drawable != null && mAppBottomNavigationBg != null) {
                            mAppBottomNavigationBg.setBackground(drawable);
                        }
                    }
                    return;
                }

            }
        } else {
            setNormalBackground();
        }
    }

    private void setNormalBackground() {
        // Guards against calls before the view is bound or once no context is left.
        if (mAppBottomNavigationBg != null && getContext() != null) {
            mAppBottomNavigationBg.setBackgroundColor(ThemeUtil.getColor(getContext(), R.color.color_background_normal));
        }
    }

    /**
     * The screen opens on the home tab's recommend page, since getInitIndex is 0, so both flags
     * start true. It also wires the publish popup listener and the banner tap, which tracks the
     * tap and calls goMsg.
     */
    private void setup() {
        if (mGuideViewManager == null) {
            mGuideViewManager = new GuideViewManager(this);
        }
        isArticles = true;
        isRecommendPage = true;

        mPublishView.setPublishViewListener(this, mPublishPopViewListener);
        ClickExtendsKt.setOnClick(mTvMsg, () -> {
            TrackCommonUtilsKt.trackAppClick(mTvMsg, "home_msg_click");
            goMsg();
            // The click helper takes a Kotlin function returning Unit, so the Java lambda returns
            // null.
            return null;
        });

        // With a pending ad click the cover stays for 1,000 ms, otherwise it is hidden at once.
        if (EntryClickAd.ads != null && EntryClickAd.clickAds) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mShelter.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            mShelter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDayTheme() {
        // Day and night both use the same style, so the theme does not change at night.
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public int getInitIndex() {
        return 0;
    }

    @Override
    public int getNightTheme() {
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public int getRootLayoutResId() {
        return R.id.app_bottom_content;
    }

    @Override
    public void attachTranslateOutAnimation(int direction) {
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStartRecommendTimer() {
        // Allows a new countdown only while recommendCount is 0 or 1; it stops any running timer
        // first, then counts down 60 s.
        if (recommendCount >= 0 && recommendCount < 2) {
            onStopTimer();
            recommendCountDownTimer = new RecommendCountDownTimer(RECOMMEND_INTERVAL, 1000);
            recommendCountDownTimer.start();
        }
    }

    @Override
    public void onStartTabTimer() {
        // Has no count limit; the caller's isShowTips and isTabShowRecommend checks are what keep
        // it from repeating.
        onStopTimer();
        tabCountDownTimer = new ClickTabCountDownTimer(RECOMMEND_INTERVAL, 1000);
        tabCountDownTimer.start();
    }

    @Override
    public void onStopTimer() {
        // Cancels both timers but keeps the references; cancelling a timer that has finished or
        // was never started has no effect.
        if (recommendCountDownTimer != null) {
            recommendCountDownTimer.cancel();
        }

        if (tabCountDownTimer != null) {
            tabCountDownTimer.cancel();
        }
    }

    @Override
    public void toMessageFragment(int type) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Runs on the UI thread. Type 9 sets the first flag, 8 the second and 10 the
                // third; any other type opens with all three false and no message data.
                MessageIndexFragment.open(NavigationActivity.this, type == 9, type == 8, type == 10, null);
            }
        });
    }

    @Override
    public void updateUnread(final int count) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // The count is re-posted as ChatMsgNumEvent from a UI runnable.
                EventBus.getDefault().post(new ChatMsgNumEvent(count));
            }
        });
    }

    @Override
    public boolean isAutoSign() {
        return true;
    }

    public static String getUploadImageTackerType() {
        return UPLOAD_IMAGE_TACKER_TYPE;
    }

    public static void setUploadImageTackerType(String type) {
        UPLOAD_IMAGE_TACKER_TYPE = type;
    }

    /**
     * The label is hidden on the personal tab. It reads "领现金" when the fission or red-money
     * preference is set, otherwise "抽奖" when the seven-action preference is set, and is hidden
     * when none is set. Example: on home with only the seven-action flag set, it shows "抽奖" and
     * the personal badge is hidden.
     */
    @Override
    public void showIcon() {
        boolean isOpenSixAction = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), AutoSignUtil.INSTANCE.getKEY_SEVEN_ACTION_NOTICE(), false);
        boolean isOpenFission = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), AutoSignUtil.INSTANCE.getSP_KEY_FISSION_NOTICE(), false);

        boolean isShowRedMoney = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), AutoSignUtil.INSTANCE.getSP_KEY_FISSION_SEVEN_MISSION(), false);
        if (mCurrentPage == NAV_PERSONAL) {
            mTvSevenAction.setVisibility(View.GONE);
        } else {
            mTvSevenAction.setVisibility(View.VISIBLE);
        }

        if (isOpenFission || isShowRedMoney) {
            mTvSevenAction.setText("领现金");
        } else {
            if (isOpenSixAction) {
                mTvSevenAction.setText("抽奖");
            } else {
                mTvSevenAction.setVisibility(View.GONE);
            }
        }

        // Stored so onUIEvent can restore exactly this visibility after the bar has been hidden.
        sevenActionStatus = mTvSevenAction.getVisibility();
        if (mTvSevenAction != null && mPersonalView != null && mTvSevenAction.getVisibility() == View.VISIBLE) {
            mPersonalView.setPersonalBadgeVisible(false);
        }
    }

    /**
     * With false the label is hidden. With true it is shown when the seven-action switch is on, or
     * the user is logged in with the seven-mission flag, or the notice flag is set, but never on
     * the personal tab. Exceptions are printed, and the resulting visibility is stored.
     */
    @Override
    public void personalCenterShowIcon(boolean isShow) {
        try {
            if (!isShow) {
                mTvSevenAction.setVisibility(View.GONE);
            } else {
                boolean isLogin = LoginUtil.getInstance().checkLogin();
                boolean isSeven = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), AutoSignUtil.INSTANCE.getSP_KEY_FISSION_SEVEN_MISSION(), false);
                boolean isNotice = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), AutoSignUtil.INSTANCE.getSP_KEY_FISSION_NOTICE(), false);

                boolean isFission = (isLogin && isSeven) || isNotice ? true : false;
                boolean result = AutoSignUtil.INSTANCE.getSevenActionSwitch() || isFission;
                if (result && mCurrentPage != NAV_PERSONAL) {
                    mTvSevenAction.setVisibility(View.VISIBLE);
                } else {
                    mTvSevenAction.setVisibility(View.GONE);
                }
            }
            sevenActionStatus = mTvSevenAction.getVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 底部导航栏 消失
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(ArticleRecommendFragment.UIVisibleEvent event) {
        // Applies the same margin and bar change as onNavShowReceived, and restores the action
        // label to its stored visibility rather than always showing it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAppBottomContent.getLayoutParams();
        if (event.showUI) {
            params.bottomMargin = DimenExtensionKt.dp2px(44);
        } else {
            params.bottomMargin = DimenExtensionKt.dp2px(0);
        }
        mAppBottomContent.setLayoutParams(params);
        mAppBottomNavigation.setVisibility(event.showUI ? View.VISIBLE : View.GONE);
        mTvSevenAction.setVisibility(event.showUI ? sevenActionStatus : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackTopUIEvent(BackIconVisibleEvent event) {
        // Plays the home tab's rocket animation in the direction given by isShow.
        mArticlesView.doRocketAnim(event.isShow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishPopStatusEvent(PublishPopStatusEvent event) {
        showOrHidePublish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginOut(LoginUtil.LoginOutEvent event) {
        // On logout the Flutter side learns the new login state, community focus is refreshed, and
        // the badges are reset to 0.
        FlutterEventUtilKt.updateUserLoginStatusToFlutter();
        EventBus.getDefault().post(new UpdateCommunityFocusEvent());
        ArticleRecommendAfterKt.messageNum(mUseCarView, mPersonalView, mTvSevenAction, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginIn(LoginUtil.LoginInEvent event) {
        LoginEntity entity = LoginUtil.getInstance().getLoginEntity();

        // On login the full user record goes to the Flutter side, followed by a community focus
        // refresh and a reload of the home recommend feed.
        FlutterEventUtilKt.updateUserInfoToFlutter(entity.getCookie(),
                entity.getAuth(),
                entity.getIcon(),
                entity.getLoginStatus(),
                entity.getTelephone(),
                entity.getUid(),
                entity.getUname(),
                entity.getRegisterTime(),
                entity.getIsVip(),
                entity.getSelfMediaLevel(),
                entity.getIsInsider(),
                entity.isNew(),
                entity.getLastLogin()
        );
        EventBus.getDefault().post(new UpdateCommunityFocusEvent());
        refreshIndexRecommendData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginSwitchAccount(LoginUtil.SwitchAccountEvent event) {
        LoginEntity entity = LoginUtil.getInstance().getLoginEntity();

        // A switched account is handled the same way as a fresh login.
        FlutterEventUtilKt.updateUserInfoToFlutter(entity.getCookie(),
                entity.getAuth(),
                entity.getIcon(),
                entity.getLoginStatus(),
                entity.getTelephone(),
                entity.getUid(),
                entity.getUname(),
                entity.getRegisterTime(),
                entity.getIsVip(),
                entity.getSelfMediaLevel(),
                entity.getIsInsider(),
                entity.isNew(),
                entity.getLastLogin()
        );
        EventBus.getDefault().post(new UpdateCommunityFocusEvent());
        refreshIndexRecommendData();
    }

    public void refreshIndexRecommendData() {
        // Reloads only when both the home fragment and its recommend child fragment are found;
        // otherwise nothing happens.
        ArticlesFragment indexFragment = findFragment(ArticlesFragment.class);
        if (indexFragment != null) {
            ArticleRecommendFragment recommendFragment = indexFragment.findChildFragment(ArticleRecommendFragment.class);
            if (recommendFragment != null) {
                recommendFragment.getPresenter().load();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginOut(UpdateLocationToFlutterEvent event) {
        // Uses the logout listener's name with a different event type; it starts a location
        // request with this activity as the callback.
        mLocateIntent = GeoLocateService.requestLocation(this, this);
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        if (mLocateIntent != null) {
            // Either result cancels the stored request, so the service does not keep running after
            // a fix or a failure.
            GeoLocateService.cancelRequestLocation(this, mLocateIntent);
        }

    }

    @Override
    public void onLocateFail(int errorCode, String errorInfo) {
        if (mLocateIntent != null) {
            GeoLocateService.cancelRequestLocation(this, mLocateIntent);
        }
    }

    /**
     * Each call builds a new GuideViewManager and replaces the field, so back handling and
     * onDestroy see only the latest guide. It passes the user id and three guide images.
     */
    private void showPublishGuide() {
        String uid = LoginUtil.getInstance(this).getUid();
        mGuideViewManager = new GuideViewManager(this);
        mGuideViewManager.show(GuideViewManager.GuideType.FH_PUBLISH, uid,
                new int[]{R.drawable.iv_pop_guide1, R.drawable.iv_pop_guide2, R.drawable.iv_pop_guide3});
    }

    public void updateStatusBar(String targetTag) {
    }
}
