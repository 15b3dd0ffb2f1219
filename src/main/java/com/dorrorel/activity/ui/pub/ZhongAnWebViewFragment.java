/*
 * Shows a web page whose URL is passed under KEY_URL, in a web view added into a container at
 * runtime, while a multi-state layout switches between loading, failure and content. setup enables
 * JavaScript, builds the JsImpl bridge and installs a page client that routes payment links and
 * bridge-handled URLs before loading the rest itself. It also installs a chrome client that feeds
 * the progress bar, passes console messages to the bridge and asks the user about geolocation.
 * JsImpl shares mProgressDialog with the fragment to show and hide an upload dialog, and dispose
 * releases the bridge, the web view and any open dialog when the view is torn down.
 */
package com.dorrorel.activity.ui.pub;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.util.PayUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.js.Impl.InitializeImpl;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsWebViewFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

public class ZhongAnWebViewFragment extends AbsWebViewFragment {
    private static final String TAG = "ZhongAnWebViewFragment";
    public static final String KEY_URL = "url";

    @BindView(com.dorrorel.comp.articles.R.id.msl)
    MultiStateLayout mMsv;

    @BindView(com.dorrorel.activity.R.id.wv_container)
    FrameLayout mWvContainer;

    @BindView(com.dorrorel.activity.R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    protected WrappedWebView mWebView;

    private JsImpl mImpl;

    private ProgressDialog mProgressDialog;

    /**
     * Starts the hosting activity with the URL in a bundle; the fragment reads it back from its
     * arguments at the end of setup.
     */
    public static void open(ContextHelper target, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        ZhongAnWebViewActivity.open(target, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_zhongan_web_view, inflater, container);
        // The web view is created and attached here rather than declared in the layout, and
        // dispose destroys it through the same container.
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (null != mImpl){
            // Resets the bridge's clicked flag each time the fragment resumes.
            mImpl.setClicked(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        dispose();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mImpl) {
            // Lets the bridge handle activity results; a true result reloads the page.
            mImpl.onActivityResult(requestCode, resultCode, data, new InitializeImpl.Listener() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        reload();
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes the whole screen without stepping back through web history; only the back
        // key walks history, through onBackPressedSupport.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false once there is no history left, so the host handles back as usual.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public WrappedWebView get() {
        return mWebView;
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // Clicking the failure view switches to the loading state and reloads; onPageFinished
        // later sets failure or content.
        if (null != mMsv) {
            // loading state
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            reload();
        }
    }

    @Override
    protected void setup() {
        super.setup();
        allowBack(true, com.dorrorel.activity.R.drawable.ic_close_selector);
        // JavaScript is enabled before the bridge is built and before the first load at the end of
        // setup.
        setJavaScriptEnabled(true);
        setupImpl();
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
                // On failure the layout shows its failure view and a network error snackbar;
                // otherwise it shows the content and takes the page title as the screen title.
                if (isFailure()) {
                    // error state
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                    UIUtilsKt.showSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                } else {
                    // content state
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                    setTitle(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment URLs are handed off first and never loaded here. Any other URL is
                // offered to the JS helper, and one it does not take is loaded through the
                // fragment's own load. Returning true in every case means the web view never
                // follows a link by itself.
                if (PayUtil.navigateToPay(ZhongAnWebViewFragment.this, url)) {
                    return true;
                }
                if (!JSUtil.shouldOverrideUrlLoading(mImpl, ZhongAnWebViewFragment.this, url)) {
                    ZhongAnWebViewFragment.this.load(url);
                }
                return true;
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

            }
        });
        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Console messages reach the bridge only once it exists.
                if (mImpl != null) {
                    JSUtil.shouldOverrideConsole(mImpl, ZhongAnWebViewFragment.this, message);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // With no context no dialog can be built, so permission is refused at once. Each
                // path calls the callback with retain false, so the answer is not remembered for
                // the origin.
                if (getContext() == null) {
                    callback.invoke(origin, false, false);
                    return;
                }
                new AlertDialog.Builder(getContext())
                        .setMessage(origin)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        });
        // Without arguments nothing is loaded and the page stays blank.
        if (getArguments() != null) {
            load(getArguments().getString(KEY_URL));
        }
    }

    private void setupImpl() {
        // get() returns mWebView, so the bridge is tied to the web view created in createView.
        mImpl = new JsImpl(ZhongAnWebViewFragment.this, get());
    }

    private void dispose() {
        // The bridge is disposed before the web view it wraps is destroyed, and a progress dialog
        // still showing is cancelled so it does not outlive the view.
        if (mImpl != null) {
            mImpl.dispose();
        }
        if (null != mWvContainer) {
            WebViewUtil.destroyWebView(mWvContainer);
        }
        hideProgress();
    }

    private void hideProgress() {
        // Only a dialog that is showing is cancelled and dropped; one that is not showing is kept
        // for onShowProgress to reuse.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    private class JsImpl extends OtherImpl {

        JsImpl(ContextHelper target, WebView webView) {
            super(target, webView);
        }

        @Override
        public void onShowProgress(String content) {
            // The dialog is built once and reused, and each call shows it with the fixed uploading
            // text.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(ZhongAnWebViewFragment.this.getContext());
            }
            mProgressDialog.setMessage(ZhongAnWebViewFragment.this.getString(com.dorrorel.activity.R.string.text_uploading));
            mProgressDialog.show();
        }

        @Override
        public void onHideProgress(String content) {
            ZhongAnWebViewFragment.this.hideProgress();
            // Non-empty content is shown as a failure snackbar after the dialog is hidden.
            if (!TextExtensionKt.isEmpty(content)) {
                UIUtils.showFailSnackBar(mCl, content);
            }
        }

        @Override
        public void onLoadSuccess(String url, String title, String keywords, JsParamsParser parser) {

        }
    }

}
