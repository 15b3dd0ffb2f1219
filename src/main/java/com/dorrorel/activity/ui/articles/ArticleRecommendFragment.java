/*
 * Runs the recommendation feed as a lazily loaded fragment. Refresh, load-more and cache results
 * come from ArticleRecommendPresenter and go into an ArticleRecommendAdapter, which is shown in an
 * endless RecyclerView inside a pull-to-refresh layout. Taps on feed items arrive through
 * onItemClick and onItemInnerClick. These route by item type or view id to detail screens, follow
 * dialogs, feedback popups and analytics events, and the shared isClicked flag guards them until
 * onResume clears it. Scroll callbacks drive exposure tracking, back-to-top events, the ad
 * animation model posted on LiveDataBus and the car-history header. Feed state is saved to, and
 * restored from, a bundle that a TabsRestoreHelper parent holds, and the presenter's drop-down ad
 * data drives the parent ArticlesFragment's two-level header.
 */
package com.dorrorel.activity.ui.articles;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.tracker.Tracker;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.ArticleXbbUserAdapter;
import com.dorrorel.activity.ui.articles.adapter.CarHistoryAdapter;
import com.dorrorel.activity.ui.articles.event.ArticleRecommendEvent;
import com.dorrorel.activity.ui.articles.event.DropDownAdInfoEvent;
import com.dorrorel.activity.ui.articles.holder.ArticlePushUserItemHolder;
import com.dorrorel.activity.ui.articles.holder.ArticleRecommendHeaderHolder;
import com.dorrorel.activity.ui.articles.presenter.ArticleRecommendPresenter;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.cars.CarImageGalleryFragment;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.images.CommentImagesFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.newcar.CarConfigFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xcard.XcardMoreActivity;
import com.dorrorel.activity.ui.xcard.XcardMoreFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.FeedInnerExtensionKt;
import com.dorrorel.activity.util.GsonUtils;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.TopRecommendToast;
import com.dorrorel.activity.view.homepop.FitPopupUtil;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.articles.view.VerticalSlideScrollWebView;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.NewCommunityPathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.VideoPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.navigator.groups.images.CarSeriesChannelType;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherReportListener;
import com.dorrorel.comp.views.internal.FurtherReportProvider;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.ITracker;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.CenterLayoutManager;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.LiveDataBus;
import com.dorrorel.core.utils.ReportUtil;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Article;
import com.dorrorel.data.entity.ArticleSeries;
import com.dorrorel.data.entity.AttitudeVoteResponse;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarHistoryItem;
import com.dorrorel.data.entity.FixedPosListItem;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.data.entity.XbbPushUserInfo;
import com.dorrorel.data.homeEntity.HomeRecommendEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.data.model.XAttitudeEntity;
import com.dorrorel.data.model.XCardEntity;
import com.dorrorel.data.model.XbbEntity;
import com.dorrorel.holder.AdErasureHolder;
import com.dorrorel.holder.AdMoveHolder;
import com.dorrorel.holder.AdShadeHolder;
import com.dorrorel.holder.R;
import com.dorrorel.holder.base.HolderStyleAfterKt;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.holder.utils.ArticleAnimationModel;
import com.dorrorel.holder.view.BaseHeaderLayout;
import com.dorrorel.holder.view.PostHeaderLayout;
import com.dorrorel.holder.view.ShortVideoHeaderLayout;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;
import com.dorrorel.lib.widgets.view.vp.LoopViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reports back through the Refresh, More and Cache callbacks, and the adapter
 * reports taps through BaseFeedListener. The FurtherActionView panel calls the share, favorite and
 * report listener methods. All of these run against the same mAdapter and mRv.
 */
@RequiresPresenter(ArticleRecommendPresenter.class)
public class ArticleRecommendFragment extends LazyFragment<ArticleRecommendPresenter>
        implements Refresh<HomeRecommendEntity>, More<HomeRecommendEntity>, Cache<HomeRecommendEntity>,
        DoubleClickListener, ShareActionListener, FurtherShareActionListener,
        FurtherFavoriteListener, FurtherReportProvider, FurtherReportListener, BaseFeedListener<BaseFeedEntity>,
        UseCarHomeFragment.UserCarListener, ITracker {
    /**
     * Bundle keys shared by saveAdapter, restoreAdapter and restoreInstanceState. KEY_TOP_AD holds
     * a parcelable list, and every other list key holds a Gson JSON string that restoreAdapter
     * parses back with a TypeToken.
     */
    protected static final String KEY_TOP_AD = "top_ad";
    private static final String KEY_HEADLINE_AD = "headline_ad";
    protected static final String KEY_TOP_FOCUS = "top_focus";
    protected static final String KEY_TOP_LIST = "top_list";
    protected static final String KEY_ARTICLES = "articles";
    protected static final String KEY_AD_LIST = "ad_list";
    protected static final String KEY_OPERATE_INFO_LIST = "operate_info_list";
    protected static final String KEY_PUSH_USERS = "push_users";
    protected static final String KEY_FIXEDPOSL_LIST = "fixedposl_list";
    protected static final String KEY_RESOURCE_LIST = "resource_list";
    protected static final String KEY_HISTORY_CAR = "history_car";
    private static final String KEY_TOOLS = "tools";
    /**
     * The first visible adapter position and the pixel top of its view, stored so that
     * restoreAdapter can return to the same spot with scrollToPositionWithOffset.
     */
    protected static final String KEY_SCROLLED_POSITION = "position";
    protected static final String KEY_SCROLLED_POSITION_OFFSET = "offset";
    private static final String KEY_STATE = "state";
    private static final String KEY_CURRENT_PAGE = "current_page";
    private static final String KEY_CACHE_INIT = "cache_init";
    private static final String KEY_INIT = "init";
    private static final String KEY_FINAL = "final";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
    /**
     * The key under which the parent TabsRestoreHelper keeps this fragment's bundle.
     * saveInstanceState and onCreateView must use the same value, or a saved feed is never found
     * again.
     */
    private static final String SAVE_TAG = "ArticleRecommendFragment_tag";
    protected static final String KEY_IMAGE_PAGE = "page";
    /**
     * Argument read in onCreate. When it equals FROM_XIAOMI, onViewCreated starts a refresh at
     * once instead of waiting for the lazy load.
     */
    public static final String KEY_FROM = "key_from";
    /**
     * Preference keys written by onDeleteHeadlineAd: the close time in epoch milliseconds and the
     * uid that was logged in at that moment.
     */
    public static final String SHOW_HEADLINE_AD_TIME = "isShowHeadlineAdTime";
    public static final String SHOW_HEADLINE_AD_UID = "isShowHeadlineAdUid";
    /**
     * Set when a type 9 focus item opens its detail screen. The next onResume then refreshes the
     * vote count of the item at clickPosition and clears the flag.
     */
    private boolean isToXAttitudeDetail = false;
    /**
     * Horizontal layout manager for the car-history strip. It is created together with
     * mCarHistoryAdapter the first time updateCarHistory finds the header views.
     */
    private CenterLayoutManager centerLayoutManager;
    /**
     * Header whose follow button was tapped last. onFollowSuccess and onFollowFailed hide its
     * loading indicator and write the new follow state to it.
     */
    private BaseHeaderLayout mHeaderLayout;
    /**
     * True from onSupportVisible until onSupportInvisible; the drop-down ad detail opens only
     * while this is set.
     */
    private boolean isShowTwoFloor;

    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    /**
     * Forwards the drop-down ad fields unchanged as a DropDownAdInfoEvent; no view in this
     * fragment shows them.
     */
    public void onDropDownAdInfo(BaseFeedEntity entity, String url, String title, String label) {
        DropDownAdInfoEvent.post(entity, url, title, label);
    }

    @Override
    public String getTrackName(Context context) {
        return super.getTrackName(context);
    }

    /**
     * "title" is put first and the super properties are copied over it with putAll, so a "title"
     * from the superclass replaces the localized recommend title.
     */
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("title", context.getString(com.dorrorel.activity.R.string.text_main_recommend));
        Map<String, ?> superProperties = super.getTrackProperties(context);
        if (superProperties != null) {
            properties.putAll(superProperties);
        }
        return properties;
    }

    /**
     * EventBus message about whether the UI should be shown. onSupportVisible and finishTwoLevel
     * both post it with true.
     */
    public static class UIVisibleEvent {
        public boolean showUI;

        public static void post(boolean showUi) {
            UIVisibleEvent event = new UIVisibleEvent();
            event.showUI = showUi;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Empty marker event. receiveRefreshEvent answers it with lazyLoad, but only once the fragment
     * is initialized.
     */
    public static class EventHomeRefresh {
    }

    public static ArticleRecommendFragment newInstance() {
        return new ArticleRecommendFragment();
    }

    /**
     * Gives direct access to the parent's header, floor image and label views. setup falls back to
     * getParentFragment when this was not called. onSupportVisible, setTwoLevelHeaderStatus and
     * finishTwoLevel read it without a null check, so it must be set by the time they run.
     */
    public void setParentFragment(ArticlesFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
    /**
     * Scroll total captured the first time an ad holder enters the band between topLimit and
     * bottomLimit. getHolder measures each move from it, and onRefreshSuccess re-arms the capture
     * through isfirst.
     */
    private int fix;
    /**
     * Created lazily by getHolder and reused. The same instance is posted on the LiveDataBus
     * "Start" channel after every update.
     */
    private ArticleAnimationModel articleAnimationModel;
    int iResult;
    /**
     * Window y of the bottom navigation, taken from the LiveDataBus "NavigationLocation" channel.
     * It stays 0 until a value arrives.
     */
    private int bottomLimit;
    /**
     * Window y of the feed list's top, recomputed on every getHolder call.
     */
    private int topLimit;
    /**
     * Retry button on the failure page. lazyLoad scrolls to the top and starts an automatic
     * refresh, which reaches the presenter through the refresh listener set in setup.
     */
    @OnClick(com.dorrorel.activity.R.id.tv_retry)
    public void onRetryLoad(View view) {
        lazyLoad();
    }
    /**
     * Views bound with ButterKnife from the layout inflated in onCreateView; setup uses them right
     * after inflation.
     */
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.activity.R.id.prl)
    PullRefreshLayout mRefreshLayout;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.fitAction)
    FurtherActionView mFav;
    @BindView(com.dorrorel.activity.R.id.toast)
    TopRecommendToast mToast;
    @BindView(com.dorrorel.activity.R.id.vs_webview)
    ViewStub mVs;

    /**
     * Ad image that is visible only while the presenter returns a non-empty sky light URL, as
     * setSkyLightsAdStatus decides.
     */
    @BindView(com.dorrorel.activity.R.id.sky_light)
    SimpleDraweeView mSkyLightAd;
    /**
     * Views inside the header holder's car-history block, looked up lazily by updateCarHistory.
     * mLlCarHistoryInfo also marks that the lookup has been done, and onDestroyView nulls it so
     * the next header is looked up again.
     */
    LinearLayout mLlCarHistoryInfo;
    RecyclerView mRvCarHistory;
    LinearLayout mLlCarHistory;
    TextView mTvCarHistoryName;
    TextView mTvCarHistoryType;
    SimpleDraweeView mSdvCarHistorySeries;
    FrameLayout mFlCarHistoryImg;
    RelativeLayout mRlCarHistoryAsk;
    RelativeLayout mRlCarHistoryInfo1;
    RelativeLayout mRlCarHistoryInfo2;
    RelativeLayout mRlCarHistoryInfo3;
    TextView mTvCarHistoryPrice;
    TextView mTvCarHistoryPriceDesc;
    TextView mTvCarHistoryTitle1;
    TextView mTvCarHistoryTitle2;
    TextView mTvCarHistoryTitle3;
    TextView mTvCarHistoryDesc1;
    TextView mTvCarHistoryDesc2;
    TextView mTvCarHistoryDesc3;

    private CarHistoryAdapter mCarHistoryAdapter;
    /**
     * Confirm dialog for unfollowing a pushed user. onDestroyView dismisses it if it is still
     * showing.
     */
    private Dialog mFocusCancelDialog;
    private ArticleRecommendAdapter mAdapter;
    private VideoListScrollListener mScrollListener;
    private VideoNetStateChangeReceiver mNetStateReceiver;
    private ArticlesFragment parentFragment;
    private boolean mFavorite;  // 是否已收藏
    private XbbEntity mShareInfo;
    private SnackBarProxy mProxy;
    /**
     * Guard against opening two screens from quick repeated taps. Click handlers set it before
     * navigating, handlers whose navigation did not happen clear it again, and onResume always
     * clears it.
     */
    private boolean isClicked;
    /**
     * Adapter position of the last onItemClick. onRefreshVoteSuccess and the vote refresh in
     * onResume act on this position.
     */
    private int clickPosition;
    /**
     * Single worker thread for exposure uploads. onDestroyView shuts it down, and onScrollIdled
     * builds a new one whenever it is null or shut down.
     */
    private ExecutorService mSingleThreadAddExecutor = Executors.newSingleThreadExecutor();
    /**
     * Created on the first onScrollIdled call that has work to do. The worker thread drains it,
     * one exposure string per event.
     */
    private LinkedBlockingQueue<String> mLinkedBlockingQueue;
    /**
     * Page index of the selected focus banner, set by onImageSelect. It is saved under
     * KEY_IMAGE_PAGE and passed back into fillAdapter on restore.
     */
    private int mPage;
    /**
     * Entity whose follow state was last changed, kept so that onFollowSuccess can write the
     * server's state back onto it.
     */
    private BaseFeedEntity mFocusEntity;
    private AlertDialog mFollowDialog;

    private boolean mIsInit = false;
    /**
     * True when the presenter reports no more pages. It is saved with the feed and makes
     * preLoadMore return early.
     */
    private boolean isFinal;
    /**
     * Set by onMoreFailure and cleared by onMoreSuccess. It is saved so that a restored list shows
     * its load-more failure footer again.
     */
    private boolean isLoadMoreFailed;
    private String mFrom;

    /**
     * Cleared by both onMoreSuccess and onMoreFailure; preLoadMore checks it before looking at the
     * remaining item count.
     */
    private boolean isPreLoading = false;
    private static final String FROM_XIAOMI = "xiaomi_search";

    /**
     * Makes sure the first-user-action exposure event is sent only once for each fragment
     * instance, whether it is triggered by an inner click or by a scroll after initialization.
     */
    private boolean mHasRecord = false;
    /**
     * Last value from the LiveDataBus "HeaderScrollView" channel. The scroll listener adds totalDy
     * to it before calling getHolder.
     */
    private int headerSlide = 0;
    /**
     * Running sum of vertical scroll deltas. onDoubleClick resets it to 0 after 200 ms.
     */
    private int totalDy = 0;
    private boolean isfirst = true;
    /**
     * Assigned by lazyLoad. The scroll listener checks it for null, so the car-history update on
     * scroll is skipped until lazyLoad has run once.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        // The saved child fragment state is removed before super.onCreate, so super.onCreate finds
        // none to restore. Feed state comes from the parent helper's bundle instead. A failed
        // removal is only printed.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        injectorPresenter();

        // Without arguments mFrom stays null; onViewCreated tests it with TextUtils.isEmpty before
        // comparing.
        if (getArguments() != null) {
            mFrom = getArguments().getString(KEY_FROM, "");
        }
        // Registered for the whole span from onCreate to onDestroy, so both @Subscribe methods
        // also receive events while the fragment is hidden. homeLoadStatusEvent filters on
        // visibility itself.
        EventBus.getDefault().register(this);

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public NBSTraceUnit _nbs_trace;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleRecommendFragment", container);

        // setup runs before restore or cache loading, so the layout manager and listeners exist
        // when fillAdapter attaches the adapter.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_recommend_article, inflater, container);
        setup(view);
        // When a TabsRestoreHelper parent holds a bundle under SAVE_TAG, the saved feed is rebuilt
        // from it. Otherwise, and for any other parent, the presenter loads the cache, whose
        // result arrives in onCacheSuccess.
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            TabsRestoreHelper helper = (TabsRestoreHelper) fragment;
            Bundle bundle = helper.onIViewStateRestored(SAVE_TAG);
            if (bundle != null) {
                restoreInstanceState(helper.onIViewStateRestored(SAVE_TAG));
            } else {
                getPresenter().loadCache();
            }
        } else {
            getPresenter().loadCache();
        }
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleRecommendFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (!TextUtils.isEmpty(mFrom) && mFrom.equals(FROM_XIAOMI)) {
           lazyLoad();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState();
    }

    @Override
    public void onSupportVisible() {
        // Closes any open two-level header and posts UIVisibleEvent before the rest of the
        // visible-state work. This needs parentFragment to be set.
        parentFragment.mHeader.finishTwoLevel();
        UIVisibleEvent.post(true);
        isShowTwoFloor = true;
        super.onSupportVisible();
        setSkyLightsAdStatus();
        registerNetStateReceiver();
        startAutoPlay();
        // Playback starts only once the presenter reports that it is initialized, so showing an
        // empty list does not try to play.
        if (getPresenter() != null && getPresenter().isInit()) {
            playVideo();
        }

        // Car history is reloaded only when the adapter already holds an articles list; a fragment
        // without data skips it.
        if(mAdapter!=null&&mAdapter.getArticles()!=null){
            getPresenter().loadCarHistoryId();
        }
    }

    private void loadStubView() {
        View view = mVs.inflate();
        view.setVisibility(View.VISIBLE);
        VerticalSlideScrollWebView webView = view.findViewById(com.dorrorel.activity.R.id.article_wwv);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl("https://m-api.example/static_debug/html/newsDetails.html?" + System.currentTimeMillis());
        webView.setWebViewClient(new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.loadUrl(request.getUrl().toString());
                }
                return true;
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        isShowTwoFloor = false;
        super.onSupportInvisible();
        stopAutoPlay();
        unRegisterNetStateReceiver();
        XPlayerManager.Companion.getInstance().releaseAllVideos();
        if (mFav != null) {
            mFav.close();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleRecommendFragment");
        super.onResume();
        // Sets the visible hint when the fragment has not been initialized yet, so a fragment
        // resumed before its first load is treated as visible.
        if (!isInitialized()) {
            setUserVisibleHint(true);
        }
        // Clearing the guard here allows taps again after returning from any screen opened by a
        // click handler.
        isClicked = false;
        if (isToXAttitudeDetail) {
            // The refresh is posted to the UI queue. The bounds check skips it when clickPosition
            // no longer fits the adapter, for example when the list was refreshed to fewer items
            // meanwhile.
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (mAdapter != null && clickPosition >= 0 && clickPosition < mAdapter.getCount()) {

                        BaseFeedEntity entity = mAdapter.getItem(clickPosition);
                        if (entity != null) {
                            getPresenter().refreshVoteCount(entity.getId());
                        }
                    }
                }
            });
        }
        // Cleared even when the posted runnable skips its work, so the refresh is attempted only
        // on the first resume after the click.
        isToXAttitudeDetail = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleRecommendFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // finishTwoLevel closes the parent's second floor 2000 ms later rather than at once.
        finishTwoLevel();
        stopAutoPlay();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mProxy = (SnackBarProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override
    public void onDestroyView() {
        if (mAdapter != null) {
            mAdapter.clearHolders();
        }
        if (mToast != null) {
            mToast.destroyView();
        }
        if (mSingleThreadAddExecutor != null) {
            mSingleThreadAddExecutor.shutdownNow();
        }
        if (mFocusCancelDialog != null && mFocusCancelDialog.isShowing()) {
            mFocusCancelDialog.dismiss();
        }
        mFocusCancelDialog = null;
        mLlCarHistoryInfo = null;
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        mRv.stopScroll();
        layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        layoutManager.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onCacheSuccess(HomeRecommendEntity data) {
        getPresenter().setInit(true);
        fillAdapter(data.getTopAd(), data.getFocusList(), data.getTopList(), data.getArticles(),
                data.getOperateInfoList(), data.getAdList(), 0, data.getBannerAd(),data.getLabelList());
        // resetViews posts a scroll back to position 0 after the adapter has been filled or
        // updated.
        resetViews();
    }

    @Override
    public void onMoreSuccess(HomeRecommendEntity data) {
        isPreLoading = false;
        HomeLoadFinishStatusEvent.post(2);
        isLoadMoreFailed = false;
        more(data.getArticles());
        if (mRv != null) {
            mRv.setIdle();
        }
    }

    @Override
    public void onMoreFailure(String msg) {
        isPreLoading = false;
        HomeLoadFinishStatusEvent.post(2);
        isLoadMoreFailed = true;
        if (mProxy != null) {
            mProxy.onFailureSnack(msg);
        }
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean status) {
        isFinal = status;
        if (mRv != null) {
            mRv.setLoadMoreEnable(!status);
        }
    }

    @Override
    public void onRefreshSuccess(HomeRecommendEntity data) {
        stopRefresh();
        isfirst = true;
        // The badge count is stored and announced only when the stored value is not 4 and the
        // response count is positive. For example, stored 0 with response 2 stores 2 and posts the
        // event, while stored 4 ignores any response.
        if (SharePreferenceUtil.getIntValue(getContext(), "sp_show_select_car_badge", 0)
                != 4 && data.getShowSelectCarBadge() > 0) {
            SharePreferenceUtil.setValue(getContext(), "sp_show_select_car_badge", data.getShowSelectCarBadge());
            EventBus.getDefault().post(new NavigationActivity.EventShowSelectCar(data.getShowSelectCarBadge()));
        }
        ((ArticlesFragment)getParentFragment()).showGuideInfo(data.getGuideInfo());
        // Exposure bookkeeping is reset first, so items shown by this refresh count as new
        // exposures.
        ExposureTools.getInstance().setRefresh();
        List<BaseFeedEntity> topList = data.getArticles();
        // The toast shows the number of articles in this response, and only when that number is
        // above zero.
        if (topList != null && !topList.isEmpty()) {
            String message = getString(com.dorrorel.activity.R.string.text_recommend_msg, topList.size());
            mToast.showToast(message);
        }
        // Before the first initialization, or without an adapter, the result goes through
        // onCacheSuccess, which creates the adapter. Later results go through fillRecommend and
        // the adapter's recommend call.
        if (isInitialized() && mAdapter != null) {
            fillRecommend(data.getTopAd(), data.getFocusList(), data.getArticles(), data.getOperateInfoList(),
                    data.getAdList(), data.getTopList(), data.getResourceList(), data.getPushUser(), data.getBannerAd(),data.getLabelList());
        } else {
            onCacheSuccess(data);
        }
        // Marked initialized only after filling, so the next refresh takes the fillRecommend path
        // and receiveRefreshEvent starts reacting.
        setInitialized();
        // The two-level header and sky light ad are re-read from the presenter after each
        // successful refresh.
        setTwoLevelHeaderStatus();
        setSkyLightsAdStatus();
        NavigationActivity.showOrDismissRecommendMsgFlag(false);
        NavigationActivity.isShowTips = false;
        if (getActivity() != null && getActivity() instanceof ArticleRecommendMsgInterface) {
            ((ArticleRecommendMsgInterface) getActivity()).onStartRecommendTimer();
        }
        // playVideo waits two seconds before choosing a video, which gives the new rows time to
        // lay out.
        playVideo();
    }

    private void stopRefresh() {
        // Every refresh ending, successful or failed, posts HomeLoadFinishStatusEvent 1.
        mRefreshLayout.stopRefresh();
        HomeLoadFinishStatusEvent.post(1);
    }

    @Override
    public void onVisiblePosition(int firstPosition, int lastPosition) {
        while (firstPosition <= lastPosition) {
            if(firstPosition >= mAdapter.getCount()){
                return;
            }
            BaseFeedEntity entity = mAdapter.getItem(firstPosition);

            // request_id is filled with the item id, the same value as content_id.
            TrackCommonUtilsKt.zhugeTrackEvent("feed_exposure",
                    AssembleMapUtil.Companion.get()
                            .init()
                            .add("module_type", getModuleType(entity))
                            .add("exposure_position", firstPosition)
                            .add("content_type", entity.getType())
                            .add("content_title", entity.getTitle())
                            .add("content_id", entity.getId())
                            .add("request_id", entity.getId())
                            .addHybrid(entity.getHybridMaidian())
                            .build());
            firstPosition++;
        }
    }

    /**
     * Picks the analytics module label in a fixed order: ads first, then nicheType 2, then type
     * 24, then types 26 to 28, and any other item gets the last label. An ad with nicheType 2
     * therefore gets the ad label.
     */
    private String getModuleType(BaseFeedEntity item) {
        if (item.isAd()) {
            return "\u5e7f\u544a";
        } else if (item.getNicheType() == 2) {
            return "\u6d3b\u52a8";
        } else {
            if (item.getType() == 24) {
                return "\u6c7d\u8f66";
            } else {
                if (item.getType() == 26 || item.getType() == 27 || item.getType() == 28) {
                    return "\u4e13\u8f91";
                } else {
                    return "\u666e\u901a\u4fe1\u606f\u6d41";
                }
            }


        }

    }


    /**
     * Reads the URL from the presenter on every call, so the image follows whatever the last
     * response left there.
     */
    private void setSkyLightsAdStatus() {
        if (!TextUtils.isEmpty(getPresenter().getSkyLightsAdUrl())) {
            mSkyLightAd.setVisibility(View.VISIBLE);
            mSkyLightAd.setImageURI(Uri.parse(getPresenter().getSkyLightsAdUrl()));
        } else {
            mSkyLightAd.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty drop-down ad URL enables the parent's second floor and fills its hint, image and
     * label. An empty URL only disables the second floor and leaves the earlier image and label as
     * they were.
     */
    private void setTwoLevelHeaderStatus() {
        if (!TextUtils.isEmpty(getPresenter().getDropDownAdUrl())) {
            parentFragment.mAnimatableHeader.isShowHint(true, getPresenter().getDropDownAdTitle(), getPresenter().getDropDownLabel());
            parentFragment.mHeader.setEnableTwoLevel(true);
            parentFragment.mFloor.setImageURI(Uri.parse(getPresenter().getDropDownAdUrl()));
            parentFragment.tvTwoLevelHeaderLabel.setText(getPresenter().getDropDownLabel());
        } else {
            parentFragment.mHeader.setEnableTwoLevel(false);
        }
    }

    @Override
    public void onRefreshFailure(String msg) {
        stopRefresh();
        ArticleRecommendEvent.post(null, null, ((ArticleRecommendPresenter) getPresenter()).getDefLabelList());
        if (mRv.getAdapter() == null) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        if (mProxy != null) {
            mProxy.onFailureSnack(msg);
        }
    }

    @Override
    public void onRefreshStart() {
        if (getActivity() != null && getActivity() instanceof ArticleRecommendMsgInterface) {
            ((ArticleRecommendMsgInterface) getActivity()).onStartRecommendTimer();
        }
        if (mMsv.getState() != MultiStateLayout.STATE_EMPTY) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }

    }

    public void onRecommendFailure(String msg) {
        if (mProxy != null) {
            mProxy.onFailureSnack(msg);
        }
    }

    /**
     * Moves the adapter's pending exposure strings into the queue on the single worker thread and
     * sends one exposure event per string. The adapter's list is read and cleared on that worker
     * thread, not on the main thread. Any exception while scheduling is printed and dropped.
     */
    public void onScrollIdled() {
        try {
            if (mAdapter != null && mAdapter.getTrackSb() != null && mAdapter.getTrackSb().size() > 0) {
                // onDestroyView shuts the executor down, so it is rebuilt here before work is
                // submitted.
                if (mSingleThreadAddExecutor == null || mSingleThreadAddExecutor.isShutdown()) {
                    mSingleThreadAddExecutor = Executors.newSingleThreadExecutor();
                }
                if (mLinkedBlockingQueue == null) {
                    mLinkedBlockingQueue = new LinkedBlockingQueue<>();
                }

                mSingleThreadAddExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // All pending strings are copied before the adapter's list is cleared. The
                        // loop then runs until the queue is empty.
                        mLinkedBlockingQueue.addAll(mAdapter.getTrackSb());
                        mAdapter.getTrackSb().clear();
                        while (!mLinkedBlockingQueue.isEmpty()) {
                            try {
                                String type = mLinkedBlockingQueue.take();
                                TrackUtilKt.trackExposureEvent(type);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // shutdownNow interrupts the worker. Restoring the interrupt flag
                                // keeps that signal for the executor, and the loop stops here.
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the new vote counts only when the item at clickPosition is still an XAttitudeEntity,
     * and redraws just that row.
     */
    public void onRefreshVoteSuccess(AttitudeVoteResponse response) {
        if (mAdapter != null) {

            BaseFeedEntity item = mAdapter.getItem(clickPosition);
            if (item instanceof XAttitudeEntity) {
                XAttitudeEntity xAttitudeEntity = (XAttitudeEntity) item;
                xAttitudeEntity.setPositiveSide(response.getPositiveSide());
                xAttitudeEntity.setNegativeSide(response.getNegativeSide());
                mAdapter.notifyItemChanged(clickPosition);
            }
        }
    }

    /**
     * The failure snackbar is shown even when no header is remembered.
     */
    public void onFollowFailed(String msg) {
        if (mHeaderLayout != null) {
            mHeaderLayout.hideFocusLoading();
        }
        UIUtils.showFailSnackBar(mCl, msg);
    }


    /**
     * When mHeaderLayout is null, nothing happens, not even the snackbar. The new state is also
     * copied onto the remembered post or short-video entity, so the next tap reads the right
     * follow state.
     */
    public void onFollowSuccess(FollowResponse response) {
        if (mHeaderLayout != null) {
            mHeaderLayout.hideFocusLoading();
            mHeaderLayout.setFollowData(response.getState());
            if (mFocusEntity instanceof PostEntity) {
                ((PostEntity) mFocusEntity).setFollowed(response.getState());
            }

            if (mFocusEntity instanceof ShortVideoEntity) {
                ((ShortVideoEntity) mFocusEntity).setFollowed(response.getState());
            }
            UIUtils.showSuccessSnackBar(mCl, response.getMessage());
        }

    }

    /**
     * Puts the pushed-user card back from loading to its follow button and reports the message.
     */
    public void onFollowFailed(String msg, ArticlePushUserItemHolder holder) {
        holder.mProgress.setVisibility(View.INVISIBLE);
        holder.mLlFollow.setVisibility(View.VISIBLE);
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * The strip scrolls on only when the user has just followed, that is when the status was false
     * before this call. The status is flipped after that check, and the holder is rebound from the
     * flipped value.
     */
    public void onFollowSuccess(XbbPushUserInfo info, FollowResponse response, int position, ArticlePushUserItemHolder holder, RecyclerView recyclerView) {

        if (recyclerView != null && !info.getFollowStatus()) {
            ArticleXbbUserAdapter adapter = (ArticleXbbUserAdapter) recyclerView.getAdapter();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //第一个可见的位置
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            //最后一个可见的位置
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            // Targets the next card, except at the last card. With 5 cards, a tap at 2 targets 3
            // and a tap at 4 stays at 4.
            int newPosition= position==adapter.getItemCount()-1?position:position+1;
            moveToPosition(recyclerView,newPosition,firstItem,lastItem);
        }
        holder.mProgress.setVisibility(View.INVISIBLE);
        info.setIsFollow(!info.getFollowStatus());
        holder.setFollowData(getContext(), info);
        holder.mLlFollow.setVisibility(View.VISIBLE);
        if (response != null) {
            UIUtils.showSuccessSnackBar(mCl, response.getMessage());
        }
    }

    /**
     * Scrolls a horizontal strip so that card n comes into view. At or before the first visible
     * card, and past the last visible one, smoothScrollToPosition is used. A visible card is
     * scrolled by its left edge, which brings it to the start of the strip.
     */
    private void moveToPosition(RecyclerView recyclerView, int n,int firstItem, int lastItem) {
        if (n <= firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // The child index is n minus firstItem. For example, with first 2, last 4 and n 3,
            // child 1 is read; if its left edge is 320, the strip scrolls by 320 px.
            int top = recyclerView.getChildAt(n-firstItem ).getLeft();
            // When the target's left edge is under 100 px, the following child's left edge, if
            // there is one, is used instead.
            if(top<100){
                View next = recyclerView.getChildAt(n-firstItem+1 );
                if (next != null) {
                    top = next.getLeft();
                }
            }
            recyclerView.smoothScrollBy(top,0);
        } else {
            recyclerView.smoothScrollToPosition(n);
        }
    }

    @Override
    public void onDoubleClick() {
        NavigationActivity.showOrDismissRecommendMsgFlag(false);
        NavigationActivity.isShowTips = false;

        mRv.stopScroll();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        layoutManager.scrollToPosition(0);

        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                totalDy = 0;
                BackIconVisibleEvent.post(false);
            }
        },200);
        getPresenter().load();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, BaseFeedEntity data) {
        // A null item or a tap while another navigation is pending is ignored. Otherwise the guard
        // stays set until onResume.
        if (data == null) {
            return;
        }
        if (isClicked) {
            return;
        }
        isClicked = true;

        clickPosition = position;
        int type = data.getType();
        // Two click trackers run, the second with the holder's track type. The holder may be null
        // when the row is off screen.
        FeedTrackUtilKt.trackFeedClick(view, 1, position, false, data);
        RecyclerView.ViewHolder holder = mRv.findViewHolderForAdapterPosition(position);
        TrackCommonUtilsKt.trackFeedClick(position, com.dorrorel.holder.utils.TrackUtilKt.getHolderTrackType(holder), data);
        ExposeExtension.INSTANCE.exposeClickUrls(data.getClickExposureUrl());
        FeedExtensionKt.toFeedDetail(this, data);
        // Only non-ad rows are redrawn, and only when FootprintManager.put returns true, so the
        // row can show its visited state.
        if (!data.isAd() && FootprintManager.INSTANCE.put(type, data.getId())) {
            RecyclerView.Adapter<?> listAdapter = mRv.getAdapter();
            if (listAdapter != null) {
                listAdapter.notifyItemChanged(position);
            }
        }

        // Ads with a click exposure URL additionally notify the ad monitor.
        if (data.isAd() && data.getClickExposureUrl() != null){
            AdMonitorUtils.INSTANCE.onClick(data.getClickExposureUrl());
        }
    }

    @Override
    public void onItemInnerClick(int viewId, View view, Integer position, BaseFeedEntity data, Object... args) {
        // The first inner click of this fragment instance sends the trueUserAction exposure event.
        // The mHasRecord flag also stops the scroll listener from sending its own event.
        if (!mHasRecord) {
            TrackCommonUtilsKt.trackEvent("Exposure", "trueUserAction");
            mHasRecord = true;
        }
        // The shared feed handler runs first. When it returns true, the view ids below are not
        // examined at all.
        if (FeedInnerExtensionKt.feedInnerClick(this, viewId, view, position, data, args)) {
            return;
        }
        // Feedback popup. Label 4 with type 0 closes without changes; any other choice removes the
        // item and sends the feedback. The popup gets the item id for type 16 and the series id
        // otherwise, and a flag that is true for type 2.
        if (viewId == 9998) {
           FitPopupUtil fitPopupUtil = new FitPopupUtil(getActivity());
           fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
               @Override
               public void onClick(int mLabelType, int mHotelackType) {
                   if (mLabelType == 4 && mHotelackType == 0) {
                       return;
                   }
                   mAdapter.remove(data, position);
                   getPresenter().feedBack(mLabelType, mHotelackType, data.getType(), data.getId(), data.getTitle(),data.getUid(),data.getSeriesId());
               }
           });

           fitPopupUtil.showPopup(view, data.getType() == 16 ? data.getId() : data.getSeriesId(), data.getType() == 2);
        } else if (viewId == 30) {
            if (data instanceof ShortVideoEntity) {
                FeedTrackUtilKt.trackFeedClick(view, 11, position, false, data);
                List<ShortVideoEntity> list = new ArrayList<>();
                list.add(((ShortVideoEntity) data));
                ShortVideoDetailsFragment.Companion.openRecommend(this, list, (int)data.getId());
            }
        } else if (viewId == 16) {
            if (args != null && args.length > 0 && args[0] instanceof View) {
                View v = (View) args[0];
                FeedTrackUtilKt.trackFeedClick(v, 2, position, false, data.isRecommend(), data.isTop(), data.isAd(), data.getId(), data.getType(), data.getNicheType());
            }
            PostHeaderLayout headerLayout = (PostHeaderLayout) view;
            PostEntity mPostEntity = (PostEntity) data;
            if (headerLayout != null && mPostEntity != null) {
                onFocusClick(headerLayout,mPostEntity);
            }
        } else if (viewId == 32) {
            if (args != null && args.length > 0 && args[0] instanceof View) {
                View v = (View) args[0];
                FeedTrackUtilKt.trackFeedClick(v, 2, position, false, data.isRecommend(), data.isTop(), data.isAd(), data.getId(), data.getType(), data.getNicheType());
            }
            ShortVideoHeaderLayout mShortVideo = (ShortVideoHeaderLayout) view;
            ShortVideoEntity mShortVideoPost = (ShortVideoEntity) data;
            if (mShortVideo != null && mShortVideoPost != null) {
                onFocusClick(mShortVideo,mShortVideoPost);
            }

        } else if (viewId == 7) {
            if (data instanceof XbbEntity) {
                onContentClick(view, data, position);
            }

        } else {
            switch (viewId) {
                case 1:
                    onImageClick(view, data,position);
                    break;
                case 2:
                    onImageSelect(position);
                    break;
                case 11:
                    onRefreshClick(view);
                    break;
                case 5:
                    // args[0] is cast to String without a check, so callers must pass the URI
                    // string first.
                    onParseUri((String) args[0]);
                    break;
                case 12:
                    TrackCommonUtilsKt.trackFeedClick(position, "", data, null);
                    onHeadlineAdClick(data);
                    break;
                case 13:
                    onDeleteHeadlineAd(data, position);
                    break;
                // Needs exactly four args: car id (Long), car name, hybrid tracking string and
                // item index. Any other count does nothing, and a wrong element type throws
                // ClassCastException, which is caught and printed.
                case 37:
                    try {
                        if (args != null && args.length == 4) {
                            Long carId = (Long) args[0];
                            String carName = (String) args[1];
                            String iHybridMaidian = (String) args[2];
                            int index = (int) args[3];
                            ImagePathsKt.toCarSeriesInfo(getContext(), carId, carName);
                            TrackCommonUtilsKt.zhugeTrackEvent("recommend_module_click",
                                    AssembleMapUtil
                                            .Companion
                                            .get()
                                            .init()
                                            .add("module_type", "\u6c7d\u8f66")
                                            .add("module_index", position)
                                            .add("page_name", "\u9996\u9875-\u63a8\u8350")
                                            .add("content_title", carName)
                                            .add("item_index", index)
                                            .add("action_id", carId)
                                            .addHybrid(iHybridMaidian)
                                            .build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A single true arg opens the card owner's home page. Otherwise the card detail
                // opens, and with four args a module click event is sent.
                case 38:
                    if (args != null && args.length == 1 && (boolean) args[0]) {
                        XCardEntity model = (XCardEntity) data;
                        HomePageFragment.open(this, "" + model.getUid(), model.getUserName());
                    } else {
                        FeedExtensionKt.toFeedDetail(this, data);

                        if (args != null && args.length == 4) {
                            Long carId = (Long) args[0];
                            String carName = (String) args[1];
                            String iHybridMaidian = (String) args[2];
                            int index = (int) args[3];
                            TrackCommonUtilsKt.zhugeTrackEvent("recommend_module_click",
                                    AssembleMapUtil
                                            .Companion
                                            .get()
                                            .init()
                                            .add("module_type", "\u4e13\u8f91")
                                            .add("module_index", position)
                                            .add("page_name", "\u9996\u9875-\u63a8\u8350")
                                            .add("item_name", carName)
                                            .add("item_index", index)
                                            .add("action_id", carId)
                                            .addHybrid(iHybridMaidian)
                                            .build());
                        }

                    }
                    break;
                // A single true arg opens the ask-price page for the card's series. Otherwise the
                // detail opens and is tracked, as in case 38.
                case 39:
                    if (args != null && args.length == 1 && (boolean) args[0]) {
                        XCardEntity model = (XCardEntity) data;
                        AppPathsKt.toAskPrice(getContext(), model.getSeriesId(), data.getSeriesName(), 0L, "", 0L, "recommendPage", 2);
                    } else {
                        FeedExtensionKt.toFeedDetail(this, data);
                        if (args != null && args.length == 4) {
                            Long carId = (Long) args[0];
                            String carName = (String) args[1];
                            String iHybridMaidian = (String) args[2];
                            int index = (int) args[3];
                            TrackCommonUtilsKt.zhugeTrackEvent("recommend_module_click",
                                    AssembleMapUtil
                                            .Companion
                                            .get()
                                            .init()
                                            .add("module_type", "\u4e13\u8f91")
                                            .add("module_index", position)
                                            .add("page_name", "\u9996\u9875-\u63a8\u8350")
                                            .add("item_name", carName)
                                            .add("item_index", index)
                                            .add("action_id", carId)
                                            .addHybrid(iHybridMaidian)
                                            .build());
                        }
                    }
                    break;
                // A single true arg opens the card's more list with its id and title, using
                // request code 1. Otherwise the detail opens and is tracked, as in case 38.
                case 40:
                    if (args != null && args.length == 1 && (boolean) args[0]) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", data.getId());
                        bundle.putString("title", data.getTitle());
                        FragmentContainerActivity.open(this, XcardMoreFragment.class.getName(), XcardMoreActivity.class, bundle, 1);
                    } else {
                        FeedExtensionKt.toFeedDetail(this, data);
                        if (args != null && args.length == 4) {
                            Long carId = (Long) args[0];
                            String carName = (String) args[1];
                            String iHybridMaidian = (String) args[2];
                            int index = (int) args[3];
                            TrackCommonUtilsKt.zhugeTrackEvent("recommend_module_click",
                                    AssembleMapUtil
                                            .Companion
                                            .get()
                                            .init()
                                            .add("module_type", "\u4e13\u8f91")
                                            .add("module_index", position)
                                            .add("page_name", "\u9996\u9875-\u63a8\u8350")
                                            .add("item_name", carName)
                                            .add("item_index", index)
                                            .add("action_id", carId)
                                            .addHybrid(iHybridMaidian)
                                            .build());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the follow step as a runnable. When connected and logged in, it remembers the header
     * and entity for the result callbacks, shows loading, and then either follows at once (action
     * 1) or asks for confirmation before unfollowing (action 2).
     */
    private void onFocusClick(BaseHeaderLayout headerLayout1, BaseFeedEntity postEntity) {
        UIRunnableImpl headerRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                    return;
                }
                // Stored before the login branch, so onFollowSuccess and onFollowFailed act on
                // this header and entity.
                mHeaderLayout = headerLayout1;
                mFocusEntity = postEntity;
                LoginUtil loginUtil = LoginUtil.getInstance();
                if (loginUtil.checkLogin()) {
                    if(mHeaderLayout instanceof PostHeaderLayout && postEntity instanceof PostEntity) {
                        // The loading indicator is shown before the confirm dialog, so the cancel
                        // button, or cancelling the dialog, has to hide it again.
                        mHeaderLayout.showFocusLoading();
                        if (((PostEntity) postEntity).isFollow()) {

                            mFollowDialog = new AlertDialog.Builder(getContext())
                                    .setMessage(getString(com.dorrorel.activity.R.string.basicui_text_cancel_follow_confirm))
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            mHeaderLayout.hideFocusLoading();
                                        }
                                    })
                                    .setPositiveButton(getContext().getString(com.dorrorel.activity.R.string.basicui_text_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getPresenter().onFollow(2, postEntity.getUid());
                                        }
                                    }).setNegativeButton(getContext().getString(com.dorrorel.activity.R.string.basicui_text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mHeaderLayout.hideFocusLoading();
                                        }
                                    }).create();
                            mFollowDialog.show();
                        } else {
                            getPresenter().onFollow(1, postEntity.getUid());
                        }
                    }


                    // Same flow for short-video headers, with ShortVideoEntity supplying the
                    // follow state.
                    if(mHeaderLayout instanceof ShortVideoHeaderLayout && postEntity instanceof ShortVideoEntity) {
                        mHeaderLayout.showFocusLoading();
                        if (((ShortVideoEntity) postEntity).isFollow()) {

                            mFollowDialog = new AlertDialog.Builder(getContext())
                                    .setMessage(getString(com.dorrorel.activity.R.string.basicui_text_cancel_follow_confirm))
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            mHeaderLayout.hideFocusLoading();
                                        }
                                    })
                                    .setPositiveButton(getContext().getString(com.dorrorel.activity.R.string.basicui_text_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getPresenter().onFollow(2, postEntity.getUid());
                                        }
                                    }).setNegativeButton(getContext().getString(com.dorrorel.activity.R.string.basicui_text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mHeaderLayout.hideFocusLoading();
                                        }
                                    }).create();
                            mFollowDialog.show();
                        } else {
                            getPresenter().onFollow(1, postEntity.getUid());
                        }
                    }
                }
            }
        };

        // When checkOrLogin returns true, the step runs at once. Otherwise it is posted, and the
        // checkLogin inside the runnable decides again, so a user who is still logged out gets no
        // request.
        if(LoginUtil.getInstance().checkOrLogin(this)) {
           headerRunnable.run();
        } else {
            post(headerRunnable);
        }
    }


    @Override
    protected void onThemeChanged() {
        int color = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal);
        if(mMsv != null) {
            View view = mMsv.getEmptyView();
            if (view != null) {
                view.setBackgroundColor(color);
                ImageView iv = view.findViewById(com.dorrorel.lib.R.id.iv);
                iv.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_empty, com.dorrorel.activity.R.drawable.ic_empty));
                TextView tv = view.findViewById(com.dorrorel.lib.R.id.tv);
                tv.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }
            view = mMsv.getFailureView();
            if (view != null) {
                view.setBackgroundColor(color);
                ImageView iv = view.findViewById(com.dorrorel.lib.R.id.iv);
                iv.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
                TextView tv = view.findViewById(com.dorrorel.lib.R.id.tv);
                tv.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }
        }
        if(mToast != null) {
            mToast.updateTheme();
        }
        RecyclerView.Adapter<?> adapter = mRv.getAdapter();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if(mFav != null) {
            mFav.dayOrNight();
        }
    }

    private void registerNetStateReceiver() {
        // The receiver is created once with the list's layout manager and registered on each
        // support-visible call; onSupportInvisible unregisters it.
        if (mNetStateReceiver == null) {
            mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
        }
        mNetStateReceiver.register(getContext());
    }

    private void unRegisterNetStateReceiver() {
        if (mNetStateReceiver != null) {
            mNetStateReceiver.unregister(getContext());
        }
    }

    /**
     * Acts only when top focus items exist and the row at position 0 is laid out. The banner pager
     * is found in that row by id and resumed.
     */
    public void startAutoPlay() {
        if (mAdapter == null || mAdapter.getTopFocus() == null || mAdapter.getTopFocus().isEmpty()) {
            return;
        }
        if (mRv == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        View view = linearLayoutManager.findViewByPosition(0);
        if (view != null) {
            View vpView = view.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
            if (vpView instanceof LoopViewPager) {
                LoopViewPager viewPager = (LoopViewPager) vpView;
                viewPager.onResume();
            }
        }
    }

    /**
     * Counterpart of startAutoPlay: it pauses the same banner pager under the same conditions.
     */
    public void stopAutoPlay() {
        if (mAdapter == null || mAdapter.getTopFocus() == null || mAdapter.getTopFocus().isEmpty()) {
            return;
        }
        if (mRv == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        View view = linearLayoutManager.findViewByPosition(0);
        if (view != null) {
            View vpView = view.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
            if (vpView instanceof LoopViewPager) {
                LoopViewPager viewPager = (LoopViewPager) vpView;
                viewPager.onPaused();
            }
        }
    }

    /**
     * Mute defaults to true when no preference is stored. Two seconds later an idle scroll state
     * is sent to the video listener, so it picks the video to play as if scrolling had just
     * stopped.
     */
    private void playVideo() {
        XPlayerManager.Companion.getInstance().setMUTE(SharePreferenceUtil.getBooleanValue(getContext(), "mute",
                true));
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mScrollListener != null && mRv != null && mRv.getAdapter() != null
                        && mRv.getAdapter().getItemCount() >= 0) {
                    mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }, 2000L);
    }

    private void saveInstanceState() {
        // Only a TabsRestoreHelper parent receives the state; with any other parent nothing is
        // saved.
        Fragment parent = getParentFragment();
        if (parent instanceof TabsRestoreHelper) {
            TabsRestoreHelper helper = (TabsRestoreHelper) parent;
            Bundle bundle = new Bundle();
            saveAdapter(bundle);
            bundle.putInt(KEY_CURRENT_PAGE, getPresenter().getPage());
            bundle.putBoolean(KEY_CACHE_INIT, getPresenter().isCacheSuccess());
            bundle.putBoolean(KEY_INIT, isInitialized());

            helper.onISaveInstanceState(SAVE_TAG, bundle);
        }
    }

    /**
     * Top ads are stored as parcelables and the other lists as Gson JSON. Only the first banner ad
     * is kept. The scroll spot is stored as the first visible position and its view's top; for
     * example, position 12 with top -150 restores 150 px into row 12.
     */
    protected void saveAdapter(Bundle bundle) {
        if (mRv != null && mRv.getAdapter() != null) {
            RecyclerView.Adapter<?> adapter = mRv.getAdapter();
            if (adapter instanceof ArticleRecommendAdapter) {
                ArticleRecommendAdapter entityAdapter = (ArticleRecommendAdapter) adapter;
                bundle.putParcelableArrayList(KEY_TOP_AD, new ArrayList<>(entityAdapter.getTopAd()));

                if (entityAdapter.getBannerAds() != null && entityAdapter.getBannerAds().size() > 0)
                    bundle.putString(KEY_HEADLINE_AD, GsonUtils.INSTANCE.objToJson(entityAdapter.getBannerAds().get(0)));

                bundle.putString(KEY_TOOLS, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getFixedPosList()));

                bundle.putString(KEY_TOP_FOCUS, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getTopFocus()));

                bundle.putString(KEY_TOP_LIST, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getTopList()));

                bundle.putString(KEY_ARTICLES, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getArticles()));

                bundle.putString(KEY_AD_LIST, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getAdLists()));

                bundle.putString(KEY_OPERATE_INFO_LIST, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getOperateInfoList()));

                bundle.putString(KEY_FIXEDPOSL_LIST, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getFixedPosList()));

                bundle.putString(KEY_HISTORY_CAR, GsonUtils.INSTANCE.listObjToJson(entityAdapter.getFixedPosList()));

                bundle.putInt(KEY_IMAGE_PAGE, mPage);

                LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                bundle.putInt(KEY_SCROLLED_POSITION, position);
                View view = layoutManager.findViewByPosition(position);
                // When the first visible view is not found, no offset is stored and restore reads
                // 0.
                if (view != null) {
                    bundle.putInt(KEY_SCROLLED_POSITION_OFFSET, view.getTop());
                }
                bundle.putBoolean(KEY_FINAL, isFinal);
                bundle.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
            }
        }
    }


    private void restoreInstanceState(Bundle bundle) {
        // The page defaults to 1 when absent. The initialized flag can only be set here, never
        // cleared.
        restoreAdapter(bundle);
        getPresenter().setPage(bundle.getInt(KEY_CURRENT_PAGE, 1));
        if (bundle.getBoolean(KEY_INIT)) {
            setInitialized();
        }
        getPresenter().setCacheSuccess(bundle.getBoolean(KEY_CACHE_INIT));
        mMsv.setState(bundle.getInt(KEY_STATE), false);
    }

    private void restoreAdapter(Bundle bundle) {
        // restoreAdapter reads the lists in the same shapes saveAdapter wrote them: parcelables
        // for top ads and JSON for the rest.
        ArrayList<BaseFeedEntity> topAd = bundle.getParcelableArrayList(KEY_TOP_AD);
        List<BaseFeedEntity> topFocus = GsonUtils.INSTANCE.listObjFromJson(bundle.getString(KEY_TOP_FOCUS), new TypeToken<List<BaseFeedEntity>>() {
        }.getType());
        List<BaseFeedEntity> topList = GsonUtils.INSTANCE.listObjFromJson(bundle.getString(KEY_TOP_LIST), new TypeToken<List<BaseFeedEntity>>() {
        }.getType());
        List<BaseFeedEntity> articles = GsonUtils.INSTANCE.listObjFromJson(bundle.getString(KEY_ARTICLES), new TypeToken<List<BaseFeedEntity>>() {
        }.getType());

        List<BaseFeedEntity> adLists = GsonUtils.INSTANCE.listObjFromJson(bundle.getString(KEY_AD_LIST), new TypeToken<List<BaseFeedEntity>>() {
        }.getType());

        List<BaseFeedEntity> operateInfoList = GsonUtils.INSTANCE.listObjFromJson(bundle.getString(KEY_OPERATE_INFO_LIST), new TypeToken<List<BaseFeedEntity>>() {
        }.getType());

        List<FixedPosListItem> fixedPosLItems = GsonUtils.INSTANCE.listObjFromJson(bundle.getString(KEY_FIXEDPOSL_LIST), new TypeToken<List<FixedPosListItem>>() {
        }.getType());
        BaseFeedEntity headLine = GsonUtils.INSTANCE.objFromJson(bundle.getString(KEY_HEADLINE_AD), BaseFeedEntity.class);

        // The load-more end and failure states are applied before any list is filled, so the
        // footer matches the saved state.
        onMoreFinal(bundle.getBoolean(KEY_FINAL));
        if (bundle.getBoolean(KEY_IS_LOAD_MORE_FAILED)) {
            mRv.setFailure();
        }

        // The adapter is filled only when top ads, focus, top list, articles or fixed items are
        // present. Operate-info and ad lists alone do not trigger a fill.
        if (topAd != null || topFocus != null || topList != null || articles != null || fixedPosLItems != null) {


            // The scroll is requested before fillAdapter attaches the adapter. The layout manager
            // keeps it as a pending position and applies it at the next layout.
            int position = bundle.getInt(KEY_SCROLLED_POSITION);
            int offset = bundle.getInt(KEY_SCROLLED_POSITION_OFFSET);
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(position, offset);
            fillAdapter(topAd, topFocus, topList, articles, operateInfoList, adLists,
                    bundle.getInt(KEY_IMAGE_PAGE), headLine, fixedPosLItems);
        }
    }

    /**
     * 刷新
     */
    private void fillRecommend(List<BaseFeedEntity> topAd, List<BaseFeedEntity> topFocus,
                               List<BaseFeedEntity> articles, List<BaseFeedEntity> operateInfoList,
                               List<BaseFeedEntity> adLists, List<BaseFeedEntity> topList,
                               List<BaseFeedEntity> resourceList, List<XbbPushUserInfo> pushUserList,
                               BaseFeedEntity bannerAd, List<FixedPosListItem> fixedPosList) {
        // The adapter's recommend call merges the fresh result, and resetViews then scrolls back
        // to the top.
        if (mAdapter != null) {
            mAdapter.recommend(topAd, topFocus, articles, operateInfoList, adLists, topList, bannerAd, fixedPosList);
        }
        resetViews();
    }

    /**
     * The first call creates the adapter with the list's current height and width, which are 0 if
     * the list has not been laid out yet. Later calls update the existing adapter.
     */
    private void fillAdapter(List<BaseFeedEntity> topAd, List<BaseFeedEntity> topFocus,
                             List<BaseFeedEntity> topList, List<BaseFeedEntity> articles,
                             List<BaseFeedEntity> operateInfoList, List<BaseFeedEntity> adLists,
                             int page, BaseFeedEntity bannerAd, List<FixedPosListItem> fixedPosList) {
        if (mAdapter == null) {
            mAdapter = new ArticleRecommendAdapter(getChildFragmentManager(), this,
                    topAd, topFocus, topList, articles, operateInfoList, adLists, page, bannerAd, fixedPosList, this,
                    mRv.getHeight(), mRv.getWidth());
            mAdapter.setCommonListener(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(this, topAd, topFocus, topList, articles, operateInfoList, adLists, page, bannerAd, fixedPosList);
        }
        mAdapter.setFragment(this);
        // The empty page appears only when top ads, focus, top list, articles and ad lists are all
        // null or empty. Operate-info and fixed lists do not count.
        if ((topAd == null || topAd.isEmpty()) && (topFocus == null || topFocus.isEmpty())
                && (topList == null || topList.isEmpty()) && (articles == null || articles.isEmpty())
                && (adLists == null || adLists.isEmpty())) {
            if (mMsv != null) {
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            }
        } else {
            if (mMsv != null) {
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }
        }
    }

    /**
     * Appends a loaded page to the adapter; nothing happens before the adapter exists.
     */
    private void more(List<BaseFeedEntity> data) {
        if (mAdapter != null) {
            mAdapter.add(data);
        }
    }

    private UIRunnableImpl mUiRunnable;

    /**
     * Only one scroll-to-top is pending at a time: the previous runnable is removed before a new
     * one is posted, and onStop removes it too.
     */
    private void resetViews() {
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
        mUiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mRv != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        };
        mUiRunnable.setExpired(false);
        post(mUiRunnable);
    }

    private void setup(View view) {
        // setup disables back handling, then wires the list, refresh, load-more, panel,
        // LiveDataBus and scroll listeners, in that order.
        allowBack(false);
        if (parentFragment == null && getParentFragment() instanceof ArticlesFragment) {
            parentFragment = (ArticlesFragment) getParentFragment();
        }

        // Load-more starts disabled; onMoreFinal(false) turns it on when the presenter has more
        // pages.
        mRv.setLoadMoreEnable(false);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // A running load-more request is cancelled and the footer reset before the full reload, so
        // only the refresh result arrives.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrackCommonUtilsKt.zhugeTrackEvent("feed_refresh", "page_name", "\u9996\u9875-\u63a8\u8350");
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelRequest();
                    if (mRv != null) {
                        mRv.setIdle();
                    }
                }
                getPresenter().load();

            }
        });
        // Lets the pull gesture also start from the empty and failure pages, which are not
        // scrollable lists.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        // Load-more cancels an active pull refresh and ends it before requesting the next page.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                TrackUtilKt.refreshOrLoadTrack("\u9996\u9875-\u63a8\u8350", "2");
                if (mRefreshLayout != null) {
                    if (mRefreshLayout.isRefresh()) {
                        getPresenter().cancelRequest();
                        stopRefresh();
                    }
                    getPresenter().nextPage();
                }
            }
        });
        mFav.setReportListener(this);
        // 收藏
        mFav.setFavoriteListener(this);
        // 分享
        mFav.setShareActionListener(this);
        // 显示收藏按钮
        mFav.setFavoriteEnable(true);
        mFav.setDisplayListener(new FurtherActionView.DisplayListener() {
            @Override
            public void onShow() {
                NavigationActivity.showBottomNav(false);
            }

            @Override
            public void onClose() {
            }
        });

        // Each header scroll value is stored and immediately drives the ad animation, the same as
        // a list scroll.
        LiveDataBus.getInstance().with("HeaderScrollView", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                headerSlide = integer;
                getHolder(mRv,integer);
            }
        });

        LiveDataBus.getInstance().with("NavigationLocation",int.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                bottomLimit = integer;
            }
        });

        (mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The car-history block is refreshed whenever the first completely visible row is
                // the header holder.
                if (layoutManager!=null&&layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) {
                    RecyclerView.ViewHolder firstVisibleHolder = recyclerView.findViewHolderForAdapterPosition(
                            layoutManager.findFirstCompletelyVisibleItemPosition());
                    if(firstVisibleHolder instanceof ArticleRecommendHeaderHolder){
                        updateCarHistory((ArrayList<CarHistoryItem>)getPresenter().getHistoryCarList());
                    }
                }

                // After initialization, the first scroll sends the user-operation exposure once,
                // sharing mHasRecord with inner clicks.
                if (isInitialized() && !mHasRecord) {
                    TrackCommonUtilsKt.trackEvent("Exposure", "recommendPage_userOperation");
                    mHasRecord = true;
                }
                totalDy+=dy;
                // The back icon is shown once the list has scrolled more than its own height and
                // hidden only at offset exactly 0. For example, with height 1600, offset 2000
                // shows it and offset 800 posts nothing.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()){
                    BackIconVisibleEvent.post(true);
                }else if(recyclerView.computeVerticalScrollOffset()==0){
                    BackIconVisibleEvent.post(false);
                }
                // Scrolling down posts 1; scrolling up or a zero delta posts 2.
                if(dy>0){
                    HomeScrollEvent.post(1);
                }else {
                    HomeScrollEvent.post(2);
                }
                // The ad animation uses the header slide plus this list's accumulated scroll.
                getHolder(recyclerView,headerSlide+totalDy);
                preLoadMore(dy);
            }
        }).setITracker(this);

        mScrollListener.setActivity(getActivity());
        mScrollListener.setNeedTrack(true);
        mRv.addOnScrollListener(mScrollListener);
        // Video selection and the network receiver both use a top padding of 97.
        mScrollListener.setTopPadding(97);
        mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);

        mNetStateReceiver.setTopPadding(97);
        // This load-more listener cancels any running request, posts the refresh-finished event
        // and resets the footer before loading the next page.
        mRv.setListener(() -> {
            TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_recommend), "2");
            getPresenter().cancelRequest();
            HomeLoadFinishStatusEvent.post(1);
            if (mRv != null) {
                mRv.setIdle();
            }
            getPresenter().nextPage();
        });
    }

    /**
     * Only downward scrolls count, and nothing happens while a preload is pending or the last page
     * has been reached.
     */
    private void preLoadMore(int dy) {
        if (dy < 0) {
            return;
        }
        if (isPreLoading || isFinal) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Items remaining below the last completely visible row. For example, 40 items with row 36
        // visible leaves 4, which sets the flag.
        int bottomLast = mAdapter.getCount() - layoutManager.findLastCompletelyVisibleItemPosition();
        if (bottomLast < 7 && bottomLast > 0) {
            isPreLoading = true;
        }
    }

    /**
     * Keeps the last visible holder of the three animated ad kinds and posts its move distance.
     * With bottomLimit 1800, topLimit 200 and height 400, between is 1200. An ad inside the band
     * moves by the scroll total minus fix, one at or above topLimit gets 1200, and one at or below
     * bottomLimit gets 0.
     */
    private void getHolder(RecyclerView recyclerView, int integer) {
        RecyclerView.ViewHolder holder = null;


        int[] location = new int[2];
        recyclerView.getLocationInWindow(location);
        topLimit = location[1];
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        int itemTotal = layoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.findLastVisibleItemPosition();
        while (itemTotal <= itemCount) {
            if (recyclerView.findViewHolderForAdapterPosition(itemTotal) instanceof AdMoveHolder) {
                holder = recyclerView.findViewHolderForAdapterPosition(itemTotal);
            } else if (recyclerView.findViewHolderForAdapterPosition(itemTotal) instanceof AdErasureHolder) {
                holder = recyclerView.findViewHolderForAdapterPosition(itemTotal);
            } else if (recyclerView.findViewHolderForAdapterPosition(itemTotal) instanceof AdShadeHolder) {
                holder = recyclerView.findViewHolderForAdapterPosition(itemTotal);
            }
            itemTotal++;
        }
        if ((holder instanceof AdMoveHolder) || (holder instanceof AdShadeHolder) || (holder instanceof AdErasureHolder)) {
            int[] holderLocation = new int[2];
            holder.itemView.getLocationInWindow(holderLocation);
            int itemTop = holderLocation[1];
            if(articleAnimationModel == null) {
                articleAnimationModel = new ArticleAnimationModel();
            }
            int between = bottomLimit - topLimit - holder.itemView.getMeasuredHeight();
            articleAnimationModel.setBetween(between);
            if (itemTop > topLimit && itemTop < bottomLimit - holder.itemView.getMeasuredHeight()) {
                // The first in-band call after a refresh captures the current total, so the move
                // starts at 0.
                if (isfirst) {
                    fix = integer;
                    isfirst = false;
                }
                int moveDistance = integer - fix;
                articleAnimationModel.setMoveLocation(moveDistance);
            }else if(itemTop <=topLimit){
                // 反向上划
                articleAnimationModel.setMoveLocation(between);
            }else if(itemTop >=bottomLimit){
                // 反向下滑
                articleAnimationModel.setMoveLocation(0);
            }
            LiveDataBus.getInstance().with("Start").postValue(articleAnimationModel);
        }
    }



    /**
     * Refreshes the label text from the presenter and shows or hides it.
     */
    private void setAdHint(boolean status) {
        parentFragment.tvTwoLevelHeaderLabel.setText(getPresenter().getDropDownLabel());
        parentFragment.tvTwoLevelHeaderLabel.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    private void toDropDownAdWeb() {
        BaseFeedEntity entity = getPresenter().getDropDownAd();
        if (getActivity() instanceof ContextHelper && isShowTwoFloor) {
            FeedExtensionKt.toFeedDetail(this, entity);
        }
    }

    /**
     * Two seconds later it closes the parent's second floor, hides the ad label and posts
     * UIVisibleEvent.
     */
    private void finishTwoLevel() {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                parentFragment.mHeader.finishTwoLevel();
                setAdHint(false);
                UIVisibleEvent.post(true);
            }
        }, 2000);
    }

    private int getHeaderAndNavigationHeight() {
        return UIUtils.dip2px(getActivity(), 48);
    }

    /**
     * Logs the locationRefresh view event, then reloads from the top.
     */
    private void onRefreshClick(View view) {
        trackerEvent("locationRefresh", view);
        lazyLoad();


    }

    private void onPicturesClicked2(View view, PostEntity entity, List<String> pictures, String title) {
        if (entity.getId() == 0L) {
            return;
        }
        click(view);
        AuthorImagesFragment.open(this, pictures, title);
    }

    private void onPicturesClicked(PostEntity entity, long postId, String title, long authorId) {
        if (entity.getId() == 0L) {
            return;
        }
        AuthorImagesFragment.open(this, authorId, postId, title, 10);
    }

    /**
     * Checks the URI by substring in a fixed order, so the first matching prefix wins. Each branch
     * except xbbdetail sets isClicked and reads an id or url from the JSON in the params query
     * parameter. A JSON error is printed and leaves isClicked set until onResume. The xbbdetail
     * branch only clears the guard.
     */
    private void onParseUri(String uri) {

        if (!TextExtensionKt.isEmpty(uri)) {

            if (uri.contains("appxcar://m.dorrorel.com.cn.theme")) {
                if (isClicked) {
                    return;
                }
                isClicked = true;

                Uri mUri = Uri.parse(uri);
                mUri = mUri.normalizeScheme();
                String params = mUri.getQueryParameter("params");
                try {
                    JSONObject instance = new JSONObject(params);
                    String id = instance.getString("thid");
                    TopicHomeFragment.open(this, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (uri.contains("appxcar://m.dorrorel.com.cn.xtv")) {
                if (isClicked) {
                    return;
                }
                isClicked = true;

                Uri mUri = Uri.parse(uri);
                mUri = mUri.normalizeScheme();
                String params = mUri.getQueryParameter("params");
                try {
                    JSONObject instance = new JSONObject(params);
                    long id = instance.getLong("id");
                    XTVInfoVideoListFragment.open(this, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (uri.contains("appxcar://m.dorrorel.com.cn.xbbdetail")) {
                isClicked = false;
            } else if (uri.contains("appxcar://m.dorrorel.com.cn.news")) {
                if (isClicked) {
                    return;
                }
                isClicked = true;

                Uri mUri = Uri.parse(uri);
                mUri = mUri.normalizeScheme();
                String params = mUri.getQueryParameter("params");
                try {
                    JSONObject instance = new JSONObject(params);
                    long id = instance.getLong("id");
                    ArticlePathsKt.toArticleDetail(getContext(), id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (uri.contains("appxcar://m.dorrorel.com.cn.post")) {
                if (isClicked) {
                    return;
                }
                isClicked = true;
                Uri mUri = Uri.parse(uri);
                mUri = mUri.normalizeScheme();
                String params = mUri.getQueryParameter("params");
                try {
                    JSONObject instance = new JSONObject(params);
                    long id = instance.getLong("id");
                    PostDetailPathsKt.toPostDetail(getContext(), id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (uri.contains("appxcar://m.dorrorel.com.cn.travel")) {
                if (isClicked) {
                    return;
                }
                isClicked = true;
                Uri mUri = Uri.parse(uri);
                mUri = mUri.normalizeScheme();
                String params = mUri.getQueryParameter("params");
                try {

                    JSONObject instance = new JSONObject(params);
                    long id = instance.getLong("id");
                    PostDetailPathsKt.toTravelPostDetail(getContext(), id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (uri.contains("appxcar://m.dorrorel.com.cn.webLink")) {

                if (isClicked) {
                    return;
                }
                isClicked = true;

                Uri mUri = Uri.parse(uri);
                mUri = mUri.normalizeScheme();
                String params = mUri.getQueryParameter("params");
                try {
                    JSONObject instance = new JSONObject(params);

                    String url = instance.getString("url");
                    if (!TextExtensionKt.isEmpty(url)) {
                        WebViewFragment.open(this, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles taps on the top focus banner. Ads and operating items go to the generic detail
     * first, and the rest is chosen by type. Type 20, unknown types and a false toFeedDetail clear
     * isClicked because nothing opened. Type 9 sets isToXAttitudeDetail for the vote refresh in
     * onResume.
     */
    private void onImageClick(View view, BaseFeedEntity entity, int position) {

        if (entity == null) {
            return;
        }
        if (isClicked) {
            return;
        }
        isClicked = true;
        int type = entity.getType();
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_source", getString(com.dorrorel.activity.R.string.text_main_focus_click, position + 1));
        properties.put("clickId", entity.getId());
        properties.put("$screen_name", getClass().getName());
        FeedTrackUtilKt.trackFeedClick(view, 1, position, true, entity);
        if (entity.isAd() || entity.isOperating()) {
            if (!FeedExtensionKt.toFeedDetail(this, entity)) {
                isClicked = false;
            }

        } else if (type == 1) {// 资讯
            properties.put("content_type", "news");
            ArticlePathsKt.toArticleDetail(getContext(), entity.getId());
        } else if (type == 3) {// 文章组图
            properties.put("content_type", "picture");

            CommentImagesFragment.open(this, entity.getId(), null, 1, true);
        } else if (type == 2) {// 帖子
            properties.put("content_type", "bbs_post");
            FeedExtensionKt.toFeedDetail(this, entity);
        } else if (type == 6) {// 外链
            if (entity.isAd()) {
                properties.put("content_type", "advertisement");
            }
            if (entity.isAd() && entity.getClickExposureUrl() != null){
                AdMonitorUtils.INSTANCE.onClick(entity.getClickExposureUrl());
            }
            WebViewFragment.open(this, entity.getLink(), entity.getTitle(), entity.getShareImage(), entity.getShareLink());
        } else if (type == 4) {// 视频
            properties.put("content_type", "video");

            VideoDetailPathsKt.toVideoDetail(getContext(), entity.getId(), entity.getType(), false);
        } else if (type == 9) {// X立场
            isToXAttitudeDetail = true;
            properties.put("content_type", "X_position");

            ArticleXAttitudeDetailFragment.openForResult(this, entity.getId());
        } else if (type == 10) {// 专栏
            properties.put("content_type", "colum");
            WebViewFragment.open(this, entity.getLink(), entity.getTitle(), entity.getShareImage(), entity.getShareLink());
        } else if (type == 11) {// 专题
            TopicHomeFragment.open(this, String.valueOf(entity.getId()));
        } else if (type == 14) {// 直播
            LivePathsKt.toLiveDetail(getContext(), ((int) entity.getId()));
        } else if (type == 12){
            ImagePathsKt.toCarSeriesInfo(getContext(), entity.getId(), entity.getTitle());
        } else if (type == 17){
            SelfMediaPathsKt.toSelfMediaDetail(getContext(), entity.getId());
        } else if (type == 18){
            CommentImagesFragment.open(this, entity.getId(), null, 15, true);
        } else if(entity.getType() == 19) {
            VideoDetailPathsKt.toVideoDetail(getContext(), entity.getId(), entity.getType(), false);
        } else if (type == 34) {
            VideoPathsKt.toImgsDetailsNoCode(getContext(), ((int) entity.getId()));
        } else if (type == 35) {
            AppPathsKt.toVideoDetails(getContext(), ((int) entity.getId()));
        } else if (type == 36) {
            NewCommunityPathsKt.toActivityDetail(getContext(), ((int) entity.getId()));
        } else if (type == 20) {
            isClicked = false;
        } else if (type == 21) {
            if(!FeedExtensionKt.toFeedDetail(this, entity)) {
                isClicked = false;
            }

        } else {
            isClicked = false;
        }
        // Exposure URLs and the operation_click event are sent even when nothing opened.
        // operation_index is zero-based, unlike the position + 1 in action_source.
        ExposeExtension.INSTANCE.exposeClickUrls(entity.getClickExposureUrl());
        TrackCommonUtilsKt.zhugeTrackEvent("operation_click",
                AssembleMapUtil
                        .Companion
                        .get()
                        .init()
                        .add("page_name", "\u9996\u9875-\u63a8\u8350")
                        .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                        .add("operation_category", "轮播图")
                        .add("operation_position", "home_page_top")
                        .add("operation_content_category", entity.getType())
                        .add("operation_content_id", entity.getId())
                        .add("operation_url", entity.getLink())
                        .add("operation_index", position)
                        .add("operation_content_name", entity.getTitle())
                        .build());

    }

    private void onContentClick(View view, BaseFeedEntity data, int position) {
    }

    /**
     * Remembers the selected banner page for saveAdapter.
     */
    private void onImageSelect(int position) {
        mPage = position;
    }

    @Deprecated
    private void onUserClick(final View view, XbbPushUserInfo info) {
        if(isClicked) {
            return;
        }
        isClicked = true;
        trackerEvent("homepage_tjauthor", view);
        HomePageFragment.open(this, String.valueOf(info.getUid()), info.getUsername());
    }

    @Deprecated
    private void onUserAttention(final View view, final ArticlePushUserItemHolder holder, final int position, final XbbPushUserInfo info, final RecyclerView recyclerView) {
        if (!click())
            return;
        final LoginUtil loginUtil = LoginUtil.getInstance();
        UIRunnableImpl headerRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if(!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                    return;
                }
                if (loginUtil.checkLogin()) {
                    if (!info.getFollowStatus()) {
                        holder.mProgress.setVisibility(View.VISIBLE);
                        holder.mLlFollow.setVisibility(View.INVISIBLE);
                        TrackUtilKt.attentionEventTrack(info.getUid(), "homepage_author");
                        getPresenter().onPushUserFollow(info, position, 1, info.getUid(), holder, recyclerView);
                    } else {
                        showCancelFocusDialog(holder, info, position, recyclerView);
                    }
                }
            }
        };
        if (loginUtil.checkOrLogin(this)) {
            headerRunnable.run();
        } else {
            post(headerRunnable);
        }

    }

    private void showCancelFocusDialog(final ArticlePushUserItemHolder holder, final XbbPushUserInfo info, final int position, final RecyclerView recyclerView) {
        if (mFocusCancelDialog != null && mFocusCancelDialog.isShowing()) {
            mFocusCancelDialog.dismiss();
            mFocusCancelDialog = null;
        }
        if (getContext() == null) {
            return;
        }
        mFocusCancelDialog = new AlertDialog.Builder(getContext())
                .setMessage(com.dorrorel.activity.R.string.text_xbb_focus_cancel)
                .setPositiveButton(com.dorrorel.activity.R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        holder.mProgress.setVisibility(View.VISIBLE);
                        holder.mLlFollow.setVisibility(View.INVISIBLE);
                        TrackUtilKt.cancelAttentionEventTrack(info.getUid(), "homepage_author");
                        getPresenter().onPushUserFollow(info, position, 2, info.getUid(), holder, recyclerView);
                        dialog.dismiss();
                    }
                }).setNegativeButton(com.dorrorel.activity.R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mFocusCancelDialog.show();
    }

    @Deprecated
    private void onUserDelete(View view, int position, XbbPushUserInfo info, ArticleXbbUserAdapter adapter) {
    }

    @Override
    public void onResult(boolean success, String msg) {
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_share_cancel));
    }

    @Override
    @Deprecated
    public void onFavoriteClicked(View view) {
        // 收藏
        LoginUtil loginUtil = LoginUtil.getInstance();

    }

    @Override
    @Deprecated
    public boolean isFavorite() {
        return mFavorite;
    }

    @Override
    public String[] provideItems() {
        // Returns null when there is no report list, and otherwise the list as an array.
        List<String> reports = ReportUtil.INSTANCE.getReportList(requireContext());
        return reports!=null?reports.toArray(new String[0]):null;
    }

    @Override
    @Deprecated
    public void onReportCalled(String reason) {

    }

    /**
     * On failure the collection flag is set back to the opposite of the requested op, and the
     * panel redraws its state.
     */
    public void onCollectOperateFail(Article article, String actionMsg, boolean op) {
        article.setIsCollection(!op);
        UIUtils.showSuccessSnackBar(mCl, actionMsg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    public void onCollectOperateSuccess(Article article, String actionMsg, boolean op) {
        article.setIsCollection(op);
        UIUtils.showSuccessSnackBar(mCl, actionMsg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    @Override
    @Deprecated
    public boolean isReported(View view) {
        return mShareInfo.isReport();
    }

    /**
     * A logged-in user opens the report action at once. Otherwise a posted check closes the panel
     * and opens the action only for a logged-in user who is not the author.
     */
    @Override
    @Deprecated
    public void onReportClicked(View view) {
        LoginUtil loginUtil = LoginUtil.getInstance();
        if (loginUtil.checkOrLogin(this)) {
            mFav.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
        } else {
            click(view);
            UIRunnableImpl runnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mFav.close();
                    if (loginUtil.checkLogin()) {
                        if (loginUtil.getUidLong() == mShareInfo.getUid()) {
                            UIUtils.showSuccessSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_cannot_report_yourself));
                        } else {
                            mFav.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
                        }
                    }
                }
            };
            post(runnable);
        }
    }

    @Override
    public void onShareCalled(int type) {
        mFav.invalidateState();
        mFav.close();
        shareXBB(type);
    }

    public void shareXBB(int type) {
    }

    public void onReportSuccess(Article article, String actionMsg) {
        // The report flag is set before the snackbar, and the panel redraws from it.
        article.setReport(true);
        UIUtils.showSuccessSnackBar(mCl, actionMsg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    public void onReportFail(Article article, String actionMsg) {
        article.setReport(false);
        UIUtils.showFailSnackBar(mCl, actionMsg);
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    /**
     * Nothing is tracked when the view is null.
     */
    private void trackerEvent(String sourceId, View view) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("screen_name", getClass().getName());
        properties.put("action_source", sourceId);
        if (view != null) {
            Tracker.INSTANCE.trackView(view, properties);
        }
    }

    private void deleteClick(BaseFeedEntity data) {
        int type = data.getType();
        Map<String, Object> properties = new HashMap<>();
        if (type == 1) {
            properties.put("unconcern_type", "文章");
        } else if (type == 3) {
            properties.put("unconcern_type", "文章组图");
        } else if (type == 2) {
            properties.put("unconcern_type", "帖子");
        } else if (type == 4) {
            properties.put("unconcern_type", "video");
        } else if (type == 7) {
            properties.put("unconcern_type", "文章");
        } else if (type == 9) {
            properties.put("unconcern_type", "X立场");
        } else if (type == 10) {
            properties.put("unconcern_type", "专题");
        } else if (type == 11) {
            properties.put("unconcern_type", "xbb_topic");
        }
        properties.put("unconcern_ID", String.valueOf(data.getId()));
        properties.put("action_source", "homepage");
        Tracker.INSTANCE.trackEvent("unconcern", properties);

    }




    /**
     * The guard is cleared only when the activity is a ContextHelper and toFeedDetail returns
     * false. Any other activity leaves it set until onResume.
     */
    private void onHeadlineAdClick(BaseFeedEntity data) {
        if(isClicked) {
            return;
        }
        isClicked = true;
        FragmentActivity activity = getActivity();
        if(activity instanceof ContextHelper && !FeedExtensionKt.toFeedDetail((ContextHelper)activity, data)) {
            isClicked = false;
        }
    }

    /**
     * Stores the close time in epoch milliseconds and the current uid under the public preference
     * keys, and tracks the close. Nothing happens without an adapter.
     */
    private void onDeleteHeadlineAd(BaseFeedEntity data, int position) {
        if (mAdapter != null) {
            SharePreferenceUtil.setValue(getContext(), SHOW_HEADLINE_AD_TIME, System.currentTimeMillis());
            SharePreferenceUtil.setValue(getContext(), SHOW_HEADLINE_AD_UID, LoginUtil.getInstance().getUid());
            TrackCommonUtilsKt.trackAppClick(null, "bannerAdvertisementClose");
        }

    }

    private void onCarSeriesImageClick(ArticleSeries data, BaseFeedEntity item, int position) {
        if (isClicked) {
            return;
        }

        isClicked = true;
        TrackCommonUtilsKt.trackAppClick(null, "carsAtlas");
        CarImageGalleryFragment.open(this, item.getId(), data.getImgId(), data.getCarId(), data.getCarColor(), data.getCategoryId());
        if (FootprintManager.INSTANCE.put(item.getType(), item.getId())) {
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(EventHomeRefresh eventHomeRefresh) {
        if (isInitialized()) {
            lazyLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeLoadStatusEvent(HomeLoadStatusEvent homeLoadStatusEvent) {
        if (!isSupportVisible()) {
            return;
        }
        if (homeLoadStatusEvent.mType == 1) {
            if (mToast != null) {
                mToast.setVisibility(View.VISIBLE);
            }
            if (getPresenter().isLoadMore()) {
                getPresenter().cancelRequest();
                mRv.setIdle();
            }
            getPresenter().load();
        } else {
            TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_recommend), "2");
            SmartRefreshLayout mPrl = parentFragment.mPrl;
        }
    }

    /**
     * The header's car-history views are looked up once per fragment view, the first time the
     * header holder is child 0, and are reused afterwards. data must not be null.
     */
    public void updateCarHistory(ArrayList<CarHistoryItem> data) {

        // Child 0 is the top-most attached row, which is the header only while the list is at or
        // near the top. data must not be null.
        View fistView = mRv.getChildAt(0);
        if (fistView != null) {
            RecyclerView.ViewHolder fistViewHolder = mRv.getChildViewHolder(fistView);

            if (fistViewHolder instanceof ArticleRecommendHeaderHolder) {
                // The header views, the strip adapter and its click listener are set up once per
                // looked-up header. A tap selects the series in the presenter and centers the
                // tapped chip.
                if(mLlCarHistoryInfo==null){
                    mLlCarHistoryInfo = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.ll_car_history_info);
                    mRvCarHistory = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.rv_car_history);
                    mLlCarHistory = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.ll_car_history);
                    mTvCarHistoryName = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_name);
                    mTvCarHistoryType = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_type);
                    mSdvCarHistorySeries = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.sdv_car_history_series);
                    mFlCarHistoryImg = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.fl_car_history_img);
                    mRlCarHistoryAsk = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.rl_car_history_ask);
                    mRlCarHistoryInfo1 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.rl_car_history_info1);
                    mRlCarHistoryInfo2 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.rl_car_history_info2);
                    mRlCarHistoryInfo3 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.rl_car_history_info3);
                    mTvCarHistoryPrice = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_price);
                    mTvCarHistoryPriceDesc = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_price_desc);
                    mTvCarHistoryTitle1 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_title1);
                    mTvCarHistoryTitle2 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_title2);
                    mTvCarHistoryTitle3 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_title3);
                    mTvCarHistoryDesc1 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_desc1);
                    mTvCarHistoryDesc2 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_desc2);
                    mTvCarHistoryDesc3 = fistViewHolder.itemView.findViewById(com.dorrorel.activity.R.id.tv_car_history_desc3);
                    centerLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                    mRvCarHistory.setLayoutManager(centerLayoutManager);
                    mCarHistoryAdapter = new CarHistoryAdapter();
                    mRvCarHistory.setAdapter(mCarHistoryAdapter);

                    mCarHistoryAdapter.setListener(new CarHistoryAdapter.ItemClickListener() {
                        @Override
                        public void onCarHistoryItemClick(CarHistoryItem item, int position) {
                            showCarHistorysData(item);
                            getPresenter().setSelectId(item.getSeriesId());
                            if(centerLayoutManager!=null){
                                centerLayoutManager.smoothScrollToPosition(mRvCarHistory, new RecyclerView.State(), position);
                            }
                        }

                        @Override
                        public void toDetailsPageClick(CarHistoryItem item) {
                            toCarSeriesPage(item, 0);
                        }
                    });
                }

                // No items hides the block. One item shows its name without the strip. Two or more
                // show the strip without the name.
                if (data.size() == 0) {
                    mLlCarHistoryInfo.setVisibility(View.GONE);
                } else if (data.size() == 1) {
                    mLlCarHistoryInfo.setVisibility(View.VISIBLE);
                    mRvCarHistory.setVisibility(View.GONE);
                    mTvCarHistoryName.setVisibility(View.VISIBLE);
                    showCarHistorysData(data.get(0));
                } else {
                    mLlCarHistoryInfo.setVisibility(View.VISIBLE);
                    mRvCarHistory.setVisibility(View.VISIBLE);
                    mTvCarHistoryName.setVisibility(View.GONE);
                    mCarHistoryAdapter.setData(data);
                    // The first selected item is shown and centered. Items before it show item 0
                    // in passing, and when none is selected item 0 stays. For example, with the
                    // selection at index 2, indexes 0 and 1 show item 0, then item 2 wins.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelected()) {
                            showCarHistorysData(data.get(i));
                            centerLayoutManager.scrollToPosition(i);
                            break;
                        } else {
                            showCarHistorysData(data.get(0));
                            centerLayoutManager.scrollToPosition(0);
                        }
                    }
                }
            }
        }

    }

    /**
     * Rebinds every click listener to the given item, so each tap always acts on the item shown
     * last. Rows 1 and 2 are filled only when there are at least two infos; row 3 is handled in
     * setPiceModuleStatus.
     */
    private void showCarHistorysData(CarHistoryItem item) {
        HolderStyleAfterKt.historyNameTypeColorIconHolder(mTvCarHistoryName);

        mFlCarHistoryImg.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(6), getResources().getColor(com.dorrorel.activity.R.color.white), true, 0));
        mRlCarHistoryInfo1.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(6), getResources().getColor(com.dorrorel.activity.R.color.white), true, 0));
        mRlCarHistoryInfo2.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(6), getResources().getColor(com.dorrorel.activity.R.color.white), true, 0));
        mRlCarHistoryInfo3.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(6), getResources().getColor(com.dorrorel.activity.R.color.white), true, 0));
        mRlCarHistoryAsk.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(6), getResources().getColor(com.dorrorel.activity.R.color.white), true, 0));




        mTvCarHistoryName.setText(item.getSname());

        if (item.getCarImage() != null) {
            mSdvCarHistorySeries.setImageURI(item.getCarImage());
        }

        setPiceModuleStatus(item);

        if (item.getCarHistoryInfos() != null && item.getCarHistoryInfos().size() > 1) {
            mTvCarHistoryTitle1.setText(item.getCarHistoryInfos().get(0).getName());
            mTvCarHistoryDesc1.setText(item.getCarHistoryInfos().get(0).getDesc());

            mTvCarHistoryTitle2.setText(item.getCarHistoryInfos().get(1).getName());
            mTvCarHistoryDesc2.setText(item.getCarHistoryInfos().get(1).getDesc());

        }


        mFlCarHistoryImg.setOnClickListener(v -> {
            toCarSeriesPage(item, 0);
            doCarZhuGeEvent(item, "Image");


        });
        mRlCarHistoryAsk.setOnClickListener(v -> {
            toCarSeriesPage(item, 5);
            doCarZhuGeEvent(item, "去询底价");


        });


        // Each info row checks its own index before opening, so a tap on a row without data does
        // nothing.
        mRlCarHistoryInfo1.setOnClickListener(v -> {
            if (item.getCarHistoryInfos() == null || item.getCarHistoryInfos().size() <= 0) {
                return;
            }
            toCarSeriesPage(item, item.getCarHistoryInfos().get(0).getType());
            doCarZhuGeEvent(item);

        });

        mRlCarHistoryInfo2.setOnClickListener(v -> {
            if (item.getCarHistoryInfos() == null || item.getCarHistoryInfos().size() <= 1) {
                return;
            }
            toCarSeriesPage(item, item.getCarHistoryInfos().get(1).getType());
            doCarZhuGeEvent(item);

        });

        mRlCarHistoryInfo3.setOnClickListener(v -> {
            if (item.getCarHistoryInfos() == null || item.getCarHistoryInfos().size() <= 2) {
                return;
            }
            toCarSeriesPage(item, item.getCarHistoryInfos().get(2).getType());
            doCarZhuGeEvent(item);

        });
        setCarTypeLabel(item);
    }

    /**
     * With a price, the ask row replaces info row 3, and prices of six or more characters get a
     * smaller unit label: "12.98" uses size 12, "123.98" uses size 10. Without a price, row 3
     * shows the third info when there is one.
     */
    private void setPiceModuleStatus(CarHistoryItem item) {
        if (item != null && item.getPrice() != null && !TextUtils.isEmpty(item.getPrice())) {
            mRlCarHistoryAsk.setVisibility(View.VISIBLE);
            mRlCarHistoryInfo3.setVisibility(View.GONE);

            mTvCarHistoryPrice.setText(item.getPrice());
            mTvCarHistoryPriceDesc.setText("万起");

            if (item.getPrice().length() >= 6) {
                mTvCarHistoryPriceDesc.setTextSize(10);
            } else {
                mTvCarHistoryPriceDesc.setTextSize(12);
            }

        } else {
            mRlCarHistoryAsk.setVisibility(View.GONE);
            mRlCarHistoryInfo3.setVisibility(View.VISIBLE);

            if (item.getCarHistoryInfos() != null && item.getCarHistoryInfos().size() > 2) {

                mTvCarHistoryTitle3.setText(item.getCarHistoryInfos().get(2).getName());
                mTvCarHistoryDesc3.setText(item.getCarHistoryInfos().get(2).getDesc());

            }

        }
    }

    /**
     * Maps the entry type to a series page. Type 0 is the image entry, 5 is the ask-price entry,
     * 1, 2 and 4 open the series page on a specific channel, 3 opens the config page, and any
     * other value opens the series page with the last flag true.
     */
    private void toCarSeriesPage(CarHistoryItem item, int type) {
        if (type == 0) {
            ImagePathsKt.toCarSeriesInfo(getContext(), item.getSeriesId(), item.getSname(), false);
        } else if (type == 1) {
            ImagePathsKt.toCarSeriesInfo(getContext(), item.getSeriesId(), item.getSname(), CarSeriesChannelType.CHANNEL_FORUM, true);
        } else if (type == 2) {
            ImagePathsKt.toCarSeriesInfo(getContext(), item.getSeriesId(), item.getSname(), CarSeriesChannelType.CHANNEL_RTATE, true);
        } else if (type == 3) {
            CarConfigFragment.Companion.open(this, item.getSeriesId(), true);
        } else if (type == 4) {
            ImagePathsKt.toCarSeriesInfo(getContext(), item.getSeriesId(), item.getSname(), CarSeriesChannelType.CHANNEL_INFO, 2, true);
        } else if (type == 5) {
            ImagePathsKt.toCarSeriesInfo(getContext(), item.getSeriesId(), item.getSname(), null, 1, false);
        } else {
            ImagePathsKt.toCarSeriesInfo(getContext(), item.getSeriesId(), item.getSname(), true);

        }

    }

    /**
     * A non-empty image count hides the label at "0" and shows the count otherwise. Without a
     * count, the label is shown only for item type 1.
     */
    private void setCarTypeLabel(CarHistoryItem item) {
        mTvCarHistoryType.setBackground((ShapeUtils.getPartRoundRectDrawable(DimenExtensionKt.dp2px(4), 0, DimenExtensionKt.dp2px(4), 0, getResources().getColor(com.dorrorel.activity.R.color.color_EBF4FE), true, 0)));
        if (!TextUtils.isEmpty(item.getImageCount())) {
            if (item.getImageCount().equals("0")) {
                mTvCarHistoryType.setVisibility(View.GONE);
            } else {
                mTvCarHistoryType.setVisibility(View.VISIBLE);
                mTvCarHistoryType.setText(item.getImageCount() + "张图");
            }

        } else {
            if (item.getType() == 1) {
                mTvCarHistoryType.setVisibility(View.VISIBLE);
                mTvCarHistoryType.setText("我的爱车");
            } else {
                mTvCarHistoryType.setVisibility(View.GONE);
            }

        }
        HolderStyleAfterKt.historyTextColorIconHolder(mTvCarHistoryType);

    }

    /**
     * Any exception from building or sending the event is swallowed.
     */
    private void doCarZhuGeEvent(CarHistoryItem item, String name) {
        try {
            TrackCommonUtilsKt.zhugeTrackEvent("recommend_card_click",
                    AssembleMapUtil
                            .Companion
                            .get()
                            .init()
                            .add("page_name", "\u9996\u9875-\u63a8\u8350")
                            .add("button_name", name)
                            .add("series_id", item.getSeriesId())
                            .build());
        } catch (Exception ignored) {

        }

    }

    /**
     * Chooses the button name from the item's own type. Types other than 1 to 4 send no event.
     */
    private void doCarZhuGeEvent(CarHistoryItem item) {
        int type = item.getType();
        if (type == 1) {
            doCarZhuGeEvent(item, "车系论坛");
        } else if (type == 2) {
            doCarZhuGeEvent(item, "车主口碑");
        } else if (type == 3) {
            doCarZhuGeEvent(item, "参数配置");
        } else if (type == 4) {
            doCarZhuGeEvent(item, "评测");
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleRecommendFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleRecommendFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
