/*
 * Builds and drives the home feed screen: a search bar with a hot-search marquee, a tab strip
 * bound to a ViewPager of article pages, a pull-down header that can open a drop-down ad, an
 * update popup, an unread-message badge, a camera shortcut with its permission flow and a
 * dismissible bubble guide. The pages come from a tab list stored as JSON under the "subscribe"
 * preference, or a three-tab default, and setupVp turns it into an ArticlesAdapter. The
 * constructor opens the database session, onCreateView inflates the layout and calls setup(),
 * which wires every listener and builds the pager once. Event-bus handlers only fire between
 * onStart, which registers with EventBus and the PublishService bus, and onStop, which unregisters
 * from both. The presenter reports its results back through onCheckUpdateSuccess, refreshHotSearch
 * and getOrderNumSuccess.
 */
package com.dorrorel.activity.ui.articles;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.EmptyPermissionListener;
import com.lxj.xpopup.XPopup;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.AdHintAnimatableHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackerConstants;
import com.dorrorel.activity.ui.after.ArticleRecommendAfterKt;
import com.dorrorel.activity.ui.articlecamera.ArticleCameraFragment;
import com.dorrorel.activity.ui.articles.adapter.ArticlesAdapter;
import com.dorrorel.activity.ui.articles.event.DropDownAdInfoEvent;
import com.dorrorel.activity.ui.articles.event.PersonalMallAvailableEvent;
import com.dorrorel.activity.ui.articles.presenter.ArticlesPresenter;
import com.dorrorel.activity.ui.articles.view.UpdatePop;
import com.dorrorel.activity.ui.base.DisposableCompat;
import com.dorrorel.activity.ui.discovery.PublishFragment;
import com.dorrorel.activity.ui.motorcycle.TabBgEvent;
import com.dorrorel.activity.ui.navigation.Event.NavigationJumpEvent;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.SearchFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.ui.user.Event.HomePageEvent;
import com.dorrorel.activity.ui.user.util.AutoSignUtil;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.FixedPosExtentionKt;
import com.dorrorel.activity.util.ResourceUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.widget.CustomPopWindow;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.navigate.BaseUIBottomItemFragment;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.SPManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BackgroundInfo;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarHistoryItem;
import com.dorrorel.data.entity.CheckVersion;
import com.dorrorel.data.entity.FixedPosListItem;
import com.dorrorel.data.entity.HotSearch;
import com.dorrorel.data.entity.TabBackgroundInfo;
import com.dorrorel.data.entity.TabBean;
import com.dorrorel.data.entity.TabInfo;
import com.dorrorel.data.homeEntity.HomeRecommendEntity;
import com.dorrorel.holder.listener.FixPosClickListener;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.xj.marqueeview.MarqueeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nucleus reads this annotation to create the ArticlesPresenter that getPresenter() returns
 * throughout this class.
 */
@RequiresPresenter(ArticlesPresenter.class)
public class ArticlesFragment extends
        BaseUIBottomItemFragment<ArticlesFragment, ArticlesPresenter> implements
        TabsRestoreHelper, SnackBarProxy, ArticlePostListFragment.OnUIVisibleListener, FixPosClickListener, GeoLocateService.OnLocateListener {


    /**
     * Bundle key under which onSaveInstanceState writes a copy of the adapter's channel list.
     */
    private static final String KEY_DATA = "data";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.iv_photograph)
    ImageView mIvPhotograph;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    /**
     * The two-level mode is switched off in setup(), and onHomeLoadFinishStatusEvent calls
     * finishTwoLevel on it for any event type other than 1 or 2.
     */
    @BindView(R.id.header)
    public TwoLevelHeader mHeader;
    /**
     * Image behind the header, moved vertically in onHeaderMoving so it follows the header as the
     * user pulls.
     */
    @BindView(R.id.secondfloor)
    SimpleDraweeView mFloor;
    @BindView(R.id.classics)
    AdHintAnimatableHeader mAnimatableHeader;
    @BindView(R.id.fl_content)
    FrameLayout mflContent;
    @BindView(R.id.subscribe)
    FrameLayout mSubscribe;
    @BindView(R.id.search)
    View mSearch;
    @BindView(R.id.tv_search_marquee)
    MarqueeView mTvSearchMarquee;
    /**
     * Pull-to-refresh container. Refresh stays disabled from setup() until a DropDownAdInfoEvent
     * arrives.
     */
    @BindView(2131299182)
    SmartRefreshLayout mPrl;
    @BindView(R.id.ivAskPrickHis)
    ImageView ivAskPrickHis;
    @BindView(R.id.tv_two_level_header_label)
    TextView tvTwoLevelHeaderLabel;
    @BindView(R.id.fl_search)
    RelativeLayout mFlSearch;

    @BindView(R.id.fl_message)
    FrameLayout mFlMessage;
    @BindView(R.id.badge_message)
    TextView mMsgUnread;
    @BindView(R.id.badge_point)
    TextView mMsgUnreadPoint;
    @BindView(R.id.ll_tab)
    RelativeLayout mLlTab;
    @BindView(R.id.sdv_search_bg)
    SimpleDraweeView sdv_search_bg;
    @BindView(R.id.ll_unread_pop)
    LinearLayout mLlUnreadPop;
    @BindView(R.id.iv_close_unread_pop)
    ImageView mIvCloseUnreadPop;
    @BindView(R.id.rl_guide)
    RelativeLayout mRlGuide;
    @BindView(R.id.img_guide)
    ImageView mSdvGuide;
    @BindView(R.id.iv_close_guide)
    ImageView mIvCloseGuide;

    /* 连击提醒 */
    @BindView(R.id.rl_combo)
    RelativeLayout mRlCombo;
    /**
     * Holds the HTML text of the first part of the stored "aggregation_data" preference; a click
     * opens the second part as a web page when it is present.
     */
    @BindView(R.id.tv_combo)
    TextView mTvCombo;
    /**
     * Tip dot that stays visible until the user clicks a combo entry that has a link.
     */
    @BindView(R.id.view_combo_tip)
    View mComboTip;
    @BindView(com.dorrorel.holder.R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tl)
    SmartTabLayout mStl;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    public static final int TAB_HEIGHT = 97;
    /**
     * Preference key, read with a default of true, so the combo tip shows until it is written
     * false after the first link click.
     */
    private static final String FIRST_SHOW_COMBO_TIP = "show_combo_tip";

    /**
     * Picks white instead of the primary text color for text tabs, but only when createTabView
     * inflates them. Tabs that already exist keep the color they were given.
     */
    boolean isDeepTheme = false;

    /**
     * Per-key state bundles for child pages, filled through onISaveInstanceState and read back by
     * onIViewStateRestored. They live only in memory and are not written into the fragment's
     * outState.
     */
    private final Map<String, Bundle> mSavedInstanceStates = new HashMap<>();
    private ArticlesAdapter mArticlesAdapter;
    /**
     * Index of the last selected page, updated in onPageSelected. The runnable posted at the end
     * of setupVp selects it again after the adapter has been replaced.
     */
    private int mCurrentPage = 0;
    /**
     * Starts false and becomes true after the first non-empty hot-search list has been applied. It
     * is passed to searchTextStyle so that call can tell the first list from later ones.
     */
    private boolean mTvSearchMarqueeBoolean = false;
    /**
     * Collects the click subscriptions created in listeners(). onDestroyView disposes all of them,
     * so view clicks stop reaching this fragment.
     */
    private DisposableCompat mDisposableCompat = new DisposableCompat();
    /**
     * Set when the search page is opened. The next onStart consumes it and reloads the cached
     * hot-search list once.
     */
    private boolean needRefreshHotSearch = false;

    /**
     * Opened in the constructor on the writable database and used to read BackgroundInfo rows for
     * the header styling.
     */
    private DaoSession mDaoSession;
    /**
     * Collects the text views of text-style tabs, one per inflation in createTabView, and is
     * passed to the tab restyling on each page change.
     */
    private List<View> mTvTitle;
    /**
     * True between onSupportVisible and onSupportInvisible. toDropDownAdWeb checks it, so the
     * drop-down ad opened after a 2 s delay does nothing if the user has left the page in the
     * meantime.
     */
    private boolean isShowTwoFloor;
    /**
     * Built lazily once and reused by showCameraPermissionDeniedDialog; onDestroyView dismisses
     * and clears it.
     */
    private AlertDialog mCameraPermissionDenied;

    /**
     * Guards the one-time wiring of the refresh layout at the end of setup().
     */
    private boolean mIsInit = false;
    private SharedPreferences mComboPreferences;
    private View mComboReminder;
    private View mShortVideoReminder;
    /**
     * Animators for the bubble guide: the up animator folds it from 0 to -90 degrees and the down
     * animator unfolds it back to 0. Both are created in setup() and started by scroll events.
     */
    private ObjectAnimator downAnimator;
    private ObjectAnimator upAnimator;
    /**
     * The first scroll event of type 1 or 2 only sets this flag. Later scroll events of those
     * types may fold the guide.
     */
    private boolean mInit = false;

    private boolean isResumeStatus;
    private Dialog mDialogUpdate;
    /**
     * True when the last version check required an update. While it is true, onResume runs
     * checkUpdate again, so the blocking popup comes back whenever the user returns.
     */
    private boolean isForcedUpdate;
    /**
     * The "update_cancel_time" preference file. onCheckUpdateSuccess reads the daily show count of
     * an optional update from it.
     */
    private SharedPreferences mPreferences;
    private MissionCompleteWindow mPw;
    private CustomPopWindow mPopWindow;
    private boolean isClicked;
    private UpdatePop mUpdatePop;
    /**
     * The list backing the adapter and the page-change listener. setupVp clears and refills this
     * same instance instead of replacing it, so all users of it see the new tabs.
     */
    private ArrayList<TabBean> tabList = new ArrayList<>();


    /**
     * Created in setup(). toSearchFragment creates one lazily if it is still null.
     */
    private CityMemory mCityMemory;

    /**
     * Opens the database through the application context, so it works before the fragment is
     * attached to any activity.
     */
    public ArticlesFragment() {
        mTvTitle = new ArrayList<>();
        DaoMaster master = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase());
        mDaoSession = master.newSession();
    }

    /**
     * Marker event type; its subscriber receiveCloseGuideInfo has an empty body.
     */
    public static class EventHideGuideInfo {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Performance tracing starts before any other work, and fragmentOnCreateEnd closes the
        // span after super.onCreate.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        // Removing the saved child-fragment state before super.onCreate means the fragment manager
        // restores no old child pages. setupVp then creates them fresh from the stored tab list.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setRetainInstance(false);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public Object onContentViewBind(ViewGroup parent, Bundle savedInstanceState) {
        return R.layout.fragment_articles;
    }

    /**
     * setup() reads the bound views, so it runs only after setContentView has inflated the layout;
     * the tracing calls bracket both steps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), ArticlesFragment.class.getName(), container);
        View content = setContentView(R.layout.fragment_articles, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), ArticlesFragment.class.getName());
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArticleRecommendAfterKt.searchImageChangeStyleAfter(getActivity(), getContentView());
        if (LoginUtil.getInstance().checkLogin()) {
            getPresenter().getGoGoOrderNum();
        }
        showChatPopWindow();
        changeHeaderInfoDataLayout();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), ArticlesFragment.class.getName(), this);
        super.onStart();
        // Registered here and unregistered in onStop, so every @Subscribe handler in this class
        // runs only while the fragment is started.
        EventBus.getDefault().register(this);
        PublishService.getBus().register(this);
        ArticleRecommendAfterKt.searchImageChangeStyleAfter(getActivity(), getContentView());
        // The flag is cleared before the reload, so the cached hot search is loaded once per
        // return from the search page.
        if (needRefreshHotSearch) {
            needRefreshHotSearch = false;
            getPresenter().loadCacheHotSearch();
        }
        // On API 23 and above, a user for whom isBUser is true and who lacks overlay permission is
        // asked again on every start until the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (IMHandleUtil.INSTANCE.isBUser() && !Settings.canDrawOverlays(getContext())) {
                showPermissionDialog();
            }
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), ArticlesFragment.class.getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), ArticlesFragment.class.getName());
        super.onResume();
        // Resets the click guard and marks the fragment as resumed before the forced-update check
        // can show its popup again.
        isClicked = false;
        isResumeStatus = true;
        if (isForcedUpdate) {
            getPresenter().checkUpdate();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), ArticlesFragment.class.getName());
    }

    private void showChatPopWindow() {
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        isResumeStatus = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        PublishService.getBus().unregister(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getPresenter().loadHotSearch();
        isShowTwoFloor = true;
        setLabel();

        // Defaults to true. It turns false once the user opens chat or closes the unread popup,
        // and after that the popup is hidden whenever the tab becomes visible.
        boolean show_unread_pop = (boolean) SPManager.get(getContext(), "show_unread_pop", true);
        if (!show_unread_pop) {
            mLlUnreadPop.setVisibility(View.GONE);
        }

        //小气泡
        String bubbleStr = SharePreferenceUtil.getStringValue(getContext(), "bubble", "");

        // The counter key starts with today's month and day, so the count starts again each day.
        // For example, after three closes on the same day the value is 3 and the bubble stays
        // hidden until the date part of the key changes. The counter only rises when the close
        // button is tapped, not each time the bubble is shown.
        int bubbleNum = SharePreferenceUtil.getIntValue(getContext(), TimeUtils.getCurrentMonthAndDay() + "bubble_show_time", 0);


        // The bubble needs a stored feed entity in JSON form and fewer than three closes today.
        if (!bubbleStr.isEmpty() && bubbleNum < 3) {
            mRlGuide.setVisibility(View.VISIBLE);
            BaseFeedEntity entity = new Gson().fromJson(bubbleStr, new TypeToken<BaseFeedEntity>() {
            }.getType());

            // Only the first image URL of the entity is loaded into the bubble.
            if (entity != null && entity.getImageUrlList() != null && !entity.getImageUrlList().isEmpty()) {
                Glide.with(getContext()).load(entity.getImageUrlList().get(0)).into(mSdvGuide);
            }

            // An impression is tracked every time the tab becomes visible while the bubble is
            // shown.
            TrackCommonUtilsKt.zhugeTrackEvent("impression", AssembleMapUtil.Companion
                    .get()
                    .init()
                    .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                    .add("page_name", "首页")
                    .add("module_name", "首页-气泡")
                    .add("content_type", entity.getType())
                    .add("content_id", entity.getId())
                    .add("content_title", entity.getTitle())
                    .add("content_url", entity.getLink())
                    .build());

            // A click on the bubble tracks the operation and then opens the entity's detail page
            // through FeedExtensionKt.
            mSdvGuide.setOnClickListener(v -> {
                TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion
                        .get()
                        .init()
                        .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                        .add("module_name", "首页-气泡")
                        .add("operation_content_category", entity.getType())
                        .add("operation_content_id", entity.getId())
                        .add("operation_content_name", entity.getTitle())
                        .add("operation_url", entity.getLink())
                        .add("page_name", "首页")
                        .build(), "operation_click");
                FeedExtensionKt.toFeedDetail(this, entity);
            });
            mIvCloseGuide.setOnClickListener(v -> {
                // The count is read again at click time rather than reusing bubbleNum, so a close
                // after midnight is counted against the new day's key.
                int bubbleNumLocal = SharePreferenceUtil.getIntValue(getContext(), TimeUtils.getCurrentMonthAndDay() + "bubble_show_time", 0);
                SharePreferenceUtil.setValue(getContext(), TimeUtils.getCurrentMonthAndDay() + "bubble_show_time", ++bubbleNumLocal);
                mRlGuide.setVisibility(View.GONE);
            });
        }
    }

    private void showPermissionDialog() {
        // The positive button sends the user to the system overlay-permission screen for this
        // package.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("后台来电需要您开启浮窗权限\n这样能最大限度帮助您不漏接电话\n请您前去开启");
        builder.setPositiveButton("开启", (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName())));
        });
        builder.create().show();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Turning this off stops a pending drop-down ad from opening once the tab is hidden.
        isShowTwoFloor = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (null != mArticlesAdapter) {
            // The channel list is copied into a new ArrayList because putParcelableArrayList only
            // takes an ArrayList.
            outState.putParcelableArrayList(KEY_DATA, new ArrayList<>(mArticlesAdapter.getChannels()));
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (null != savedInstanceState) {
            // Setting the class loader lets the bundle unmarshal the app's Parcelable tab objects.
            // The pager is then rebuilt from the stored tab list rather than from the bundle.
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            setupVp(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from the subscription editor means the stored tab list may have
        // changed, so the pager is rebuilt.
        if (SubscribeFragment.isOK(requestCode)) {
            setupVp(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginIn(NavigationActivity.NeedRefreshMsgNumEvent event) {
        // The refresh is posted to the UI thread and checks login again at run time, so it only
        // runs for a logged-in user.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    getPresenter().refreshMsgNumber();
                }
            }
        });
    }

    @Override
    public void onISaveInstanceState(String key, Bundle state) {
        // Child pages store their state by string key; a later put with the same key replaces the
        // earlier bundle.
        mSavedInstanceStates.put(key, state);
    }

    @Override
    public Bundle onIViewStateRestored(String key) {
        // Returns null for any key that was never saved.
        return mSavedInstanceStates.get(key);
    }

    @Override
    public void onUIBottomClick(int position) {
        if (null != mArticlesAdapter) {
            Fragment fragment = mArticlesAdapter.getPage(mVp.getCurrentItem());
            if (fragment instanceof DoubleClickListener) {
                ((DoubleClickListener) fragment).onDoubleClick();
            }
        }
    }


    public void onSubscriptionsLoaded(List<Channel> subscriptions) {
        isAdded();
    }

    @Override
    public void onDestroyView() {
        // Click subscriptions are disposed before the view is torn down. Both dialogs are
        // dismissed and cleared so the next view gets new ones and no window stays bound to the
        // old view.
        mDisposableCompat.disposeAll();
        super.onDestroyView();
        if (mDialogUpdate != null && mDialogUpdate.isShowing()) {
            mDialogUpdate.dismiss();
        }
        mDialogUpdate = null;
        if (mCameraPermissionDenied != null) {
            mCameraPermissionDenied.dismiss();
        }
        mCameraPermissionDenied = null;
    }

    public void onCheckUpdateSuccess(CheckVersion version) {
        // A null result is ignored. Otherwise the detail-page URL templates from the version
        // response are saved to preferences for other screens to read.
        if (version == null) return;

        SharePreferenceUtil.setValue(getContext(), "article_detail_url", version.getNewsDetailPath());

        SharePreferenceUtil.setValue(getContext(), "self_media_detail_url", version.getSelfMediaDetailPath());

        SharePreferenceUtil.setValue(getContext(), "travel_detail_url", version.getTravelDetailPath());

        SharePreferenceUtil.setValue(getContext(), "post_detail_url", version.getPostDetailPath());

        SharePreferenceUtil.setValue(getContext(), "article_detail_url_mk", version.getNewsDetailPathMk());

        SharePreferenceUtil.setValue(getContext(), "self_media_detail_url_mk", version.getSelfMediaDetailPathMk());

        // The socket URL is saved only when the fragment has a context and the value is non-empty.
        // Any exception from the save is printed, not thrown.
        if (getContext() != null && !TextUtils.isEmpty(version.getSokcetUrl())) {
            try {
                SharePreferenceUtil.setValue(getContext(), "key_socket_url", version.getSokcetUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These global flags and URLs are set from the response on every successful check.
        XcarKt.sWithConfiguration("is_live_share_enable", version.isShowLiveShare());
        ResourceUtil.XBB_NEWS = version.isShowNewsXbb();
        // 是否显示XTV家族
        ResourceUtil.XBB_XTV = version.isShowXtvXbb();
        // 是否显示态度家族
        ResourceUtil.XBB_ATTITUDE = version.isShowAttitudeXbb();
        ResourceUtil.CAMERA_IMG_URL = version.isShowImgUrl();
        ResourceUtil.GO_MALL = version.getShopMallUrl();

        SharePreferenceUtil.setValue(getContext(), "mall_url", version.getShopMallUrl());

        // Announces whether the mall is available, based on whether the mall URL is non-empty.
        EventBus.getDefault().post(new PersonalMallAvailableEvent(!TextExtensionKt.isEmpty(version.getShopMallUrl())));

        // Shows or hides the camera shortcut according to the response.
        if (mIvPhotograph != null) {
            if (version.isShowImgCar()) {
                mIvPhotograph.setVisibility(View.VISIBLE);
            } else {
                mIvPhotograph.setVisibility(View.GONE);
            }
        }

        // The key is the month and day followed by the version code, so the optional popup is
        // counted per day and per version.
        String cacheKey = TimeUtils.getCurrentMonthAndDay() + version.getVersionCode();

        // Only version codes greater than 339 show a popup: 340 shows one, 339 does not.
        if (339 < version.getVersionCode()) {

            mUpdatePop = new UpdatePop(getContext());
            TrackCommonUtilsKt.zhugeTrackEvent("impression", AssembleMapUtil.Companion
                    .get()
                    .init()
                    .add("page_name", "首页")
                    .add("module_name", "首页-弹窗")
                    .add("content_type", "202")
                    .build());
            if (version.isUpdate()) {
                // A required update cannot be dismissed by tapping outside or pressing back.
                // isForcedUpdate makes onResume check again.
                isForcedUpdate = true;
                new XPopup.Builder(getActivity())
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(mUpdatePop)
                        .show();
                mUpdatePop.init(version);
            } else {
                // The optional update is shown while today's count for this version is below 3,
                // and it can be dismissed.
                if (mPreferences.getInt(cacheKey, 0) < 3) {
                    new XPopup.Builder(getActivity())
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(mUpdatePop)
                            .show();
                    mUpdatePop.init(version);
                }

                // Clearing the flag stops onResume from checking again after an optional update.
                isForcedUpdate = false;
            }
        }
    }

    private void setup() {
        // Both animators rotate the guide container. They are created here so the scroll handlers
        // can test isRunning on them.
        upAnimator = ObjectAnimator.ofFloat(mRlGuide, "rotation", 0f, -90F);
        downAnimator = ObjectAnimator.ofFloat(mRlGuide, "rotation", -90F, 0f);

        // allowBack(false) is called before any of the views are configured.
        allowBack(false);
        ViewGroup.LayoutParams layoutParams = mFlSearch.getLayoutParams();
        // The search bar height is the status bar height plus 50 dp. For example, a 72 px status
        // bar on a 3x screen gives 72 + 150 = 222 px.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext()) + DimenExtensionKt.dp2px(50);
        mFlSearch.setLayoutParams(layoutParams);
        // Pull-to-refresh stays off until onDropDownAdInfoEvent enables it.
        mPrl.setEnableRefresh(false);

        /**
         * 检查更新
         */
        getPresenter().checkUpdate();

        // The unread message count is fetched only for logged-in users.
        if (LoginUtil.getInstance().checkLogin()) {
            getPresenter().refreshMsgNumber();
        }

        if (null != getActivity()) {
            // The update preferences are opened only when an activity is attached.
            // onCheckUpdateSuccess reads them.
            mPreferences = getActivity().getSharedPreferences("update_cancel_time", Context.MODE_PRIVATE);
        }

        // 连击提醒
        if (SharePreferenceUtil.getBooleanValue(getContext(), "show_aggregation", false)) {
            // The combo row shows only when the "show_aggregation" preference is true; otherwise
            // it is hidden.
            mRlCombo.setVisibility(View.VISIBLE);

            // The stored string holds a text part and an optional link part separated by
            // "&split&". For example, "text&split&link" gives data[0] as the text and data[1] as
            // the link.
            String data[] = SharePreferenceUtil.getStringValue(getContext(), "aggregation_data", "").split("&split&");

            // The tip dot uses INVISIBLE rather than GONE, so the row keeps its layout when the
            // dot is hidden.
            mComboTip.setVisibility(SharePreferenceUtil.getBooleanValue(getContext(), FIRST_SHOW_COMBO_TIP, true) ? View.VISIBLE : View.INVISIBLE);
            // The text color comes from a stored color string, with black as the default.
            mTvCombo.setTextColor(Color.parseColor(SharePreferenceUtil.getStringValue(getContext(), "aggregation_color", "#000000")));
            mTvCombo.setText(Html.fromHtml(data[0]));
            mTvCombo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click does nothing unless a link part exists. When it does, the link
                    // opens in a web view and the tip is hidden for good.
                    if (data.length > 1 && data[1] != null) {
                        TrackCommonUtilsKt.trackAppClickWithProperty(mTvCombo, "homepage_combo_click", data[1]);
                        WebViewFragment.open(ArticlesFragment.this, data[1]);
                        mComboTip.setVisibility(View.INVISIBLE);
                        SharePreferenceUtil.setValue(getContext(), FIRST_SHOW_COMBO_TIP, false);
                    }
                }
            });
        } else {
            mRlCombo.setVisibility(View.GONE);
        }

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // The tab provider inflates a text tab when the item's style is 0 and an image tab for any
        // other style.
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {

                CharSequence pageTitle = adapter.getPageTitle(position);
                TabBean pageItem = mArticlesAdapter.getPageItem(position);

                if (mArticlesAdapter.getPageItem(position).getStyle() == 0) {
                    View inflate = inflater.inflate(R.layout.layout_articles_tab_after, container, false);
                    TextView tv = inflate.findViewById(com.dorrorel.lib.R.id.tv);
                    tv.setText(pageTitle);
                    // Every inflated text tab is recorded so page changes can restyle it.
                    mTvTitle.add(tv);

                    // The color is chosen from isDeepTheme at inflation time.
                    if (isDeepTheme) {
                        tv.setTextColor(ContextCompat.getColorStateList(XcarKt.sGetApplicationContext(), R.color.white));
                    } else {

                        tv.setTextColor(ContextCompat.getColorStateList(XcarKt.sGetApplicationContext(), R.color.color_text_primary));
                    }

                    return inflate;
                } else {
                    View inflate = inflater.inflate(R.layout.layout_articles_tab_img, container, false);
                    ImageView iv = inflate.findViewById(com.dorrorel.lib.R.id.iv);
                    // The icon is loaded as a bitmap into a SimpleTarget and set on the tab image
                    // once Glide delivers it.
                    Glide.with(getContext()).asBitmap().load(pageItem.getIcon()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            iv.setImageBitmap(resource);
                        }


                    });

                    return inflate;
                }
            }
        });

        // The pager is built only after the tab provider is set, so the first tabs already use the
        // custom views.
        setupVp(true);

        mStl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Any refresh in progress is finished before the tab click is handled.
                mPrl.finishRefresh();
                int type = mArticlesAdapter.getPageItem(position).getType();

                TrackCommonUtilsKt.trackAppClickWithContent(null, "home_page_tab_click", mArticlesAdapter.getPageItem(position).getTitle());


                // Types 13 and 22 hide their one-time reminders and save that in preferences, so
                // the reminders do not come back. Other types only get tracked.
                switch (type) {
                    case 13:
                        if (null != mComboReminder && View.VISIBLE == mComboReminder.getVisibility()) {
                            mComboReminder.setVisibility(View.GONE);
                            if (null != mComboPreferences) {
                                mComboPreferences.edit().putBoolean("showTip", false).apply();
                            }
                        }
                        break;
                    case 22:
                        if (mShortVideoReminder != null && mShortVideoReminder.getVisibility() == View.VISIBLE) {
                            mShortVideoReminder.setVisibility(View.INVISIBLE);
                            SharePreferenceUtil.setValue(getContext(), "showShortVideoTip", false);
                        }
                    default:
                        break;
                }
            }
        });

        // The city lookup and the click listeners are set up once the pager exists.
        mCityMemory = new CityMemory();
        listeners();

        mFlMessage.setOnClickListener(v -> {


            // The message-entry click is tracked before the login check, so the click is counted
            // even if the user does not log in.
            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get()
                    .init()
                    .add("button_name", "询价记录")
                    .add("operation_position", "query_record")
                    .add("page_name", AppTracker.INSTANCE.getScreenName())
                    .build(), "operation_click");

            // When checkOrLogin returns true, chat opens at once. Otherwise the listener's
            // onSuccess opens it after login. Both paths stop the unread popup from showing on
            // later visits.
            if (IMHandleUtil.INSTANCE.checkOrLogin(new IMHandleUtil.IMLoginListener() {
                @Override
                public void onSuccess() {
                    ChatPathsKt.toChatMain(getContext());
                    TrackCommonUtilsKt.trackAppClick(null, "home_im_list_click_1");
                    SPManager.put(getContext(), "show_unread_pop", false);
                }

                @Override
                public void onFail() {

                }
            })) {
                TrackCommonUtilsKt.trackAppClick(null, "home_im_list_click_1");
                ChatPathsKt.toChatMain(getContext());
                SPManager.put(getContext(), "show_unread_pop", false);
            }
        });
        // The unread popup repeats the message-entry flow without the zhuge tracking.
        mLlUnreadPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IMHandleUtil.INSTANCE.checkOrLogin(new IMHandleUtil.IMLoginListener() {
                    @Override
                    public void onSuccess() {
                        ChatPathsKt.toChatMain(getContext());
                        TrackCommonUtilsKt.trackAppClick(null, "home_im_list_click_1");
                        SPManager.put(getContext(), "show_unread_pop", false);
                    }

                    @Override
                    public void onFail() {

                    }
                })) {
                    TrackCommonUtilsKt.trackAppClick(null, "home_im_list_click_1");
                    ChatPathsKt.toChatMain(getContext());
                    SPManager.put(getContext(), "show_unread_pop", false);
                }
            }
        });
        // Closing the popup hides it now and, through the preference, on later visits as well.
        mIvCloseUnreadPop.setOnClickListener(v -> {
            SPManager.put(getContext(), "show_unread_pop", false);
            mLlUnreadPop.setVisibility(View.GONE);
        });

        // The body runs once, when both the refresh layout and the header are bound. It wires
        // them, sets mIsInit and leaves the loop.
        while (!mIsInit) {
            if (mPrl != null && mHeader != null) {
                // Gives the refresh layout 48 dp of extra view height.
                mPrl.setExtraViewHeight(getHeaderAndNavigationHeight());
                mHeader.setEnableTwoLevel(false);
                // Refresh posts load status 1 and load more posts 2. The pages answer with a
                // HomeLoadFinishStatusEvent of the same type, handled in
                // onHomeLoadFinishStatusEvent.
                mPrl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        HomeLoadStatusEvent.post(2);
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        TrackCommonUtilsKt.zhugeTrackEvent("feed_refresh", "page_name", "首页-推荐");
                        HomeLoadStatusEvent.post(1);
                    }

                    @Override
                    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                        if (mFloor != null) {
                            // The image's bottom edge follows the header offset but is clamped to
                            // the layout's bottom. With a 600 px image and a 1800 px layout, an
                            // offset of 200 gives -400. An offset of 2000 gives min(1400, 1200) =
                            // 1200.
                            mFloor.setTranslationY(Math.min(offset - mFloor.getHeight(), mPrl.getLayout().getHeight() - mFloor.getHeight()));
                        }
                    }
                });
                // When the second floor opens, the label is updated and pages are told to hide
                // their UI. After 2 s the layout is marked as slid and the ad is opened. Exposure
                // is reported at once, and returning true lets the header open.
                mHeader.setOnTwoLevelListener(refreshLayout -> {
                    setAdHint(!TextUtils.isEmpty(getPresenter().getDropDownLabel()));
                    ArticleRecommendFragment.UIVisibleEvent.post(false);
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPrl.isSlide(true);
                            toDropDownAdWeb();
                        }
                    }, 2000);

                    if (getPresenter().getDropDownAd().getExposureUrl() != null) {
                        AdMonitorUtils.INSTANCE.onExpose(getPresenter().getDropDownAd().getExposureUrl(), mFloor);
                    }
                    return true;
                });
                // mIsInit is set before the break so this wiring never runs twice.
                mIsInit = true;
                break;
            }
        }
        // The publish icon only posts an event; NavigationActivity decides what to show.
        mIvPublish.setOnClickListener(v -> {
            EventBus.getDefault().post(new NavigationActivity.PublishPopStatusEvent());
        });

    }

    private int getHeaderAndNavigationHeight() {
        // Converts 48 dp to pixels for the current display.
        return UIUtils.dip2px(getActivity(), 48);
    }

    private void setAdHint(boolean hasLabel) {
        // The label text is set even when it will be hidden, so showing it later needs only a
        // visibility change.
        tvTwoLevelHeaderLabel.setText(getPresenter().getDropDownLabel());
        tvTwoLevelHeaderLabel.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
    }

    final void toDropDownAdWeb() {
        // The ad opens only when the activity is a ContextHelper and this tab is still visible.
        // The click-exposure URL is reported first, when there is one.
        BaseFeedEntity entity = getPresenter().getDropDownAd();
        if (getActivity() instanceof ContextHelper && isShowTwoFloor) {
            if (entity.getClickExposureUrl() != null) {
                AdMonitorUtils.INSTANCE.onClick(entity.getClickExposureUrl());
            }
            FeedExtensionKt.toFeedDetail(this, entity);
        }
    }

    private void setupVp(boolean rebuild) {

        // The shared list is cleared and refilled in place, so holders of this instance see the
        // new tabs.
        tabList.clear();
        String tabs = SharePreferenceUtil.getStringValue(getContext(), "subscribe", "");

        List<TabBean> tempList = new Gson().fromJson(tabs, new TypeToken<List<TabBean>>() {
        }.getType());

        // When Gson yields null, three default tabs are used instead.
        if (tempList != null) {
            tabList.addAll(tempList);
        } else {
            List<TabBean> defList = new ArrayList<>();
            defList.add(new TabBean(0, "推荐", 0, "", "", "", 0, "", true));
            defList.add(new TabBean(30, "原创", 5, "", "", "", 0, "", true));
            defList.add(new TabBean(34, "爱咖号", 16, "", "", "", 0, "", true));
            tabList.addAll(defList);
        }


        if (rebuild) {
            // A rebuild creates a new adapter on the child fragment manager. A posted task selects
            // page 0 without animation when there is more than one page.
            mArticlesAdapter = null;
            mArticlesAdapter = new ArticlesAdapter(getChildFragmentManager(), tabList, ArticlesFragment.this);
            mVp.setAdapter(mArticlesAdapter);


            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (null != mVp && null != mArticlesAdapter && mArticlesAdapter.getCount() > 1) {
                        mVp.setCurrentItem(0, false);
                    }
                }
            });
        } else {
            // Without a rebuild, an adapter is created only if none exists yet; otherwise the
            // existing adapter is updated in place.
            if (null == mArticlesAdapter) {
                mArticlesAdapter = new ArticlesAdapter(getChildFragmentManager(), tabList, ArticlesFragment.this);
                mVp.setAdapter(mArticlesAdapter);
                post(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (null != mVp && null != mArticlesAdapter && mArticlesAdapter.getCount() > 1) {
                            mVp.setCurrentItem(0, false);
                        }
                    }
                });
            } else {
                // The current tab is remembered before the update. Any error while reading it is
                // printed and leaves it null.
                TabBean currentTab = null;
                try {
                    currentTab = mArticlesAdapter.getPageItem(mVp.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mArticlesAdapter.update(tabList);
                int position = 0;
                if (null != currentTab) {
                    // The remembered tab is looked up in the new list with indexOf, so it matches
                    // by equals. For example, a tab at index 2 that moved to index 1 stays
                    // selected. A tab that was removed falls back to page 0.
                    int tmpPos = tabList.indexOf(currentTab);
                    if (-1 != tmpPos) {
                        position = tmpPos;
                    }
                }
                if (null != mVp) {
                    try {
                        mVp.setCurrentItem(position, false);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }

        if (null != mStl) {
            // Binding the strip again makes it follow the current adapter. The page listener is
            // replaced on each call, so only one is active.
            mStl.setViewPager(mVp);
            mStl.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Text and image tabs are restyled for the new selection.
                    ArticleRecommendAfterKt.mStlStyleTextImgChange(mTvTitle, position, tabList, getContext());

                    mCurrentPage = position;
                    if (null != mArticlesAdapter) {
                        //关闭血脉动画接口
                        BloodJarUtil.open(getActivity(), false);
                        // Recommend pages turn on the recommend flag, and the tip if allowed.
                        // Every other page turns off both.
                        if (mArticlesAdapter.getPage(position) instanceof ArticleRecommendFragment) {

                            NavigationActivity.isRecommendPage = true;
                            if (NavigationActivity.isShowTips)
                                NavigationActivity.showOrDismissRecommendMsgFlag(true);
                        } else {
                            setWhiteUIBg(true);
                            NavigationActivity.isRecommendPage = false;

                            NavigationActivity.showOrDismissRecommendMsgFlag(false);
                        }

                        // A page_view is tracked only for tabs that have a non-empty link, using
                        // the tab's own page name.
                        if (!tabList.get(position).getLink().isEmpty()) {
                            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion
                                    .get()
                                    .init()
                                    .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                                    .add("page_name", tabList.get(position).getMaidian())
                                    .build(), "page_view");
                        }

                    }
                    // The underline and text-or-image styling of the strip follow the new
                    // position.
                    ArticleRecommendAfterKt.mStlStyleTextImageAndUnlineChange(mStl, position, tabList, getContext());
                }
            });
        }

        // The last remembered page is selected again and the strip restyled. ViewPager limits an
        // index past the new page count to the last page.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mVp != null) {
                    mVp.setCurrentItem(mCurrentPage);
                }

                ArticleRecommendAfterKt.mStlStyleTextImageAndUnlineChange(mStl, mCurrentPage, tabList, getContext());
            }
        });
    }

    private void listeners() {
        // Each AppUtil.clicks subscription is kept in mDisposableCompat so onDestroyView can
        // release it.
        mDisposableCompat.addDisposable(
                AppUtil.clicks((View) findViewById(R.id.subscribe),
                        ignored -> {
                            // The subscribe button tracks the click and opens the subscription
                            // editor. Its result comes back through onActivityResult.
                            TrackCommonUtilsKt.trackAppClick(null, "NaviAddClick");
                            SubscribeFragment.open(this);
                        })
                , AppUtil.clicks((View) findViewById(R.id.search), ignored -> {
                    toSearchFragment();
                })
                , AppUtil.clicks((View) findViewById(R.id.fl_search), ignored -> toSearchFragment())
                , AppUtil.clicks((View) findViewById(R.id.tv_search_marquee), ignored -> {
                    // The marquee tracks a page view and a button click; the other search entries
                    // just open search.
                    TrackCommonUtilsKt.zhugeTrackEvent("page_view", AssembleMapUtil.Companion.get()
                            .init()
                            .add("page_name", "首页-搜索页")
                            .build());
                    TrackCommonUtilsKt.zhugeTrackEvent("function_button_click", AssembleMapUtil.Companion.get()
                            .init()
                            .add("page_name", "首页")
                            .add("button_name", "点击搜索框")
                            .build());
                    toSearchFragment();
                })
                , AppUtil.clicks((View) findViewById(R.id.iv_photograph), new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Below API 23 the camera opens directly. Above it, the explanation dialog
                        // shows the first time and whenever the system says a rationale should be
                        // shown. If the permission was requested before and no rationale should be
                        // shown, only the denied dialog appears.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            final XPermissionChecker checker = new XPermissionChecker(getContext());
                            if (!checker.isPermissionGranted(Manifest.permission.CAMERA)) {
                                if (!checker.isPermissionRequested(Manifest.permission.CAMERA)) {
                                    // 第一次申请这个权限
                                    showCustomPermissionView();
                                } else {
                                    if (checker.isPermissionShouldShow(ArticlesFragment.this, Manifest.permission.CAMERA)) {
                                        showCustomPermissionView();
                                    } else {
                                        showCameraPermissionDeniedDialog();
                                    }
                                }
                            } else {
                                ArticleCameraFragment.open(ArticlesFragment.this);
                            }
                        } else {
                            ArticleCameraFragment.open(ArticlesFragment.this);
                        }
                    }
                }));
    }

    public void toSearchFragment() {
        // The city is looked up asynchronously. The search page opens with city id 0 when no city
        // is known.
        if (mCityMemory == null) {
            mCityMemory = new CityMemory();
        }
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                TrackerConstants.TYPE_SEARCH_SOURCE_URL = 1;
                TrackCommonUtilsKt.trackAppClick(null, "home_search");
                SearchFragment.openOldWithNotAnim(ArticlesFragment.this, currentCity == null ? 0L : currentCity.getCityId().longValue(), 0);
                // Marks hot search for reload on the next onStart, after the user returns from
                // search.
                needRefreshHotSearch = true;
            }
        });

    }

    private void showCustomPermissionView() {
        // The dialog content list holds a single entry. Cancelling leads to the denied dialog, and
        // agreeing starts the system request.
        ArrayList<Integer> content = new ArrayList<>();
        content.add(4);
        AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), content, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
            @Override
            public void onCancel() {
                showCameraPermissionDeniedDialog();
            }

            @Override
            public void onAgree() {
                requestPermission();
            }
        });
    }

    private void requestPermission() {
        // A new request is skipped while Dexter already has one in progress.
        if (Dexter.isRequestOngoing()) return;
        final XPermissionChecker checker = new XPermissionChecker(getContext());
        Dexter.checkPermission(new EmptyPermissionListener() {

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                TrackCommonUtilsKt.trackAppClick(findViewById(R.id.iv_photograph), "home_camera");
                ArticleCameraFragment.open(ArticlesFragment.this);
                checker.setPermissionsRequested(Manifest.permission.CAMERA);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                super.onPermissionDenied(response);
                showCameraPermissionDeniedDialog();
                checker.setPermissionsRequested(Manifest.permission.CAMERA);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                           PermissionToken token) {
                // Continuing the request lets the system dialog appear without a custom rationale.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onSuccessSnack(String message) {
        // Snack bars are shown only while the coordinator layout is bound.
        if (null != mCl) {
            UIUtils.showSuccessSnackBar(mCl, message);
        }
    }

    @Override
    public void onFailureSnack(String message) {
        if (null != mCl) {
            UIUtils.showFailSnackBar(mCl, message);
        }
    }

    public CoordinatorLayout getCl() {
        return mCl;
    }

    @Override
    public void showUI(Fragment fragment) {
        mArticlesAdapter.getPage(mVp.getCurrentItem());
    }

    @Override
    public void hideUI(Fragment fragment) {
        mArticlesAdapter.getPage(mVp.getCurrentItem());
    }

    public void publish(View v) {
        // Publishing works only when the current page is an ArticlePostFragment. The draft takes
        // its title and id from the current tab.
        int currentItem = mVp.getCurrentItem();
        Fragment fragment = mArticlesAdapter.getPage(currentItem);
        if (fragment instanceof ArticlePostFragment) {
            click(v);

            TabBean currentTab = mArticlesAdapter.getPageItem(currentItem);
            final LoginUtil loginUtil = LoginUtil.getInstance();
            final UIRunnable uiRunnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (loginUtil.checkLogin()) {
                        //触发发布编辑界面
                        PublishFragment.open((ContextHelper) fragment, new Draft(currentTab.getTitle(), currentTab.getId(), "", 0L));

                    }
                }
            };
            // When checkOrLogin returns true the editor opens at once. Otherwise the runnable is
            // posted, and it checks login again so nothing opens unless the user is logged in by
            // then.
            if (loginUtil.checkOrLogin(this)) {
                uiRunnable.run();
            } else {
                post(uiRunnable);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void articlesEventListener(NavigationJumpEvent.ArticlesJumpEvent event) {
        // "home" moves to page 1. "homeDigest" moves to the page of subscribe channel 7, or to
        // page 1 when that channel is missing. Both moves are animated.
        String name = event.getName();
        if ("home".equals(name)) {
            mVp.setCurrentItem(1, true);
        } else if ("homeDigest".equals(name)) {
            if (mArticlesAdapter != null) {
                int bazaarIndex = mArticlesAdapter.getSubscribeChannelIndex(7);
                if (bazaarIndex < 0) {
                    mVp.setCurrentItem(1, true);
                } else {
                    mVp.setCurrentItem(bazaarIndex, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBgReceived(TabBgEvent event){
        // Only an event with isChange set and an open session reloads the stored background rows.
        // Every other case resets the search bar to white.
        if (event != null && event.isChange) {
            if (mDaoSession != null) {
                changeHeaderInfoData(mDaoSession.getBackgroundInfoDao().queryBuilder().list());
            }else {
                setNormalBackground();
            }
        }else {
            setNormalBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDropDownAdInfoEvent(DropDownAdInfoEvent event) {
        // Ad info enables pull-to-refresh and passes the ad's fields to the presenter, which
        // getDropDownAd and getDropDownLabel read later.
        mPrl.setEnableRefresh(true);
        getPresenter().setDropDownAdInfo(event.mDropDownAd, event.mDropDownAdUrl, event.mDropDownAdTitle, event.mDropDownAdTitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeLoadFinishStatusEvent(HomeLoadFinishStatusEvent event) {
        // Type 1 ends a refresh, type 2 ends a load-more, and any other type closes the second
        // floor.
        if (event.mType == 1) {
            mPrl.finishRefresh();
        } else if (event.mType == 2) {
            mPrl.finishLoadMore();
        } else {
            mHeader.finishTwoLevel();
        }
    }

    private void setBg(TabBackgroundInfo background, SimpleDraweeView view) {
        // Types 2 and 3 need both gradient colors and set a gradient background. Type 1 loads an
        // image URL. A null background or any other type leaves the view unchanged.
        if (background != null) {
            if (background.getType() == 3 || background.getType() == 2) {
                String colorStart = background.getColorStart();
                String colorEnd = background.getColorEnd();

                if (!TextExtensionKt.isEmpty(colorStart) && !TextExtensionKt.isEmpty(colorEnd)) {
                    Drawable gradientDrawable = ThemeUtil.getGradientDrawable(colorStart, colorEnd);
                    if (gradientDrawable != null && view != null) {
                        view.setBackground(gradientDrawable);
                    }
                }

            } else if (background.getType() == 1) {
                view.setImageURI(background.getImageUrl());
            }


        }
    }

    private boolean changeHeaderInfoDataNow() {

        // Applies the tab background held by AutoSignUtil to the search-bar image and the status
        // bar. It returns true only when a tab background was present, and false when none exists
        // or any step throws.
        TabInfo tabInfoEntity = AutoSignUtil.INSTANCE.getMTabInfoEntity();
        if (tabInfoEntity != null) {
            try {
                if (tabInfoEntity.getTabBackground() != null) {
                    BackgroundInfo backgroundInfo = tabInfoEntity.getTabBackground();
                    setBg(backgroundInfo.getTopTabInfo(), sdv_search_bg);
                    if (backgroundInfo.getMyTopTabInfo() != null) {
                        String colorStart = backgroundInfo.getMyTopTabInfo().getColorStart();
                        if (colorStart != null) {
                            ((NavigationActivity) getActivity()).updateStatusBar(colorStart);
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private void changeHeaderInfoData(List<com.dorrorel.comp.db.data.BackgroundInfo> minCar) {
        if (mDaoSession == null) {
            return;
        }
        // An empty or null row list resets the bar to white. Otherwise the tab background is
        // applied first, then each row is handled by its layout type.
        if (minCar != null && minCar.size() > 0) {
            changeHeaderInfoDataNow();

            for (int i = 0; i < minCar.size(); i++) {
                com.dorrorel.comp.db.data.BackgroundInfo backgroundInfo = minCar.get(i);
                if (backgroundInfo != null) {
                    int layoutType = backgroundInfo.getLayoutType();
                    if (layoutType == 3) {
                        String imageUrl = backgroundInfo.getPictureUrl();
                        if (!TextExtensionKt.isEmpty(imageUrl)) {
                            Drawable drawable = TextExtensionKt.stringToDrawable(imageUrl, getContext());
                        } else {
                            String colorStart = backgroundInfo.getStartColor();
                            String colorEnd = backgroundInfo.getEndColor();
                            if (!TextExtensionKt.isEmpty(colorStart) && !TextExtensionKt.isEmpty(colorEnd)) {
                                Drawable gradientDrawable = ThemeUtil.getGradientDrawable(colorStart, colorEnd);

                            }

                        }
                    } else if (layoutType == 1) {
                        String imageUrl = backgroundInfo.getPictureUrl();
                        // For layout type 1, a picture URL wins over the gradient colors.
                        // Whichever is chosen becomes the search-bar background.
                        if (!TextExtensionKt.isEmpty(imageUrl)) {
                            Drawable drawable = TextExtensionKt.stringToDrawable(imageUrl, getContext());
                            if (drawable != null && mFlSearch != null) {
                                mFlSearch.setBackground(drawable);
                            }
                        } else {
                            String colorStart = backgroundInfo.getStartColor();
                            String colorEnd = backgroundInfo.getEndColor();
                            if (!TextExtensionKt.isEmpty(colorStart) && !TextExtensionKt.isEmpty(colorEnd)) {
                                Drawable gradientDrawable = ThemeUtil.getGradientDrawable(colorStart, colorEnd);
                                if (gradientDrawable != null && mFlSearch != null) {
                                    mFlSearch.setBackground(gradientDrawable);
                                }
                            }
                        }

                        // The deep theme is reset before styling. A black-theme value of 1
                        // switches the search text and icons to their white versions.
                        isDeepTheme = false;
                        ArticleRecommendAfterKt.searchImageChangeStyle(backgroundInfo.getIsBlackTheme(), getActivity(), getContentView());
                        ArticleRecommendAfterKt.subscribedStyleImage(getContentView());
                        if (backgroundInfo.getIsBlackTheme() == 1) {
                            int white = getResources().getColor(R.color.white);
                            mTvSearch.setTextColor(white);
                            mIvSearch.setImageResource(R.drawable.img_search_search_white);
                            mIvPhotograph.setImageResource(R.drawable.img_search_scann_white);
                            mIvPublish.setImageResource(R.drawable.img_search_publish_white);
                        }
                    }
                }
            }
        } else {
            setNormalBackground();
        }
    }

    private void changeHeaderInfoDataLayout() {
        if (mDaoSession == null) {
            return;
        }
        // Reads the stored rows and applies only the search-icon and subscribe-icon styles for
        // layout type 1, without touching any backgrounds.
        List<com.dorrorel.comp.db.data.BackgroundInfo> minCar = mDaoSession.getBackgroundInfoDao().queryBuilder().list();
        if (minCar != null && minCar.size() > 0) {
            for (int i = 0; i < minCar.size(); i++) {
                com.dorrorel.comp.db.data.BackgroundInfo backgroundInfo = minCar.get(i);
                if (backgroundInfo != null) {
                    int layoutType = backgroundInfo.getLayoutType();
                    if (layoutType == 1) {
                        ArticleRecommendAfterKt.searchImageChangeStyle(backgroundInfo.getIsBlackTheme(), getActivity(), getContentView());
                        ArticleRecommendAfterKt.subscribedStyleImage(getContentView());
                    }
                }
            }


        }
    }

    private void setNormalBackground() {
        // White is the fallback header background.
        mFlSearch.setBackgroundColor(ThemeUtil.getColor(getContext(), R.color.white));
    }

    private void showCameraPermissionDeniedDialog() {
        // Does nothing without an activity. The dialog is created on first use and shown again on
        // later calls; its button only closes it.
        if (null == getActivity()) return;
        if (null == mCameraPermissionDenied) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.text_camera_jurisdiction_hint));
            builder.setPositiveButton(getString(R.string.car_condition_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // to-do nothing
                }
            });
            mCameraPermissionDenied = builder.create();
        }
        mCameraPermissionDenied.show();
    }

    public void getOrderNumSuccess(int num) {
        // Only a positive count is posted, so a count of zero leaves the home-page dot unchanged.
        if (num > 0) {
            //通知主页小红点
            EventBus.getDefault().post(new HomePageEvent.GoGoOrderNumReceiveEvent(num));
        }

    }

    public void refreshHotSearch(HotSearch hotSearch) {
        // An empty or missing list leaves the current search text as it is. After the first
        // applied list the flag stays true.
        if (null != hotSearch && null != hotSearch.getHotSearch() && hotSearch.getHotSearch().size() > 0) {
            ArticleRecommendAfterKt.searchTextStyle(hotSearch.getHotSearch(), mTvSearch, mTvSearchMarquee, this, mTvSearchMarqueeBoolean);
            mTvSearchMarqueeBoolean = true;
        }
    }

    private void doCarZhuGeEvent(CarHistoryItem carHistoryItem, String moduleName) {
        // Any tracking exception is swallowed so the click path is not interrupted.
        try {
            TrackCommonUtilsKt.zhugeTrackEvent("recommend_card_click", AssembleMapUtil.Companion
                    .get()
                    .init()
                    .add("page_name", "首页-推荐")
                    .add("button_name", moduleName)
                    .add("series_id", carHistoryItem.getSeriesId())
                    .build());
        } catch (Exception ignore) {
        }
    }

    private void doCarZhuGeEvent(CarHistoryItem carHistoryItem) {
        // Types 1 to 4 each map to a module name; other types are not tracked.
        if (carHistoryItem.getType() == 1) {
            doCarZhuGeEvent(carHistoryItem, "车系论坛");
        } else if (carHistoryItem.getType() == 2) {
            doCarZhuGeEvent(carHistoryItem, "车主口碑");
        } else if (carHistoryItem.getType() == 3) {
            doCarZhuGeEvent(carHistoryItem, "参数配置");
        } else if (carHistoryItem.getType() == 4) {
            doCarZhuGeEvent(carHistoryItem, "评测");
        }
    }

    private void setLabel() {
        // The deep-link label is consumed once: it is cleared before use so the next visible event
        // does not apply it again. Unknown labels select type 0.
        String label = NavigationUtil.label;
        if (!TextUtils.isEmpty(label)) {
            NavigationUtil.label = "";
            int type = 0;
            switch (label) {
                case "hot":
                    type = 3;
                    break;
                case "x":
                    type = 9;
                    break;

                case "video":
                    type = 4;
                    break;

                case "filtered":
                    type = 7;
                    break;

                case "live":
                    type = 11;
                    break;

                case "original":
                    type = 5;
                    break;

                case "hybrid":
                    type = 14;
                    break;

                case "new_energy":
                    type = 12;
                    break;

                case "culture":
                    type = 15;
                    break;


                case "recommend":
                default:
                    type = 0;
                    break;
            }
            List<TabBean> channels = mArticlesAdapter.getChannels();
            int i, p = -1;
            // The loop does not stop at the first match, so the last tab with the type wins. For
            // example, with types [0, 5, 16, 5] and "original", type 5 gives p = 3.
            for (i = 0; i < channels.size(); ++i) {
                if (channels.get(i).getType() == type) {
                    p = i;
                }
            }
            if (p >= 0) {
                final int index = p;
                // The switch is delayed by 300 ms. No switch happens when no tab has the type.
                postDelay(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        mVp.setCurrentItem(index);
                    }
                }, 300);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsgNumEvent(NavigationActivity.ChatMsgNumEvent event) {
        // With a count and "im_num_show" equal to 1, the badge shows the number, capped so 99
        // shows "99" and 120 shows "99+". With a count and any other setting, only a dot shows. A
        // count of zero hides both.
        if (event.count > 0) {
            if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "im_num_show", 0) == 1) {
                mMsgUnread.setVisibility(View.VISIBLE);
                mMsgUnreadPoint.setVisibility(View.GONE);
                String msgNum = event.count + "";
                if (event.count > 99) {
                    msgNum = "99+";

                }
                mMsgUnread.setText(msgNum);
            } else {
                mMsgUnread.setVisibility(View.GONE);
                mMsgUnreadPoint.setVisibility(View.VISIBLE);
            }
        } else {
            mMsgUnread.setVisibility(View.GONE);
            mMsgUnreadPoint.setVisibility(View.GONE);
        }
        showUnreadPopStatus(event.count);
    }

    private void showUnreadPopStatus(int count) {
        // The popup needs unread messages and "im_text_show" equal to 1. This check does not read
        // the "show_unread_pop" preference.
        if (count > 0 && SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "im_text_show", 0) == 1) {
            mLlUnreadPop.setVisibility(View.VISIBLE);
        } else {
            mLlUnreadPop.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(ArticleRecommendFragment.UIVisibleEvent event) {
    }

    private void showGuideAnimation() {
        // Unfolds the guide over 200 ms around a pivot 28 dp from its right edge at the top.
        mRlGuide.setPivotX(mRlGuide.getWidth() - DimenExtensionKt.dp2px(28));
        mRlGuide.setPivotY(0F);
        downAnimator.setDuration(200);
        downAnimator.start();
        downAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    @Override
    public void onFixLabelClick(RecyclerView.Adapter adapter, View view, int position, FixedPosListItem fixedPos) {
        // Fixed-position label clicks are passed straight to FixedPosExtentionKt.
        FixedPosExtentionKt.toFixedPosExtention(this, fixedPos);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility is recorded for tracing before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // A location fix updates the shared current location.
        LocationUtil.get().updateCurrentLocation(aMapLocation);
    }

    @Override
    public void onLocateFail(int i, String message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeScrollEvent(HomeScrollEvent homeScrollEvent) {
        // For scroll types 1 and 2, the first event only sets mInit. Later ones fold the guide to
        // -90 degrees around a pivot 14 dp from its right edge, unless it is already folding or
        // folded.
        if (homeScrollEvent.mType == 1 || homeScrollEvent.mType == 2) {
            if (mInit) {
                if (upAnimator.isRunning() || mRlGuide.getRotation() == -90F) {
                    return;
                }
                mRlGuide.setPivotX(mRlGuide.getWidth() - DimenExtensionKt.dp2px(14));
                mRlGuide.setPivotY(0F);
                upAnimator.setDuration(200);
                upAnimator.start();
                upAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            } else {
                mInit = true;
            }

        } else if (homeScrollEvent.mType == 3) {
            // Type 3 waits 3 s, then unfolds the guide if it is not already at 0 degrees and not
            // unfolding. The view is checked for null first because it may be unbound by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRlGuide != null) {
                        if (!downAnimator.isRunning() && mRlGuide.getRotation() != 0F) {
                            showGuideAnimation();
                        }
                    }
                }
            }, 3000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCloseGuideInfo(EventHideGuideInfo event) {
    }

    private void setWhiteUIBg(boolean isWhiteBg) {
    }

    public void showGuideInfo(HomeRecommendEntity.GuideInfo guideInfo) {
    }

    @Override
    public boolean ignoreExposure() {
        return true;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }
}
