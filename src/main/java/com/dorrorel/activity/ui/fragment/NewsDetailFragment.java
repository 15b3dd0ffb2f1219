/*
 * Shows one news article in a WebView. It first fetches the article's detail record for the
 * comment count and favorite state, then loads the article page with theme, network, version and
 * font-size query parameters. Page navigations are intercepted by WebClient, which reads the
 * link's type parameter and opens the matching screen, dealer lookup, store link or phone dialog
 * instead. A bottom bar handles comments and a favorite toggle that needs a login; a favorite
 * tapped while logged out is replayed from onResume. Bus events update the comment count, network
 * label, font and page, and an optional advert image is animated on a timer after the page
 * finishes.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.DealerModel;
import com.dorrorel.activity.model.FontSize;
import com.dorrorel.activity.model.MissionFavoriteResultModel;
import com.dorrorel.activity.model.NewsAdvertModel;
import com.dorrorel.activity.model.NewsDetailModel;
import com.dorrorel.activity.request.MissionFavoriteRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.analyst.BoolAnalyst;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.ImageCommentActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PlayerActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.SaleAgencyDetailActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.WebViewUtil;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.network.HttpRequestParser;
import com.dorrorel.activity.utils.preferences.NewsAdvertUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.dorrorel.activity.widget.video.SimpleFullScreenCallBack;
import com.dorrorel.activity.widget.video.VideoEnabledWebChromeClient;
import com.dorrorel.activity.widget.video.VideoEnabledWebView;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers with the event bus in onCreate and unregisters in onDestroyView, so the onEvent
 * methods receive posts only between those two calls.
 */
public class NewsDetailFragment extends BaseFragment implements BackPressedListener {
    public static final String TAG = NewsDetailFragment.class.getSimpleName();
    /**
     * Comment counts above this value are shown as "9999+". For example, 12000 displays as "9999+"
     * while 42 displays as 42.
     */
    public static final int MAX_COMMENT = 9999;
    /**
     * Request code passed to ShopIntegrationActivity.openShop. onActivityResult reacts only to
     * this code when the result is RESULT_OK.
     */
    public static final int REQUEST_SHOP_CODE = 0x03e9;
    /**
     * Argument key for the publish time. openNews writes the same key literally as "pubtime", so
     * the two must stay equal.
     */
    public static final String ARG_DETAIL_PUBTIME = "pubtime";

    /**
     * Values of the askType link parameter. lowestPriceOfSeries maps 1 to from_type 0 and 2 to
     * from_type 1; any other value leaves from_type unset.
     */
    public static final int NEWS_CAR_ASK_PRICE = 1;
    public static final int NEWS_CAR_NO_LISTED = 2;

    /**
     * Pending action recorded when favoriting first needs a login. resumeAction replays it once a
     * uid exists.
     */
    public static final int ACTION_FAVORITE = 0x01;

    /**
     * The fields below are written directly by NewsDetailFragment$$ViewInjector and nulled by its
     * reset, so they cannot be private.
     */
    @InjectView(R.id.webview)
    VideoEnabledWebView mWebView;

    @InjectView(R.id.pb_webview)
    ProgressBar mPbWebView;
    @InjectView(R.id.view_line_two)
    View mViewLineTwo;
    @InjectView(R.id.text_comment_num)
    TextView mTextCommentNum;
    @InjectView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @InjectView(R.id.layout_webview)
    RelativeLayout mLayoutWebView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.layout_comment)
    LinearLayout mLayoutComment;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.image_collect)
    ImageView mImageCollect;
    @InjectView(R.id.progress_collect)
    ProgressBar mProgressCollect;
    @InjectView(R.id.view_collect)
    FrameLayout mViewCollect;
    @InjectView(R.id.image_ad_left)
    ImageView mImageAdLeft;
    @InjectView(R.id.image_ad_right)
    ImageView mImageAdRight;
    @InjectView(R.id.layout_detail)
    RelativeLayout mLayoutNormal;

    private Bundle mBundle;
    private WebSettings mWebSettings;
    private VideoEnabledWebChromeClient mWebChromeClient;
    private SnackUtil mSnackUtil;

    /**
     * Kept so that loadData can cancel an unfinished detail request before starting another, for
     * example on repeated refresh taps.
     */
    private SimpleRequest mNewsDetailRequest;
    /**
     * Set only when a detail response has status 1 and stays null otherwise. In that case
     * obtainOtherModel finds nothing and jumpImageActivity does nothing.
     */
    private NewsDetailModel mNewsDetailModel;

    /**
     * Dealer lookup request, cancelled the same way when another dealer link is tapped before the
     * first one answers.
     */
    private SimpleRequest mDealerRequset;

    private int mNewsId;
    private int mTypeId;
    /**
     * mWebLink comes from the surl argument and supplies the publish-time fallback in buildUrl.
     * mNewsLink is the base URL that loadWebView builds on.
     */
    private String mWebLink;
    private String mNewsLink;
    /**
     * Local comment count. It is seeded from the detail response and incremented on each
     * successful comment event.
     */
    private int mTotalComment;
    /**
     * Dealer and series values captured from a tapped dealer link. jumpDealer reads them back when
     * the dealer response arrives.
     */
    private String mAgencyId;
    private String mSeriesId;
    private String mSeriesName;
    private ResultListener mResultListener;

    /**
     * Network label used for the last page load. The network-change event reloads the page only
     * when this differs from the current setting.
     */
    private String mNetType;

    /**
     * True for the market variant. It hides the bottom bar and divider, zeroes the web container's
     * bottom margin and loads a different page URL.
     */
    private boolean mMarket;

    /**
     * Set when the page fails to load. While it is true, onPageStarted and onPageFinished leave
     * the spinner and WebView visibility alone, so the refresh layout stays shown; the refresh
     * click clears it.
     */
    private boolean isError;

    /**
     * Runnable returned by the mission-complete dialog after a favorite is added. onResume posts
     * it once and then clears it.
     */
    private Runnable mMissionCompleteRunnable;

    private String mPubTime;

    /**
     * Timer that repeats the advert animation. It is cancelled when the advert is tapped or when
     * the view is destroyed.
     */
    private Timer mTimer;

    /**
     * Bound to the thread that creates the fragment. Timer ticks post to it, so the animation runs
     * there and not on the timer thread.
     */
    private Handler mHandler = new Handler();

    private AdvertRunnable mAdvertRunnable;

    /**
     * One-based page to scroll to after the first page finish, or -1 for none. It is reset to -1
     * after use and on refresh.
     */
    private int mLocatePageNumber = -1;

    /**
     * -1 means that no action is pending.
     */
    private int mAction = -1;

    /**
     * The arguments must carry the keys read in onCreate. newsid and type default to 0 when
     * absent, and page_number defaults to -1.
     */
    public static NewsDetailFragment newInstance(Bundle args) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getInstance().register(this);

        // The arguments bundle is kept and later gets action, surl, model and index added before
        // it is passed to other screens, so those extras build up across taps.
        mBundle = getArguments();
        mWebLink = mBundle.getString("surl");
        mNewsLink = mBundle.getString("newLink");
        mTypeId = mBundle.getInt("type");
        mNewsId = mBundle.getInt("newsid");
        mMarket = mBundle.getBoolean("page_type");
        mPubTime = mBundle.getString(ARG_DETAIL_PUBTIME, "");
        mLocatePageNumber = mBundle.getInt("page_number", -1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The WebView's own resume is wrapped so that an exception from it is swallowed and the
        // rest of onResume still runs.
        if (null != mWebView) {
            try {
                mWebView.onResume();
            } catch (Exception ignored) {
            }
        }
        // Replays a favorite that was waiting for a login before the stored mission runnable is
        // posted and cleared.
        resumeAction();
        post(mMissionCompleteRunnable);
        mMissionCompleteRunnable = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != mWebView) {
            try {
                mWebView.onPause();
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater.inflate(R.layout.fragment_news_detail, container, false));
        // Only when the release flag is on is the proxy set up for WebView traffic, and this
        // happens before initWebView configures the WebView.
        if (ReleaseManager.MAA_START) {
            Proxy.supportWebview(getActivity());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on mLayoutSnack already being bound when onViewCreated runs.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // The flag is applied to the whole host window, not only this fragment; releases below API
        // 11 skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager
                    .LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Order matters: the WebView is configured, then the bar states are set, and then loadData
        // starts the detail request whose response triggers the page load.
        initWebView();
        initView();
        loadData();
    }

    private void initView() {
        mLayoutBottom.setVisibility(mMarket ? View.GONE : View.VISIBLE);
        mViewLineTwo.setVisibility(mMarket ? View.GONE : View.VISIBLE);
        // The comment and favorite controls start disabled and are enabled only after a detail
        // response with status 1.
        mLayoutComment.setEnabled(false);
        mProgressCollect.setVisibility(View.GONE);
        mViewCollect.setEnabled(false);
        mLayoutClickToRefresh.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        // In the market variant the bottom bar is hidden, so the web container's bottom margin is
        // zeroed to fill that space. A new MATCH_PARENT params object is used if none is set.
        if (mMarket) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutWebView.getLayoutParams();
            if (null == layoutParams) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            layoutParams.bottomMargin = 0;
            mLayoutWebView.setLayoutParams(layoutParams);
        }

        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Network images stay blocked during loading and are unblocked in onPageFinished, so the
        // text appears before images are fetched.
        mWebSettings.setBlockNetworkImage(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebView.setBackgroundResource(R.drawable.bg_transparent);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebClient());

        // The fullscreen video container comes from the host activity's layout rather than this
        // fragment's. It is handed to the chrome client together with mLayoutNormal.
        RelativeLayout layoutVideo = (RelativeLayout) getActivity().findViewById(R.id.layout_video);

        mWebChromeClient = new VideoEnabledWebChromeClient(mLayoutNormal, layoutVideo, null);
        mWebChromeClient.setOnToggledFullscreen(new SimpleFullScreenCallBack(getActivity()));
        mWebView.setWebChromeClient(mWebChromeClient);


    }

    /**
     * Builds the page URL. The market variant uses a fixed interface address with newsid.
     * Otherwise mNewsLink is used as is if it already contains the id's digits, or "?newsid=" plus
     * the id is appended. Theme, network, version, device type and font size are then added, so
     * base B with id 42 gives
     * B?newsid=42&themeType=white&network=wifi&version=...&deviceType=android&fontSize=....
     */
    private void loadWebView() {
        String url;
        if (mMarket) {
            url = "http://a.autoportal.example/interface/6.0/getMarketDetails.php?newsid=" + mNewsId;
        } else {
            if (mNewsLink.contains(String.valueOf(mNewsId))) {
                url = mNewsLink;
            } else {
                url = mNewsLink + "?newsid=" + mNewsId;
            }
        }
        FontSize fontSize = SettingsUtil.getInstance().getFontSize();

        // Recorded so that network-change events can tell whether the label actually changed.
        mNetType = getNetType();
        url += "&themeType=" + getTheme() + "&network=" + mNetType + "&version=" + MyApplication.versionName + "" +
                "&deviceType=android&fontSize=" + fontSize.getFontSize();
        mWebView.loadUrl(url);
    }

    private String getNetType() {
        String netType;
        // Flow-saving mode reports "3g" whatever the real connection is; otherwise the label is
        // "wifi".
        if (SettingsUtil.getInstance().isFlowMode()) {
            netType = "3g";
        } else {
            netType = "wifi";
        }
        return netType;
    }

    private String getTheme() {
        String theme;
        // Theme value 1 maps to "white"; any other value maps to "black".
        if (ThemeUtil.getInstance(getActivity()).getTheme() == 1) {
            theme = "white";
        } else {
            theme = "black";
        }
        return theme;
    }

    /**
     * Only a successful send increases the count, and only after the detail has loaded, because
     * mTotalComment and mNewsDetailModel are set together in loadNewsDetailComplete.
     */
    public void onEvent(SendCommentEvent sendCommentEvent) {
        if (null != sendCommentEvent) {
            int action = sendCommentEvent.action;
            switch (action) {
                case SendCommentEvent.EVENT_SEND_SUCCEED:
                    if (null != mNewsDetailModel) {
                        mTotalComment++;
                        setTotalCount(mTotalComment);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Lets the chrome client handle Back first, for example to leave fullscreen video. Its
        // return value tells the host whether Back was consumed.
        return mWebChromeClient.onBackPressed();
    }

    /**
     * Passes an Integer or the String "9999+" into the format, and loadNewsDetailComplete passes a
     * String, so the resource's placeholder must accept both types.
     */
    public void setTotalCount(int count) {
        mTextCommentNum.setText(String.format(getString(R.string.text_news_detail_com), count > MAX_COMMENT ?
                MAX_COMMENT + "+" : count));
    }

    private void loadData() {
        // Cancels an unfinished detail request so that only the latest response reaches CallBack.
        if (null != mNewsDetailRequest && !mNewsDetailRequest.isCanceled()) {
            mNewsDetailRequest.cancel();
        }
        mNewsDetailRequest = new SimpleRequest<>(buildUrl(), new CallBack(CallBack.NEW_DETAIL_TAG), NewsDetailModel.class);
        executeRequest(mNewsDetailRequest, this);
    }

    /**
     * Fills the detail URL template with the news id, user id, type id and publish time, in that
     * order. When no pubtime argument was given, the time is taken from the web link.
     */
    protected String buildUrl() {
        return String.format(Apis.NEWS_DETAIL_URL, String.valueOf(mNewsId), LoginUtil.getInstance(getActivity()).getUid(), String
                .valueOf(mTypeId), TextUtil.isEmpty(mPubTime) ? spiltWebLink(mWebLink) : mPubTime);
    }

    private String spiltWebLink(String link) {
        String time = "";
        if (TextUtil.isEmpty(link)) {
            return time;
        }
        String[] array = link.split("/");
        return array.length < 4 ? time : array[3];
    }

    /**
     * Fetches dealer info for a tapped dealer link. The spinner that the link handler shows is
     * hidden again in loadDealerComplete or loadDealerError.
     */
    private void loadDealer(String agencyId) {
        if (null != mDealerRequset && !mDealerRequset.isCanceled()) {
            mDealerRequset.cancel();
        }
        mDealerRequset = new SimpleRequest<>(String.format("http://mi.autoportal.example/interface/app/getDealerInfo.php?dealerId=%1$s",
                agencyId), new CallBack(CallBack.DEALER_TAG), DealerModel.class);
        executeRequest(mDealerRequset, this);
    }

    /**
     * Calls the page's toanchor script with a one-based index, so index 0 scrolls to anchor 1.
     */
    public void loadItemWeb(int index) {
        mWebView.loadUrl("javascript: toanchor(" + (index + 1) + ")");
    }

    /**
     * All five views share this handler and are told apart by their id.
     */
    @OnClick({R.id.layout_click_to_refresh, R.id.layout_comment, R.id.text_comment_num, R.id.image_ad_left, R.id.image_ad_right})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            // Refresh clears the error flag first so that page events update visibility again. It
            // also drops any pending page jump, shows the spinner and reloads the detail and then
            // the page.
            case R.id.layout_click_to_refresh:
                isError = false;
                mLocatePageNumber = -1;
                fadeGone(true, mPbWebView);
                fadeGone(false, mLayoutClickToRefresh);
                mWebView.setVisibility(View.GONE);
                loadData();
                break;
            // This layout is enabled only after a successful detail load, so mNewsDetailModel is
            // set when surl has to be filled from it.
            case R.id.layout_comment:
                MobclickAgent.onEvent(getActivity(), "xiepinglun1");
                mBundle.putString("action", "comm");
                if (TextUtil.isEmpty(mWebLink)) {
                    mBundle.putString("surl", mNewsDetailModel.getWebLink());
                }
                ((NewsDetailActivity) getActivity()).showInputFragment(mBundle);
                break;
            case R.id.text_comment_num:
                ((NewsDetailActivity) getActivity()).checkComment();
                break;
            // Tapping an advert slides it off screen: the left one moves right by a screen width,
            // the right one moves left, and both move up by half the screen height.
            case R.id.image_ad_left:
                startCarAnim(mImageAdLeft, UiUtils.getScreenWidth(getActivity()), -(UiUtils.getScreenHeight(getActivity()) / 2));
                break;
            case R.id.image_ad_right:
                startCarAnim(mImageAdRight, -UiUtils.getScreenWidth(getActivity()), -(UiUtils.getScreenHeight(getActivity()) /
                        2));
                break;
        }
    }

    /**
     * After the 200 ms slide the advert is hidden, its repeat timer stops, and the listener is
     * asked to show the stored advert model.
     */
    private void startCarAnim(final View view, float toX, float toY) {
        ViewPropertyAnimator.animate(view).translationX(toX).translationY(toY).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                cancelTimer();
                if (null != mResultListener) {
                    mResultListener.showAdvert(NewsAdvertUtils.getInstance(getActivity()).getModel());
                }
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHOP_CODE && resultCode == Activity.RESULT_OK) {
            BusProvider.getInstance().post(new BindPhoneFragment.BindPhoneToPersonEvent());
        }
    }

    /**
     * Index-based variant: finds the related item with a matching index, opens the hot-picture
     * screen with its id and then fires its statistics URL if one is set. Nothing happens when no
     * item matches.
     */
    private void openHotPicture(int index) {
        NewsDetailModel.OtherModel otherModel = obtainOtherModel(index);
        if (null != otherModel) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", HotPicFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(otherModel.getId()));
            intent.putExtras(bundle);
            startActivity(intent, 1);

            String url = otherModel.getStatisticsUrl();
            if (!TextUtil.isEmpty(url)) {
                RequestUtil.statistics(url);
            }
        }
    }

    /**
     * Used when the link has no usable index; the id is taken directly from the link's parameters.
     */
    private void openHotPicture(HttpRequestParser.Request request) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", HotPicFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("id", request.getParameter("id"));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Builds dealer-detail extras from the response plus the series and dealer ids saved from the
     * link. Parsing runs in order, so a bad series id also leaves the dealer id, longitude and
     * latitude at -1.
     */
    private void jumpDealer(DealerModel model) {
        Intent intent = new Intent(getActivity(), SaleAgencyDetailActivity.class);
        Bundle bundle = new Bundle();
        int seriesId = -1;
        int agencyId = -1;
        double lo = -1;
        double la = -1;
        try {
            seriesId = Integer.parseInt(mSeriesId);
            agencyId = Integer.parseInt(mAgencyId);
            lo = Double.parseDouble(model.getLongitude());
            la = Double.parseDouble(model.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("city_id", String.valueOf(model.getCityId()));
        bundle.putInt("series_id", seriesId);
        bundle.putInt("agency_id", agencyId);
        bundle.putString("series_name", mSeriesName);
        bundle.putString("agency_name", model.getFullName());
        bundle.putString("address", model.getAddress());
        bundle.putString("phone", model.getTelephone());
        bundle.putInt("agency_type", model.getType());
        bundle.putDouble("longitude", lo);
        bundle.putDouble("latitude", la);
        bundle.putBoolean("isExt", model.isExt());
        bundle.putBoolean("isValid", model.isValid());
        bundle.putString("provinceId", String.valueOf(model.getProvinceId()));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void openPost(String url, int index) {

        // Opens nothing and fires no statistics when no related item has this index.
        NewsDetailModel.OtherModel otherModel = obtainOtherModel(index);
        if (null != otherModel) {

            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", otherModel.getId());
            bundle.putString("_post_url", url);
            bundle.putString("_post_title", otherModel.getTitle());
            intent.putExtras(bundle);
            startActivity(intent, 1);

            String statistics = otherModel.getStatisticsUrl();
            if (!TextUtil.isEmpty(statistics)) {
                RequestUtil.statistics(statistics);
            }
        }
    }

    /**
     * Reads tid from the link. A missing or non-numeric value leaves -1, and then no screen opens.
     */
    private void openPost(String url, HttpRequestParser.Request request) {
        Long postId = -1L;
        try {
            postId = Long.valueOf(request.getParameter("tid"));
        } catch (Exception ignored) {
        }
        if (postId != -1) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", postId);
            bundle.putString("_post_url", url);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    /**
     * Shows a confirm dialog. On confirm it opens only the part of the link before the first "&",
     * so "x?a=1&type=appSTORE" opens "x?a=1"; cancel just closes the dialog.
     */
    private void jumpAppStore(final String url) {
        // Split before the dialog is built and declared final so that the anonymous listener can
        // read it.
        final String[] urlParts = url.split("&");
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.text_news_detail_dialog_title)).setMessage(getString(R
                .string.text_news_detail_dialog_msg)).setPositiveButton(getString(R.string.text_confirm), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(urlParts[0]);
                intent.setData(content_url);
                startActivity(intent);
            }
        }).setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Uses the same trimming at the first "&" as jumpAppStore but opens the link at once, without
     * asking.
     */
    private void jumpAndroidStore(String url) {
        String[] urlParts = url.split("&");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(urlParts[0]);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Opens the lowest-price form with from_type 2 and the ids from the link. The askPrice handler
     * turns missing dealer, city and province values into empty strings before calling this.
     */
    private void lowestPrice(String seriesId, String seriesName, String carId, String agencyId, String cityId,
                             String provinceId) {
        MobclickAgent.onEvent(getActivity(), "zixunhangqingyewencuxiaojia");
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 2);
        bundle.putString("series_id", seriesId);
        bundle.putString("sale_id", agencyId);
        bundle.putString("name", seriesName);
        bundle.putString("series_name", seriesName);
        bundle.putString("city_id", cityId);
        bundle.putString("car_id", carId);
        bundle.putString("submit_umeng", "hangqingwencuxiaojiatijiao");
        bundle.putString("provice_id", provinceId);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Series-level price request that sends the dealer, city and province as empty strings.
     */
    private void lowestPriceOfSeries(String seriesId, String seriesName, String carId, int askPriceType) {
        MobclickAgent.onEvent(getActivity(), "zixunguanlianchexiwenzuidijia");
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        if (askPriceType == NEWS_CAR_ASK_PRICE) {
            bundle.putInt("from_type", 0);
        } else if (askPriceType == NEWS_CAR_NO_LISTED) {
            bundle.putInt("from_type", 1);
        }
        bundle.putString("series_id", seriesId);
        bundle.putString("sale_id", "");
        bundle.putString("name", seriesName);
        bundle.putString("series_name", seriesName);
        bundle.putString("city_id", "");
        bundle.putString("car_id", carId);
        bundle.putString("submit_umeng", "zixunguanlianchexiwenzuidijiatijiao");
        bundle.putString("provice_id", "");
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * The series id arrives already parsed as an int by the link handler.
     */
    private void jumpCarSeries(int seriesId, String seriesName) {
        umengClick("zixundibuguanlianchexi");
        Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("_series_id", seriesId);
        bundle.putString("_series_name", seriesName);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * When the related item's id equals its page value, the page scrolls to that anchor in place.
     * Otherwise a new detail screen opens with type -1 and the item's publish time, and the
     * statistics URL fires.
     */
    private void openNews(String url, int index) {

        NewsDetailModel.OtherModel otherModel = obtainOtherModel(index);

        if (null != otherModel) {
            if (otherModel.getId() == otherModel.getPage()) {
                mWebView.loadUrl("javascript: toanchor(" + otherModel.getPage() + ")");
            } else {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("surl", url);
                bundle.putInt("newsid", otherModel.getId());
                bundle.putInt("type", -1);
                bundle.putString("newLink", url);
                bundle.putString("pubtime", otherModel.getPutTime());
                bundle.putBoolean("page_type", false);
                intent.putExtras(bundle);
                startActivity(intent, 1);

                String statistics = otherModel.getStatisticsUrl();
                if (!TextUtil.isEmpty(statistics)) {
                    RequestUtil.statistics(statistics);
                }
            }
        }
    }

    /**
     * Link-based variant: a newsid equal to page, ignoring case, scrolls this page to that anchor,
     * and a non-numeric page is ignored. Otherwise a new detail screen opens for that newsid.
     */
    private void openNews(String url, HttpRequestParser.Request request) {
        String newsId = request.getParameter("newsid");
        String pageNumber = request.getParameter("page");
        String dataTime = request.getParameter("put_time");
        if (String.valueOf(newsId).equalsIgnoreCase(pageNumber)) {
            int page;
            try {
                page = Integer.parseInt(pageNumber.trim());
            } catch (NumberFormatException e) {
                return;
            }
            mWebView.loadUrl("javascript: toanchor(" + page + ")");
            return;
        } else {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("surl", url);
            bundle.putInt("newsid", Integer.valueOf(newsId));
            bundle.putInt("type", -1);
            bundle.putString("newLink", url);
            bundle.putString("pubtime", dataTime);
            bundle.putBoolean("page_type", false);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    /**
     * Opens the link in the in-app web screen. target_url is the request URI as parsed by
     * HttpRequestParser.
     */
    private void jumpSpread(String url, HttpRequestParser.Request request, int fromType) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", fromType);
        bundle.putString("url", url);
        bundle.putString("title", request.getParameter("title"));
        bundle.putString("target_url", request.getRequestURI());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Mall specials (isMallSpecial 1) open the shop screen for a result under REQUEST_SHOP_CODE,
     * and other items open the web screen with from_type 6. The statistics URL fires in both
     * cases.
     */
    private void openSubject(String url, int index) {
        NewsDetailModel.OtherModel otherModel = obtainOtherModel(index);
        if (null != otherModel) {
            int isMallSpecial = otherModel.getIsMallSpecial();
            if (isMallSpecial == 1) {
                ShopIntegrationActivity.openShop(this, REQUEST_SHOP_CODE, url);
            } else {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("from_type", 6);
                bundle.putString("url", url);
                bundle.putString("title", otherModel.getTitle());
                bundle.putString("target_url", otherModel.getOriginLink());
                intent.putExtras(bundle);
                startActivity(intent, 1);
            }
            String statistics = otherModel.getStatisticsUrl();
            if (!TextUtil.isEmpty(statistics)) {
                RequestUtil.statistics(statistics);
            }
        }
    }

    /**
     * Opens the gallery at the tapped image's position in the detail's picture list. An image that
     * is not in the list, or a missing detail, does nothing. The extras are put into the shared
     * arguments bundle, so they stay there for later screens.
     */
    private void jumpImageActivity(NewsDetailModel newsDetailModel, String url) {
        if (null != newsDetailModel) {
            int index = newsDetailModel.getNewsDetailPicUrls().indexOf(url);
            if (index != -1) {
                Intent intent = new Intent(getActivity(), ImageCommentActivity.class);
                mBundle.putSerializable("model", mNewsDetailModel);
                mBundle.putInt("index", index);
                mBundle.putSerializable("from_type", "news_detail");
                if (TextUtil.isEmpty(mBundle.getString("surl")) && null != mNewsDetailModel) {
                    mBundle.putString("surl", mNewsDetailModel.getWebLink());
                }
                intent.putExtras(mBundle);
                startActivity(intent, 1);
            }
        }
    }

    public void setResultListener(ResultListener listener) {
        mResultListener = listener;
    }

    /**
     * Linear scan for the first non-null related item whose index matches. Returns null when the
     * detail is missing, the list is null or empty, or nothing matches.
     */
    private NewsDetailModel.OtherModel obtainOtherModel(int index) {
        NewsDetailModel.OtherModel otherModel = null;
        if (null != mNewsDetailModel) {
            List<NewsDetailModel.OtherModel> otherModels = mNewsDetailModel.getOthers();
            int size = otherModels == null ? 0 : otherModels.size();
            for (int i = 0; i < size; i++) {
                NewsDetailModel.OtherModel model = otherModels.get(i);
                if (null != model) {
                    if (model.getIndex() == index) {
                        otherModel = model;
                        break;
                    }
                }
            }
        }
        return otherModel;
    }

    /**
     * Without a uid, this opens the login screen and records the action instead; resumeAction
     * finishes it after the login.
     */
    @OnClick(R.id.view_collect)
    public void addOrRemoveFavorite() {
        MobclickAgent.onEvent(getActivity(), "shoucangzixun");

        if (!checkLogin()) {
            mAction = ACTION_FAVORITE;
        } else {
            // The star's selected state is the current favorite flag, so a tap asks for the
            // opposite: selected sends del and unselected sends add.
            boolean isAdd = !mImageCollect.isSelected();
            MissionFavoriteRequest request = new MissionFavoriteRequest(Request.Method.POST,
                    "http://my.autoportal.example/app/6/getFavoriteNews.php", new
                    FavoriteCallBack(isAdd ? FavoriteCallBack.FAVORITE_ADD : FavoriteCallBack.FAVORITE_DEL));
            request.withParam("uid", LoginUtil.getInstance(getActivity()).getUid())
                    .withParam("action", isAdd ? "add" : "del")
                    .withParam("newsId", String.valueOf(mNewsId))
                    .withCookie(LoginUtil.getInstance(getActivity()).getCookie());
            request.setAnalyst(new BoolAnalyst<>(MissionFavoriteResultModel.class));
            // Caching is off in both directions, so each toggle reaches the server and no stale
            // result is delivered.
            request.setShouldCache(false);
            request.setShouldDeliverCache(false);
            executeRequest(request, this);
            // The star is swapped for a spinner and the button is disabled until favoriteComplete
            // or favoriteError restores them, which blocks overlapping toggles.
            fadeGone(false, mImageCollect);
            fadeGone(true, mProgressCollect);
            mViewCollect.setEnabled(false);
        }
    }

    /**
     * Shows a success snack or the server's message for the add or delete result and updates the
     * star; a null model shows nothing. In every case the star, spinner and button are restored at
     * the end.
     */
    private void favoriteComplete(int id, MissionFavoriteResultModel model) {

        if (id == FavoriteCallBack.FAVORITE_ADD) {
            if (null != model) {
                if (model.isSucceed()) {
                    mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(),
                            R.attr.drawable_of_success,
                            R.drawable.drawable_of_success_white));
                    mSnackUtil.show(R.string.text_add_favorite_success);
                    invalidateFavorite(true);
                    // Passes whether the instance state is already saved; the runnable this
                    // returns is kept for the next onResume.
                    mMissionCompleteRunnable = MissionCompleteFragment.show(getChildFragmentManager(), model,
                            isOnSaveInstanceStateCalled());
                } else {
                    mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(),
                            R.attr.drawable_of_net_error,
                            R.drawable.drawable_of_net_error_white));
                    mSnackUtil.show(model.getMessage());
                }
            }
        } else if (id == FavoriteCallBack.FAVORITE_DEL) {
            if (null != model) {
                if (model.isSucceed()) {
                    mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(),
                            R.attr.drawable_of_success,
                            R.drawable.drawable_of_success_white));
                    mSnackUtil.show(R.string.text_remove_favorite_success);
                    invalidateFavorite(false);
                } else {
                    mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(),
                            R.attr.drawable_of_net_error,
                            R.drawable.drawable_of_net_error_white));
                    mSnackUtil.show(model.getMessage());
                }
            }
        }
        fadeGone(true, mImageCollect);
        fadeGone(false, mProgressCollect);
        mViewCollect.setEnabled(true);
    }

    /**
     * On a network failure, shows the error snack and restores the star and button so the user can
     * try again.
     */
    private void favoriteError(VolleyError error) {
        mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(),
                R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white));
        mSnackUtil.show(error);
        fadeGone(true, mImageCollect);
        fadeGone(false, mProgressCollect);
        mViewCollect.setEnabled(true);
    }

    private void invalidateFavorite(boolean isFavorite) {
        mImageCollect.setSelected(isFavorite);
    }

    /**
     * As a side effect, when no uid is stored, the login screen is started before false is
     * returned.
     */
    private boolean checkLogin() {
        boolean result = true;
        String uid = LoginUtil.getInstance(getActivity()).getUid();
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
            result = false;
        }
        return result;
    }

    /**
     * After login the favorite state is not assumed: the detail is fetched again, and
     * ExtraCallBack either marks the article as a favorite or sends the add. mAction is cleared
     * whether or not the replay ran, so it runs at most once.
     */
    private void resumeAction() {
        boolean isLogin = !TextUtils.isEmpty(LoginUtil.getInstance(getActivity()).getUid());
        if (mAction == ACTION_FAVORITE && isLogin) {
            SimpleRequest request = new SimpleRequest<>(buildUrl(), new ExtraCallBack(0), NewsDetailModel.class);
            executeRequest(request, this);
        }
        mAction = -1;
    }

    public void onEvent(SettingsUtil.NetChangeEvent event) {

        // Reloads with the new label only when it differs from the last load, or when no page has
        // been loaded yet.
        if (mNetType == null || !mNetType.equalsIgnoreCase(getNetType())) {
            if (null != event) {
                loadWebView();
            }
        }
    }

    /**
     * Handles the detail fetch made after login for a pending favorite.
     */
    private class ExtraCallBack extends RequestCallBack<BaseModel> {

        public ExtraCallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            if (!(response instanceof NewsDetailModel)) {
                return;
            }

            // Already a favorite on the server: shows success and sets the star without sending a
            // second request.
            if (((NewsDetailModel) response).isFavorite()) {
                mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(),
                        R.attr.drawable_of_success,
                        R.drawable.drawable_of_success_white));
                mSnackUtil.show(R.string.text_add_favorite_success);
                mViewCollect.setEnabled(true);
                invalidateFavorite(true);
                fadeGone(true, mImageCollect);
                fadeGone(false, mProgressCollect);
            } else {
                // Not yet a favorite: clearing the selected state makes addOrRemoveFavorite send
                // add, and resumeAction has already confirmed a login.
                invalidateFavorite(false);
                addOrRemoveFavorite();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            favoriteError(error);
        }
    }

    /**
     * Status 1 enables comments and the favorite button and records the count and favorite flag;
     * any other status hides the count. Either way the listener hears that loading ended and the
     * page load starts, so the article still shows without detail data.
     */
    private void loadNewsDetailComplete(BaseModel response) {

        if (null == response || !(response instanceof NewsDetailModel)) {
            return;
        }

        NewsDetailModel model = (NewsDetailModel) response;

        if (model.getStatus() == 1) {
            mNewsDetailModel = model;
            mLayoutComment.setEnabled(true);
            mTextCommentNum.setVisibility(View.VISIBLE);
            mTextCommentNum.setEnabled(true);
            mTotalComment = mNewsDetailModel.getCommentCount();
            mTextCommentNum.setText(String.format(getString(R.string.text_news_detail_com), String.valueOf
                    (mNewsDetailModel.getCommentCount() > MAX_COMMENT ? MAX_COMMENT + "+" : mNewsDetailModel
                            .getCommentCount())));
            mViewCollect.setEnabled(true);
            invalidateFavorite(mNewsDetailModel.isFavorite());
        } else {
            mTextCommentNum.setVisibility(View.INVISIBLE);
            mTextCommentNum.setEnabled(false);
        }
        // Notified before the page load begins, so the host learns that the detail request ended
        // even if the page later fails.
        if (null != mResultListener) {
            mResultListener.onCompleted();
        }
        loadWebView();
    }

    /**
     * On a detail failure the page is never loaded; the refresh layout replaces the spinner,
     * WebView and count.
     */
    private void loadNewsDetailError(VolleyError error) {
        fadeGone(true, mLayoutClickToRefresh);
        fadeGone(false, mPbWebView, mWebView, mTextCommentNum);
        mSnackUtil.show(error);
        if (null != mResultListener) {
            mResultListener.onCompleted();
        }
    }

    /**
     * Hides the spinner first so that it clears even when the response is not a dealer model.
     */
    private void loadDealerComplete(BaseModel response) {
        fadeGone(false, mPbWebView);
        if (null == response || !(response instanceof DealerModel)) {
            return;
        }
        DealerModel model = (DealerModel) response;
        jumpDealer(model);
    }

    private void loadDealerError(VolleyError error) {
        mSnackUtil.show(error);
        fadeGone(false, mPbWebView);
    }

    /**
     * Loads the advert's ad image first. On success it loads the overlay from getImgUrl into a
     * randomly chosen side; an empty ad image URL shows nothing.
     */
    private void loadImage(final NewsAdvertModel model) {
        if (!TextUtils.isEmpty(model.getAdImgUrl())) {
            Picasso.with(getActivity()).load(model.getAdImgUrl()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (!TextUtil.isEmpty(model.getImgUrl())) {
                        if (isLeft()) {
                            // The left-side image is rotated -45 degrees and the right-side image
                            // -135 degrees.
                            loadImage(mImageAdLeft, model.getImgUrl(), -45);
                        } else {
                            loadImage(mImageAdRight, model.getImgUrl(), -135);
                        }
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }

    /**
     * Starts the repeating animation only after the image is in the view; a failed load leaves the
     * view hidden.
     */
    private void loadImage(final ImageView view, String url, float degree) {
        Picasso.with(getActivity()).load(url).rotate(degree).into(view, new Callback() {
            @Override
            public void onSuccess() {
                startAnimation(view);
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Makes the advert visible and replays its animation every 5 seconds, starting at once. The
     * timer thread only posts to mHandler, so the animation runs on the handler's thread.
     */
    private void startAnimation(ImageView view) {
        view.setVisibility(View.VISIBLE);
        mAdvertRunnable = new AdvertRunnable(view);
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(mAdvertRunnable);
            }
        }, 0, 5 * 1000);
    }

    private void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * True when the stored last-shown time equals this advert's time.
     */
    private boolean isSameAdvert(int time) {
        return NewsAdvertUtils.getInstance(getActivity()).getLastTime() == time;
    }

    private boolean isLeft() {
        // Picks the left or right side with equal odds.
        return new Random().nextInt(2) == 0;
    }

    /**
     * Replays the advert animation on its view at each timer tick.
     */
    class AdvertRunnable implements Runnable {

        private ImageView view;

        AdvertRunnable(ImageView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.news_advert_anim));
        }
    }

    /**
     * Routes responses by the id given at construction: 1 for the detail and 4 for the dealer.
     * Other ids are ignored.
     */
    class CallBack extends RequestCallBack<BaseModel> {

        public static final int NEW_DETAIL_TAG = 0x01;
        public static final int DEALER_TAG = 0x04;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            switch (id) {
                case NEW_DETAIL_TAG:
                    loadNewsDetailComplete(response);
                    break;
                case DEALER_TAG:
                    loadDealerComplete(response);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            switch (id) {
                case NEW_DETAIL_TAG:
                    loadNewsDetailError(error);
                    break;
                case DEALER_TAG:
                    loadDealerError(error);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ids 2 and 3 differ from CallBack's ids; favoriteComplete branches on them to choose the add
     * or delete messages.
     */
    class FavoriteCallBack extends RequestCallBack<MissionFavoriteResultModel> {

        public static final int FAVORITE_ADD = 0x02;
        public static final int FAVORITE_DEL = 0x03;

        public FavoriteCallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(MissionFavoriteResultModel response) {
            favoriteComplete(id, response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            favoriteError(error);
        }
    }

    /**
     * Detaches the WebView client first so that no later page callback touches views being
     * released. It then stops bus delivery, requests, the advert timer, image loads and queued
     * animation posts before the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        mWebView.setWebViewClient(null);
        mWebView.stopLoading();

        SnackHelper.getInstance().destroy(this);

        BusProvider.getInstance().unregister(this);
        cancelAllRequests(this);
        cancelTimer();
        Picasso.with(getActivity()).cancelRequest(mImageAdLeft);
        Picasso.with(getActivity()).cancelRequest(mImageAdRight);
        if (null != mAdvertRunnable) {
            mHandler.removeCallbacks(mAdvertRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Applies a font change straight to the loaded page without reloading it.
     */
    public void onEvent(ShareFragment.FontSizeEvent event) {
        WebViewUtil.changeFontSize(mWebView, event.getFontSize());
    }

    /**
     * Reloads the page only for a flush event aimed at this article's id.
     */
    public void onEvent(ShareFragment.ShareEvent event) {
        if (event.action == ShareFragment.ShareEvent.ACTION_FLUSH_WEBVIEW) {
            if (event.getId() == mNewsId) {
                loadWebView();
            }
        }
    }

    /**
     * result is called after each page finish with the detail model, which is null if the detail
     * status was not 1. showAdvert is called after an advert is dismissed, and onCompleted when
     * detail loading ends with success or failure.
     */
    public interface ResultListener {
        void result(NewsDetailModel newsModel);

        void showAdvert(NewsAdvertModel model);

        void onCompleted();
    }

    /**
     * Intercepts page navigations whose type parameter names an app action and handles them
     * natively. Links with no type or an unknown type get the default handling.
     */
    class WebClient extends NBSWebViewClient {

        private static final String KEY_INDEX = "index";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            HttpRequestParser.Request request = HttpRequestParser.parse(url);
            // isSpread=1 only records an analytics event; routing below still depends on type.
            String spread = request.getParameter("isSpread");
            if (!TextUtil.isEmpty(spread)) {
                if ("1".equalsIgnoreCase(spread)) {
                    MobclickAgent.onEvent(getActivity(), "wendiguanggao");
                }
            }
            String type = request.getParameter("type");
            if (!TextUtils.isEmpty(type)) {

                // Each handled type returns true so that the WebView does not load the link
                // itself.
                if (type.equalsIgnoreCase("pictureURL")) {
                    MobclickAgent.onEvent(getActivity(), "zixuntuce");
                    jumpImageActivity(mNewsDetailModel, request.getRequestURI());
                    return true;
                } else if (type.equalsIgnoreCase("newsURL")) {
                    // Links with a numeric index resolve against the related items in the detail;
                    // others fall back to the link's own parameters.
                    int index = parseIndex(request);
                    if (index != -1) {
                        openNews(url, index);
                    } else {
                        openNews(url, request);
                    }
                    return true;
                } else if (type.equalsIgnoreCase("adURL")) {
                    int index = parseIndex(request);
                    if (index != -1) {
                        openSubject(url, index);
                    } else {
                        jumpSpread(url, request, 6);
                    }
                    return true;
                } else if (type.equalsIgnoreCase("movieURL")) {
                    String id = request.getParameter("id");
                    Intent intent = new Intent(getActivity(), PlayerActivity.class);
                    intent.putExtra("video_id", id);
                    startActivity(intent);
                    return true;
                } else if (type.equalsIgnoreCase("bbsURL")) {
                    if (parseIndex(request) != -1) {
                        openPost(url, parseIndex(request));
                    } else {
                        openPost(url, request);
                    }
                    return true;
                } else if (type.equalsIgnoreCase("hotpicURL")) {
                    if (parseIndex(request) != -1) {
                        openHotPicture(parseIndex(request));
                    } else {
                        openHotPicture(request);
                    }
                    return true;
                } else if (type.equalsIgnoreCase("series")) {
                    jumpCarSeries(Integer.valueOf(request.getParameter("seriesId")), request.getParameter("seriesName"));
                    return true;
                } else if (type.equalsIgnoreCase("askPrice")) {
                    String carId = request.getParameter("carId");
                    String agencyId = request.getParameter("dealerId");
                    String cityId = request.getParameter("cityId");
                    String provinceId = request.getParameter("provinceId");
                    // fall back to the located city when the page gives none
                    if (TextUtil.isEmpty(cityId) || TextUtil.isEmpty(provinceId)) {
                        cityId = MyLocationProvider.getInstance().getLocatedCity().getCityId();
                        provinceId = MyLocationProvider.getInstance().getLocatedCity().getProvince().getProvinceId();
                    }
                    // If the located city also lacks a city or province id, both become empty so
                    // the form gets a consistent pair.
                    if (TextUtil.isEmpty(cityId) || TextUtil.isEmpty(provinceId)) {
                        cityId = "";
                        provinceId = "";
                    }
                    if (TextUtil.isEmpty(agencyId)) {
                        agencyId = "";
                    }
                    lowestPrice(request.getParameter("seriesId"), request.getParameter("seriesName"),
                            carId, agencyId, cityId, provinceId);
                    return true;
                } else if (type.equalsIgnoreCase("askPriceOfSeries")) {
                    String askType = request.getParameter("askType");
                    lowestPriceOfSeries(request.getParameter("seriesId"), request.getParameter("seriesName"),
                            request.getParameter("carId"), Integer.parseInt(askType));
                    return true;
                } else if (type.equalsIgnoreCase("phone")) {
                    MobclickAgent.onEvent(getActivity(), "hangqingbodadianhua");
                    String ext = request.getParameter("ext");
                    // ext "0" passes false to the dialog, and any other value passes true.
                    PhoneUtils.showPhoneDialog(getActivity(), request.getParameter("tel"), !ext.equalsIgnoreCase("0"));
                    return true;
                } else if (type.equalsIgnoreCase("dealer")) {
                    MobclickAgent.onEvent(getActivity(), "hangqingjingxiaoshangxinxi");
                    // Saved for jumpDealer, which runs when the dealer response arrives.
                    mAgencyId = request.getParameter("dealerId");
                    mSeriesId = request.getParameter("seriesId");
                    mSeriesName = request.getParameter("seriesName");
                    mPbWebView.setVisibility(View.VISIBLE);
                    loadDealer(mAgencyId);
                    return true;
                } else if (type.equalsIgnoreCase("androidSTORE")) {
                    jumpAndroidStore(url);
                    return true;
                } else if (type.equalsIgnoreCase("appSTORE")) {
                    jumpAppStore(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Returns -1 when index is missing or is not an integer, and callers treat -1 as having no
         * index.
         */
        private int parseIndex(HttpRequestParser.Request request) {
            String indexStr = request.getParameter(KEY_INDEX);
            int index = -1;
            try {
                index = Integer.parseInt(indexStr);
            } catch (Exception ignored) {
            }
            return index;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // After an error the refresh layout stays up; these callbacks do not override it until
            // a refresh clears isError.
            if (!isError) {
                mPbWebView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isError) {
                mPbWebView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                // Network images were blocked in initWebView, and unblocking them now lets them
                // load after the text. The font size is reapplied from the settings.
                mWebSettings.setBlockNetworkImage(false);
                WebViewUtil.changeFontSize(mWebView, SettingsUtil.getInstance().getFontSize());
                if (null != mResultListener) {
                    mResultListener.result(mNewsDetailModel);
                }

                NewsAdvertModel advert = NewsAdvertUtils.getInstance(getActivity()).getModel();
                // The advert is considered only when neither side is already visible, so repeated
                // finishes, such as a reload after a network change, do not stack adverts.
                if (null != advert && (mImageAdLeft.getVisibility() != View.VISIBLE && mImageAdRight.getVisibility() != View
                        .VISIBLE)) {
                    // A changed advert time sets the first flag. The advert loads while that flag
                    // is set, and its time is stored so the next finish sees it as the same
                    // advert.
                    if (!isSameAdvert(advert.getTime())) {
                        NewsAdvertUtils.getInstance(getActivity()).putFirst(true);
                    }
                    if (NewsAdvertUtils.getInstance(getActivity()).isFirst()) {
                        loadImage(advert);
                        NewsAdvertUtils.getInstance(getActivity()).putLastTime(advert.getTime());
                    }
                }

                // Jumps once to the requested page: page_number 3 calls loadItemWeb(2), which
                // sends toanchor(3).
                if (mLocatePageNumber != -1) {
                    loadItemWeb(mLocatePageNumber - 1);
                    mLocatePageNumber = -1;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Marks the error so that later page events leave visibility alone, shows the refresh
            // layout and stops the load in progress.
            isError = true;
            fadeGone(true, mLayoutClickToRefresh);
            fadeGone(false, mPbWebView);
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
        }
    }

    /**
     * Posted on the bus. Only EVENT_SEND_SUCCEED changes this fragment's count, and data is not
     * read here.
     */
    public static class SendCommentEvent {
        public static final int EVENT_SEND_SUCCEED = 0x01;
        int action;
        Bundle data;

        public SendCommentEvent(int action, Bundle data) {
            this.action = action;
            this.data = data;
        }
    }

}
