/*
 * Shows a parking web page in an embedded WebView whose URL carries a latitude and longitude.
 * setup enables JavaScript and builds the JS bridge. It then installs a page client that sends
 * each link to an external app, the payment handling, the bridge or a plain load, and finally asks
 * for location permission. A non-null location fix loads the page with device coordinates. A
 * failed locate or denied permission loads it with remembered city coordinates, or a fixed default
 * pair. The progress bar and multi-state layout follow page start, progress and finish, and
 * onDestroyView tears down the bridge, the WebView, any progress dialog and the pending location
 * request.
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
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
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
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsWebViewFragment;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with the geo service as its locate listener, so location results arrive through
 * onLocationSuccess and onLocateFail.
 */
public class ParkingWebViewFragment extends AbsWebViewFragment implements
        GeoLocateService.OnLocateListener {
    private static final String TAG = "ParkingWebViewFragment";
    @BindView(R.id.wv_container)
    FrameLayout       mWvContainer;
    @BindView(R.id.progress_bar)
    ProgressBar       mProgressBar;
    /**
     * Created in createView after the layout is inflated, and returned by get() to the base
     * fragment and the bridge.
     */
    protected WrappedWebView mWebView;
    private   CityMemory     mCityMemory;
    /**
     * Handle from the location request, kept so onDestroyView can cancel it; it stays null if
     * permission was denied or the request threw.
     */
    private Intent mLocateIntent;

    /**
     * Both are stored as strings and concatenated into the page query, with lnt before lat.
     */
    private String lat; //纬度
    private String lnt; //经度
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;

    /**
     * Built in setupImpl before the page and chrome clients are installed, because their callbacks
     * pass it to JSUtil.
     */
    private OtherImpl mImpl;
    /**
     * Created lazily on the first progress request and nulled when hidden, so the next show builds
     * a fresh dialog.
     */
    private ProgressDialog mProgressDialog;

    public static void open(ContextHelper helper) {
        // Opens in the generic container activity by class name, passing no arguments bundle.
        FragmentContainerActivity.open(helper, ParkingWebViewFragment.class.getName(), null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first, because the WebView is added into mWvContainer from this
        // layout.
        View result = setContentView(R.layout.fragment_parking_webview, inflater, container);
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home acts like back: it first tries web history and finishes the fragment only when
        // there is none.
        if (item.getItemId() == android.R.id.home) {
            if (!onBackPressedSupport())
                finish();
            // The exit instrumentation call is repeated on both return paths so every enter is
            // matched.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    @Override
    public WebView get() {
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before super, while the bound views and container are still set.
        dispose();
        cancelLocationRequest();
        super.onDestroyView();
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // Switching to loading hides the failure view until onPageFinished sets the next state.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        reload();
    }

    @Override
    public void onLocationSuccess(AMapLocation locationResult) {
        // A null fix leaves lat and lnt unset and loads nothing.
        if (locationResult != null) {
            lat = String.valueOf(locationResult.getLatitude());
            lnt = String.valueOf(locationResult.getLongitude());

            // Example: latitude 31.2 and longitude 121.5 give the query ?lnt=121.5&lat=31.2.
            String url = "https://pay.linksocial.com.cn/parking/h5/index.html"
                    + "?lnt=" + lnt
                    + "&lat=" + lat;
            load(url);
        }
    }

    @Override
    public void onLocateFail(int resultStatus, String resultMsg) {
        // The status and message are ignored; any locate failure falls back to the remembered
        // city.
        getLocalCity();
    }

    @Override
    protected void setup() {
        super.setup();

        // setup actionBar
        setTitle(getString(R.string.text_personal_parking));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        // setup webView
        setJavaScriptEnabled(true);
        // The bridge must exist before the clients below, which hand it to JSUtil.
        setupImpl();

        // progressBar
        mProgressBar.setProgress(0);
        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                // no op
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.INVISIBLE);

                // 2 = failure state, 0 = content state
                if (isFailure()) mMsv.setState(MultiStateLayout.STATE_FAILURE);
                else mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A null or empty URL skips the special cases and goes straight to the bridge
                // check.
                if (!TextExtensionKt.isEmpty(url)) {
                    // An app-scheme link is handed to the system as ACTION_VIEW. If no app handles
                    // it, the exception shows an install prompt. Either way the WebView does not
                    // load the link.
                    if (url.contains("weixin://")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                uri);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(getContext()).setMessage("未检测到微信客户端，请安装后重试。").setPositiveButton("知道了", null).show();
                        }
                        return true;
                    } else if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://linksocial.com.cn");
                        mWebView.loadUrl(url, extraHeaders);
                        return true;
                    } else {
                        // Other URLs are offered to PayUtil first; a true result means it consumed
                        // the link.
                        boolean parkingResult = PayUtil.ParkingToPay(ParkingWebViewFragment.this, url);
                        if (parkingResult) return true;
                    }
                }
                // When the bridge does not handle the URL, it is loaded through load. The method
                // therefore always returns true, and every navigation passes through here.
                boolean result = JSUtil.shouldOverrideUrlLoading(mImpl, ParkingWebViewFragment.this, url);
                if (!result) load(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Console messages are passed to the bridge; the line number and source are
                // dropped.
                JSUtil.shouldOverrideConsole(mImpl, ParkingWebViewFragment.this, message);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress value, 0 to 100, drives the bar directly.
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }

        });
        // Created here and re-created in getLocalCity if still null, since that method can run
        // from locate callbacks.
        mCityMemory = new CityMemory();
        LocationUtil.get().requestPermission(this, new LocationUtil.OnLocatePermissionCheck() {
            @Override
            public void onAllPermissionsGranted() {
                try {
                    // Exceptions are only printed, so a failed request loads no page and leaves
                    // mLocateIntent null.
                    mLocateIntent = GeoLocateService.requestLocation(getActivity(), ParkingWebViewFragment.this);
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
        if (mCityMemory == null)
            mCityMemory = new CityMemory();
        // The call is asynchronous; the listener loads the page once the remembered city is read.
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity result) {

                if (result != null) {
                    ParkingWebViewFragment.this.lat = result.getLatitude();
                    ParkingWebViewFragment.this.lnt = result.getLongitude();
                } else {
                    // Fallback used when no city is remembered, so this path always loads a page.
                    ParkingWebViewFragment.this.lat = "39.9";
                    ParkingWebViewFragment.this.lnt = "116.4";
                }

                String url = "https://pay.linksocial.com.cn/parking/h5/index.html"
                        + "?lnt=" + lnt
                        + "&lat=" + lat;
                load(url);
            }
        });
    }

    private void setupImpl() {
        // The bridge is bound to this fragment and to the WebView from get(), so mWebView must
        // already exist.
        mImpl = new OtherImpl(this, get()) {
            @Override
            public void onShowProgress(String url) {
                if (mProgressDialog == null)
                    mProgressDialog = new ProgressDialog(getContext());
                // A dialog that was never hidden is reused, and only its message is reset before
                // showing.
                mProgressDialog.setMessage(getString(R.string.text_uploading));
                mProgressDialog.show();
            }

            @Override
            public void onHideProgress(String error) {
                hideProgress();
                // After the dialog closes, any non-empty error text is shown in a snackbar on mCl.
                if (!TextExtensionKt.isEmpty(error)) {
                    UIUtils.showFailSnackBar(mCl, error);
                }
            }

            @Override
            public void onLoadSuccess(String message, String code, String url, JsParamsParser data) {

            }
        };
    }

    private void hideProgress() {
        // Only a showing dialog is cancelled and dropped; one that was created but is not showing
        // is kept.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    private void cancelLocationRequest() {
        // There is nothing to cancel when the request was never made or threw.
        if (mLocateIntent != null)
            GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
    }

    private void dispose() {
        if (mImpl != null) mImpl.dispose();

        // The WebView is torn down through its container rather than through mWebView.
        WebViewUtil.destroyWebView(mWvContainer);
        hideProgress();
    }

    @Override
    public boolean onBackPressedSupport() {

        // Returning true tells the host that web history consumed the back press, so it does not
        // close the fragment.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;

    }
}
