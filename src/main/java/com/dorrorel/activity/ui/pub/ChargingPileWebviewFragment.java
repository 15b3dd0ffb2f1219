/*
 * Shows a web page for the URL passed to the constructor, in a WebView placed inside mWvContainer.
 * Page navigations and console messages are routed through JSUtil together with an OtherImpl.
 * createView builds the layout and WebView. setup then enables JavaScript, creates mImpl, installs
 * the page and chrome clients, and loads mUrl last. Page loads drive the progress bar and switch
 * mMsv between the failure and content states, and a tap on the failure layout calls retry to
 * reload. onDestroyView tears down mImpl, the WebView and any progress dialog, and back presses
 * step through WebView history first.
 */
package com.dorrorel.activity.ui.pub;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.core.AbsAdvanceWebViewFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

public class ChargingPileWebviewFragment extends AbsAdvanceWebViewFragment {
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.activity.R.id.wv_container)
    FrameLayout mWvContainer;
    @BindView(com.dorrorel.activity.R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Holds the WebView returned by WebViewUtil.addWebView in createView and is exposed through
     * get(), so it stays null until createView has run.
     */
    protected WrappedWebView mWebView;

    private OtherImpl mImpl;
    private ProgressDialog mProgressDialog;
    /**
     * Page to open; set by the constructor and loaded once, at the end of setup.
     */
    private String mUrl = "";

    public ChargingPileWebviewFragment(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_charging_pile_webview, inflater, container);
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
        return view;
    }

    @Override
    public WebView get() {
        return mWebView;
    }

    @Override
    protected void setup() {
        super.setup();
        setJavaScriptEnabled(true);
        setupImpl();
        mProgressBar.setProgress(0);
        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
                // Rebuilds the host's options menu each time a page starts; this is skipped when
                // there is no activity.
                if (getActivity() != null)
                    getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mProgressBar.setVisibility(View.INVISIBLE);
                // isFailure() is inherited and picks between the failure view with a network-error
                // snackbar and the content view.
                if (isFailure()) {
                    // failure state
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                    UIUtilsKt.showSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                } else {
                    // content state
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always stops the WebView's own navigation. URLs that JSUtil does
                // not claim are opened through load() instead, so every navigation goes through
                // that one path.
                if (!JSUtil.shouldOverrideUrlLoading(mImpl, ChargingPileWebviewFragment.this, url)) {
                    load(url);
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // use console implement js.
                JSUtil.shouldOverrideConsole(mImpl, ChargingPileWebviewFragment.this, message);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress step goes to the NBS JS monitor before the bar is updated with the
                // WebView's 0 to 100 value.
                NBSWebChromeClient.initJSMonitor(view, newProgress);


                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user each time a page requests geolocation. Allowing grants access to
                // origin and remembers the choice, while refusing denies without remembering, so
                // the prompt can appear again for that origin.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("位置信息");
                builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                        .setCancelable(true)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // origin, allow, remember
                                callback.invoke(origin, true, true);
                            }
                        })
                        .setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // origin, allow, remember
                                callback.invoke(origin, false, false);
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        load(mUrl);
    }

    private void setupImpl() {
        // The OtherImpl is tied to this fragment and the current WebView. Its onLoadSuccess does
        // nothing here, while its progress callbacks share one ProgressDialog.
        mImpl = new OtherImpl(this, get()) {
            @Override
            public void onLoadSuccess(String url, String query, String method, JsParamsParser parser) {
            }

            @Override
            public void onShowProgress(String message) {
                // The dialog is created lazily and reused until hideProgress drops it; its text
                // always comes from the uploading string resource.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(getContext());
                }
                mProgressDialog.setMessage(getString(com.dorrorel.activity.R.string.text_uploading));
                mProgressDialog.show();
            }

            @Override
            public void onHideProgress(String message) {
                hideProgress();
                // A non-empty message is shown as a fail snackbar on mCl after the dialog closes;
                // an empty message only closes the dialog.
                if (!TextExtensionKt.isEmpty(message)) {
                    UIUtils.showFailSnackBar(mCl, message);
                }
            }
        };
    }

    private void hideProgress() {
        // Only a dialog that is currently showing is cancelled and released; a created but hidden
        // dialog is kept for reuse.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    /**
     * Switches to the loading state before reload(), so loading shows until onPageFinished sets
     * failure or content again.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View v) {
        // loading state
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        reload();
    }

    @Override
    public void onDestroyView() {
        // Cleanup runs before super.onDestroyView().
        dispose();
        super.onDestroyView();
    }

    private void dispose() {
        // Each step is null-guarded, so dispose still runs through if setup never created mImpl or
        // the container was never bound.
        if (mImpl != null) {
            mImpl.dispose();
        }
        if (mWvContainer != null) {
            WebViewUtil.destroyWebView(mWvContainer);
        }
        hideProgress();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press by moving back one page in WebView history.
        // False, when there is no WebView or no history, leaves handling to the caller.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
