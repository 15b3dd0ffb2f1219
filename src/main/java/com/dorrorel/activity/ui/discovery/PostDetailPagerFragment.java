/*
 * Shows one forum post as web pages inside a two-web-view container: the content view holds the
 * visible page and the flight view loads the previous or next page when the user pulls past the
 * header or footer, and the container swaps the two when that load ends. Each web view has its own
 * Impl bridge, which the page reaches through intercepted URLs and console messages. Bridge
 * callbacks update the shared paging and post fields and pass user actions to the parent fragment
 * through InteractListener. The parent answers through the public completion methods, which call
 * JS callbacks on the content bridge. Every page uses the same URL, so the page number set on a
 * bridge decides which page is shown.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.discovery.enrolllist.EnrollUsrListFragment;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.navigation.NavigationFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.ResourceUtil;
import com.dorrorel.activity.util.js.Impl.InitializeImpl;
import com.dorrorel.activity.util.js.Impl.PostImpl;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.webview.AnimatableWebView;
import com.dorrorel.activity.view.webview.AnimatableWebViewListener;
import com.dorrorel.activity.view.webview.HeaderFooterWebView;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.share.picture.DrawSharePicUtil;
import com.dorrorel.comp.share.picture.PicShareInteractor;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.utils.FissionShareTaskUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.data.entity.PicShareInfo;
import com.dorrorel.data.entity.PostAuthor;
import com.dorrorel.data.entity.PostJsResult;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Child page of a parent fragment that should implement InteractListener; it also receives
 * share-action and share-picture callbacks from the share components.
 */
public class PostDetailPagerFragment extends NavigationFragment implements FurtherShareActionListener,
        PicShareInteractor {

    /**
     * Argument keys. KEY_PAGE is stored only when type is 1, so for other types initialize falls
     * back to FIRST_PAGE_INDEX.
     */
    private static final String KEY_PAGE = "page";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";

    private static final String TAG = "PostDetailPagerFragment";
    /**
     * Page numbers are 1-based; the header pull is allowed only above this value.
     */
    private static final int FIRST_PAGE_INDEX = 1;

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.awv)
    AnimatableWebView mAwv;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;

    /**
     * mContentImpl always drives the visible web view and mFlightImpl the off-screen one; onSwap
     * rebinds them to the swapped views, so the names follow the role, not a fixed WebView.
     */
    private Impl mContentImpl;
    private Impl mFlightImpl;

    private InteractListener mInteractListener;

    /**
     * Both values are overwritten by the page in Impl.onLoadSuccess and gate the pulls: with page
     * 3 of 5 both pulls are allowed, with page 5 of 5 the footer pull is refused.
     */
    private int mCurrentPage = FIRST_PAGE_INDEX;
    private int mTotalPage = 1;
    private String mTitle;
    /**
     * Floor id, report flag and author id are captured only when page 1 reports success, so later
     * pages keep the values from page 1.
     */
    private long mFloorId;
    private boolean isReported;
    private boolean isGrade;
    private long mAuthorId;
    private int mPostType;
    private int mForumId;
    private int mPostStatus;
    private String mForumName;
    /**
     * Author info and publish time are kept from the last successful load and used to fill the
     * picture for share type 8.
     */
    private PostAuthor mPostAuthor = null;
    private String mPublishTime = "";

    /**
     * Set after a bridge request opens another screen so repeated taps open it only once; cleared
     * in onResume when the user comes back.
     */
    private boolean mUrlClicked;

    // 分享第三方回调
    private DrawSharePicUtil mDrawSharePicUtil = null;
    /**
     * Filled only by the moments share (type 2) with the JS callback identifiers of that request.
     */
    private String mShareAction = "";
    private String mShareUnique = "";
    private String mShareCallback = "";

    /**
     * String form of the post id, set in setup; "0" when the id argument is missing. Parsed back
     * to a long for the moments share task.
     */
    private String postId;

    /**
     * The page argument is stored only for type 1; any other type starts on page 1.
     */
    public static PostDetailPagerFragment newInstance(long id, int page, int type) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        args.putInt(KEY_TYPE, type);
        if (type == 1) {
            args.putInt(KEY_PAGE, page);
        }
        PostDetailPagerFragment fragment = new PostDetailPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // second onCreate; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveSuccessEvent(PostMoveEvent.MoveRefreshPostDetailEvent event) {
        toPage(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostDetailPagerFragment", container);
        View view = setContentView(R.layout.fragment_post_detail_page, inflater, container);
        // setup needs the bound views, so it must run after setContentView has inflated and bound
        // the layout.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostDetailPagerFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Bridges are disposed before the container, and the listener is cleared so container
        // callbacks can no longer reach this fragment.
        mContentImpl.dispose();
        mFlightImpl.dispose();
        mAwv.dispose();
        mAwv.setListener(null);

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (mDrawSharePicUtil != null) {
            mDrawSharePicUtil.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The content bridge handles its own request codes; when it reports success the current
        // page reloads to show the change.
        mContentImpl.onActivityResult(requestCode, resultCode, data, new InitializeImpl.Listener() {
            @Override
            public void onResult(boolean isResultOK) {
                if (isResultOK) {
                    reloadCurrentPage();
                }
            }
        });

        // Result of the apply screen: the page receives a map with "result", plus "count" and a
        // success message only when the apply succeeded.
        com.dorrorel.activity.ui.discovery.ApplyFragment.onActivityResult(requestCode, resultCode, data, new com
                .dorrorel.activity.ui.discovery.ApplyFragment.Listener() {
            @Override
            public void onResult(boolean isSuccess, int count, String message, String action, String unique,
                                 String callback) {
                Map<String, Object> params = new HashMap<>();
                params.put("result", isSuccess);
                if (isSuccess) {
                    params.put("count", count);
                    mInteractListener.showMessage(true, message);
                }
                callBack(action, unique, callback, params);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        // The listener is set only when the parent fragment implements it; otherwise it stays null
        // and is cleared again in onDetach.
        if (fragment instanceof InteractListener) {
            mInteractListener = (InteractListener) fragment;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mInteractListener = null;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostDetailPagerFragment");
        super.onResume();
        // Returning to this page re-enables the one-shot guards of the fragment and both bridges.
        mUrlClicked = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard left open by a screen that was opened from this page.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        if (mContentImpl != null) {
            mContentImpl.setClicked(false);
        }
        if (mFlightImpl != null) {
            mFlightImpl.setClicked(false);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostDetailPagerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // reset runs whenever the page leaves view inside the pager.
        if (!isVisibleToUser) {
            reset();
        }
    }

    @OnClick(R.id.tv_retry)
    public void retry(View view) {
        retry();
    }

    /**
     * Retrying restarts from the argument page, not from the page shown last.
     */
    public void retry() {
        initialize();
    }

    /**
     * Called by the parent after a follow or unfollow; the page gets a map with "result" and
     * "state" through the callback identifiers it sent.
     */
    public void addOrRemoveFollowComplete(boolean result, int state, String action, String unique, String callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("state", state);
        JSUtil.callback(mContentImpl, action, unique, callback, params);
    }

    public void addPraiseComplete(boolean result, String action, String unique, String callback) {
        // Praise result goes back to the content page as a bare boolean.
        JSUtil.callback(mContentImpl, action, unique, callback, result);
    }

    public void callBack(String action, String unique, String callback, Object result) {
        JSUtil.callback(mContentImpl, action, unique, callback, result);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * The page number goes to the content bridge before the reload, because the reloaded URL is
     * the same and only the bridge tells the page which page to render.
     */
    public void toPage(int page) {
        mCurrentPage = page;
        mContentImpl.page(page);
        mAwv.getContentWebView().reload();
    }

    @Override
    public void onShareCalled(int shareType) {
        // 通知H5
        callBack("requestShare", null, "stableCallBack", shareType);
    }

    @Override
    public void onPicCreateStart() {

    }

    @Override
    public void onPicCreateSuccess(String filePath) {
        // An empty path is ignored; otherwise the poster screen opens with the generated image
        // file.
        if (!TextUtils.isEmpty(filePath)) {
            AppPathsKt.toSharePoster(getContext(), filePath);
        }
    }

    @Override
    public void onPicCreateFailure(String errorMsg) {
        mInteractListener.showMessage(true, errorMsg);
    }

    @Override
    protected void initialize() {
        // 1: loading state
        mMsv.setState(MultiStateView.STATE_LOADING, false);
        // Total pages reset to 1 so the footer pull stays off until the page reports its real
        // total; both bridges start at the same page so later pulls count from it.
        mCurrentPage = getArguments().getInt(KEY_PAGE, FIRST_PAGE_INDEX);
        mTotalPage = 1;
        mContentImpl.page(mCurrentPage);
        mFlightImpl.page(mCurrentPage);
        mAwv.getContentWebView().loadUrl(createUrl());
    }

    /**
     * Keeps mCurrentPage and sets it on the content bridge, so the same page loads again.
     */
    public void reloadCurrentPage() {
        // Unlike initialize, mTotalPage and the flight bridge keep their values.
        mMsv.setState(MultiStateView.STATE_LOADING, false);
        mContentImpl.page(mCurrentPage);
        mAwv.getContentWebView().loadUrl(createUrl());
    }

    private void setup() {
        // Colour 0 is fully transparent, so the layout behind both web views shows through.
        mAwv.getContentWebView().setBackgroundColor(0);
        mAwv.getFlightView().setBackgroundColor(0);

        // Each bridge starts bound to its own web view; onSwap keeps them bound to the right view
        // after each swap.
        mContentImpl = new Impl(this, mAwv.getContentWebView());
        mFlightImpl = new Impl(this, mAwv.getFlightView());

        WebViewUtil.addUserAgent(mAwv.getContentWebView(), JSUtil.USER_AGENT);
        WebViewUtil.addUserAgent(mAwv.getFlightView(), JSUtil.USER_AGENT);
        setupSettings(mAwv.getContentWebView());
        setupSettings(mAwv.getFlightView());

        mAwv.setListener(new AnimatableWebViewListener() {

            @Override
            public void onSwap(HeaderFooterWebView currentWebView, HeaderFooterWebView flightWebView) {
                mContentImpl.setWebView(currentWebView.getWebView());
                mFlightImpl.setWebView(flightWebView.getWebView());
            }

            @Override
            public boolean canHeaderPullDown() {
                return mCurrentPage > FIRST_PAGE_INDEX;
            }

            @Override
            public void onHeaderLoad() {
                // The flight view loads the previous page with anchor "end"; a successful load
                // sets the anchor back to "none".
                mFlightImpl.page(mCurrentPage - 1).anchor("end");
                // The container may already be gone when this callback arrives late, so the load
                // is skipped then.
                if (mAwv != null) {
                    mAwv.getFlightView().loadUrl(createUrl());
                }
            }

            @Override
            public boolean canFooterPullUp() {
                return mCurrentPage < mTotalPage;
            }

            @Override
            public void onFooterLoad() {
                // Same as the header load, but for the next page with anchor "start".
                mFlightImpl.page(mCurrentPage + 1).anchor("start");
                if (mAwv != null) {
                    mAwv.getFlightView().loadUrl(createUrl());
                }
            }
        });

        mAwv.setWebViewClient(new WrappedWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                events(url);
                if (isNativeUrl(url)) {
                    view.loadUrl(url);
                } else if (!JSUtil.shouldOverrideUrlLoading(mContentImpl, PostDetailPagerFragment.this, url)) {
                    WebViewFragment.open(PostDetailPagerFragment.this, url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.INVISIBLE);

                // 2: error state, 0: content state
                if (isFailure()) {
                    mMsv.setState(MultiStateView.STATE_FAILURE);
                    mInteractListener.showMessage(false, getString(R.string.text_net_error));
                } else {
                    mMsv.setState(MultiStateView.STATE_CONTENT);
                }
            }
        }, new WrappedWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                events(url);
                if (!JSUtil.shouldOverrideUrlLoading(mFlightImpl, PostDetailPagerFragment.this, url) &&
                        !isNativeUrl(url)) {
                    WebViewFragment.open(PostDetailPagerFragment.this, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mAwv.setFlightLoadFailure();
                mInteractListener.showMessage(false, getString(R.string.text_net_error));
            }
        });

        // Console messages are a second channel to the bridge; each view's messages go to its own
        // bridge, and null messages are skipped.
        mAwv.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
                if (message != null) {
                    JSUtil.shouldOverrideConsole(mContentImpl, PostDetailPagerFragment.this, message);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar follows only the content view, since the flight view has no
                // progress override.
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }
        }, new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
                if (message != null) {
                    JSUtil.shouldOverrideConsole(mFlightImpl, PostDetailPagerFragment.this, message);
                }
            }
        });

        // getLong returns 0 when the id is missing, giving "0".
        postId = String.valueOf(getArguments().getLong(KEY_ID, 0));

        // Both bridges get the same post id and type, so either one can load any page of the post.
        setupImpl(mContentImpl);
        setupImpl(mFlightImpl);
    }

    /**
     * One URL for every page; the page number travels through the bridge, not the URL.
     */
    private String createUrl() {
        return ResourceUtil.getInstance().getPostDetailUrl();
    }

    /**
     * A missing id gives 0L and a missing type gives 0, as Bundle getters default.
     */
    private void setupImpl(PostImpl impl) {
        Bundle args = getArguments();
        impl.id(args.getLong(KEY_ID)).type(args.getInt(KEY_TYPE));
    }

    private void setupSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        // Text zoom 100 keeps the page font size fixed whatever the system font scale.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed content mode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * In JS debug mode only the part before the first "?" is compared, so "x?a=1" matches "x?b=2";
     * otherwise the URLs must be equal.
     */
    private boolean isNativeUrl(String url) {
        if (DebugUtil.isJsDebug()) {
            return url != null && url.split("\\?")[0].equals(createUrl().split("\\?")[0]);
        } else {
            return url != null && url.equals(createUrl());
        }
    }

    /**
     * Sends click tracking only for URLs with scheme "appxcar", and the host picks the event. Any
     * parse error is swallowed so tracking never stops link handling.
     */
    private void events(String url) {
        try {
            if (url != null) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme != null && scheme.equals("appxcar")) {
                    String authority = uri.getHost();
                    if (authority != null && authority.equals("m.dorrorel.com.cn.personal")) {
                        TrackUtilKt.trackAppClick("bbs_detail_user_B");
                        clickEvent("用户名头像");
                    } else if (authority != null && authority.equals("m.dorrorel.com.cn.advertisement")) {
                        AppUtil.clickEvent("7guanggao", "帖子详情文字链");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void clickEvent(String label) {
        AppUtil.clickEvent("7tiezixiangqingye", label);
    }

    /**
     * One "share" tracking event per share request, tagged with the post id and the detail page as
     * its source.
     */
    private void shareTracker(String id) {
        Map<String, Object> args = new HashMap<>();
        args.put("share_class", "帖子");
        args.put("shareId", id);
        args.put("action_source", "bbsdetail");
        Tracker.INSTANCE.trackEvent("share", args);
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostDetailPagerFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostDetailPagerFragment");
    }

    /**
     * Implemented by the parent fragment. Methods that take action, unique and callback expect the
     * parent to answer later through the matching completion method of this fragment.
     */
    interface InteractListener {
        void addPraise(String action, String unique, String callback);

        void addOrRemoveFollow(String action, String unique, String callback, long userId, boolean follow);

        void callShare();

        void showMessage(boolean success, String message);

        /**
         * Forwards every value the page reported on a successful load, in the order
         * Impl.onLoadSuccess reads them.
         */
        void onLoadSuccess(boolean isOperateEnable, String message, int currentPage, int totalPage, boolean
                isModerator, boolean isFavorite, boolean isEssence, String title, String forumName, long floorId,
                           boolean isGrade, boolean isReported, long authorId, int forumId, int postStatus);

        void awardOrDropMarks(long floorId, String action, String unique, String callback, int type);

        void report(long floorId, String action, String unique, String callback);

        void shareXbb(int shareType, String uniqueFlag);

        void requestBestAnswer(long floorId, String action, String unique, String callback);

    }

    /**
     * One instance per web view. All hooks run against the fragment's shared fields, so a load in
     * either view updates the same paging state.
     */
    private class Impl extends PostImpl {

        Impl(ActivityHelper helper, WebView webView) {
            super(helper, webView);
        }

        @Override
        public void onLoadSuccess(String action, String unique, String callback, JsParamsParser params) {
            try {
                boolean isOperateEnable = params.getBoolean("isOperateEnable", true);
                String message = params.getString("message", "");
                mTitle = params.getString("title");
                mCurrentPage = params.getInt("currentPage", FIRST_PAGE_INDEX);
                mTotalPage = params.getInt("totalPage", FIRST_PAGE_INDEX);

                mPostType = params.getInt("postType", 1);
                mForumName = params.getString("forumName");
                boolean isModerator = params.getBoolean("isModerator", false);
                boolean isFavorite = params.getBoolean("isFavorite", false);
                boolean isEssence = params.getBoolean("isEssence", false);
                mForumId = params.getInt("forumId", 0);
                mPostStatus = params.getInt("postStatus", 0);
                // First-page-only values: a load of page 2 keeps the floor id, report flag and
                // author id taken from page 1.
                if (mCurrentPage == FIRST_PAGE_INDEX) {
                    mFloorId = params.getLong("floorId");
                    isReported = params.getBoolean("isReported");
                    mAuthorId = params.getLong("authorId");
                }
                isGrade = params.getBoolean("isGrade");
                mPublishTime = params.getString("publishTime");

                // Author info comes from the full JSON payload and is kept only when parsing
                // returns an object.
                Gson gson = new Gson();
                PostJsResult postJsResult = NBSGsonInstrumentation.fromJson(gson, params.getJson(),
                        PostJsResult.class);
                if (postJsResult != null) {
                    mPostAuthor = postJsResult.getAuthorInfo();
                }

                if (mInteractListener != null) {
                    mInteractListener.onLoadSuccess(isOperateEnable, message, mCurrentPage, mTotalPage,
                            isModerator, isFavorite, isEssence, mTitle, mForumName, mFloorId, isGrade,
                            isReported, mAuthorId, mForumId, mPostStatus);
                }
            } catch (Exception ignore) {
            }
            // After any successful load the flight anchor resets, the pending flight load is
            // marked complete and swap animation is enabled.
            mFlightImpl.anchor("none");
            mAwv.setFlightLoadComplete();
            mAwv.setAnimateEnable(true);
        }

        @Override
        public void onLoadFailure(String action, String unique, String callback, JsParamsParser params) {
            // A failed load only clears the flight anchor; the container state is left as it is.
            mFlightImpl.anchor("none");
        }

        @Override
        public void requestFollow(String action, String unique, String callback, JsParamsParser params) {
            clickEvent("加关注");
            long userId = params.getLong("userId", 0);
            // "intention" 1 means follow and any other value unfollow; a missing value counts as
            // follow.
            boolean addFollow = params.getInt("intention", 1) == 1;
            mInteractListener.addOrRemoveFollow(action, unique, callback, userId, addFollow);
        }

        @Override
        public void requestPraise(String action, String unique, String callback, JsParamsParser params) {
            clickEvent("点赞");
            mInteractListener.addPraise(action, unique, callback);
        }

        @Override
        public void requestAuthorImages(String action, String unique, String callback, JsParamsParser params) {
            // Guarded by mUrlClicked so a double tap opens the author image screen once.
            if (!mUrlClicked) {
                String url = params.getString("imageUrl", null);
                AuthorImagesFragment.open(PostDetailPagerFragment.this, getArguments().getLong(KEY_ID),
                        url, 10);
                mUrlClicked = true;
            }
        }

        @Override
        public void requestAnalyticsAppClick(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestImagesBrowser(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestSingleImage(String action, String unique, String callback, JsParamsParser params) {
            if (!mUrlClicked) {
                String url = params.getString("imageUrl", null);
                String title = params.getString("note", null);
                AuthorImagesFragment.open(PostDetailPagerFragment.this, url, title);
                mUrlClicked = true;
            }
        }

        @Override
        public void requestForum(String action, String unique, String callback, JsParamsParser params) {
            if (!mUrlClicked) {
                // -1 marks a missing forum id; then nothing is tracked or opened and the guard
                // stays clear.
                int forumId = params.getInt("forumId", -1);
                String forumName = params.getString("forumName", "");
                if (forumId != -1) {
                    TrackUtilKt.trackAppClick("bbs_detail_BBS_B");
                    clickEvent("进入论坛");
                    AppUtil.clickEvent("7jinluntan", "帖子详情页");
                    PostListActivity.open(PostDetailPagerFragment.this, forumId, forumName);
                    mUrlClicked = true;
                }
            }
        }

        @Override
        public void requestCurrentDirectory(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestSortDialog(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestTitle(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestReply(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestEdit(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestShare(String action, String unique, String callback, JsParamsParser params) {
            if (null != getArguments()) {
                shareTracker(String.valueOf(getArguments().getLong(KEY_ID)));
            }
            final int shareType = params.getInt("shareType");
            ShareActionListener shareActionListener = new ShareActionListener() {
                @Override
                public void onResult(boolean success, String message) {
                    try {
                        // 2: moments
                        if (shareType == 2) {
                            // A postId that fails to parse is caught and printed, and the result
                            // is still reported.
                            FissionShareTaskUtil.INSTANCE.shareTaks(Long.parseLong(postId),
                                    FissionShareTaskUtil.INSTANCE.getTYPE_FISSION_SHARE_TASK_SEVEN_MISSION(),
                                    null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mInteractListener.showMessage(true, message);
                    mContentImpl.callBack(action, unique, callback, success);

                    Map<String, Object> bundle = new HashMap<>();
                    bundle.put("shareType", shareType);
                    bundle.put("result", success);

                    mContentImpl.callBack(action, unique, callback, bundle);
                }

                @Override
                public void onCancel() {
                    mContentImpl.callBack(action, unique, callback, false);
                }
            };
            // Types 1 to 6 and 8 are handled here; any other value, e.g. 7, lets the parent open
            // its own share.
            switch (shareType) {
                case 1:
                    PostSensorUtil.postShareTrack("wechat", postId);
                    clickEvent("分享微信好友");
                    ShareUtil.shareWeChat(
                            1,
                            params.getString("title"),
                            params.getString("content"),
                            params.getString("linkUrl"),
                            params.getString("imageUrl"),
                            shareActionListener);
                    break;
                case 2:
                    PostSensorUtil.postShareTrack("moments", postId);
                    mShareAction = action;
                    mShareCallback = callback;
                    mShareUnique = unique;
                    clickEvent("分享朋友圈");
                    ShareUtil.shareMoment(
                            1,
                            params.getString("title"),
                            params.getString("content"),
                            params.getString("linkUrl"),
                            params.getString("imageUrl"),
                            shareActionListener);
                    break;
                case 3:
                    PostSensorUtil.postShareTrack("qq", postId);
                    ShareUtil.shareQQ(
                            1,
                            params.getString("title"),
                            params.getString("content"),
                            params.getString("linkUrl"),
                            params.getString("imageUrl"),
                            shareActionListener);
                    break;
                case 4:
                    PostSensorUtil.postShareTrack("qqzone", postId);
                    ShareUtil.shareQZone(
                            1,
                            params.getString("title"),
                            params.getString("content"),
                            params.getString("linkUrl"),
                            params.getString("imageUrl"),
                            shareActionListener);
                    break;
                case 5:
                    PostSensorUtil.postShareTrack("webo", postId);
                    clickEvent("分享微博");
                    // Weibo takes one text, built from the title, link and a fixed suffix string
                    // resource.
                    String text = params.getString("title")
                            + params.getString("linkUrl")
                            + PostDetailPagerFragment.this.getString(R.string.text_https_share_post_weibo);
                    ShareUtil.shareWeibo(
                            1,
                            text,
                            params.getString("imageUrl"),
                            shareActionListener);
                    break;
                case 6:
                    // 复制链接
                    PostSensorUtil.postShareTrack("copy", postId);
                    ShareUtil.shareLink(
                            params.getString("linkUrl"),
                            shareActionListener);
                    break;
                case 8:
                    // 生成图片分享
                    String imageUrl = params.getString("imageUrl");
                    // A picture share needs a cover image; without one a toast is shown and
                    // nothing else happens, so the page gets no callback.
                    if (imageUrl == null || imageUrl.isEmpty()) {
                        ToastUtil.toastShortMessage("您分享的内容暂无图片，试试其他分享功能吧");
                        return;
                    }

                    PicShareInfo picShareInfo = new PicShareInfo();
                    picShareInfo.setTitle(params.getString("title"));
                    picShareInfo.setShareLink(params.getString("linkUrl"));
                    picShareInfo.setDescribe(params.getString("content"));
                    picShareInfo.setPostTime(mPublishTime);
                    picShareInfo.setPostForum(mForumName);
                    picShareInfo.setCoverPic(params.getString("imageUrl"));
                    if (mPostAuthor != null) {
                        picShareInfo.setUserName(mPostAuthor.getUserName());
                        picShareInfo.setPortraitPath(mPostAuthor.getUserIcon());
                        picShareInfo.setAuthLevel(mPostAuthor.getMediaType());
                        picShareInfo.setVip(mPostAuthor.isVip());
                    }

                    // Created on first use and reused, then disposed in onDestroyView.
                    if (mDrawSharePicUtil == null) {
                        mDrawSharePicUtil = new DrawSharePicUtil(PostDetailPagerFragment.this.getContext(),
                                PostDetailPagerFragment.this);
                    }
                    mDrawSharePicUtil.createSharePic(picShareInfo, 2006);

                    break;

                default:
                    if (mInteractListener != null) {
                        mInteractListener.callShare();
                    }
                    break;
            }
        }

        @Override
        public void showMessage(String action, String unique, String callback, JsParamsParser params) {
            mInteractListener.showMessage(params.getBoolean("result"), params.getString("message"));
        }

        @Override
        public void requestGrade(String action, String unique, String callback, JsParamsParser params) {
            clickEvent("评分");
            // Grade requests always pass type 1 with the floor id from the page.
            mInteractListener.awardOrDropMarks(params.getLong("floorId"), action, unique, callback, 1);
        }

        @Override
        public void requestReport(String action, String unique, String callback, JsParamsParser params) {
            clickEvent("举报");
            mInteractListener.report(params.getLong("floorId"), action, unique, callback);
        }

        @Override
        public void requestApply(String action, String unique, String callback, JsParamsParser params) {
            if (!mUrlClicked) {
                int signedNum = params.getInt("count");
                boolean needMobile = params.getBoolean("needTelephone", true);
                String title = params.getString("title");
                String address = params.getString("address");
                String time = params.getString("time");
                String phone = params.getString("numeber");
                String price = params.getString("price");
                String signUpPerson = params.getString("signUpPerson");

                ApplyFragment.open(PostDetailPagerFragment.this, getArguments().getLong(KEY_ID), signedNum,
                        needMobile, title, address, time, phone, price, signUpPerson, action, unique, callback);
                mUrlClicked = true;
            }

        }

        @Override
        public void requestEnrollInfo(String action, String unique, String callback, JsParamsParser params) {
            // Opens the list of enrolled users for this post; this request has no mUrlClicked
            // guard.
            EnrollUsrListFragment.Companion.open(PostDetailPagerFragment.this, getArguments().getLong(KEY_ID));
        }

        @Override
        public void showReplyDialog(String action, String unique, String callback, JsParamsParser params) {
        }

        @Override
        public void requestBestAnswer(String action, String unique, String callback, JsParamsParser params) {
            clickEvent("最佳答案");
            mInteractListener.requestBestAnswer(params.getLong("floorId"), action, unique, callback);
        }
    }
}
