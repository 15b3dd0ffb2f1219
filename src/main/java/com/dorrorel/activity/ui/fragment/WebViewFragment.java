/*
 * Shows a web page in a WebView with a title bar, progress and retry views, and connects the page
 * to native features. onCreateView builds the JS bridge and one shared Listener. onViewCreated
 * configures the WebView, reads the arguments, adjusts title and URL by fromType and loads the
 * page. WebClient turns navigations that encode app actions (store links, SMS, calls, price
 * requests, in-app screens) into native calls and switches the progress and error views. The
 * bridge and the event bus feed share data, share and upload requests and share results into
 * fields that ensureShareContent and Listener read; a callback page's HTML is read back through a
 * JavaScript interface and returned to the host activity.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.social.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.jsbridge.JSBridgeGetShareDataModel;
import com.dorrorel.activity.model.jsbridge.JSBridgeShareModel;
import com.dorrorel.activity.model.jsbridge.JSUploadListener;
import com.dorrorel.activity.push.PushReceiver;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.MainExtraActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.base.BaseActivity;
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
import com.dorrorel.activity.utils.network.NameValuePair;
import com.dorrorel.activity.utils.network.NetActionUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.picture.PictureTransformer;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeListener;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeUtil;
import com.dorrorel.activity.utils.sinaweibo.WeiboUtil;
import com.dorrorel.activity.web.jsbridge.JSBridge;
import com.dorrorel.activity.web.jsbridge.JSBridgeGetShareListener;
import com.dorrorel.activity.web.jsbridge.JSBridgeListener;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as the host's back-press handler, the share panel's content source and the bridge's
 * upload target. The view fields below are package-private so WebViewFragment$$ViewInjector can
 * assign them.
 */
public class WebViewFragment extends BaseFragment implements BackPressedListener, ShareFragment.ShareInterface, JSUploadListener {

    public static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Argument keys read in initView; the protocol case additionally reads an unprefixed
     * "position" int.
     */
    public static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_LINK_URL = "url";
    public static final String KEY_LINK_TITLE = "title";
    public static final String KEY_LINK_IMG_URL = "img_url";
    public static final String KEY_LINK_TARGET_URL = "target_url";
    public static final String KEY_OPENED_BY_PUSH = "opened_by_push";
    public static final String KEY_SHARE_DESC = "share_desc";
    public static final String KEY_SHARE_WEIXIN_FRIEND = "wenxin_friend";

    /**
     * Values of the from_type argument. initView uses them to set the title and rewrite the URL,
     * and ensureShareContent and onEvent use them to pick share type and target URL. Any other
     * value, including the 0 that getInt returns when the key is absent, takes the default
     * branches.
     */
    public static final int VALUE_TYPE_SALES_PROMOTION = 1;
    public static final int VALUE_TYPE_ACTIVITY_DETAILSL = 2;
    public static final int VALUE_TYPE_ACTIVITY_QQ_LOGIN = 3;
    public static final int VALUE_TYPE_ACTIVITY_FORGOT_PASSWORD = 4;
    public static final int VALUE_TYPE_ACTIVITY_XCAR_ADDRESS = 5;
    public static final int VALUE_TYPE_ACTIVITY_SUBJECT = 6;
    public static final int VALUE_TYPE_ACTIVITY_MOVIES = 7;
    public static final int VALUE_TYPE_ACTIVITY_PROTOCOL = 8;

    private ShareFragment mShareFragment;
    private ShareUtil mShareUtil;

    private int fromType;
    /**
     * Set by onReceivedError and cleared by loadWeb and reload; while true, page start and finish
     * callbacks leave the retry layout showing.
     */
    private boolean mError;
    private WebSettings mWebSettings;
    private boolean mOpenByPush;
    private WeiboUtil mWeiboUtil;
    private ProgressDialog mProgressDialog;
    private PictureTransformer mPictureTransformer;

    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_more)
    TextView mTextMore;
    @InjectView(R.id.web_view)
    WebView mWebView;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;

    /**
     * Link data from the arguments. mTitle, mImgUrl, mTargetUrl and mShareDesc can later be
     * replaced by share data from the page, while mLinkUrl stays the URL that the retry layout
     * loads again.
     */
    private String mLinkUrl;
    private String mTitle;
    private String mWeiXinFriendTitle;
    private String mImgUrl;
    private String mTargetUrl;
    private String mShareDesc;

    private JSBridge mJsBridge;
    /**
     * Turns true once the page has supplied share data; ensureShareContent then shares mTargetUrl
     * instead of the WebView's current URL.
     */
    private boolean mGetShareDataFromJS = false;

    /**
     * Set when the HTML dump script is injected and consumed by showSource. JavaScript interface
     * methods run on a background thread rather than the UI thread, hence the atomic flag.
     */
    private final AtomicBoolean mAwaitingSource = new AtomicBoolean(false);

    private SnackUtil mSnackUtil;

    /**
     * Themed snackbar background drawables, resolved once in initView.
     */
    private int mErrorResId;
    private int mSucceedResId;

    /**
     * One instance is registered with the bridge, the share panel and WeiboUtil, so the pending
     * share's state lives in a single place.
     */
    private Listener mListener;

    /**
     * The bundle becomes the arguments read in initView, which calls getInt on it directly, so it
     * must not be null.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = setContentView(inflater.inflate(R.layout.fragment_web_view, container, false));
        Activity activity = getActivity();
        // Proxy support for the WebView is enabled only when ReleaseManager.MAA_START is set.
        if (ReleaseManager.MAA_START)
            Proxy.supportWebview(activity);
        // The bridge wraps mWebView, so it is built after the layout is set, and mListener is
        // created before the registrations below use it.
        mJsBridge = new JSBridge(mWebView);
        mShareUtil = new ShareUtil(activity);
        mListener = new Listener();
        // mWeiboUtil is taken only from a host implementing WeiboAuthorizeListener, and the next
        // line dereferences it, so the host activity is expected to implement that interface.
        if (activity instanceof WeiboAuthorizeListener)
            mWeiboUtil = ((WeiboAuthorizeListener) activity).getWeiboUtil();
        mWeiboUtil.setShareSinaCallBack(mListener);
        mJsBridge.setJSListener(mListener);
        mJsBridge.setGetShareDataListener(new GetShareDataListener());
        mJsBridge.setUploadListener(this);
        // Bus registration delivers share-panel actions to onEvent and share responses to
        // onEventMainThread; onDestroyView undoes it.
        BusProvider.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings and clients are installed before initView because initView ends by loading the
        // URL.
        initWebView();
        initView();
    }

    /**
     * Returns true when the press is consumed. An open share panel gets it first, then page
     * history, then, for a push-opened page, the main screen opens; false lets the host handle it
     * normally.
     */
    @Override
    public boolean onBackPressed() {
        boolean isLock;
        if (mShareFragment != null && mShareFragment.onBackPressed()) {
            isLock = true;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            isLock = true;
        } else if (mOpenByPush) {
            ((BaseActivity) getActivity()).openExtraMainActivity();
            isLock = true;
        } else
            isLock = false;
        return isLock;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result goes to the share panel, the picture helper used by upload and the JS
        // bridge, each only if it exists.
        if (mShareFragment != null)
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (mPictureTransformer != null) {
            mPictureTransformer.onActivityResult(requestCode, resultCode, data);
        }
        if (mJsBridge != null) {
            mJsBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initView() {
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        Bundle bundle = getArguments();
        fromType = bundle.getInt(KEY_FROM_TYPE);
        mLinkUrl = bundle.getString(KEY_LINK_URL);
        mTitle = bundle.getString(KEY_LINK_TITLE);
        mWeiXinFriendTitle = bundle.getString(KEY_SHARE_WEIXIN_FRIEND);
        mImgUrl = bundle.getString(KEY_LINK_IMG_URL);
        mTargetUrl = bundle.getString(KEY_LINK_TARGET_URL);
        mShareDesc = bundle.getString(KEY_SHARE_DESC);
        mOpenByPush = bundle.getBoolean(KEY_OPENED_BY_PUSH, false);

        // A push-opened page updates the main page counter and logs an analytics event once, when
        // the view is set up.
        if (mOpenByPush) {
            PushReceiver.changeMainPageNumber(getActivity());
            MobclickAgent.onEvent(getActivity(), "PUSHjinruxiangqingye");
        }

        // The share panel is created before the switch; setShareFragment relies on mListener from
        // onCreateView.
        setShareFragment();
        switch (fromType) {
            case VALUE_TYPE_SALES_PROMOTION://促销城市界面
                setTitle(getString(R.string.text_sale_agency_detail_sales));
                // Appends the theme as a query parameter, e.g. theme 1 turns "...?id=5" into
                // "...?id=5&themeType=white"; the added "&" expects the link to carry a query
                // string already.
                mLinkUrl = mLinkUrl + "&themeType=" + getTheme();
                break;
            case VALUE_TYPE_ACTIVITY_DETAILSL://详情页
                setTitle(getString(R.string.text_webview_activity_detailsl));
                break;
            case VALUE_TYPE_ACTIVITY_QQ_LOGIN://qq登陆界面
                mTextTitle.setVisibility(View.GONE);
                mTextMore.setVisibility(View.GONE);
                break;
            case VALUE_TYPE_ACTIVITY_FORGOT_PASSWORD://忘记密码
                setTitle(getString(R.string.text_login_forgot_password_title));
                // The link is a format string whose first specifier gets "white" for theme 1 and
                // "black" otherwise; the result also becomes the share target URL.
                String myUrl = ThemeUtil.getInstance(getActivity()).getTheme() == 1 ? "white" : "black";
                mLinkUrl = String.format(mLinkUrl, myUrl);
                mTargetUrl = mLinkUrl;
                break;
            case VALUE_TYPE_ACTIVITY_XCAR_ADDRESS://地址界面
                setTitle(getString(R.string.text_about_app_xcar_address_title));
                break;
            case VALUE_TYPE_ACTIVITY_SUBJECT://专题
                setTitle(null);
                break;
            case VALUE_TYPE_ACTIVITY_MOVIES:
                setTitle(null);
                mTextMore.setVisibility(View.GONE);
                break;
            case VALUE_TYPE_ACTIVITY_PROTOCOL://使用和隐私政策
                // "position" 0 selects the usage protocol title, any other value the privacy
                // title.
                int position = bundle.getInt("position");
                setTitle(position == 0 ? getString(R.string.text_event_detail_protocol_titile) : getString(R.string.text_event_detail_privacy_title));
                mTextMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Loads the possibly rewritten URL; the retry layout then stays hidden until an error
        // shows it.
        loadWeb(mLinkUrl);

        mLayoutClickToRefresh.setVisibility(View.GONE);
    }

    /**
     * Maps theme 1 to "white" and every other theme to "black".
     */
    private String getTheme() {
        return ThemeUtil.getInstance(getActivity()).getTheme() == 1 ? "white" : "black";
    }

    private void loadWeb(String url) {
        // Clears the error flag first so this load's start and finish callbacks update the views
        // again, and sets the URL's cookie before loading.
        mError = false;
        WebViewUtil.setUrlCookie(url);
        mWebView.loadUrl(url);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // JavaScript and DOM storage serve the bridge and page scripts. Network images start
        // blocked and are released in onPageFinished, so text renders first, and pages are never
        // taken from cache.
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebSettings.setBlockNetworkImage(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setBackgroundResource(R.drawable.bg_transparent);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Exposes InJavaScriptLocalObj to page scripts as window.local_obj; the script injected in
        // onPageFinished calls its showSource.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Puts a new hidden ShareFragment into fragment_container_share, replacing any earlier one
     * under the same tag, and registers the shared Listener; showShareFragment reveals it.
     */
    public void setShareFragment() {
        FragmentManager fm = getFragmentManager();
        mShareFragment = ShareFragment.newInstance(null);
        fm.beginTransaction().replace(R.id.fragment_container_share, mShareFragment, "ShareFragment").hide(mShareFragment).commit();
        mShareFragment.setShareListener(mListener);
    }

    public void showShareFragment() {
        // Share content is rebuilt on every show, so it reflects share data the page supplied
        // since the last time.
        this.ensureShareContent();
        mShareFragment.showFragment();
    }

    /**
     * share_type per fromType: 1 gives 10, 2 gives 4 plus the description, 4 gives 9, 6 gives 6,
     * and any other value gives 8.
     */
    protected void ensureShareContent() {
        Bundle bundle = new Bundle();
        switch (fromType) {
            case VALUE_TYPE_SALES_PROMOTION:
                bundle.putInt("share_type", 10);
                break;
            case VALUE_TYPE_ACTIVITY_DETAILSL:
                bundle.putInt("share_type", 4);
                bundle.putString("share_desc", mShareDesc);
                break;
            case VALUE_TYPE_ACTIVITY_FORGOT_PASSWORD:
                bundle.putInt("share_type", 9);
                break;
            case VALUE_TYPE_ACTIVITY_SUBJECT:
                bundle.putInt("share_type", 6);
                break;
            default:
                bundle.putInt("share_type", 8);
                break;
        }
        bundle.putString("share_title", mTitle);
        // Without an explicit friend title, one is built from mTitle plus a fixed suffix and
        // stored, so later calls take the first branch and reuse it.
        if (!TextUtil.isEmpty(mWeiXinFriendTitle))
            bundle.putString("share_weixin_friend_title", mWeiXinFriendTitle);
        else {
            mWeiXinFriendTitle = mTitle + getResources().getString(R.string.text_surprise_share_title_dex);
            bundle.putString("share_weixin_friend_title", mWeiXinFriendTitle);
        }
        // The target defaults to the page shown now. The sales promotion type and page-supplied
        // share data switch to mTargetUrl, and so does an empty current URL. Example: fromType 2
        // without page data shares getUrl().
        String url = mWebView.getUrl();
        switch (fromType) {
            case VALUE_TYPE_SALES_PROMOTION:
                url = mTargetUrl;
                break;
            default:
                break;
        }
        if (mGetShareDataFromJS) {
            url = mTargetUrl;
        }
        if (TextUtil.isEmpty(url))
            url = mTargetUrl;
        bundle.putString("share_target_url", url);
        bundle.putSerializable("share_img_url", mImgUrl);
        mShareFragment.setData(this, bundle);
    }

    /**
     * Back leaves the screen, via the main screen when push-opened. More logs an event and opens
     * the share panel. The retry layout loads mLinkUrl from scratch rather than reloading the
     * current page.
     */
    @OnClick({R.id.layout_back, R.id.text_more, R.id.layout_click_to_refresh})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.layout_back:
                if (mOpenByPush) {
                    ((BaseActivity) getActivity()).openExtraMainActivity();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.text_more:
                MobclickAgent.onEvent(getActivity(), "gengduo");
                showShareFragment();
                break;
            case R.id.layout_click_to_refresh:
                loadWeb(mLinkUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike loadWeb, this reloads the current page without setting the cookie again; share-panel
     * action 2 uses it.
     */
    private void reload() {
        mError = false;
        mWebView.reload();
    }

    public void setTitle(String title) {
        mTextTitle.setText(title);
    }

    /**
     * Sets the themed success background before showing the message; showFail does the same with
     * the error background.
     */
    @Override
    public void showSuccess(String msg) {
        mSnackUtil.setBackgroundResId(mSucceedResId);
        mSnackUtil.show(msg);
    }

    @Override
    public void showFail(String msg) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(msg);
    }

    class WebClient extends NBSWebViewClient {

        /**
         * Checks in order: URIs handled by WebViewUtil, bridge calls, then the parsed path and
         * "type" parameter. Returning true stops the WebView from loading the URL; anything
         * unmatched falls through to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (WebViewUtil.checkUri(WebViewFragment.this, url)) {
                return true;
            } else if (mJsBridge != null && mJsBridge.shouldOverrideUrlLoading(view, url)) {
                return true;
            } else {
                HttpRequestParser.Request httpRequest = HttpRequestParser.parse(url);
                String requestURI = httpRequest.getRequestURI();
                // A path containing "appdown" opens the link outside the app, cut at the first
                // "&": "...appdown?x=1&y=2" opens "...appdown?x=1".
                if (requestURI.contains("appdown")) {
                    jumpAndroidStore(url);
                    return true;
                } else {
                    // The "type" parameter; its value selects price requests and store links
                    // below.
                    String askPrice = httpRequest.getParameter("type");
                    if (!TextUtils.isEmpty(askPrice) && askPrice.equalsIgnoreCase("askPrice")) {
                        String dealerId = httpRequest.getParameter("dealerId");
                        String cityId = httpRequest.getParameter("cityId");
                        String provinceId = httpRequest.getParameter("provinceId");
                        // A missing city or province is replaced by the located city; if either is
                        // still empty both are sent empty, so the price screen never gets half a
                        // location.
                        if (TextUtil.isEmpty(cityId) || TextUtil.isEmpty(provinceId)) {
                            cityId = MyLocationProvider.getInstance().getLocatedCity().getCityId();
                            provinceId = MyLocationProvider.getInstance().getLocatedCity().getProvince().getProvinceId();
                        }
                        if (TextUtil.isEmpty(cityId) || TextUtil.isEmpty(provinceId)) {
                            cityId = "";
                            provinceId = "";
                        }
                        if (TextUtil.isEmpty(dealerId))
                            dealerId = "";
                        lowestPrice(httpRequest.getParameter("seriesId"),
                                httpRequest.getParameter("seriesName"),
                                httpRequest.getParameter("carId"), dealerId, cityId, provinceId);
                        return true;
                    } else if (!TextUtils.isEmpty(requestURI) && requestURI.contains("sms:")) {
                        // Everything after the first colon is the number, e.g. "sms:123" sends to
                        // "123".
                        sendMsg(requestURI.substring(requestURI.indexOf(":") + 1, requestURI.length()));
                        return true;
                    } else if (!TextUtils.isEmpty(requestURI) && requestURI.contains("tel:")) {
                        // split(":")[1] takes the text between the first and second colons, e.g.
                        // "tel:123" dials "123".
                        String phone = requestURI.split(":")[1];
                        PhoneUtils.dialWithExtension(getActivity(), phone, false);
                        return true;
                    } else if (!TextUtils.isEmpty(askPrice) && askPrice.equalsIgnoreCase("androidSTORE")) {
                        jumpAndroidStore(url);
                        return true;
                    } else if (!TextUtils.isEmpty(askPrice) && askPrice.equalsIgnoreCase("appSTORE")) {
                        jumpAppStore(url);
                        return true;
                    } else {
                        // Other links are decoded into query pairs; if NetActionUtil judges them
                        // an in-app action, loading stops and dispatchAction opens the native
                        // screen.
                        List<NameValuePair> pairs = NetUtils.decodeParamsFromRequest(url);
                        NetActionUtil mNetActionUtil = new NetActionUtil();
                        if (mNetActionUtil.isWebApp(pairs)) {
                            mWebView.stopLoading();
                            WebViewFragment.this.dispatchAction(mNetActionUtil, pairs);
                            return true;
                        }

                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page cancels any pending HTML dump, so a late showSource from the previous
            // page is ignored.
            mAwaitingSource.set(false);
            // While an error is shown, these views are left alone until loadWeb or reload clears
            // mError.
            if (!mError) {
                fadeGone(true, mProgressBar);
                fadeGone(false, mWebView, mLayoutClickToRefresh);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pages whose URL holds both "callback_app" and "openid" send their HTML to
            // showSource; the flag is set before loadUrl so the callback finds it true.
            if (url.contains("callback_app") && url.contains("openid")) {
                mAwaitingSource.set(true);
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
            if (!mError) {
                // Releases the images blocked in initWebView, only for pages that finished without
                // error.
                mWebSettings.setBlockNetworkImage(false);
                fadeGone(false, mProgressBar, mLayoutClickToRefresh);
                fadeGone(true, mWebView);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mSnackUtil.setBackgroundResId(mErrorResId);
            // Timeout and unknown errors get the timeout message; all other codes get the generic
            // connection error.
            if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_UNKNOWN) {
                mSnackUtil.show(R.string.text_net_connect_time_out);
            } else {
                mSnackUtil.show(R.string.text_net_connect_error);
            }
            // Set before the view changes, so the onPageFinished that follows keeps the retry
            // layout showing.
            mError = true;
            fadeGone(true, mLayoutClickToRefresh);
            fadeGone(false, mProgressBar, mWebView);
            mWebView.stopLoading();
        }
    }

    private class GetShareDataListener implements JSBridgeGetShareListener {

        /**
         * Only non-empty fields replace the current share values, so a page can override just the
         * title and keep the argument image and URL; the flag makes ensureShareContent use
         * mTargetUrl.
         */
        @Override
        public void onGetShareData(String unique, JSBridgeGetShareDataModel model) {
            String title = model.getData().getTitle();
            String imageUrl = model.getData().getImageUrl();
            String targetUrl = model.getData().getTargetUrl();
            String shareDesc = model.getData().getMessage();
            if (!TextUtil.isEmpty(title))
                mTitle = title;
            if (!TextUtil.isEmpty(imageUrl))
                mImgUrl = imageUrl;
            if (!TextUtil.isEmpty(targetUrl))
                mTargetUrl = targetUrl;
            if (!TextUtil.isEmpty(shareDesc))
                mShareDesc = shareDesc;
            mGetShareDataFromJS = true;
        }
    }

    class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // compareAndSet passes the HTML on at most once per injected script, and only if no
            // new page started in between.
            if (mAwaitingSource.compareAndSet(true, false)) {
                printMessage(html);
            }
        }
    }

    /**
     * The WebView is paused and resumed with the fragment; the null checks cover calls after
     * onDestroyView cleared it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * The bridge, snackbar and picture helper are released and the bus registration is undone
     * before the WebView is destroyed; nulling mWebView makes the lifecycle methods above skip it.
     */
    @Override
    public void onDestroyView() {
        if (mJsBridge != null)
            mJsBridge.onDestroy();
        SnackHelper.getInstance().destroy(this);
        if (mPictureTransformer != null) {
            mPictureTransformer.onDestroy();
        }
        BusProvider.getInstance().unregister(this);
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }

    /**
     * Receives share requests from the page, WeiboUtil callbacks and platform share results, and
     * reports each outcome to the bridge under the request's unique ID.
     */
    private class Listener implements JSBridgeListener, SocializeListeners.SnsPostListener, ShareUtil.ShareCallBack {

        /**
         * unique and shareType belong to the share in progress and are cleared when its result
         * arrives; mBitmap is the default share image, recycled then.
         */
        String unique;
        int shareType;
        private WeiboAuthorizeUtil mAuthorizeUtil;
        private Bitmap mBitmap;

        @Override
        public Object getContext() {
            return WebViewFragment.this;
        }

        /**
         * Fields the request leaves empty fall back to the fragment's values: title to mTitle,
         * target URL to the current page, image to mImgUrl. shareType 1 goes through the install
         * check and WeiboUtil; other types go through ShareUtil with this listener as callback.
         */
        @Override
        public void onShare(String unique, JSBridgeShareModel model) {
            if (model != null && model.getData() != null) {
                this.unique = unique;
                shareType = model.getShareType();
                JSBridgeShareModel.Data data = model.getData();
                if (data == null) {

                    if (mImgUrl == null)
                        mBitmap = decodeResource();

                    if (shareType == 1) {
                        umengClick("xinlangweibo");
                        initAuthorizeUtil();
                        mAuthorizeUtil.checkInstall(new WeiboAuthorizeUtil.InstallCallBack() {
                            @Override
                            public void onStart() {
                                showProgress();
                            }

                            @Override
                            public void onCallBack(boolean isInstall, String shareToken) {
                                if (isInstall) {
                                    if (mImgUrl instanceof String) {
                                        mWeiboUtil.share(mWeiboUtil.buildMessage(fromType, mTitle, mTargetUrl), mImgUrl);
                                    } else {
                                        mWeiboUtil.share(mWeiboUtil.buildMessage(fromType, mTitle, mTargetUrl), mBitmap);
                                    }
                                } else {
                                    authorizeFailed(shareToken);
                                }
                                hideProgress();
                            }

                            @Override
                            public void onCancel() {
                                hideProgress();
                            }
                        });
                    } else {
                        umengClick("xinlangweibo");
                        mShareUtil.share(shareType, mTitle, mWeiboUtil.buildMessage(fromType, mTitle, mTargetUrl), mTargetUrl, mImgUrl == null ? mBitmap : mImgUrl, this);
                    }
                } else {
                    String title;
                    if (TextUtil.isEmpty(data.getTitle()))
                        title = mTitle;
                    else
                        title = data.getTitle();
                    String targetUrl;
                    if (TextUtil.isEmpty(data.getTargetUrl()))
                        targetUrl = mWebView.getUrl();
                    else
                        targetUrl = data.getTargetUrl();
                    String imageUrl;
                    if (TextUtil.isEmpty(data.getImageUrl()))
                        imageUrl = mImgUrl;
                    else
                        imageUrl = data.getImageUrl();
                    String message = mWeiboUtil.buildMessage(fromType, title, targetUrl);
                    if (shareType == 1) {
                        umengClick("xinlangweibo");
                        initAuthorizeUtil();
                        // Copied to effectively final locals so the asynchronous install callback
                        // can use them.
                        String finalTitle = title;
                        String finalTargetUrl = targetUrl;
                        String finalImageUrl = imageUrl;
                        // A progress dialog covers the check. onCallBack shares if installed or
                        // shows the returned message as an error, and both outcomes, like cancel,
                        // hide the dialog.
                        mAuthorizeUtil.checkInstall(new WeiboAuthorizeUtil.InstallCallBack() {
                            @Override
                            public void onStart() {
                                showProgress();
                            }

                            @Override
                            public void onCallBack(boolean isInstall, String shareToken) {
                                if (isInstall) {
                                    mWeiboUtil.share(mWeiboUtil.buildMessage(fromType, finalTitle, finalTargetUrl), finalImageUrl);
                                } else {
                                    authorizeFailed(shareToken);
                                }
                                hideProgress();
                            }

                            @Override
                            public void onCancel() {
                                hideProgress();
                            }
                        });
                    } else {
                        mShareUtil.share(shareType, title, message, targetUrl, imageUrl, this);
                    }
                }
            }
        }

        /**
         * Created on the first share of type 1 and reused afterwards.
         */
        private void initAuthorizeUtil() {
            if (mAuthorizeUtil == null)
                mAuthorizeUtil = new WeiboAuthorizeUtil(mWeiboUtil);
        }

        private void authorizeFailed(String shareToken) {
            // Shows the install check's message on the themed error background; skipped if the
            // snackbar does not exist yet.
            if (mSnackUtil != null) {
                mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white));
                mSnackUtil.show(shareToken);
            }
        }

        @Override
        public void onStart() {

        }

        /**
         * Code 200 reports success; every other code, 40000 included, reports failure, with the
         * platform mapped to the bridge's share number. Then the pending share is cleared and the
         * default bitmap recycled.
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {
            if (eCode == 200) {
                mJsBridge.onShareComplete(unique, getShareType(share_media), true);
            } else if (eCode == 40000) {
                mJsBridge.onShareComplete(unique, getShareType(share_media), false);
            } else {
                mJsBridge.onShareComplete(unique, getShareType(share_media), false);
            }
            unique = null;
            shareType = 0;
            if (mBitmap != null && !mBitmap.isRecycled())
                mBitmap.recycle();
        }

        /**
         * Reports the share as type 1, successful only when type is 1, then clears the pending
         * share.
         */
        @Override
        public void shareSinaCallBack(int type, Object msg) {
            if (mBitmap != null && !mBitmap.isRecycled())
                mBitmap.recycle();
            mJsBridge.onShareComplete(unique, 1, type == 1);
            unique = null;
            shareType = 0;
        }

        /**
         * ShareUtil results go through onComplete so both paths report the same way.
         */
        @Override
        public void shareCallBack(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {
            onComplete(share_media, eCode, socializeEntity);
        }

        private Bitmap decodeResource() {
            return NBSBitmapFactoryInstrumentation.decodeResource(WebViewFragment.this.getResources(), R.drawable.ic_share_default);
        }

        private int getShareType(SHARE_MEDIA platform) {
            // Maps the five listed platforms to 1 to 5 in the order checked; any other platform
            // defaults to 1.
            int shareType = 1;
            if (platform == SHARE_MEDIA.SINA)
                shareType = 1;
            else if (platform == SHARE_MEDIA.WEIXIN)
                shareType = 2;
            else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE)
                shareType = 3;
            else if (platform == SHARE_MEDIA.QQ)
                shareType = 4;
            else if (platform == SHARE_MEDIA.QZONE)
                shareType = 5;
            return shareType;
        }

    }

    private void showProgress() {
        // A new non-cancelable dialog is made each time; hideProgress dismisses only the one
        // stored last.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.text_authorizing));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Share panel actions from the bus: 1 opens a URL in an external viewer, 2 reloads the page.
     */
    public void onEvent(ShareFragment.ShareEvent event) {
        if (event != null) {
            int action = event.action;
            switch (action) {
                case 1:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Starts from mTargetUrl; the detail and subject types use the page shown now,
                    // and an empty result falls back to the original link, e.g. fromType 1 with no
                    // target URL opens mLinkUrl.
                    String url = mTargetUrl;
                    switch (fromType) {
                        case VALUE_TYPE_SALES_PROMOTION:
                            url = mTargetUrl;
                            break;
                        case VALUE_TYPE_ACTIVITY_DETAILSL:
                            url = mWebView.getUrl();
                            break;
                        case VALUE_TYPE_ACTIVITY_SUBJECT:
                            url = mWebView.getUrl();
                            break;
                        default:
                            break;
                    }
                    if (TextUtil.isEmpty(url))
                        url = mLinkUrl;
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    mShareFragment.hideFragment();
                    break;
                case 2:
                    reload();
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(WeiboResponseActivity.ResponseEvent event) {
        if (mJsBridge != null) {
            // A missing event counts as failure. responseCode 0 is success and shows a snackbar;
            // either way the bridge gets type 1 with no unique ID.
            boolean isSuccess = event != null && event.responseCode == 0;
            if (isSuccess)
                showSuccess(getString(R.string.text_share_success));
            mJsBridge.onShareComplete(null, 1, isSuccess);
        }
    }

    /**
     * Prepares the picture helper with the upload URL and a completion listener, then lets the
     * user take or pick a picture. On success the bridge gets the response under unique; on
     * failure, or without a bridge, a failure snackbar shows.
     */
    @Override
    public void upload(final String unique, String url) {
        initPictureTransformer(url, new PictureTransformer.Listener() {
            @Override
            public void onComplete(boolean isSuccess, String reponses) {
                if (mJsBridge != null && isSuccess)
                    mJsBridge.uploadComplete(unique, reponses);
                else {
                    mSnackUtil.setBackgroundResId(mErrorResId);
                    mSnackUtil.show(R.string.text_rent_car_upload_failure);
                }
            }
        });
        mPictureTransformer.takeOrPickPicture(getActivity(), new PictureTransformer.TakeOrPickPictureListener() {
            @Override
            public void takePicture() {
                mPictureTransformer.takePicture(WebViewFragment.this);
            }

            @Override
            public void pickPicture() {
                mPictureTransformer.choosePicture(WebViewFragment.this);
            }
        });
    }

    private void initPictureTransformer(String url, PictureTransformer.Listener listener) {
        // Created once; later uploads reuse it and replace only URL and listener, so the newest
        // request gets the result.
        if (mPictureTransformer == null)
            mPictureTransformer = new PictureTransformer(getActivity(), url, listener);
        mPictureTransformer.setUrl(url);
        mPictureTransformer.setListener(listener);
    }

    /**
     * Opens the price screen with from_type 2 and the series, car, dealer and location values from
     * the link; key names such as "provice_id" are used as written.
     */
    private void lowestPrice(String seriesId, String seriesName, String carId, String agencyId, String cityId, String provinceId) {
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 2);
        bundle.putString("series_id", seriesId);
        bundle.putString("sale_id", agencyId);
        bundle.putString("name", seriesName);
        bundle.putString("series_name", seriesName);
        bundle.putString("city_id", cityId);
        bundle.putString("car_id", carId);
        bundle.putString("submit_umeng", "cuxiaohuodongwencuxiaojiatijiao");
        bundle.putString("provice_id", provinceId);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void jumpAppStore(String url) {
        // Opens the part before the first "&" only after the user confirms in the dialog; cancel
        // does nothing.
        final String parts[] = url.split("&");
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.text_news_detail_dialog_title))
                .setMessage(getString(R.string.text_news_detail_dialog_msg))
                .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse(parts[0]);
                        intent.setData(contentUrl);
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
    }

    private void jumpAndroidStore(String url) {
        // Opens the URL up to its first "&" with a VIEW intent, without asking; a URL with no "&"
        // opens whole.
        String parts[] = url.split("&");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(parts[0]);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    public void printMessage(String msg) {
        // Returns the extracted JSON as the "qqLoginInfo" extra with RESULT_OK and finishes the
        // host activity.
        Intent intent = new Intent();
        intent.putExtra("qqLoginInfo", matchJson(msg));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Cuts from the first {"status" to the first closing brace after it, e.g. x{"status":1}y gives
     * {"status":1}. Without the marker, substring(-1) throws and the caught exception leaves the
     * empty string; with no brace after it the result is empty too.
     */
    private String matchJson(String message) {
        String qqResult = "";
        try {
            qqResult = message.substring(message.indexOf("{\"status\""));
            qqResult = qqResult.substring(0, qqResult.indexOf("}") + 1);
        } catch (Exception e) {

        }
        return qqResult;
    }

    public void sendMsg(String number) {
        // Opens the SMS composer for the number through an smsto: URI.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SENDTO");
        intent.setData(uri);
        startActivity(intent);
    }

    private void dispatchAction(NetActionUtil netActionUtil, List<NameValuePair> pairs) {
        // The "action" value, compared case-insensitively, picks carseries, newsdetail or
        // postdetail; anything else opens the main extra screen with visit_function set.
        String value = netActionUtil.getValue(pairs, "action");
        if (value.equalsIgnoreCase("carseries")) {
            String seriresId = netActionUtil.getValue(pairs, "seriesId");
            String seriresName = netActionUtil.getValue(pairs, "seriesName");
            Bundle bundle = new Bundle();
            bundle.putString("_series_id", seriresId);
            bundle.putString("_series_name", seriresName);
            Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        } else if (value.equalsIgnoreCase("newsdetail")) {
            String pubTime = netActionUtil.getValue(pairs, "pubtime");
            String newsId = netActionUtil.getValue(pairs, "newsId");
            String newsTitle = netActionUtil.getValue(pairs, "newsTitle");
            Bundle bundle = new Bundle();
            bundle.putString("pubtime", pubTime);
            // newsId is parsed to an int, and the detail link is built from newsId and pubtime.
            bundle.putInt("newsid", Integer.valueOf(newsId));
            bundle.putString("newLink", String.format("http://a.autoportal.example/interface/6.0/getNewsDetails.php?newsid=%1$s&put_time=%2$s", newsId, pubTime));
            bundle.putString("newTitle", newsTitle);
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (value.equalsIgnoreCase("postdetail")) {
            String postId = netActionUtil.getValue(pairs, "postId");
            String title = netActionUtil.getValue(pairs, "postTitle");
            String page = netActionUtil.getValue(pairs, "page");

            Bundle bundle = new Bundle();
            // postId is parsed to a long; a missing page number defaults to page 1.
            bundle.putLong("_post_id", Long.valueOf(postId));
            bundle.putString("_post_title", title);
            if (TextUtils.isEmpty(page)) {
                bundle.putInt("page", 1);
            } else {
                bundle.putInt("page", Integer.valueOf(page));
            }

            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MainExtraActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("visit_function", true);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }

    }
}
