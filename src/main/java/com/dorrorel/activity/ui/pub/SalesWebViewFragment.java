/*
 * Shows a web page whose address arrives in the KEY_URL argument, inside a WebView that the base
 * fragment drives through get(), load() and reload(). setup() does the work once the views exist:
 * it configures WebSettings, enables geolocation according to a stored host whitelist, writes
 * login cookies for DOMAIN and installs the page and chrome clients. It then loads the URL and,
 * for matching URLs, attaches a JavaScript bridge whose scan requests come back through
 * onActivityResult. Lifecycle callbacks forward resume and pause to the WebView, onDestroyView
 * tears it down, and an event-bus subscriber tracks chat-jump clicks and may open a dealer chat.
 */
package com.dorrorel.activity.ui.pub;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articlecamera.ArticleCameraFragment;
import com.dorrorel.activity.ui.pub.presenter.WebviewPresenter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.core.AbsAdvanceWebViewFragment;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nucleus presenter factory reads this annotation to create the WebviewPresenter that the base
 * fragment is parameterised with.
 */
@RequiresPresenter(WebviewPresenter.class)
public class SalesWebViewFragment extends AbsAdvanceWebViewFragment<WebviewPresenter> {
    private static final String TAG = "WebViewFragment";

    /**
     * Argument keys. KEY_URL is read by setup, tracking, onJumpIm and onDestroyView. The mere
     * presence of KEY_TOP_TITLE, whatever its value, stops page titles from replacing the screen
     * title.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_FORCE_SHARE_ENABLE = "force_share_enabled";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_TOP_TITLE = "top_title";

    /**
     * Request code passed to the scanner screen. onActivityResult checks request code 1014 before
     * this one.
     */
    private final int RESULT_CODE_QR_SCAN = 911; //判断请求扫描二维码码
    /**
     * Cookie domain shared by every cookie written in setup.
     */
    private static final String DOMAIN = ".autoportal.example";

    /**
     * Filled by SalesWebViewFragment_ViewBinding, which throws if any of these three views is
     * missing from the layout.
     */
    @BindView(R.id.wv_container)
    WrappedWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    private ProgressDialog mProgressDialog;
    private boolean mForceShare;
    /**
     * When true, onPause first runs a script that pauses the page element with id music. The
     * constructor sets it to false.
     */
    private boolean isAudioEnable;
    /**
     * Created only when the URL contains kuaidian, so it stays null for every other page.
     */
    private KuaidianJsBridge webJsBridge;
    /**
     * Set to 2 when the bridge starts a scan. onActivityResult sends the scan result back to the
     * page only in that case.
     */
    private int scanQrType;

    /**
     * Only the URL is stored, so KEY_FORCE_SHARE_ENABLE is absent and onCreate reads false for it.
     */
    public static SalesWebViewFragment newInstance(String url) {
        SalesWebViewFragment fragment = new SalesWebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public SalesWebViewFragment() {
        mForceShare = false;
        isAudioEnable = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is missing, which matches the
            // constructor default.
            mForceShare = getArguments().getBoolean(KEY_FORCE_SHARE_ENABLE);
        }
    }

    /**
     * Delivered on the main thread. Every event is recorded as a sale_online_click tracking entry,
     * built from the event fields and this page's URL. Only click type 1 also opens a dealer chat
     * through IMHandleUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpIm(NavigationUtil.JumpIMEvent event) {
        AssembleMapUtil params = AssembleMapUtil.Companion.get().init()
                .add("click_id", event.getSource())
                .add("series_id", event.getCarId())
                .add("shop_id", event.getdId())
                .add("ext", event.getExt())
                .add("page_source", getArguments().getString("url", ""))
                .add("click_type", event.getClickType());
        TrackCommonUtilsKt.setZhugeTrack(TrackCommonUtilsKt.checkSaleOnlineClick(params.build()), "sale_online_click");
        if (event.getClickType() == 1) {
            IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), event.getCarId(), 0L, event.getdId(), event.getSource(), event.getExt(), event.getCityName(), Integer.valueOf(event.getCityId()), Integer.valueOf(event.getProvinceId()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls that arrive before the views are bound or after they are
        // cleared.
        if (null != mWebView) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mWebView) {
            if (isAudioEnable) {
                mWebView.loadUrl("javascript:(function() { " +
                        "var videos = document.getElementById('music');" +
                        "videos.pause();" +
                        "})()");
            }
            mWebView.onPause();
        }
    }

    @OnClick(R.id.layout_failure)
    public void retry(View v) {
        if (mMsv != null) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            reload();
        }
    }

    public void hideTitle() {
        // Zeroes all four margins of the multi-state layout by changing its existing params in
        // place. The cast assumes the parent is a RelativeLayout.
        RelativeLayout.LayoutParams msvParams = (RelativeLayout.LayoutParams) mMsv.getLayoutParams();
        msvParams.setMargins(0, 0, 0, 0);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setContentView must leave mMsv and mWebView bound, because hideTitle and the
        // nested-scrolling call use them straight away.
        View view = setContentView(R.layout.fragment_sales_web_view, inflater, container);
        hideTitle();
        mWebView.setNestedScrollingEnabled(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // When the page URL contains the stored push_sp_topic value, the
        // activity_dialog_forbid_show flag is reset to false before the WebView is torn down.
        if (!TextUtils.isEmpty(getArguments().getString(KEY_URL, ""))
                && getArguments().getString(KEY_URL, "").contains(SharePreferenceUtil.getStringValue(getContext(), "push_sp_topic", ""))) {
            SharePreferenceUtil.setValue(getContext(), "activity_dialog_forbid_show", false);
        }
        dispose();
        super.onDestroyView();
    }

    @Override
    public WebView get() {
        return mWebView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two request codes. 1014 only reloads the page. For the scan code with RESULT_OK
        // and scanQrType 2, the scanned text is wrapped in a JSON object and passed to the page's
        // showCodeResult function. For example, code ABC becomes javascript:
        // showCodeResult({"result":"ABC"}), and missing data sends an empty string.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1014) {
            reload();
            return;
        }
        if (requestCode == RESULT_CODE_QR_SCAN) {
            Logger.t("jsIvokeQrCode").d("onActivityResult requestCode= " + requestCode);
            String qrCode = "";
            Map<String, Object> mapQrResult = new HashMap();
            if (resultCode == Activity.RESULT_OK) {
                if (scanQrType == 2) {
                    JSONObject params = null;
                    try {
                        params = new JSONObject();
                        params.put("result", data != null ? data.getStringExtra("qrCode") : qrCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mWebView.loadUrl("javascript: showCodeResult(" + params.toString() + ")");
                } else {
                    if (data != null) {
                        qrCode = data.getStringExtra("qrCode");
                        mapQrResult.put("result", true);
                        mapQrResult.put("qrCode", qrCode);
                        Logger.t("jsIvokeQrCode").d("onActivityResult RESULT_OK qrCode= " + qrCode);
                    }
                }
            } else {
                mapQrResult.put("result", false);
                mapQrResult.put("qrCode", qrCode);
                Logger.t("jsIvokeQrCode").d("onActivityResult RESULT_Fail");
            }
        }
    }

    @Override
    protected boolean needPageView() {
        return false;
    }

    @Override
    protected void setup() {
        super.setup();
        // Expects a KEY_URL argument. An empty value shows the empty state and returns before any
        // WebView configuration. Otherwise a native_webview page event is tracked with the URL and
        // page name.
        if (getArguments().getString(KEY_URL).equals("")) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            return;
        } else {
            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init().add("page_url", getArguments().getString("url"))
                    .add("page_name", getAppTrackName()).build(), "native_webview");

        }

        String url = getArguments().getString(KEY_URL);
        // JavaScript is turned on both through the base fragment and directly on the settings
        // below.
        setJavaScriptEnabled(true);

        if (mWebView != null) {
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            //注册诸葛统计的JS接口
            mWebView.addJavascriptInterface(new ZhugeSDK.ZhugeJS(), "zhugeTracker");
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            //设置DOM存储
            settings.setDomStorageEnabled(true);
            //设置文件访问
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            // File and content access stay on, but pages loaded from file URLs may not read other
            // files or cross-origin content.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);

            //申请定位权限默认为true
            int isUseHostWhiteList = SharePreferenceUtil.getIntValue(getContext(), "isUseHostWhiteList", 2);
            String hostWhiteList = SharePreferenceUtil.getStringValue(getContext(), "hostWhiteList", "");
            if (isUseHostWhiteList == 1) {
                if (hostWhiteList.isEmpty()) {
                    settings.setGeolocationEnabled(false);
                } else {
                    Gson urlsList = new Gson();
                    List<String> hostUrlList = urlsList.fromJson(hostWhiteList, new TypeToken<List<String>>() {
                    }.getType());
                    int size = hostUrlList.size();
                    boolean isContain = false;
                    for (int i = 0; i < size; i++) {
                        if (url.contains(hostUrlList.get(i))) {
                            isContain = true;
                        }
                    }
                    settings.setGeolocationEnabled(isContain);
                }
            } else {
                settings.setGeolocationEnabled(true);
            }
        }

        // These cookies are written before the page is loaded at the end of setup. The app flag
        // cookie is always set. A logged-in user gets uid, name when it is non-empty and the
        // URI-encoded auth value; a logged-out user gets all three set to empty values.
        LoginUtil loginUtil = LoginUtil.getInstance();
        final String app_flag_name = "appxcar";
        WebViewUtil.setCookie(getContext(), DOMAIN, app_flag_name + "=1");
        if (loginUtil.checkLogin()) {
            WebViewUtil.setCookie(getContext(), DOMAIN, "_discuz_uid=" + loginUtil.getUid());
            if (!TextUtils.isEmpty(loginUtil.getUname()))
                WebViewUtil.setCookie(getContext(), DOMAIN, "_xcar_name=" + loginUtil.getUname());
            WebViewUtil.setCookie(getContext(), DOMAIN, "bbs_auth=" + Uri.encode(loginUtil.getBbsAuth()));
        } else {
            WebViewUtil.setCookie(getContext(), DOMAIN, "_discuz_uid=");
            WebViewUtil.setCookie(getContext(), DOMAIN, "_xcar_name=");
            WebViewUtil.setCookie(getContext(), DOMAIN, "bbs_auth=");
        }

        // Reset here; the chrome client advances it and onPageFinished hides the bar.
        mProgressBar.setProgress(0);

        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override
            public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page and clears the loading state that retry sets up.
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.INVISIBLE);
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
                setAllowClose();
            }

        });
        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            //视频播放相关的方法
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Each call to fullScreen flips the orientation, so entering and leaving a
                // full-screen video each rotate the screen once. The WebView is hidden while the
                // custom view is shown and restored when it is dismissed.
                fullScreen();
                mWebView.setVisibility(View.GONE);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                fullScreen();
                mWebView.setVisibility(View.VISIBLE);
                super.onHideCustomView();
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress goes both to the monitoring agent's JS hook and to the bar, using the 0
                // to 100 scale that WebView reports.
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks the user each time. Allowing grants the origin, tells WebView to remember
                // the choice and then requests fine and coarse location permissions with request
                // code 100. Refusing denies the origin without remembering it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("位置信息");
                builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                        .setCancelable(true)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, true);
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                            }
                        }).setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.create().show();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title replaces the screen title only when no KEY_TOP_TITLE argument was
                // given.
                if (title != null && !TextUtils.isEmpty(title) && !getArguments().containsKey(KEY_TOP_TITLE)) {
                    setTitle(title);
                }
            }

            // These three overloads carry no @Override because they match callbacks that older
            // WebView versions look up by name. Each stores the single-Uri callback in
            // uploadMessage for the chooser result.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {

                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });

        // The URL is loaded first. For URLs containing kuaidian, a bridge is then exposed to page
        // scripts as dadaInfo; its scan request sets scanQrType to 2 and opens the camera screen
        // for a result under RESULT_CODE_QR_SCAN.
        if (null != getArguments()) {
            load(getArguments().getString(KEY_URL));

            if (getArguments().getString(KEY_URL, "").contains("kuaidian")) {
                webJsBridge = new KuaidianJsBridge(getContext());
                mWebView.addJavascriptInterface(webJsBridge, "dadaInfo");
                webJsBridge.setOnStartScanQrListener(new OnStartScanQrListener() {
                    @Override
                    public void onStartScanQr() {
                        scanQrType = 2;
                        Logger.t("jsIvokeQrCode").d("onStartScanQr scanQrType= " + scanQrType);
                        ArticleCameraFragment.openForResult(SalesWebViewFragment.this, RESULT_CODE_QR_SCAN);
                    }
                });

            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full-screen flags, and portrait clears them and forces
        // the status bar back. Other orientations leave the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: //横屏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                //显示状态栏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    //全屏播放 退出全屏
    private void fullScreen() {
        // Requests the opposite of the current orientation: portrait becomes landscape and
        // anything else becomes portrait. When the configuration change is delivered,
        // onConfigurationChanged applies the matching window flags.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    private void dispose() {
        // The client callbacks are detached before the WebView is stopped and destroyed, so no
        // page event reaches this fragment during teardown. The progress dialog is cancelled
        // afterwards.
        if (null != mWebView) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.removeAllViews();

            mWebView.destroy();
        }
        hideProgress();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            // Nulled after cancel so that a second call does nothing.
            mProgressDialog = null;
        }
    }


    @Override
    public void finish() {
        if (getArguments() != null) {
            // Tracks a native_webview_close event with the page name and URL before the base
            // fragment finishes.
            TrackCommonUtilsKt.zhugeTrackEvent("native_webview_close", AssembleMapUtil.Companion.get().init().add("page_name", getAppTrackName())
                    .add("page_url", getArguments().getString(KEY_URL, "")).build());
        }
        super.finish();
    }
}
