/*
 * Shows one page of a forum post in a WebView and turns taps on links inside the page into native
 * screens and network actions. onCreate reads the URL, thread id, page, pid and picture list from
 * the arguments; onViewCreated configures the WebView and calls load, which sets or clears the
 * login cookie and appends network type, city id and an optional anchor to the URL.
 * MyWebViewClient intercepts every link, classifies it with NetActionUtil and dispatches to a
 * start method; actions that need login either park an id in mActionId for resumeAction or queue a
 * Runnable in mRunnables that onActivityResult runs once ValidatorActivity succeeds. Requests are
 * built through PostOperateNetProcessUtil and their replies routed by CallBack ids, while bus
 * events, delivered between onResume and onPause, drive scrolling, font size and reloads.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.helpers.AppDebugLog;
import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PostDetailModel;
import com.dorrorel.activity.model.PostEssenceModel;
import com.dorrorel.activity.request.PostDeleteThemeRequest;
import com.dorrorel.activity.request.PostEssenceRequest;
import com.dorrorel.activity.request.PostRateListRequest;
import com.dorrorel.activity.request.PostRateSendRequest;
import com.dorrorel.activity.request.PostReportListRequest;
import com.dorrorel.activity.request.PostReportSendRequest;
import com.dorrorel.activity.request.PostVoteRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ImageGalleryActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.PlayerActivity;
import com.dorrorel.activity.ui.PostAddEssenceActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.PostDoingApplyActivity;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.ReplyPostActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.popupwindow.PostOperatePpwindow;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PostOperateNetProcessUtil;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.WebViewUtil;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.network.HttpRequestParser;
import com.dorrorel.activity.utils.network.NameValuePair;
import com.dorrorel.activity.utils.network.NetActionUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.dorrorel.activity.widget.video.SimpleFullScreenCallBack;
import com.dorrorel.activity.widget.video.VideoEnabledWebChromeClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The three interfaces supply setData for the net helper, processPpwindowClick for the operate
 * popup and onBackPressed for back handling.
 */
public class PostDetailWebViewFragment extends BaseFragment implements PostOperateNetProcessUtil.PostOperateInterface, PostOperatePpwindow.PostOperateListener, BackPressedListener {
    public static final String TAG = PostDetailWebViewFragment.class.getSimpleName();
    /**
     * These fragments are appended to the post URL by buildRawUrl; each starts with '&', so they
     * only form valid parameters when the base URL already has a query string.
     */
    public static final String PARAM_NET_TYPE = "&network=";
    public static final String PARAM_CITY_ID = "&cityId=";
    /**
     * load appends it followed by mPid, e.g. pid 123 gives '#anchor123' at the end of the URL.
     */
    public static final String PARAM_ANCHOR = "#anchor";
    /**
     * Argument keys read in onCreate, buildRawUrl and the ShareEvent handler; ARG_STATISTICS_URL
     * is read once by buildRawUrl and then cleared in the bundle.
     */
    public static final String ARG_URL = "_url";
    public static final String ARG_PRE = "_pre";
    public static final String ARG_POST_DETAIL_MODEL = "_post_detail_model";
    public static final String ARG_PAGE = "_page";
    public static final String ARG_PID = "_pid";
    public static final String ARG_FORUM_NAME = "_forum_name";
    public static final String ARG_STATISTICS_URL = "_statistics_url";
    public static final String ARG_ID = "_id";
    public static final String ARG_POST_TITLE = "_post_title";
    /**
     * A RESULT_OK with this request code makes onActivityResult post a bind-phone event on the
     * bus.
     */
    public static final int REQUEST_SHOP_CODE = 101;
    /**
     * REPLY, REPORT, EVENT_APPLY and POLL are stored in mActionId while the user logs in; RATE and
     * ADMIN serve as keys in mRunnables and as validation ids passed to ValidatorActivity.
     */
    public static final int ACTION_REPLY = 1;
    public static final int ACTION_RATE = 2;
    public static final int ACTION_REPORT = 3;
    public static final int ACTION_EVENT_APPLY = 4;
    public static final int ACTION_ADMIN = 5;
    public static final int ACTION_POLL = 6;

    /**
     * Assigned by the generated injector and set to null by its reset, so these are usable only
     * between view creation and view destruction.
     */
    @InjectView(R.id.web_view)
    WebView mWebView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private WebSettings mWebSettings;
    private VideoEnabledWebChromeClient mWebChromeClient;
    private String mUrl;
    /**
     * When true, onPageFinished schedules a scroll to the bottom; it comes from ARG_PRE, is set by
     * scrollToBottom before the page has loaded, and is cleared by a manual refresh, a successful
     * scroll or a top/current PageEvent.
     */
    private boolean mWaitToBottom = false;
    private SnackUtil mSnackUtil;

    /**
     * Taken from the 'tid' query parameter of mUrl in onCreate and handed to
     * PostOperateNetProcessUtil and the essence screen.
     */
    private String mTid;
    /**
     * Compared with the fields of each PageEvent to decide whether this page scrolls.
     */
    private int mPageNumber;
    /**
     * The network type last written into the URL; the NetChangeEvent handler compares it with the
     * current setting to decide whether to reload.
     */
    private String mNetType;
    /**
     * Set by onReceivedError and cleared by load, reload and rawReload; while true, onPageStarted
     * and onPageFinished leave the error layout visible.
     */
    private boolean mError;
    private String mPostTitle;
    private String mForumName;
    /**
     * resumeAction reads it once and resets it to -1; its initial value 0 matches no ACTION
     * constant, so the first resume does nothing.
     */
    private int mActionId;
    /**
     * Set on a successful onPageFinished; scrollToBottom scrolls at once when it is true and
     * otherwise defers through mWaitToBottom.
     */
    private boolean mLoaded;
    /**
     * -1 when no pid argument was given, in which case load adds no anchor.
     */
    private int mPid;
    /**
     * One ImageModel per picture path of the post, in the model's order; the author-picture
     * gallery selects its start index from this list.
     */
    private ArrayList<ImageModel> mImages;

    //发表帖子所要存储的值
    private List<NameValuePair> mTempNameValuePairs;
    /**
     * Saved together with mTempNameValuePairs by checkLogin so resumeAction can retry a reply
     * after the user logs in.
     */
    private NetActionUtil mTempActionUtil;
    /**
     * May be null when the arguments carry no model; obtainOtherModel then finds no ad entries.
     */
    private PostDetailModel mPostDetailModel;
    //帖子操作弹窗
    private PostOperatePpwindow mPostOperatePpwindow;
    //网络请求处理
    private PostOperateNetProcessUtil mPostOperateNetProcessUtil;
    //Request请求
    private PostRateListRequest mPostRateListRequest;
    /**
     * Each request field is passed back into its PostOperateNetProcessUtil setter, which returns
     * the request to execute; that result is stored again for the next call.
     */
    private PostRateSendRequest mPostRateSendRequest;
    private PostReportListRequest mPostReportListRequest;
    private PostReportSendRequest mPostReportSendRequest;
    private PostDeleteThemeRequest mPostDeleteThemeRequest;
    private PostEssenceRequest mPostEssenceRequest;
    private PostVoteRequest mPostVoteRequest;
    /**
     * Built on the first showAdminDialog call and reused afterwards.
     */
    private AlertDialog mAdminDialog;
    private AlertDialog mCancelDialog;

    /**
     * Actions waiting for ValidatorActivity, keyed by ACTION id; onActivityResult removes and
     * posts the one whose validation succeeded, and onDestroyView clears the map. A second request
     * with the same id replaces the earlier Runnable.
     */
    private Map<Integer, Runnable> mRunnables = new HashMap<>();

    /**
     * The bundle becomes the fragment's arguments; buildRawUrl and the ShareEvent handler read it
     * again later, so it should not be null.
     */
    public static PostDetailWebViewFragment newInstance(Bundle args) {
        PostDetailWebViewFragment fragment = new PostDetailWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads arguments into fields before any view exists. Example: ARG_URL 'x?tid=42' sets mTid to
     * "42" through NetUtils.decodeParamsFromRequest, and an absent ARG_PID leaves mPid at -1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString(ARG_URL);
            // The list is created only once per instance; if the model lists three picture paths,
            // three ImageModel entries are appended in the same order.
            if (mImages == null) {
                mImages = new ArrayList<>();
            }
            mPostDetailModel = (PostDetailModel) args.getSerializable(ARG_POST_DETAIL_MODEL);
            if (mPostDetailModel != null && mPostDetailModel.getPictures() != null && mPostDetailModel.getPictures().size() > 0) {
                for (int i = 0; i < mPostDetailModel.getPictures().size(); i++) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImagePath(mPostDetailModel.getPictures().get(i));
                    mImages.add(imageModel);
                }
            }
            List<NameValuePair> pairs = NetUtils.decodeParamsFromRequest(mUrl);
            NetActionUtil actionUtil = new NetActionUtil();
            mTid = actionUtil.getValue(pairs, "tid");
            mPostTitle = args.getString(ARG_POST_TITLE);
            mWaitToBottom = args.getBoolean(ARG_PRE);
            mForumName = args.getString(ARG_FORUM_NAME);
            mPid = args.getInt(ARG_PID, -1);
            mPageNumber = args.getInt(ARG_PAGE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause mean the onEvent handlers only fire
        // while the fragment is resumed.
        BusProvider.getInstance().register(this);
        if (mWebView != null) {
            // Exceptions from WebView.onResume are swallowed so the resume still reaches
            // resumeAction.
            try {
                mWebView.onResume();
            } catch (Exception e) {
                //nothing to do
            }
        }

        // Runs on every resume, so an action parked before opening the login screen is handled on
        // return.
        resumeAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
        if (mWebView != null) {
            try {
                mWebView.onPause();
            } catch (Exception e) {
                //nothing to do
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(R.layout.fragment_post_detail_web_view, inflater, container);
        // Only when the ReleaseManager.MAA_START switch is true is Proxy.supportWebview called
        // with the activity, before the WebView is configured.
        if (ReleaseManager.MAA_START) {
            //开关为true时开启麦田注入
            Proxy.supportWebview(getActivity());
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();

        // Messages for this fragment appear in mLayoutSnack; onDestroyView releases them through
        // SnackHelper.destroy(this).
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, activity, mLayoutSnack, R.layout.layout_snack);

        // The refresh layout starts hidden and becomes visible again only through onReceivedError.
        mLayoutClickToRefresh.setVisibility(View.GONE);

        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        // Text zoom is fixed at 100 so the font size is controlled through
        // WebViewUtil.changeFontSize alone.
        mWebSettings.setTextZoom(100);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        // Images stay blocked until onPageFinished unblocks them, so the text renders before
        // network images are fetched.
        mWebSettings.setBlockNetworkImage(true);//图片延迟加载
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new MyWebViewClient());
        // Both containers are looked up in the host activity, so its layout must define
        // layout_normal and layout_video for full-screen video to work.
        RelativeLayout mFullScreenContainer = (RelativeLayout) activity.findViewById(R.id.layout_normal);
        RelativeLayout mVideoContainer = (RelativeLayout) activity.findViewById(R.id.layout_video);
        mWebChromeClient = new VideoEnabledWebChromeClient(mFullScreenContainer, mVideoContainer, null);
        mWebChromeClient.setOnToggledFullscreen(new SimpleFullScreenCallBack(activity));
        mWebView.setWebChromeClient(mWebChromeClient);

        // Loading starts only after the web and chrome clients are attached, so page callbacks
        // already reach MyWebViewClient.
        load();


        // Forwards each touch to the event trace and returns false so the WebView still handles
        // scrolling and taps itself.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NBSEventTrace.onTouchEvent(view, motionEvent);
                return false;
            }
        });

        //帖子操作的网络处理
        mPostOperateNetProcessUtil = new PostOperateNetProcessUtil(activity, mSnackUtil, mTid, this);
        // mTid was set in onCreate, so the helper receives a thread id only if arguments were
        // present.
        mPostOperateNetProcessUtil.setmEerrorResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white));
        mPostOperateNetProcessUtil.setmSucceedResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white));
        //帖子操作
        mPostOperatePpwindow = new PostOperatePpwindow(activity, this);
    }

    @Override
    public void onDestroyView() {
        // The pending scroll is removed and the client detached before the views are released, so
        // neither a delayed scroll nor a page callback touches views after destruction.
        mWebView.removeCallbacks(mDelayRunnable);
        mWebView.setWebViewClient(null);
        mWebView.stopLoading();
        // Passes this fragment, the same argument given to every executeRequest call, so the
        // requests started here are cancelled.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        // A validation result arriving later finds no Runnable and runs nothing.
        mRunnables.clear();
        super.onDestroyView();
    }

    //======================================================Status============================================================================
    @Override
    public void flushView() {
        // WebView.reload reloads the current URL, keeping any anchor, without rebuilding network
        // type or city id.
        reload();
    }

    /**
     * Every tapped link is swallowed, since shouldOverrideUrlLoading always returns true, and
     * routed to a native screen or request instead of navigating the WebView.
     */
    private class MyWebViewClient extends NBSWebViewClient {
        /**
         * Created on the first intercepted URL and reused for the rest of the client's life.
         */
        private NetActionUtil mNetActionUtil;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The parsed request is used only to read the video id of subject URLs.
            HttpRequestParser.Request request = HttpRequestParser.parse(url);
            if (mNetActionUtil == null) {
                mNetActionUtil = new NetActionUtil();
            }
            // Subject URLs are checked first; within them a movie URL opens the player with its
            // 'id' parameter and any other opens WebViewActivity.
            if (mNetActionUtil.isSubject(url)) {
                //webview_专题
                if (mNetActionUtil.isMovie(url)) {
                    String videoId = request.getParameter("id");
                    Intent intent = new Intent(getActivity(), PlayerActivity.class);
                    intent.putExtra("video_id", videoId);
                    startActivity(intent);
                } else {
                    startSubject(url, mNetActionUtil.isMovie(url));
                }
            } else {
                // Other URLs are classified by their query pairs; the first matching check wins,
                // so the order of this chain matters, and a URL with no query pairs does nothing.
                List<NameValuePair> nameValuePairs = NetUtils.decodeParamsFromRequest(url);
                if (nameValuePairs != null) {
                    if (mNetActionUtil.isReport(nameValuePairs)) {//举报
                        MobclickAgent.onEvent(getActivity(), "jubao");
                        startReport(nameValuePairs, mNetActionUtil);
                    } else if (mNetActionUtil.isRate(nameValuePairs)) {//打分
                        MobclickAgent.onEvent(getActivity(), "pingfen");
                        startRate(nameValuePairs, mNetActionUtil);
                    } else if (mNetActionUtil.isReply(nameValuePairs)) {//回复楼层
                        MobclickAgent.onEvent(getActivity(), "huifubenlou");
                        startReply(nameValuePairs, mNetActionUtil);
                    } else if (mNetActionUtil.isAuthorPicture(nameValuePairs)) {//点击楼主图片
                        MobclickAgent.onEvent(getActivity(), "louzhutupian");
                        startAuthorPicture(mNetActionUtil.getPictureUrl(url));
                    } else if (mNetActionUtil.isOtherPicture(nameValuePairs)) {//点击“其他图片”
                        startOtherPicture(mNetActionUtil.getPictureUrl(url));
                    } else if (mNetActionUtil.isPersonalCenter(nameValuePairs)) {//点击头像进入个人中心
                        MobclickAgent.onEvent(getActivity(), "tiezixiangqingchakanyonghuxinxi");
                        startPersonalCenter(nameValuePairs, mNetActionUtil);
                    } else if (mNetActionUtil.isDoingApply(nameValuePairs)) {//活动:我要报名
                        MobclickAgent.onEvent(getActivity(), "woyaobaoming");
                        startEventApply(nameValuePairs, mNetActionUtil);
                    } else if (mNetActionUtil.isForum(nameValuePairs)) {//所属论坛
                        MobclickAgent.onEvent(getActivity(), "guishuluntan");
                        startForum(nameValuePairs, mNetActionUtil);
                    } else if (mNetActionUtil.isAdmin(nameValuePairs)) {//管理
                        startAdmin();
                    } else if (mNetActionUtil.isPoll(mNetActionUtil.getPictureUrl(url))) {//投票
                        MobclickAgent.onEvent(getActivity(), "toupiao");
                        startPoll(nameValuePairs, mNetActionUtil, url);
                    } else if (mNetActionUtil.isNews(nameValuePairs)) {//新闻跳转
                        startNews(nameValuePairs, mNetActionUtil, url);
                    } else if (mNetActionUtil.isPost(nameValuePairs)) {//帖子跳转
                        startPost(url, nameValuePairs, mNetActionUtil);
                    } else if (mNetActionUtil.isAdPost(nameValuePairs)) {//广告帖子跳转
                        MobclickAgent.onEvent(getActivity(), "tiezixiangqingwenzilian");
                        // Ad links carry only an adId; the target post comes from the matching
                        // entry in mPostDetailModel's others list.
                        startPost(url, parseAdId(nameValuePairs, mNetActionUtil));
                    } else if (mNetActionUtil.isAdvert(nameValuePairs)) {
                        MobclickAgent.onEvent(getActivity(), "tiezixiangqingwenzilian");
                        startSubjectByAd(url, parseAdId(nameValuePairs, mNetActionUtil));
                    }
                }
            }
            return true;
        }

        /**
         * Returns -1 when adId is missing or not a number, so obtainOtherModel then matches only
         * an entry whose ad id is -1.
         */
        private int parseAdId(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
            int adId = -1;
            String value = netActionUtil.getValue(nameValuePairs, "adId");
            try {
                adId = Integer.parseInt(value);
            } catch (Exception ignored) {
            }
            return adId;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // After an error the refresh layout stays visible, because mError stays true until a
            // load method clears it.
            if (!mError) {
                fadeGone(true, mProgressBar);
                fadeGone(false, mWebView, mLayoutClickToRefresh);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only a load without error marks the page loaded, unblocks images, applies the saved
            // font size and schedules the bottom scroll.
            if (!mError) {
                mLoaded = true;

                mWebSettings.setBlockNetworkImage(false);//加载图片
                //========================================设置字体====================================================================
                WebViewUtil.changeFontSize(mWebView, SettingsUtil.getInstance().getFontSize());
                fadeGone(false, mProgressBar, mLayoutClickToRefresh);
                fadeGone(true, mWebView);
                if (mWaitToBottom) {
                    // The Runnable is posted on the WebView 500 ms later; onDestroyView removes it
                    // if it is still pending.
                    mWebView.postDelayed(mDelayRunnable, 500);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Setting mError first keeps a following onPageFinished from showing the WebView again
            // over the refresh layout.
            mError = true;
            fadeGone(true, mLayoutClickToRefresh);
            fadeGone(false, mProgressBar, mWebView);
            mWebView.stopLoading();
        }
    }

    /**
     * Only flag 6 with a PostEssenceModel is handled: it opens PostAddEssenceActivity for result
     * with request code 1007, whose reply onActivityResult turns into a snack message.
     */
    @Override
    public void setData(int flag, Object data) {
        //帖子弹窗
        switch (flag) {
            case 6://申请精华帖成功
                if (data instanceof PostEssenceModel) {
                    PostEssenceModel postEssenceModel = (PostEssenceModel) data;
                    Intent intent = new Intent(getActivity(), PostAddEssenceActivity.class);
                    Bundle args = new Bundle();
                    args.putString("tid", mTid);
                    args.putString("status", postEssenceModel.getStatus());
                    // User id and name are passed only when status is "1"; any other status sends
                    // empty strings.
                    if ("1".equals(postEssenceModel.getStatus())) {
                        args.putString("userid", postEssenceModel.getUserid());
                        args.putString("username", postEssenceModel.getUsername());
                    } else {
                        args.putString("userid", "");
                        args.putString("username", "");
                    }
                    // An empty recommend count becomes 0; otherwise the string is parsed, e.g. "3"
                    // gives 3.
                    if (!TextUtils.isEmpty(postEssenceModel.getRecommendCount())) {
                        args.putInt("recommendCount", Integer.parseInt(postEssenceModel.getRecommendCount()));
                    } else {
                        args.putInt("recommendCount", 0);
                    }
                    intent.putExtras(args);
                    startActivityForResult(intent, 1007, 1);
                }
            default:
                break;
        }
    }

    @Override
    public void processPpwindowClick(int type, Object obj) {
        // A null obj is ignored. Type 1 expects a String array whose first two entries feed the
        // rate request; types 2 and 3 expect a single String reason.
        if (obj != null) {
            switch (type) {
                case 1://处理打分
                    String[] strsRate = (String[]) obj;
                    httpSendRate(strsRate);
                    break;
                case 2://处理举报
                    String strReport = (String) obj;
                    httpSendReport(strReport);
                    break;
                case 3://删除帖子
                    String reason = (String) obj;
                    httpDeleteTheme(reason);
                    break;
            }
        }
    }

    //===============================对外接口处理==================================================================================
    public class CallBack extends RequestCallBack<BaseModel> {
        /**
         * 获取打分列表
         */
        public static final int ID_POST_RATE_LIST_IN = 1;
        /**
         * 打分请求
         */
        public static final int ID_POST_RATE_SEND_IN = 2;
        /**
         * 获取举报理由
         */
        public static final int ID_POST_REPORT_LIST_IN = 3;
        /**
         * 举报请求
         */
        public static final int ID_POST_REPORT_SEND_IN = 4;
        /**
         * 删除帖子
         */
        public static final int ID_POST_DELETE_THEME_IN = 5;
        /**
         * 申请精华帖子
         */
        public static final int ID_POST_SEARCH_ESSENCE_IN = 6;
        /**
         * 取消精华帖子
         */
        public static final int ID_POST_CANCEL_ESSENCE_IN = 7;
        /**
         * 投票请求
         */
        public static final int ID_POST_VOTE_SEND_IN = 8;

        /**
         * The id chooses the branch in onResponse and should be one of the ID_ constants above.
         */
        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            // The progress bar is hidden for every reply before the model is handed to the
            // matching helper method; an id with no case does nothing more.
            fadeGone(false, mProgressBar);
            switch (id) {
                case ID_POST_RATE_LIST_IN://获取打分列表
                    mPostOperateNetProcessUtil.processRateListModel(response, mPostOperatePpwindow);
                    break;
                case ID_POST_RATE_SEND_IN://打分请求返回
                    mPostOperateNetProcessUtil.processRateSendModel(response);
                    break;
                case ID_POST_REPORT_LIST_IN://举报列表请求
                    mPostOperateNetProcessUtil.processReportListModel(response, mPostOperatePpwindow);
                    break;
                case ID_POST_REPORT_SEND_IN://举报请求返回
                    mPostOperateNetProcessUtil.processReportModel(response);
                    break;
                case ID_POST_DELETE_THEME_IN://删除主题
                    // The activity closes only when the helper reports the deletion as successful.
                    if (mPostOperateNetProcessUtil.processDeleteThemeModel(response)) {
                        getActivity().finish();
                    }
                    break;
                case ID_POST_SEARCH_ESSENCE_IN://申请精华帖子
                    mPostOperateNetProcessUtil.processSearchEssenceModel(response, id);
                    break;
                case ID_POST_CANCEL_ESSENCE_IN://撤销精华帖子
                    mPostOperateNetProcessUtil.processCancelEssenceModel(response);
                    break;
                case CallBack.ID_POST_VOTE_SEND_IN://投票
                    mPostOperateNetProcessUtil.processVoteModel(response);
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any failed request hides the progress bar and shows the error in the snack bar with
            // the error background; nothing is retried.
            fadeGone(false, mProgressBar);
            mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white));
            mSnackUtil.show(error);
        }


    }

    @Override
    public boolean onBackPressed() {
        // A full-screen video is left first, then WebView history goes back one step; false tells
        // the caller that neither applied.
        if (mWebChromeClient.onBackPressed()) {
            return true;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    //======================================Data========================================================================================

    /**
     * 加载
     */
    private void load() {
        // The cookie is set before loadUrl so the first request already carries the login session;
        // without a stored cookie every cookie is removed instead.
        setUrlCookie();

        // Cleared before loading so the page callbacks may update the views again.
        mError = false;

        String url = buildRawUrl();
        // Example: mPid 77 turns 'x?tid=1&network=wifi&cityId=5' into
        // 'x?tid=1&network=wifi&cityId=5#anchor77'; the default -1 adds nothing.
        if (mPid != -1) {
            url += PARAM_ANCHOR + mPid;
        }
        AppDebugLog.e("", "帖子详情加载的URL：" + url);
        mWebView.loadUrl(url);
    }

    /**
     * 刷新
     */
    private void reload() {
        // Reloads whatever URL the WebView currently holds, so the anchor is kept and the network
        // type and city id are not rebuilt.
        setUrlCookie();

        mError = false;
        mWebView.reload();
    }

    /**
     * 重新加载（不考虑pid）
     */
    private void rawReload() {
        // Unlike load, the URL is rebuilt without the pid anchor, while still picking up the
        // current network type and city.
        setUrlCookie();

        mError = false;
        mWebView.loadUrl(buildRawUrl());
    }

    /**
     * Carries page numbers posted on the bus; the handler compares each field with mPageNumber.
     */
    public static class PageEvent {
        int top;
        int bottom;
        int current;

        public PageEvent(int top, int bottom, int current) {
            super();
            this.top = top;
            this.bottom = bottom;
            this.current = current;
        }

    }

    /**
     * Uses ARG_STATISTICS_URL instead of mUrl only on the first call, because the argument is
     * cleared afterwards, and records the network type in mNetType. Example: mUrl 'x?tid=1', flow
     * mode off and located city 12 give 'x?tid=1&network=wifi&cityId=12'.
     */
    @NotNull
    private String buildRawUrl() {
        mNetType = getNetType();
        String url = getArguments().getString(ARG_STATISTICS_URL);
        StringBuilder stringBuilder = new StringBuilder()
                .append(TextUtil.isEmpty(url) ? mUrl : url)
                .append(PARAM_NET_TYPE)
                .append(mNetType);
        // The located city is preferred and the stored location is the fallback; with neither, the
        // city parameter is left out.
        CityModel cityModel = MyLocationProvider.getInstance().getLocatedCity();
        if (cityModel == null) {
            cityModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        }
        if (cityModel != null) {
            stringBuilder.append(PARAM_CITY_ID)
                    .append(cityModel.getCityId());
        }
        getArguments().putString(ARG_STATISTICS_URL, null);
        return stringBuilder.toString();
    }

    /**
     * Flow mode on maps to "3g", anything else to "wifi".
     */
    @NotNull
    private String getNetType() {
        return SettingsUtil.getInstance().isFlowMode() ? "3g" : "wifi";
    }

    //===============================================操作类行为==========================================================================
    @OnClick(R.id.layout_click_to_refresh)
    public void clickToRefresh() {
        // Clears a pending bottom scroll so the refreshed page does not jump; onActivityResult
        // also calls this after a successful event apply with request code 1006.
        mWaitToBottom = false;
        reload();
    }

    /**
     * Kept in a field so onDestroyView can remove this exact instance from the WebView's queue.
     */
    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToBottom();
        }
    };

    /**
     * Before the page has loaded it only sets mWaitToBottom so onPageFinished schedules the
     * scroll; afterwards it measures the content and scrolls so the last screen is visible, e.g.
     * content 5000 px high in a 1200 px view scrolls to 3800.
     */
    public void scrollToBottom() {
        if (mWebView != null) {
            if (mLoaded) {
                UiUtils.measureView(mWebView);
                final int totalHeight = mWebView.getMeasuredHeight();
                mWebView.scrollTo(0, totalHeight - mWebView.getHeight());
                mWaitToBottom = false;
            } else {
                mWaitToBottom = true;
            }
        }
    }

    public void scrollToTop() {
        if (mWebView != null) {
            mWebView.scrollTo(0, 0);
        }
    }

    /**
     * Without a uid, checkLogin opens login and saves the pairs, and ACTION_REPLY makes
     * resumeAction retry this reply once a uid exists.
     */
    private void startReply(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        if (!checkLogin(nameValuePairs, netActionUtil)) {
            mActionId = ACTION_REPLY;
            return;
        }
        Intent intent = new Intent(getActivity(), ReplyPostActivity.class);
        Bundle args = new Bundle();
        // The reply target comes from the tapped link's tid, quote_id and uname parameters, not
        // from mTid.
        args.putString("_post_id", netActionUtil.getValue(nameValuePairs, "tid"));
        args.putString(ARG_FORUM_NAME, mForumName);
        args.putString("_quote_id", netActionUtil.getValue(nameValuePairs, "quote_id"));
        args.putString("_quote_name", netActionUtil.getValue(nameValuePairs, "uname"));
        args.putString("_post_title", mPostTitle);
        intent.putExtras(args);
        startActivity(intent, 2);
    }

    /**
     * Finds the tapped picture in mImages by case-insensitive path match and opens the gallery
     * there; if none matches it opens at index 0. Example: a URL equal to the second image's path
     * starts at index 1.
     */
    private void startAuthorPicture(String pictureUrl) {
        if (!TextUtils.isEmpty(pictureUrl)) {
            int selectIndex = 0;
            for (int i = 0; i < mImages.size(); i++) {
                if (pictureUrl.equalsIgnoreCase(mImages.get(i).getImagePath())) {
                    selectIndex = i;
                    break;
                }
            }
            Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
            PublishPostFragment.SelectedImageModelHolder selectedImageModelHolder = new PublishPostFragment.SelectedImageModelHolder(mImages);
            Bundle bundle = new Bundle();
            bundle.putInt("pic_fragment", 1);
            bundle.putString("image_show", "author_pic");
            bundle.putSerializable("images", selectedImageModelHolder);
            bundle.putInt("select_index", selectIndex);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    /**
     * Shows only the tapped picture, wrapped as a one-item gallery with no select index.
     */
    private void startOtherPicture(String pictureUrl) {
        if (!TextUtils.isEmpty(pictureUrl)) {
            Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
            ArrayList<ImageModel> arrayListImage = new ArrayList<>(1);
            ImageModel imageModel = new ImageModel();
            imageModel.setImagePath(pictureUrl);
            arrayListImage.add(imageModel);
            PublishPostFragment.SelectedImageModelHolder selectedImageModelHolder = new PublishPostFragment.SelectedImageModelHolder(arrayListImage);
            Bundle bundle = new Bundle();
            bundle.putString("image_show", "other_pic");
            bundle.putSerializable("images", selectedImageModelHolder);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    /**
     * Request code 1006 makes onActivityResult refresh the page after a successful application.
     */
    private void startEventApply(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        if (!checkLogin(nameValuePairs, netActionUtil)) {
            mActionId = ACTION_EVENT_APPLY;
        } else if (nameValuePairs != null) {
            Intent intent = new Intent(getActivity(), PostDoingApplyActivity.class);
            Bundle args = new Bundle();
            args.putString("tid", netActionUtil.getValue(nameValuePairs, "tid"));
            args.putString("fid", netActionUtil.getValue(nameValuePairs, "fid"));
            args.putString("is_need_phone", netActionUtil.getValue(nameValuePairs, "isneedphone"));
            args.putString("people_limit", netActionUtil.getValue(nameValuePairs, "peoplelimit"));
            intent.putExtras(args);
            startActivityForResult(intent, 1006, 1);
        }
    }

    private void startReport(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        if (!checkLogin(nameValuePairs, netActionUtil)) {
            mActionId = ACTION_REPORT;
        } else if (nameValuePairs != null) {
            // The progress bar stays visible until CallBack handles the report-list reply.
            fadeGone(true, mProgressBar);
            httpGetReportList(nameValuePairs, netActionUtil);
        }
    }

    /**
     * Rating first goes through ValidatorActivity; the Runnable runs only when onActivityResult
     * reports success. When the user was not logged in at tap time, the page is reloaded before
     * the rate list is fetched.
     */
    private void startRate(final List<NameValuePair> nameValuePairs, final NetActionUtil netActionUtil) {
        Runnable r;
        if (LoginUtil.getInstance(MyApplication.getContext()).checkLogin()) {
            r = new Runnable() {
                @Override
                public void run() {
                    if (nameValuePairs != null) {
                        httpGetRateList(nameValuePairs, netActionUtil);
                    }
                }
            };
        } else {
            r = new Runnable() {
                @Override
                public void run() {
                    if (nameValuePairs != null) {
                        reload();
                        httpGetRateList(nameValuePairs, netActionUtil);
                    }
                }
            };
        }
        // Replaces any earlier pending rate action; the same key is the validation id handed to
        // ValidatorActivity.
        mRunnables.put(ACTION_RATE, r);
        ValidatorActivity.check(this, ACTION_RATE);
    }

    private void startPersonalCenter(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        Intent intent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
        Bundle args = new Bundle();
        // The other user's screen receives the userName and uid parameters of the tapped link.
        args.putString("name", netActionUtil.getValue(nameValuePairs, "userName"));
        args.putString("uid", netActionUtil.getValue(nameValuePairs, "uid"));
        intent.putExtras(args);
        startActivity(intent, 1);
    }

    private void startForum(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        String forumId = netActionUtil.getValue(nameValuePairs, "forumId");
        // The forum name from the link is passed through NetActionUtil.decode before it is handed
        // on.
        String forumName = netActionUtil.decode(netActionUtil.getValue(nameValuePairs, "forumName"));
        Bundle args = new Bundle();
        args.putString("_forum_id", forumId);
        args.putString("_forum_name", forumName);
        final Intent intent = new Intent(getActivity(), PostListActivity.class);
        intent.putExtras(args);
        startActivity(intent, 1);
    }

    private void startAdmin() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                showAdminDialog();
            }
        };
        mRunnables.put(ACTION_ADMIN, r);
        // The admin dialog appears only after ValidatorActivity reports success for ACTION_ADMIN.
        ValidatorActivity.check(this, ACTION_ADMIN);
    }

    private void startPoll(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil, String url) {
        if (!checkLogin(nameValuePairs, netActionUtil)) {
            mActionId = ACTION_POLL;
        } else if (nameValuePairs != null && !TextUtils.isEmpty(url)) {
            // A link flagged as a poll error shows its 'error' text in the snack bar when present;
            // otherwise the vote is sent with the value getPictureUrl extracts from the URL as
            // poll id.
            if (netActionUtil.isPollError(nameValuePairs)) {
                String errorMessage = netActionUtil.getValue(nameValuePairs, "error");
                if (!TextUtils.isEmpty(errorMessage)) {
                    mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white));
                    mSnackUtil.show(errorMessage);
                }
            } else {
                httpVote(nameValuePairs, netActionUtil.getPictureUrl(url));
            }
        }
    }

    private void startNews(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil, String url) {
        int id;
        String value = netActionUtil.getValue(nameValuePairs, "newsid");
        // A missing or non-numeric newsid returns without opening anything.
        try {
            id = Integer.parseInt(value);
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("newsid", id);
        bundle.putString("newLink", url);
        // Favoriting is enabled only when the URL contains getNewsDetails.
        bundle.putBoolean("_favorite_enable", url.contains("getNewsDetails"));
        bundle.putString("pubtime", netActionUtil.getValue(nameValuePairs, "put_time"));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void startSubject(String url, boolean movie) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle args = new Bundle();
        // from_type is 7 for a movie and 6 otherwise.
        args.putInt("from_type", movie ? 7 : 6);
        args.putString("url", url);
        intent.putExtras(args);
        startActivity(intent, 1);
    }

    private void startSubjectByAd(String url, int adId) {
        // Nothing happens when no ad entry matches. A non-empty statistics URL of the entry is
        // reported after either screen is started.
        PostDetailModel.OtherModel otherModel = obtainOtherModel(adId);
        if (otherModel != null) {
            int isMallSpecial = otherModel.getIsMallSpecial();
            // A value of 1 opens the shop flow with REQUEST_SHOP_CODE; any other value opens
            // WebViewActivity with the entry's title and origin link.
            if (isMallSpecial == 1) {//是小铺专题
                ShopIntegrationActivity.openShop(this, REQUEST_SHOP_CODE, url);
            } else {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle args = new Bundle();
                args.putInt("from_type", 6);
                args.putString("url", url);
                args.putString("title", otherModel.getTitle());
                args.putString("target_url", otherModel.getOriginLink());
                intent.putExtras(args);
                startActivity(intent, 1);
            }
            String statisticsUrl = otherModel.getStatisticsUrl();
            if (!TextUtil.isEmpty(statisticsUrl)) {
                RequestUtil.statistics(statisticsUrl);
            }
        }
    }

    /**
     * tid is required and a missing or non-numeric value returns without navigating; page falls
     * back to 1 and pid to -1. Example: tid=9&page=x gives id 9, page 1, pid -1.
     */
    private void startPost(String url, List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        long id;
        int page = 1;
        int pid;
        try {
            String value = netActionUtil.getValue(nameValuePairs, "tid");
            id = Long.parseLong(value);
        } catch (Exception e) {
            return;
        }
        try {
            String value = netActionUtil.getValue(nameValuePairs, "page");
            page = Integer.parseInt(value);
        } catch (Exception ignore) {
        }
        try {
            String value = netActionUtil.getValue(nameValuePairs, "pid");
            pid = Integer.parseInt(value);
        } catch (Exception ignored) {
            pid = -1;
        }
        startPost(url, id, page, pid);
    }

    /**
     * Opens the post given by the ad entry's post id, page and pid, then reports its statistics
     * URL if one is set.
     */
    private void startPost(String url, int adId) {
        PostDetailModel.OtherModel otherModel = obtainOtherModel(adId);
        if (otherModel != null) {
            startPost(url, otherModel.getPostId(), otherModel.getPage(), otherModel.getPid());
            String statisticsUrl = otherModel.getStatisticsUrl();
            if (!TextUtil.isEmpty(statisticsUrl)) {
                RequestUtil.statistics(statisticsUrl);
            }
        }
    }

    /**
     * Shared launcher for both post paths; PostDetailActivity receives the post id as a long and
     * the pid as -1 when none applies.
     */
    private void startPost(String url, long id, int page, int pid) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        Bundle args = new Bundle();
        args.putLong("_post_id", id);
        args.putString("_post_url", url);
        args.putInt("page", page);
        args.putInt("pid", pid);
        intent.putExtras(args);
        startActivity(intent, 1);
    }

    /**
     * Linear search of the model's others list for the first non-null entry with the given ad id;
     * returns null when the model, the list or a match is missing.
     */
    private PostDetailModel.OtherModel obtainOtherModel(int adId) {
        PostDetailModel.OtherModel otherModel = null;
        if (mPostDetailModel != null) {
            List<PostDetailModel.OtherModel> otherList = mPostDetailModel.getOthers();
            int size = (otherList == null) ? 0 : otherList.size();
            for (int i = 0; i < size; i++) {
                PostDetailModel.OtherModel temp = otherList.get(i);
                if (temp != null && temp.getAdId() == adId) {
                    otherModel = temp;
                    break;
                }
            }
        }
        return otherModel;
    }

    /**
     * Reloads with a rebuilt URL only when the network type differs from the one last written, or
     * none was written yet. Example: mNetType "wifi" with flow mode now on gives "3g", so load
     * runs.
     */
    public void onEvent(SettingsUtil.NetChangeEvent event) {
        if (mNetType == null || !mNetType.equalsIgnoreCase(getNetType())) {
            if (event != null) {
                load();
            }
        }
    }

    /**
     * When this page is the top or current one it scrolls to the top and cancels a pending bottom
     * scroll; only otherwise does a bottom match scroll down, deferred until loaded.
     */
    public void onEvent(PageEvent event) {
        if (event != null) {
            if (event.top == mPageNumber || event.current == mPageNumber) {
                scrollToTop();
                mWaitToBottom = false;
            } else if (event.bottom == mPageNumber) {
                scrollToBottom();
            }
        }
    }

    public void onEvent(ShareFragment.FontSizeEvent event) {
        // Applies the size at once; onPageFinished applies the stored setting again on each
        // successful load.
        WebViewUtil.changeFontSize(mWebView, event.getFontSize());
    }

    public void onEvent(ShareFragment.ShareEvent shareEvent) {
        if (shareEvent.action == ShareFragment.ShareEvent.ACTION_FLUSH_WEBVIEW) {
            // Only the fragment whose ARG_ID matches the event id reloads, through rawReload so
            // the pid anchor is dropped.
            if (shareEvent.getId() == getArguments().getLong(ARG_ID)) {
                rawReload();
            }
        }
    }

    public void onEvent(PostDetailActivity.VideoEvent event) {
        if (mWebChromeClient != null) {
            // The chrome client's onBackPressed is called and its result ignored.
            mWebChromeClient.onBackPressed();
        }
    }

    private void resumeAction() {
        // Report, event-apply and poll reload the page because the login state may have changed.
        if (mActionId == ACTION_REPORT || mActionId == ACTION_EVENT_APPLY || mActionId == ACTION_POLL) {
            reload();
        }
        switch (mActionId) {
            case ACTION_REPLY:
                // A reply is retried with the pairs saved by checkLogin only if a uid now exists.
                if (!isUidEmpty()) {
                    startReply(mTempNameValuePairs, mTempActionUtil);
                }
                break;
            case ACTION_REPORT:
                reload();
                break;
        }
        // Reset so each parked action is handled on a single resume only.
        mActionId = -1;
    }

    private void setUrlCookie() {
        LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
        // With a stored login cookie it is set for mUrl; without one every cookie is removed so
        // the page loads logged out. sync is called in both cases before the load that follows.
        if (!TextUtils.isEmpty(loginUtil.getCookie())) {
            CookieSyncManager.createInstance(getActivity());
            CookieManager.getInstance().setCookie(mUrl, loginUtil.getCookie());
            CookieSyncManager.getInstance().sync();
        } else {
            CookieSyncManager.createInstance(getActivity());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Returns true when a uid exists; otherwise saves the pairs and util for a retry, starts
     * LoginActivity and returns false, and the caller then records its action id.
     */
    private boolean checkLogin(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        boolean result = true;
        if (isUidEmpty()) {
            mTempNameValuePairs = nameValuePairs;
            mTempActionUtil = netActionUtil;
            final Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
            result = false;
        }
        return result;
    }

    private boolean isUidEmpty() {
        return TextUtils.isEmpty(LoginUtil.getInstance(getActivity()).getUid());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1006 refreshes the page and 1007 shows the returned show_message with the
        // success background; each needs RESULT_OK.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            clickToRefresh();
        } else if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                String showMessage = data.getExtras().getString("show_message", "");
                if (!TextUtil.isEmpty(showMessage)) {
                    mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white));
                    mSnackUtil.show(showMessage);
                }
            }
        }
        if (requestCode == REQUEST_SHOP_CODE && resultCode == Activity.RESULT_OK) {
            //是实体小铺且绑定成功
            BusProvider.getInstance().post(new BindPhoneFragment.BindPhoneToPersonEvent());
        }
        // Every result is also passed to ValidatorActivity.onValidateResult with this listener,
        // whatever its request code.
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
            @Override
            public void onSuccess(int id) {
                // remove makes a validated action run at most once; it is posted rather than run
                // inline.
                Runnable r = mRunnables.remove(id);
                if (r != null) {
                    post(r);
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the Runnable stays in mRunnables until it is replaced or the view is
                // destroyed.
                error(mSnackUtil, error);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //================================================网络请求类============================================================================
    //=============================================================get============================================================================
    private void httpGetRateList(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        // The helper receives the previous request and returns the one to execute, which is stored
        // for the next call; the progress bar shows until CallBack hides it.
        mPostRateListRequest = mPostOperateNetProcessUtil.setGetRateList(mPostRateListRequest, nameValuePairs, netActionUtil, new CallBack(CallBack.ID_POST_RATE_LIST_IN));
        executeRequest(mPostRateListRequest, this);
        fadeGone(true, mProgressBar);
    }

    private void httpSendRate(String[] strsRate) {
        // strsRate[0] and strsRate[1] come from the rate popup, so the array must hold at least
        // two entries.
        mPostRateSendRequest = mPostOperateNetProcessUtil.setSendRateRequest(mPostRateSendRequest, strsRate[0], strsRate[1], new CallBack(CallBack.ID_POST_RATE_SEND_IN));
        executeRequest(mPostRateSendRequest, this);
        fadeGone(true, mProgressBar);
    }

    //=============================================================getReportList======================================================================
    private void httpGetReportList(List<NameValuePair> nameValuePairs, NetActionUtil netActionUtil) {
        mPostReportListRequest = mPostOperateNetProcessUtil.setGetReportListRequest(mPostReportListRequest, nameValuePairs, netActionUtil, new CallBack(CallBack.ID_POST_REPORT_LIST_IN));
        executeRequest(mPostReportListRequest, this);
        fadeGone(true, mProgressBar);
    }

    private void httpSendReport(String reportReason) {
        mPostReportSendRequest = mPostOperateNetProcessUtil.setSendReportRequest(mPostReportSendRequest, reportReason, new CallBack(CallBack.ID_POST_REPORT_SEND_IN));
        executeRequest(mPostReportSendRequest, this);
        fadeGone(true, mProgressBar);
    }

    private void httpDeleteTheme(String reason) {
        mPostDeleteThemeRequest = mPostOperateNetProcessUtil.setDeleteThemeRequest(mPostDeleteThemeRequest, reason, new CallBack(CallBack.ID_POST_DELETE_THEME_IN));
        executeRequest(mPostDeleteThemeRequest, this);
        fadeGone(true, mProgressBar);
    }

    private void httpVote(List<NameValuePair> nameValuePairs, String pollId) {
        mPostVoteRequest = mPostOperateNetProcessUtil.setVoteRequest(mPostVoteRequest, nameValuePairs, pollId, new CallBack(CallBack.ID_POST_VOTE_SEND_IN));
        executeRequest(mPostVoteRequest, this);
        fadeGone(true, mProgressBar);
    }

    private void httpSearchEssence() {
        // Applying and cancelling essence share mPostEssenceRequest, so only the latest of the two
        // is kept.
        mPostEssenceRequest = mPostOperateNetProcessUtil.setSearchEssenceRequest(mPostEssenceRequest, new CallBack(CallBack.ID_POST_SEARCH_ESSENCE_IN));
        executeRequest(mPostEssenceRequest, this);
        fadeGone(true, mProgressBar);
    }

    /**
     * 取消精华
     */
    private void httpCancelEssence() {
        mPostEssenceRequest = mPostOperateNetProcessUtil.setCancelEssenceRequest(mPostEssenceRequest, new CallBack(CallBack.ID_POST_CANCEL_ESSENCE_IN));
        executeRequest(mPostEssenceRequest, this);
        fadeGone(true, mProgressBar);
    }

    //==============================================显示对话框==============================================================================

    /**
     * 展示管理操作对话框
     */
    protected void showAdminDialog() {
        // The items are built only when the dialog is first created, so the first label reflects
        // mPostDetailModel.isElite at that moment.
        if (mAdminDialog == null) {
            String strTitle1;
            if (mPostDetailModel.isElite()) {
                strTitle1 = getString(R.string.text_post_admin_item_cancel_essence);
            } else {
                strTitle1 = getString(R.string.text_post_admin_item_add_essence);
            }
            String[] items = new String[]{strTitle1, getString(R.string.text_post_admin_item_delete_theme), getString(R.string.text_cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Item 0 checks isElite again when tapped: elite posts ask for confirmation
                    // before cancelling, others request essence at once. Item 1 opens the popup's
                    // report list with argument 2, and item 2 only closes the dialog.
                    switch (which) {
                        case 0:
                            if (mPostDetailModel.isElite()) {
                                showCancelDialog();
                            } else {
                                fadeGone(true, mProgressBar);
                                httpSearchEssence();
                            }
                            mAdminDialog.dismiss();
                            break;
                        case 1:
                            mPostOperatePpwindow.initReportList(2);
                            mPostOperatePpwindow.showReportList(2);//弹出list
                            mAdminDialog.dismiss();
                            break;
                        case 2:
                            mAdminDialog.dismiss();
                            break;
                    }
                }
            });
            mAdminDialog = builder.create();
        }
        // Dismissing first means show is never called on a dialog that is already showing.
        if (mAdminDialog.isShowing()) {
            mAdminDialog.dismiss();
        }
        mAdminDialog.show();
    }

    /**
     * 提示是否取消精华帖子
     */
    public void showCancelDialog() {
        // A new dialog is built on each call and stored in mCancelDialog, which the negative
        // button dismisses; confirming sends the cancel-essence request.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.text_post_cancel_essence_title));
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCancelDialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                httpCancelEssence();
            }
        });
        mCancelDialog = builder.create();
        mCancelDialog.show();
    }
}
