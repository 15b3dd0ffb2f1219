/*
 * A web-view screen that loads a policy subsidy page and adds the user's city id as a cityId query
 * parameter when one can be found. setup configures the toolbar, JavaScript, the JS bridge and the
 * page and chrome clients, then asks for location permission. With permission it starts a location
 * request, whose callback maps the located city to a local city id. Without permission, or when
 * locating fails, it uses the city from CityMemory. Link navigation is intercepted so payment URLs
 * can leave the app or load with extra headers before the JS bridge sees them. onDestroyView
 * releases the bridge, web view, progress dialog and any pending location request.
 */
package com.dorrorel.activity.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.dorrorel.activity.util.PayUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.core.AbsWebViewFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.HashMap;
import java.util.Map;

public class PolicySubsidyWebViewFragment extends AbsWebViewFragment implements GeoLocateService.OnLocateListener {

    private static final String KEY_URL = "key_url";
    private static final String TAG = "PolicySubsidyWebViewFragment";
    /**
     * Created in createView inside mWvContainer and returned by get(), which the JS bridge
     * receives in setupImpl.
     */
    protected WrappedWebView mWebView;
    @BindView(com.dorrorel.activity.R.id.wv_container)
    FrameLayout mWvContainer;
    @BindView(com.dorrorel.activity.R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    private OtherImpl mImpl;
    private String mUrl;
    private ProgressDialog mProgressDialog;
    /**
     * Set only after permissions are granted and the request starts; null means there is nothing
     * to cancel.
     */
    private Intent mLocateIntent;
    private CityMemory mCityMemory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // mUrl stays null when the fragment has no arguments.
            mUrl = getArguments().getString(KEY_URL);
        }
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_policy_subsidy_webview, inflater, container);
        // mWvContainer is read here, so the view must already be bound by setContentView on the
        // line above.
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home button first steps back through web history; only with no history does it
        // finish the screen. Either way it reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            if (!onBackPressedSupport()) {
                finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public WebView get() {
        return mWebView;
    }


    @Override
    public void onDestroyView() {
        // The bridge and web view are released before super tears down the view, and any running
        // location request is cancelled so no callback loads a URL afterwards.
        dispose();
        cancelLocationRequest();
        super.onDestroyView();
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // Shows the loading state; onPageFinished later switches to failure or content.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        reload();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        LocationUtil.get().queryLocalCityBySdkCity(getContext(), aMapLocation, new LocationUtil.OnConvertSCityToLCityListener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {

                String url = mUrl + "?cityId="+currentCity.getCityId();
                load(url);
            }

            @Override
            public void onFail(String message) {
                load(mUrl);
            }
        });
    }

    @Override
    public void onLocateFail(int errorCode, String errorMsg) {
        // Falls back to the remembered city, the same path used when permission is not granted.
        getLocalCity();
    }

    @Override
    protected void setup() {
        super.setup();
        setTitle(getString(com.dorrorel.activity.R.string.text_person_policy_subsidy));
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));

        // JavaScript is enabled before the bridge and clients are set up, so the first page load
        // already runs with scripts on.
        setJavaScriptEnabled(true);
        setupImpl();


        // The bar starts at zero; onProgressChanged advances it, and it is shown on page start and
        // hidden on page finish.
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
                // isFailure comes from the base class. When it is true, the failure layout is
                // shown, and tapping it calls retry.
                if (isFailure()) {
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                    UIUtilsKt.showSnackBar(mCl,getString(com.dorrorel.activity.R.string.text_net_error));
                } else {
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextExtensionKt.isEmpty(url)) {
                    // A payment-app scheme is handed to the system as ACTION_VIEW. If no activity
                    // can take it, startActivity throws and an alert dialog is shown instead.
                    if (url.contains("weixin://")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(getContext()).setMessage("未检测到微信客户端，请安装后重试。")
                                    .setPositiveButton("知道了", null).show();
                        }
                        return true;
                    }else if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")){
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://pay-referer.example");
                        mWebView.loadUrl(url,extraHeaders);
                        return true;
                    }else if (PayUtil.ParkingToPay(PolicySubsidyWebViewFragment.this , url)) {
                        return true;
                    }
                }
                // Empty URLs and URLs not matched above reach this point. The JS bridge may claim
                // the URL, and any URL it leaves unclaimed is loaded in the web view.
                if (!JSUtil.shouldOverrideUrlLoading(mImpl, PolicySubsidyWebViewFragment.this, url)) {
                    load(url);
                }

                return true;
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

            }
        });
        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceId) {
                // Page console output goes to the JS bridge, which decides whether the message is
                // a command for it.
                JSUtil.shouldOverrideConsole(mImpl, PolicySubsidyWebViewFragment.this, message);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                NBSWebChromeClient.initJSMonitor(view,newProgress);
                // newProgress is applied directly to the bar, whose range is set in the layout.
                mProgressBar.setProgress(newProgress);
            }
        });
        // Created here before the location request; getLocalCity also creates one if it is still
        // null.
        mCityMemory = new CityMemory();

        LocationUtil.get().requestPermission(this, new LocationUtil.OnLocatePermissionCheck() {
            @Override
            public void onAllPermissionsGranted() {
                try {
                    // An exception while starting the request is printed and swallowed, leaving
                    // mLocateIntent null.
                    mLocateIntent = GeoLocateService.requestLocation(getActivity(), PolicySubsidyWebViewFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoPermissionsGranted() {
                getLocalCity();
            }
        });
    }

    /**
     * Loads mUrl with the city id CityMemory returns, in the same cityId format used in
     * onLocationSuccess.
     */
    private void getLocalCity() {
        if (mCityMemory == null) {
            mCityMemory = new CityMemory();
        }
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                String url = mUrl + "?cityId="+city.getCityId();
                load(url);
            }
        });
    }

    private void setupImpl() {
        // The bridge's show callback creates one ProgressDialog lazily and reuses it until
        // hideProgress drops it. The hide callback closes the dialog and shows any non-empty text
        // as a failure snackbar.
        mImpl = new OtherImpl(this, get()) {
            @Override
            public void onShowProgress(String text) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(getContext());
                }
                mProgressDialog.setMessage(getString(com.dorrorel.activity.R.string.text_uploading));
                mProgressDialog.show();
            }

            @Override
            public void onHideProgress(String text) {
                hideProgress();
                if (!TextExtensionKt.isEmpty(text))
                    UIUtils.showFailSnackBar(mCl, text);
            }

            @Override
            public void onLoadSuccess(String postId, String replyId, String extra, JsParamsParser jsParamsParser) {

            }
        };
    }

    private void hideProgress() {
        // The dialog is cancelled and released only while it is showing; otherwise the existing
        // instance is kept for the next onShowProgress.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    private void cancelLocationRequest() {
        // Nothing to cancel when permission was missing or the request failed to start.
        if (mLocateIntent != null)
            GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
    }

    private void dispose() {
        if (mImpl != null) {
            mImpl.dispose();
        }
        // Removes and destroys the web view created in createView.
        WebViewUtil.destroyWebView(mWvContainer);
        hideProgress();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false when the web view is null or has no history, so the caller handles the
        // back action, for example by finishing the screen from the home button.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
