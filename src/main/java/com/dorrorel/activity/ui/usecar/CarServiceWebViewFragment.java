/*
 * Hosts a web page in a fragment and routes the page's navigations to external apps, a payment
 * helper or the shared JS bridge. openFromType packs url and fromType into a bundle, and onCreate
 * reads them back. createView adds the WebView to its container, and setup configures it and
 * starts the load. A fromType of 3 switches to a separate mode with its own JavaScript object,
 * user agent and URL rules in handleUrl. Teardown runs from onDestroyView into dispose, which
 * releases the bridge and destroys the WebView.
 */
package com.dorrorel.activity.ui.usecar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.PayUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsAdvanceWebViewFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.HashMap;
import java.util.Map;

/*
 * 加载汽车服务Html片段
 */
@NBSInstrumented
public class CarServiceWebViewFragment extends AbsAdvanceWebViewFragment {

    @BindView(R.id.car_owner_cl)
    public CoordinatorLayout mCl;

    @BindView(R.id.car_owner_wv_container)
    public FrameLayout mWvContainer;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.car_owner_msv)
    public MultiStateLayout mMsv;

    /**
     * Created in createView and returned by get(), so it is null until the view exists.
     */
    public WrappedWebView mWebView;
    public String       url = "";
    /**
     * Chooses the page mode. Only the value 3 is treated specially; every other value gets the
     * default settings and URL handling.
     */
    public int fromType = 0;
    /**
     * Only created in fromType 3 mode. When it is null, handleUrl loads pages without the extra
     * header.
     */
    public CustomNavigationJsObject jsObject;
    public OtherImpl otherImpl;

    /**
     * OtherImpl receives get() at construction, so this must run after createView has assigned
     * mWebView. Progress start and load success are ignored. On hide, a non-empty message is shown
     * as a failure snackbar.
     */
    public final void initOtherImpl() {
        otherImpl = new OtherImpl(this, get()) {
            @Override
            public void onShowProgress(String message) {

            }

            @Override
            public void onHideProgress(String message) {
                if (!TextExtensionKt.isEmpty(message)) {
                    UIUtils.showFailSnackBar(mCl, message);
                }
            }

            @Override
            public void onLoadSuccess(String url, String responseJson, String customParams, JsParamsParser jsParamsParser) {

            }
        };
    }

    /**
     * Exposed to page scripts under the name czb. The page calls setExtraInfoHead to name one
     * header, which handleUrl then attaches to later loads. A new call replaces the previous key
     * and value.
     */
    public class CustomNavigationJsObject {

        public String key;
        public String value;

        @JavascriptInterface
        public void setExtraInfoHead(String key, String value) {
            setKey(key);
            setValue(value);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Opens this fragment inside FragmentContainerActivity. The keys url and fromType must match
     * the ones onCreate reads back.
     */
    public static void openFromType(@NonNull ContextHelper contextHelper, @NonNull String url, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putInt("fromType",fromType);
        FragmentContainerActivity.open(contextHelper, CarServiceWebViewFragment.class.getName(), bundle);
    }

    public CarServiceWebViewFragment() {
    }

    @NonNull
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = setContentView(R.layout.fragment_car_owner_webview, inflater, container);
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
        return view;
    }

    /**
     * The null checks let this run even if the view or bridge was never created. The WebView is
     * destroyed through its container, not through mWebView.
     */
    public final void dispose() {
        if (otherImpl != null) {
            otherImpl.dispose();
        }
        if (mWvContainer != null) {
            WebViewUtil.destroyWebView(mWvContainer);
        }
    }

    @Override
    public WebView get() {
        return mWebView;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first walks the WebView history and reports true. False tells the caller no history
        // is left, and onOptionsItemSelected answers that by finishing.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            // If the URL reported after stepping back is one of the map-site pages, one more step
            // back is taken so that page is skipped. For example, history list, map, current goes
            // back to list.
            if (mWebView.getUrl().startsWith("http://m.amap.com") || mWebView.getUrl().startsWith("http://ditu.amap.com/")|| mWebView.getUrl().startsWith("https://m.amap.com") ||  mWebView.getUrl().startsWith("https://ditu.amap.com/")) {
                mWebView.goBack();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Missing arguments leave url empty and fromType 0, which setup turns into the empty state
        // instead of a load.
        if(getArguments() != null){
            url = getArguments().getString("url","");
            fromType = getArguments().getInt("fromType",0);
        }
    }

    @OnClick(R.id.msv_button)
    public void retry(View view) {
        // Retry from the failure view: show loading again, then reload the current page.
        if (mMsv != null) mMsv.setState(MultiStateLayout.STATE_LOADING);
        reload();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void setup() {
        super.setup();
        allowBack(true, R.drawable.ic_common_back_shadow_black);
        setJavaScriptEnabled(true);
        if (mWebView != null) {
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);//开启js支持
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // fromType 3 turns on geolocation, registers the czb object and replaces the whole
            // user agent string. Other modes get viewport scaling, DOM storage and content and
            // file access, while file URLs are blocked from reaching other files and origins.
            if(fromType == 3) {
                jsObject = new CustomNavigationJsObject();
                mWebView.addJavascriptInterface(jsObject,"czb");
                settings.setGeolocationEnabled(true);
                settings.setUserAgentString("chezhubangAndroid");
            }else{
                settings.setUseWideViewPort(true);                  //支持HTML的“viewport”标签或者使用wide viewport
                settings.setLoadWithOverviewMode(true);             //缩放至屏幕的大小
                settings.setDomStorageEnabled(true);                //使用localStorage 则必须打开
                settings.setAllowContentAccess(true);
                settings.setAllowFileAccess(true);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }

            // The bridge must exist before any page event reaches the clients below, which pass it
            // to JSUtil.
            initOtherImpl();
            mProgressBar.setProgress(0);
            mWebView.setWebViewClient(new WrappedWebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    // isFailure comes from the base class. On failure the layout shows its failure
                    // view and a network error snackbar; otherwise the page title becomes the
                    // screen title.
                    if (isFailure()) {
                        mMsv.setState(MultiStateLayout.STATE_FAILURE);
                        UIUtilsKt.showSnackBar(mCl, getString(R.string.text_net_error));
                    } else {
                        mMsv.setState(MultiStateLayout.STATE_CONTENT);
                        CarServiceWebViewFragment.this.setTitle(view.getTitle());
                    }
                    setAllowClose();
                }

                @Override
                public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // In fromType 3 every navigation goes through handleUrl and skips all the
                    // checks below.
                    if(fromType == 3){
                        return handleUrl(view, url);
                    }
                    // An empty url is consumed, so nothing is loaded.
                    if (TextExtensionKt.isEmpty(url))return true;

                    // 如果是微信链接，调起微信客户端
                    if (url.contains("weixin://")) {
                        // The scheme link is handed to the system. If no app takes the intent, a
                        // dialog says the client is missing. Returning true keeps the WebView from
                        // trying to load the scheme itself.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(getContext()).setMessage("未检测到微信客户端，请安装后重试。").setPositiveButton("知道了", null).show();
                        }
                        return true;
                    }

                    // 微信内支付页面，带上 Referer 重新加载
                    if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        // The payment page is reloaded here with an explicit Referer header, and
                        // returning true cancels the original navigation.
                        String referer = "https://merchant.example";
                        Map<String, String> map = new HashMap<>();
                        map.put("Referer", referer);
                        mWebView.loadUrl(url, map);
                        return true;
                    }
                    // PayUtil gets the first chance at the link. If it declines, JSUtil's answer
                    // is returned as is.
                    if(PayUtil.ParkingToPay(CarServiceWebViewFragment.this, url)) return true;


                    return JSUtil.shouldOverrideUrlLoading(otherImpl, CarServiceWebViewFragment.this, url);
                }
            });

            mWebView.setWebChromeClient(new WrappedWebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (mProgressBar != null) mProgressBar.setProgress(newProgress);
                }

                @Override
                public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                    // Each console message is passed to JSUtil together with the bridge.
                    JSUtil.shouldOverrideConsole(otherImpl, CarServiceWebViewFragment.this, message);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Blank titles are ignored, so an untitled page keeps the previous title.
                    if (title != null && !TextUtils.isEmpty(title)) {
                        CarServiceWebViewFragment.this.setTitle(title);
                    }
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // Without a context no dialog can be shown, so the request is denied. The last
                    // argument false means the choice is not remembered, so the page asks again
                    // next time. Dismissing the dialog also denies.
                    if (getContext() == null) {
                        callback.invoke(origin, false, false);
                        return;
                    }
                    new AlertDialog.Builder(getContext())
                            .setMessage(origin + " 请求获取您的位置信息")
                            .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                            .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                            .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                            .show();
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    // The callback is kept in the base-class field so the chooser result can be
                    // delivered later. Returning true tells the WebView that this fragment will
                    // answer it.
                    uploadMessageAboveL = filePathCallback;
                    openImageChooserActivity();
                    return true;
                }

            });
        }

        // An empty url shows the empty state and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            if (mMsv != null) mMsv.setState(MultiStateLayout.STATE_LOADING);
            load(url);
        } else {
            if (mMsv != null) mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    /**
     * URL router for fromType 3. Every branch returns true, so the WebView never loads a URL on
     * its own. Pages meant to be shown are loaded here explicitly, with the czb header when one is
     * set.
     */
    public final boolean handleUrl(WebView view,String url){
        // Payment app links first step the WebView back off the launching page, then start the
        // external app. A snackbar reports a missing app.
        if(url.startsWith("weixin://") || url.contains("alipays://platformapi")){
            if(mWebView != null){
                mWebView.goBack();
            }
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }catch (Exception e){
                UIUtils.showFailSnackBar(mCl, "未安装相应的客户端");
            }
            return true;
        }
        // Only the http form of the mobile map site is loaded in place here. The https form falls
        // through to the generic load at the end.
        if(url.startsWith("http://m.amap.com")){
            view.loadUrl(url);
            return true;
        }
        // Map route links step back and then open the external map app. Without both the WebView
        // and the snackbar layout, the link is consumed and nothing happens.
        if(url.startsWith("androidamap://route")){
            if(mWebView != null && mCl != null){
                mWebView.goBack();
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }catch (Exception e){
                    UIUtils.showFailSnackBar(mCl, "未安装高德的客户端");
                }
            }
            return true;
        }
        // ditu.amap.com 的链接拦截后不加载
        if(url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")){
            return true;
        }
        // Example: after the page calls czb.setExtraInfoHead with key X and value 1, each later
        // load here sends the header X: 1.
        if(jsObject != null && jsObject.getKey() != null){
            Map<String,String> map = new HashMap<>();
            map.put(jsObject.getKey(),jsObject.getValue());
            view.loadUrl(url,map);
        }else{
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // dispose runs before super, so the WebView and bridge are released while the view
        // hierarchy still exists.
        dispose();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts like back. It steps through WebView history and only closes
        // the screen when no history is left.
        if (item.getItemId() == android.R.id.home) {
            if (!onBackPressedSupport()) finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
