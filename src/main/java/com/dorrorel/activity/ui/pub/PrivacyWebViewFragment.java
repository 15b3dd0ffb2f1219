/*
 * Displays one URL in a web view that is created at runtime inside a container, with JavaScript
 * and an app bridge enabled. open() packs the URL into a bundle and launches the host activity.
 * createView assigns mWebView and mUrl, which setup needs, so setup must run after it. setup wires
 * a page client for the progress bar, failure state and link routing, and a chrome client for
 * console messages and load progress, then starts the load. OtherImpl callbacks share one lazily
 * created progress dialog. onDestroyView releases the bridge, the web view and the dialog, and
 * back presses walk the web history first.
 */
package com.dorrorel.activity.ui.pub;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.basic.ext.TextExtensionKt;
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

public class PrivacyWebViewFragment extends AbsWebViewFragment {
    public static final String KEY_URL = "url";
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.activity.R.id.wv_container)
    FrameLayout mWvContainer;
    @BindView(com.dorrorel.activity.R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    private OtherImpl mImpl;
    private ProgressDialog mProgressDialog;

    protected WrappedWebView mWebView;
    private String mUrl = "";

    public static void open(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        PrivacyWebViewActivity.open(context, bundle);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_web_view, inflater, container);

        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);

        // Requires non-null arguments; open() always supplies a bundle with the URL, but if the
        // key is missing mUrl becomes null.
        mUrl = getArguments().getString(KEY_URL);

        return contentView;
    }

    @Override
    protected void setup() {
        super.setup();
        allowBack(true, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black);
        setJavaScriptEnabled(true);
        setupImpl();
        // Resets the bar so the first page starts from zero, not from a stale value.
        mProgressBar.setProgress(0);
        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
                // The activity can be gone when a late page callback arrives, so the options menu
                // is refreshed only while attached.
                if (PrivacyWebViewFragment.this.getActivity() != null) {
                    PrivacyWebViewFragment.this.getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.INVISIBLE);
                // When isFailure() reports an error, the page shows the failure layout and a
                // network-error snack bar. Otherwise it switches to the content state.
                if (isFailure()) {
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                    UIUtilsKt.showSnackBar(mCl, PrivacyWebViewFragment.this.getString(com.dorrorel.activity.R.string.text_net_error));
                } else {
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                // Every navigation returns true, so the WebView never follows a link by itself.
                // JSUtil either consumes the URI through the bridge, or the fragment reloads it in
                // the same view with an empty header map.
                if (!JSUtil.shouldOverrideUrlLoading(mImpl, PrivacyWebViewFragment.this, uri)) {
                    PrivacyWebViewFragment.this.load(uri);
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Console output goes to JSUtil together with the bridge; the line number and
                // source id are discarded.
                JSUtil.shouldOverrideConsole(mImpl, PrivacyWebViewFragment.this, message);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                // WebView reports progress as 0 to 100, which matches the bar's default maximum.
                mProgressBar.setProgress(newProgress);
            }
        });

        load(mUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public WebView get() {
        return mWebView;
    }

    @Override
    public void load(String url) {
        get().loadUrl(url, new HashMap<String, String>());
    }

    private void setupImpl() {
        // The bridge is built with the live WebView from get(), so setupImpl must run after
        // createView has assigned mWebView.
        mImpl = new OtherImpl(this, get()) {
            @Override
            public void onLoadSuccess(String plateId, String advertTransmit, String url, JsParamsParser parser) {

            }

            @Override
            public void onShowProgress(String uri) {
                // One dialog is created lazily and reused until hideProgress clears it. After
                // that, the next call creates a fresh one.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(PrivacyWebViewFragment.this.getContext());
                }
                mProgressDialog.setMessage(PrivacyWebViewFragment.this.getString(com.dorrorel.activity.R.string.text_uploading));
                mProgressDialog.show();
            }

            @Override
            public void onHideProgress(String message) {
                hideProgress();
                // The failure snack bar appears only when a non-empty message is returned; an
                // empty message simply hides the dialog.
                if (!TextExtensionKt.isEmpty(message)) {
                    UIUtils.showFailSnackBar(mCl, message);
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home arrow closes the page. The exit hook runs on both branches so every
        // enter call is matched.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    private void hideProgress() {
        // Only a showing dialog is cancelled and dropped. A dialog that was created but never
        // shown stays referenced.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // Shows the loading state first; the reload's onPageFinished later switches to either the
        // content or the failure state.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        reload();
    }

    @Override
    public void onDestroyView() {
        // Bridge, web view and dialog are released before the base teardown. The null checks cover
        // a view that never finished creating.
        dispose();
        super.onDestroyView();
    }

    private void dispose() {
        if (mImpl != null)
            mImpl.dispose();

        if (mWvContainer != null)
            WebViewUtil.destroyWebView(mWvContainer);

        hideProgress();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false when there is no history, so the caller handles back itself, for example
        // by closing the page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
