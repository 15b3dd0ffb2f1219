/*
 * Hosts a shop page in a web view inside its own activity. It either loads a given URL directly
 * or, when handed the address template itself, first asks the server for the real mall URL with
 * the user's uid and token. Every live instance is pushed on a static stack, and links the page
 * navigates to are intercepted: marker words in a URL open a new instance, hand a URL back to the
 * previous one, or close instances down to the root. Page loads, errors and results from detail or
 * login screens decide which title-bar button shows and when the page reloads. A script bridge
 * lets the page copy a coupon code or start login.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ShopIntegrationModel;
import com.dorrorel.activity.request.ShopIntegrationRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.base.BaseWebViewFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;

import java.util.Stack;

/**
 * 商城页面的WebFragment
 */
public class ShopIntegrationFragment extends BaseWebViewFragment implements ShareFragment.ShareInterface {

    /**
     * Request code for opening a detail instance; the dbbackrefresh branch also sends it back as
     * the result code, which onActivityResult checks before loading the returned URL.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Request code for the login screen; onActivityResult checks it to fetch the mall URL again
     * after a successful login.
     */
    private static final int LOGIN_REQUEST_CODE = 101;

    // 商城地址接口
    private static final String SHOP_URL = "http://mall.shop.example/interface/app/getMallUrl.php?uid=%1$s&encryptedChar=%2$s&callBackUrl=%3$s";

    public static final String EXTRA_URL = "url";
    /**
     * Argument key whose value is kept as the callback URL and sent, URL-encoded, with the mall
     * URL request.
     */
    public static final String FLAG_TYPE = "from_main_spread";
    public static final String VERSION = "1.0.8";

    public static final int RESULT_STATUS = 1;

    public static final int SHOP_INTEGRATION_REFRESH_ID = 1;

    public static final String TAG = "ShopIntegrationFragment";

    @InjectView(R.id.text_title)
    TextView mTextTitle;

    @InjectView(R.id.text_back)
    TextView mTextBack;

    @InjectView(R.id.text_refresh)
    TextView mTextRefresh;

    @InjectView(R.id.text_share)
    TextView mTextShare;

    //是否是登录后页面刷新标记
    public static boolean IS_WAKEUP_LOGIN = false;

    //商城首页地址
    public static String INDEX_URI = "/chome/index";

    /**
     * Static, so the first instance computes the browser's user agent plus the suffix and every
     * later instance reuses it instead of appending the suffix again.
     */
    private static String mUserAgent;

    private ShopIntegrationRequest mShopRequest;
    private String mResultUrl;
    /**
     * Set on a load error and cleared only in the reload branch of onTitleRefresh; while it is
     * set, page start and finish leave the views as the error handler arranged them.
     */
    private boolean mError;
    private int mErrorResId;
    private int mSuccessResId;
    private String mCallBackUrl;

    public String KEY_NOT_LOGIN = "not_login";

    /**
     * Set on the root instance by another instance when a dbbackrootrefresh link closes the ones
     * above it, so that the root's onResume reloads its page.
     */
    protected Boolean isRefresh = false;

    private AlertDialog mAlertDialog;

    private ShareFragment mShareFragment;
    private String mShareUrl;
    private String mShareThumbnail;
    private String mShareTitle;

    /**
     * Static stack shared by all instances, oldest at index 0; each instance pushes itself in
     * onViewCreated and leaves in onDestroyView or finishActivity.
     */
    private static Stack<ShopIntegrationFragment> mActivityStack;

    private String mallUrl;


    public static ShopIntegrationFragment newInstance(Bundle bundle) {
        ShopIntegrationFragment f = new ShopIntegrationFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(R.layout.fragment_shop_webview, inflater, container);
        if (ReleaseManager.MAA_START) {
            Proxy.supportWebview(getActivity());
        }
        return view;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 注册EventBus
        BusProvider.getInstance().register(this);
        // 接收传递过来的参数
        Bundle bundle = getArguments();
        // Without a URL argument nothing below runs, so the web view gets no settings, client or
        // script bridge.
        mResultUrl = bundle.getString(EXTRA_URL);
        mCallBackUrl = bundle.getString(FLAG_TYPE, "");
        if (!TextUtil.isEmpty(mResultUrl)) {
            // UA设置
            if (mUserAgent == null) {
                mUserAgent = mWebView.getSettings().getUserAgentString() + " Duiba/" + VERSION;
            }
            // 隐藏标题栏按钮
            mTextRefresh.setVisibility(View.GONE);
            mTextShare.setVisibility(View.GONE);

            // 分享控件
            mShareFragment = ShareFragment.newInstance(17, 1L);
            // The share panel is attached right away and hidden at once; openShareFragment later
            // fills it with data and shows it.
            getFragmentManager().beginTransaction().replace(R.id.shop_share_container, mShareFragment).commit();
            hideFragment(mShareFragment);

            // 缩放程度
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            // 支持对HTML的meta标签中的viewport标签进行处理，需要同时使用setUseWideViewPort来决定页面的宽度
            mWebView.getSettings().setUseWideViewPort(true);
            // 支持加载图片
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            // 保存表单数据
            mWebView.getSettings().setSaveFormData(true);
            // 保存密码
            mWebView.getSettings().setSavePassword(true);
            // 支持多窗口
            mWebView.getSettings().setSupportMultipleWindows(true);
            // 启用或禁用使用应用程序缓存api
            mWebView.getSettings().setAppCacheEnabled(true);
            // 设置启用或禁用文档存储api
            mWebView.getSettings().setDatabaseEnabled(true);
            // 设置用户代理设置用户代理
            mWebView.getSettings().setUserAgentString(mUserAgent);
            // PluginState插件的状态
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            }
            // 初始化控件和事件
            initView();
            // 初始化Fragment堆栈
            if (mActivityStack == null) {
                mActivityStack = new Stack<ShopIntegrationFragment>();
            }
            mActivityStack.push(this);
            // WebView设置Cookie
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // A URL equal to the template means no page address is known yet, so the real mall URL
            // is requested first; any other URL loads directly.
            if (!mResultUrl.equals(SHOP_URL)) {
                mWebView.loadUrl(mResultUrl);
            } else {
                buildRequest();
            }
            // 在WebView中加载商城的页面而不是默认浏览器中
            mWebView.setWebViewClient(new NBSWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return shouldOverrideUrlByDuiba(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The loader is shown only when the overridable hook does not claim the event
                    // and no error is pending.
                    if (!ShopIntegrationFragment.this.onPageStarted(view, url, favicon) && !mError) {
                        fadeGone(true, mProgressBar);
                        fadeGone(false, mWebView, mLayoutClickToRefresh);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!ShopIntegrationFragment.this.onPageFinished(!mError, view, url) && !mError) {
                        fadeGone(false, mProgressBar, mLayoutClickToRefresh);
                        fadeGone(true, mWebView);
                        // 延时显示分享或刷新按钮
                        postDelay(new Runnable() {
                            @Override
                            public void run() {
                                // Runs one second after the page finishes, and only with a network
                                // connection; the share button wins when all three share fields
                                // are set, otherwise the refresh button shows.
                                if (NetUtils.checkConnection(getActivity())) {
                                    if (!TextUtils.isEmpty(mShareUrl) && !TextUtils.isEmpty(mShareTitle) && !TextUtils.isEmpty(mShareThumbnail)) {
                                        shareShow();
                                    } else {
                                        refreshShow();
                                    }
                                }
                            }
                        }, 1000L);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    mSnackUtil.setBackgroundResId(mErrorResId);
                    // Timeouts and unknown errors get the time-out message; every other code gets
                    // the general connection error.
                    if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_UNKNOWN) {
                        mSnackUtil.show(R.string.text_net_connect_time_out);
                    } else {
                        mSnackUtil.show(R.string.text_net_connect_error);
                    }
                    mError = true;
                    fadeGone(false, mProgressBar, mWebView);
                    fadeGone(true, mLayoutClickToRefresh);
                    // Drops any callbacks pending on the main-thread handler before loading stops
                    // and both title buttons are hidden.
                    getMainThreadHandler().removeCallbacksAndMessages(null);
                    mWebView.stopLoading();
                    loadShow();
                }
            });
            // 绑定本地Java对象到JavaScript
            mWebView.addJavascriptInterface(new ShopObject(), "duiba_app");
        }
    }

    @Override
    public void showSuccess(String message) {
        mSnackUtil.setBackgroundResId(mSuccessResId);
        mSnackUtil.show(message);
    }

    @Override
    public void showFail(String message) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(message);
    }

    public void onEventMainThread(WeiboResponseActivity.ResponseEvent event) {
        // Only a response code of 0 counts as a successful share; other codes and null events show
        // nothing.
        if (event != null && event.responseCode == 0) {
            showSuccess(getString(R.string.text_share_success));
        }
    }

    class ShopObject {
        // 复制券码功能
        @JavascriptInterface
        public void copyCode(final String code) {
            // Script bridge calls arrive off the UI thread, so each one is posted to the web view
            // before it touches views or starts screens.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    onCopyCode(mWebView, code);
                }
            });
        }

        // 登陆功能
        @JavascriptInterface
        public void login() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    onLoginClick(mWebView, mWebView.getUrl());
                }
            });
        }
    }

    class CallBack extends RequestCallBack<ShopIntegrationModel> {
        @Override
        public void onResponse(ShopIntegrationModel response) {
            // Only status 1 counts as success; any other status, or a null response, shows the
            // retry layout and a time-out message.
            if (response != null && response.getStatus() == 1) {
                mResultUrl = response.getMallUrl();
                if (ReleaseManager.DEBUG) {
                    Logger.i(mResultUrl);
                }
                // If the server sends no URL, or sends back the template itself, the loader is
                // hidden and nothing loads, without showing the retry layout.
                if (mResultUrl == null || mResultUrl.equals(SHOP_URL)) {
                    if (mProgressBar != null) {
                        fadeGone(false, mProgressBar);
                    }
                } else {
                    if (mWebView != null) {
                        mWebView.loadUrl(mResultUrl);
                    }
                }
            } else {
                if (mProgressBar != null) {
                    fadeGone(false, mProgressBar);
                    fadeGone(true, mLayoutClickToRefresh);
                }
                if (mSnackUtil != null) {
                    mSnackUtil.setBackgroundResId(mErrorResId);
                    mSnackUtil.show(getResources().getString(R.string.text_net_connect_time_out));
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (mProgressBar != null) {
                fadeGone(false, mProgressBar);
                fadeGone(true, mLayoutClickToRefresh);
            }
            if (mSnackUtil != null) {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(error);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While a detail instance is open, this one stops receiving bus events; onResume registers
        // it again.
        if (IS_TO_SHOP_DETAIL) {
            BusProvider.getInstance().unregister(this);
        }
    }

    /**
     * 复制券码功能
     *
     * @param mWebView
     * @param code
     */
    public void onCopyCode(WebView mWebView, final String code) {
        // Only one coupon dialog exists at a time: a visible one is cancelled before the new one
        // is built.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mWebView.getContext())
                .setTitle("复制券码")
                .setMessage("已复制，券码为：" + code)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The code reaches the clipboard only when the positive button is pressed.
                        TextUtil.copy(getActivity(), "劵码", code);
                    }
                }).setNegativeButton("否", null);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    // 跳转到商品详情页的标记
    private boolean IS_TO_SHOP_DETAIL = false;

    @Override
    public void onResume() {

        super.onResume();

        if (IS_TO_SHOP_DETAIL) {
            BusProvider.getInstance().register(this);
            IS_TO_SHOP_DETAIL = false;
        }
        // Exactly one branch runs per resume, in this priority. First comes a root refresh
        // requested by a closing instance, which loads the URL from the hosting activity's intent.
        // Next is a reload after login. Otherwise the page's own back hook runs if it defines one.
        if (isRefresh) {
            //刷新主页面
            mResultUrl = getActivity().getIntent().getStringExtra(EXTRA_URL);
            mWebView.loadUrl(mResultUrl);
            isRefresh = false;
        } else if (IS_WAKEUP_LOGIN) {
            // 登录成功后刷新
            mWebView.reload();
            IS_WAKEUP_LOGIN = false;
        } else {
            // 通知页面执行返回回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // evaluateJavascript exists from KitKat on; older versions run the same script
                // through a javascript: URL, and the result is ignored either way.
                mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String s) {
                        // ignore
                    }
                });
            } else {
                mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
            }
        }
    }

    protected void onBackClick() {
        Intent intent = new Intent();
        // Sets an OK result with an empty intent, so the opener's onActivityResult finds no URL
        // extra; since the result code is not REQUEST_CODE, it loads nothing.
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishActivity(this);
    }

    // I N T E R N A L   F U N C T I O N S

    private void initView() {
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSuccessResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mTextBack.setText(getResources().getString(R.string.text_back));
        // The shop title shows only when the template was passed, meaning the mall home; other
        // pages start with an empty title.
        if (mResultUrl.equals(SHOP_URL)) {
            mTextTitle.setText(getResources().getString(R.string.text_shop_title));
        } else {
            mTextTitle.setText("");
        }
        fadeGone(true, mProgressBar);
        fadeGone(false, mWebView, mLayoutClickToRefresh);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        cancelAllRequests(this);

        // Leaving the stack keeps finishUpActivity and the size checks in link handling from
        // counting an instance whose view is gone.
        if (mActivityStack != null && mActivityStack.contains(this)) {
            mActivityStack.remove(this);
        }

    }

    private void buildRequest() {
        String mLoginUid = LoginUtil.getInstance(getActivity()).getUid();
        // A user without a uid is sent as the not-logged-in key, so the token is computed and the
        // request built either way.
        if (TextUtils.isEmpty(mLoginUid)) {
            mLoginUid = KEY_NOT_LOGIN;
        }
        String mEncryptedChar = EncryptUtil.token(mLoginUid);

        // With no callback URL the last placeholder becomes empty. Otherwise the URL is UTF-8
        // encoded so its own query characters stay inside that one parameter; for example, the
        // page URL stored by onLoginClick becomes the callBackUrl value.
        if (TextUtils.isEmpty(mCallBackUrl)) {
            mallUrl = String.format(SHOP_URL,
                    mLoginUid, mEncryptedChar, "");
        } else {
            mallUrl = String.format(SHOP_URL,
                    mLoginUid, mEncryptedChar, NetUtils.encode(mCallBackUrl, "UTF-8"));
        }

        // A request still in flight is cancelled so that only the newest response updates the
        // page.
        if (mShopRequest != null && !mShopRequest.isCanceled()) {
            mShopRequest.cancel();
        }
        mShopRequest = new ShopIntegrationRequest(mallUrl, new CallBack());

        mShopRequest.withCookie(LoginUtil.getInstance(getActivity()).getCookie());

        executeRequest(mShopRequest, this);
    }

    @OnClick(R.id.view_back)
    public void onBack() {
        onBackClick();
    }

    @OnClick(R.id.text_share)
    public void openShareFragment() {
        MobclickAgent.onEvent(getActivity(), "jifenshangchengfenxiang");
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 12);
        bundle.putString("share_title", mShareTitle);
        bundle.putString("share_weixin_friend_title", mShareTitle + getResources().getString(R.string.text_surprise_share_title_dex));
        bundle.putString("share_img_url", mShareThumbnail);
        bundle.putString("share_target_url", mShareUrl);
        mShareFragment.setData(ShopIntegrationFragment.this, bundle);
        mShareFragment.showFragment();
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes the share panel if it is showing; only otherwise does it finish this
        // instance, and the press is always reported as handled.
        if (mShareFragment == null || mShareFragment.isHidden()) {
            onBackClick();
        } else {
            mShareFragment.onBackPressed();
        }
        return true;
    }

    private void loadShow() {
        mTextShare.setVisibility(View.GONE);
        mTextRefresh.setVisibility(View.GONE);
    }

    private void refreshShow() {
        mTextShare.setVisibility(View.GONE);
        mTextRefresh.setVisibility(View.VISIBLE);
    }

    private void shareShow() {
        mTextShare.setVisibility(View.VISIBLE);
        mTextRefresh.setVisibility(View.GONE);
    }

    @OnClick(R.id.text_refresh)
    public void onTitleRefresh() {
        loadShow();
        // The template URL means the page came from the mall request, so refresh repeats that
        // request. Any other page clears the error flag and reloads the web view.
        if (mResultUrl.equals(SHOP_URL)) {
            fadeGone(true, mProgressBar);
            fadeGone(false, mWebView, mLayoutClickToRefresh);
            buildRequest();
        } else {
            mError = false;
            mWebView.reload();
        }
    }

    @Override
    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        onTitleRefresh();
    }

    protected boolean shouldOverrideUrlByDuiba(WebView view, String url) {
        boolean flag = false;
        Uri uri = Uri.parse(url);
        // Navigating to the current result URL is loaded here too and reported as handled.
        if (mResultUrl.equals(url)) {
            view.loadUrl(url);
            flag = true;
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent, 1);
            flag = true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // A share link carries its content as four pipe-separated parts, and the first three
            // become URL, thumbnail and title. For example, content u|t|n|x sets url u, thumbnail
            // t and title n, then shows the share button. Any other part count changes nothing,
            // but the link is still consumed.
            if ("/client/dbshare".equals(uri.getPath())) {
                String content = uri.getQueryParameter("content");
                if (content != null) {
                    String[] dd = content.split("\\|");
                    if (dd.length == 4) {
                        setShareInfo(dd[0], dd[1], dd[2]);
                        shareShow();
                    }
                }
                flag = true;
            } else {
                // Every other web link clears the share data first, so the delayed check after the
                // next page finishes shows refresh unless a new share link sets it again.
                mShareUrl = "";
                mShareTitle = "";
                mShareThumbnail = "";

                // The markers are tested in this order because later ones are substrings of
                // earlier ones: a URL with dbbackrootrefresh also contains dbbackroot and dbback,
                // so it must match its own branch first. Each marker is replaced with none before
                // the URL is used.
                if (url.contains("dbnewopen")) {
                    IS_TO_SHOP_DETAIL = true;
                    Intent intent = new Intent(getActivity(), ShopIntegrationActivity.class);
                    intent.putExtra(EXTRA_URL, url.replace("dbnewopen", "none"));
                    // The flag makes onPause leave the bus and onResume rejoin it when this
                    // instance comes back.
                    startActivityForResult(intent, REQUEST_CODE, 1);
                } else if (url.contains("dbbackrefresh")) {
                    String refreshUrl = url.replace("dbbackrefresh", "none");
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_URL, refreshUrl);
                    // Hands the URL back to the opener with REQUEST_CODE as the result code, which
                    // the opener's onActivityResult then loads.
                    getActivity().setResult(REQUEST_CODE, intent);
                    finishActivity(this);
                } else if (url.contains("dbbackrootrefresh")) {
                    mResultUrl = url.replace("dbbackrootrefresh", "none");
                    // 只有一个页面时直接关闭，多个时标记根页面刷新并关闭其上的页面
                    if (mActivityStack.size() == 1) {
                        finishActivity(this);
                    } else {
                        // Marks the bottom instance for reload in its onResume, then finishes
                        // every instance above it. For example, with three on the stack, two are
                        // popped and finished.
                        mActivityStack.get(0).isRefresh = true;
                        finishUpActivity();
                    }
                } else if (url.contains("dbbackroot")) {
                    mResultUrl = url.replace("dbbackroot", "none");
                    if (mActivityStack.size() == 1) {
                        finishActivity(this);
                    } else {
                        finishUpActivity();
                    }
                } else if (url.contains("dbback")) {
                    mResultUrl = url.replace("dbback", "none");
                    finishActivity(this);
                } else {
                    // APK downloads and links to a host other than the current page's go to an
                    // outside viewer; same-host pages load in place.
                    if (url.endsWith(".apk") || url.contains(".apk?") || !TextUtils.equals(uri.getHost(), Uri.parse(mResultUrl).getHost())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent, 1);
                        return true;
                    }
                    view.loadUrl(url);
                }
                flag = true;

            }
        }
        return flag;
    }

    private void onLoginClick(WebView mWebView, String url) {
        mCallBackUrl = url;
        LoginActivity.startActivityForResult(this, LOGIN_REQUEST_CODE);
    }

    /**
     * 处理详情页面返回的地址和登录结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the URL sent back by a detail instance that closed through a dbbackrefresh link;
        // isRefresh is cleared so onResume does not reload over it.
        if (resultCode == REQUEST_CODE && data.getStringExtra(EXTRA_URL) != null) {
            mResultUrl = data.getStringExtra(EXTRA_URL);
            mWebView.loadUrl(mResultUrl);
            isRefresh = false;
        }

        // After login, a non-empty uid means success. The static flag then makes onResume reload,
        // and the mall URL is fetched again with the new uid and, as callback, the page that asked
        // for login.
        if (requestCode == LOGIN_REQUEST_CODE) {
            // 登录
            String loginUid = LoginUtil.getInstance(getActivity()).getUid();
            // 避免未登录
            if (!TextUtils.isEmpty(loginUid)) {
                IS_WAKEUP_LOGIN = true;
                buildRequest();
            }
        }
    }

    protected void setShareInfo(String shareUrl, String shareThumbnail, String shareTitle) {
        mShareUrl = shareUrl;
        mShareThumbnail = shareThumbnail;
        mShareTitle = shareTitle;
    }

    public void onEvent(ShareFragment.ShareEvent event) {
        if (event.action == ShareFragment.ShareEvent.ACTION_FLUSH_WEBVIEW) {
            // Only flush events for id 1, the id the share panel was created with, refresh this
            // page.
            if (event.id == 1L) {
                onTitleRefresh();
            }
        }

    }

    /**
     * 彈出到根activity
     */
    public void finishUpActivity() {
        int size = mActivityStack.size();
        // Pops and finishes size minus one instances, leaving only index 0; a size of 0 or 1 does
        // nothing.
        for (int i = 0; i < size - 1; i++) {
            mActivityStack.pop().getActivity().finish();
        }
    }

    /**
     * 移出堆栈并关闭所在activity
     *
     * @param fragment
     */
    public void finishActivity(ShopIntegrationFragment fragment) {
        if (fragment != null) {
            // Removes the instance from the stack before finishing its activity, so the stack
            // sizes seen by later links leave it out.
            mActivityStack.remove(fragment);
            fragment.getActivity().finish();
        }
    }
}
