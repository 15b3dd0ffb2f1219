/*
 * Shows a loan-application web page in a WebView that is created in createView and wired up in
 * setup. The page URL is built from the car id, loan percentage and loan year passed in the
 * arguments plus a city id. That city id comes from a device location fix converted to a local
 * city or, when permission is denied or locating fails, from CityMemory. The WebViewClient
 * intercepts every navigation: payment-app links are handed to other apps or reloaded with an
 * extra header, and everything else passes through the JS bridge in mImpl or load. onDestroyView
 * tears down the bridge, WebView, progress dialog and pending location request before the
 * superclass runs.
 */
package com.dorrorel.activity.ui.user;

import android.app.AlertDialog;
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
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives location results from GeoLocateService through the OnLocateListener callbacks below;
 * each successful path ends in load of buildUrl.
 */
public class LoanWebViewFragment extends AbsWebViewFragment implements GeoLocateService.OnLocateListener {

    private static final String TAG = "PolicySubsidyWebViewFragment";
    /**
     * Argument keys read in onCreate; the caller must store a long and two ints under them, since
     * a key absent from a non-null Bundle reads as 0.
     */
    private static final String KEY_CAR_ID = "key_car_id";
    private static final String KEY_LOAN_PERCENT = "key_load_percent";
    private static final String KEY_LOAN_YEAR = "key_loan_year";

    private long mCarId;
    /**
     * The defaults 3 and 12 survive only when the fragment has no arguments at all; with
     * arguments, an absent key overwrites them with 0 in onCreate.
     */
    private int mLoanPercent = 3;
    private int mLoanYear = 12;

    @BindView(com.dorrorel.activity.R.id.wv_container)
    FrameLayout mWvContainer;
    @BindView(com.dorrorel.activity.R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    /**
     * Created in createView and destroyed through WebViewUtil in dispose; get() exposes it to the
     * base class and to the JS bridge.
     */
    protected WrappedWebView mWebView;
    /**
     * Created lazily by the first onShowProgress and dropped by hideProgress once cancelled.
     */
    private ProgressDialog mProgressDialog;
    private OtherImpl mImpl;

    /**
     * 用于获取城市信息
     */
    private CityMemory mCityMemory;
    /**
     * Handle returned by requestLocation, kept only so cancelLocationRequest can stop the pending
     * request; stays null if permission was never granted or the request threw.
     */
    private Intent mLocateIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment is not offered menu items, so the home handling in
        // onOptionsItemSelected would never run.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mCarId = getArguments().getLong(KEY_CAR_ID);
            mLoanPercent = getArguments().getInt(KEY_LOAN_PERCENT);
            mLoanYear = getArguments().getInt(KEY_LOAN_YEAR);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mWvContainer must already be bound when setContentView returns, because the WebView is
        // added to it on the next line.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_loan_webview, inflater, container);
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each return path below calls the matching exit hook so the enter/exit pair stays
        // balanced.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // Up first walks back through the WebView history; only when there is none does it
            // close the screen.
            if (!onBackPressedSupport()) finish();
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
        // The bridge, WebView and dialog go first, then any pending location request is cancelled,
        // all before the superclass tears down the view.
        dispose();
        cancelLocationRequest();
        super.onDestroyView();
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View v) {
        // Shows the loading state before reloading; onPageFinished later switches it to content or
        // failure.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        reload();
    }

    @Override
    public void onLocationSuccess(AMapLocation mapLocation) {
        // The SDK location is converted to the app's own city record and only its id goes into the
        // URL; a conversion failure shows a snackbar and loads nothing.
        LocationUtil.get().queryLocalCityBySdkCity(getContext(), mapLocation, new LocationUtil.OnConvertSCityToLCityListener() {
            @Override
            public void onSuccess(CurrentCity city) {
                load(buildUrl(city.getCityId()));
            }

            @Override
            public void onFail(String errorMsg) {
                UIUtils.showFailSnackBar(mCl, errorMsg);
            }
        });
    }

    @Override
    public void onLocateFail(int errorCode, String errorMessage) {
        // A failed fix falls back to the remembered city, the same path as denied permission.
        getLocalCity();
    }

    @Override
    protected void setup() {
        super.setup();
        setTitle(getString(com.dorrorel.activity.R.string.text_calculator_loan));
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        setJavaScriptEnabled(true);

        // setupImpl passes get() to the bridge, so it relies on createView having already made
        // mWebView.
        setupImpl();

        // Resets the bar so progress from an earlier page is not shown before the first
        // onProgressChanged.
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
                // isFailure comes from the base class; the result picks between the failure view,
                // which carries the retry target, and the page content.
                if (isFailure()) {
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                } else {
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                }
                setAllowClose();
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

            }

            // Always returns true, so the WebView never navigates on its own; every URL is handed
            // elsewhere, consumed by the bridge or loaded through load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL skips the payment checks and goes straight to the bridge check
                // below.
                if (!TextExtensionKt.isEmpty(url)) {
                    //微信支付，需要重新设置header
                    if (url.contains("weixin://")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // startActivity throws when no installed app handles the scheme; the
                        // dialog then asks the user to install the client.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(getContext()).setMessage("未检测到微信客户端，请安装后重试。").setPositiveButton("知道了", null).show();
                        }
                        return true;
                    } else if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        // The checkout URL is reloaded with a Referer header added, which a plain
                        // navigation would not send.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Referer", "https://pay-referer.example");
                        mWebView.loadUrl(url, headers);
                        return true;
                    } else if (PayUtil.ParkingToPay(LoanWebViewFragment.this,url)){
                        return true;
                    }
                }
                // JSUtil returns true when the bridge consumed the URL; otherwise it is loaded
                // normally.
                if (!JSUtil.shouldOverrideUrlLoading(mImpl, LoanWebViewFragment.this, url)) {
                    load(url);
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WrappedWebChromeClient() {

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Console output is a second channel through which the page reaches the bridge,
                // besides URL loading.
                JSUtil.shouldOverrideConsole(mImpl, LoanWebViewFragment.this, message);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The monitoring hook sees each progress step before the bar is updated.
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }
        });

        // Created here so getLocalCity normally finds it ready; getLocalCity still creates one if
        // it is null.
        mCityMemory = new CityMemory();
        LocationUtil.get().requestPermission(this, new LocationUtil.OnLocatePermissionCheck() {
            @Override
            public void onAllPermissionsGranted() {
                try {
                    // An exception here is only printed and leaves mLocateIntent null, and this
                    // branch then loads no page.
                    mLocateIntent = GeoLocateService.requestLocation(getActivity(), LoanWebViewFragment.this);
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

    private void getLocalCity() {
        // Covers a call that arrives before setup has created the memory.
        if (mCityMemory == null) {
            mCityMemory = new CityMemory();
        }
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                String url = buildUrl(currentCity.getCityId());
                load(url);
            }
        });
    }

    private void setupImpl() {
        // The anonymous bridge overrides the progress and load hooks; it is built with the WebView
        // from get(), so it must be created after mWebView exists.
        mImpl = new OtherImpl(this, get()) {
            @Override
            public void onShowProgress(String message) {
                // Reuses one dialog across calls instead of stacking new ones.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(LoanWebViewFragment.this.getContext());
                }
                mProgressDialog.setMessage(LoanWebViewFragment.this.getString(com.dorrorel.activity.R.string.text_uploading));
                mProgressDialog.show();
            }

            @Override
            public void onHideProgress(String message) {
                hideProgress();
                // A non-empty message on hide is shown as a failure snackbar; an empty one just
                // closes the dialog.
                if (!TextExtensionKt.isEmpty(message)) {
                    UIUtils.showFailSnackBar(mCl, message);
                }
            }

            @Override
            public void onLoadSuccess(String webUrl, String loadUrl, String html, JsParamsParser parser) {

            }
        };
    }

    private void hideProgress() {
        // A dialog that exists but is not showing is kept and reused by the next onShowProgress.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    private void cancelLocationRequest() {
        // Does nothing when location was never requested.
        if (mLocateIntent != null) {
            GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
        }
    }

    private void dispose() {
        if (mImpl != null) {
            mImpl.dispose();
        }

        // The WebView is removed and destroyed through its container, since mWebView lives inside
        // it.
        WebViewUtil.destroyWebView(mWvContainer);

        hideProgress();
    }

    /**
     * With mCarId 1234, loan percent 3, loan year 12 and city 201 the path ends in
     * 1234_0_3_12_201.html?source=4; %s formats each number as its decimal string.
     */
    private String buildUrl(long cityId) {
        //车型ID_0_贷款比例_贷款年数_城市ID.html?source=4
        String url = String.format("https://mall.example/mall/money/apply/%s_0_%s_%s_%s.html?source=4",
                mCarId, mLoanPercent, mLoanYear, cityId);
        return url;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true when it consumed the back press by going back one page, false to let the
        // caller close the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
