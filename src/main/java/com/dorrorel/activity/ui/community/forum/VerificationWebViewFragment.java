/*
 * Shows a web page for a verification step in a WebView and hands the page's verification result
 * back to the activity that opened it. open() puts the URL into the arguments and starts
 * VerificationWebViewActivity for a result, and setup() later reads that URL back and loads it.
 * Every URL load and console message from the page is first passed to JSUtil along with the JsImpl
 * bridge. The bridge and the fragment share mProgressDialog and verficationCode. When the page
 * calls verifySuccess, the bridge puts the result into an Intent, sets it as the activity result
 * and finishes.
 */
package com.dorrorel.activity.ui.community.forum;

import android.app.ProgressDialog;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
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

public class VerificationWebViewFragment extends AbsWebViewFragment {

    /**
     * Argument key under which open() stores the page URL and setup() reads it back.
     */
    public static final String KEY_URL = "url";

    private static final String TAG = "ZhongAnWebViewFragment";

    /**
     * Extra key under which verifySuccess returns the verification result string to the caller.
     */
    private static final String KEY_VERFIY_CODE = "verify_code";

    /**
     * Passed to setResult on successful verification in place of a standard RESULT_ code.
     */
    private static final int VERIFY_USER_RESULT_CODE = 51502;

    @BindView(com.dorrorel.comp.articles.R.id.msl)
    MultiStateLayout mMsv;

    @BindView(com.dorrorel.activity.R.id.wv_container)
    FrameLayout mWvContainer;

    @BindView(com.dorrorel.activity.R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    /**
     * Created in createView and null before that, which is why the lifecycle callbacks check it
     * first.
     */
    protected WrappedWebView mWebView;

    /**
     * Created lazily by JsImpl.onShowProgress and reused after that; hideProgress drops it only
     * when it was showing.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Built in setup(), so onResume, onActivityResult and the console callback must allow it to be
     * null until then.
     */
    private JsImpl mImpl;

    /**
     * Holds the latest verifyResult; if verifySuccess arrives without a parser, the previous value
     * (initially empty) is what gets returned.
     */
    private String verficationCode="";

    public VerificationWebViewFragment() {
    }

    /**
     * Only the URL travels in the arguments; the hosting activity is started for a result under
     * requestCode.
     */
    public static void open(ContextHelper contextHelper, String url, int requestCode) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);

        VerificationWebViewActivity.openForResult(contextHelper, args, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the home item that closes the
        // screen.
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setContentView(com.dorrorel.activity.R.layout.fragment_verfication_web_view, inflater, container);

        // The WebView is added into mWvContainer here; its clients are set later in setup().
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }
        if(null != mImpl) {
            // Clears the bridge's clicked flag every time the fragment comes back to the
            // foreground.
            mImpl.setClicked(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mWebView) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down the bridge, the WebView inside mWvContainer and any progress dialog that is
        // showing.
        dispose();
        super.onDestroyView();
    }

    private void dispose() {
        if (mImpl != null) {
            mImpl.dispose();
        }
        if (mWvContainer != null) {
            WebViewUtil.destroyWebView(mWvContainer);
        }
        hideProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImpl != null) {
            // Results from screens the bridge started are passed to it, and the page reloads only
            // when the bridge reports success.
            mImpl.onActivityResult(requestCode, resultCode, data, new InitializeImpl.Listener() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        reload();
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home/up item closes the whole screen, whereas the back key first walks back through
        // the WebView's history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The instrumentation enter call is matched by an exit call on both branches before
            // returning.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false once the history is empty leaves the back press for the host to handle.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public WrappedWebView get() {
        return mWebView;
    }

    @SuppressWarnings("unused")
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // mMsv is null after unbind, so a click that arrives late does nothing.
        if (mMsv != null) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            reload();
        }
    }

    @Override
    protected void setup() {
        super.setup();

        // Shows a close icon as the back/home affordance.
        allowBack(true, com.dorrorel.activity.R.drawable.ic_close_selector);
        setJavaScriptEnabled(true);

        // The bridge has to exist before the clients below run, because they pass mImpl to JSUtil.
        setupImpl();

        mProgressBar.setProgress(0);

        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String currentUrl) {
                super.onPageFinished(view, currentUrl);
                mProgressBar.setVisibility(View.INVISIBLE);

                // The base class's failure state picks between the failure view plus a network
                // error snackbar and the content view.
                if (isFailure()) {
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                    UIUtilsKt.showSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                } else {
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is consumed here: if JSUtil does not handle the URL, it is
                // loaded through load(), and returning true stops the WebView from loading it on
                // its own.
                if (!JSUtil.shouldOverrideUrlLoading(mImpl, VerificationWebViewFragment.this, url)) {
                    load(url);
                }

                return true;
            }

            @Override public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

            }
        });

        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Console output is a second path through which page script reaches the bridge.
                if (mImpl != null) {
                    JSUtil.shouldOverrideConsole(mImpl, VerificationWebViewFragment.this, message);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    NBSWebChromeClient.initJSMonitor(view,newProgress);
                    // WebView progress runs from 0 to 100, which fits the bar reset to 0 above.
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Denies location access to the requesting origin for this request only; the answer
                // is not retained.
                callback.invoke(origin, false, false);
            }
        });

        // Without arguments nothing is loaded.
        if (null != getArguments()) {
            load(getArguments().getString(KEY_URL));
        }
    }

    private void setupImpl() {
        // get() returns mWebView, so createView must have run first.
        this.mImpl = new JsImpl(this, get());
    }

    private void hideProgress() {
        // A dialog that was created but is not showing is kept and reused on the next show.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    /**
     * Inner class, so page calls can change the fragment's dialog and verification code directly;
     * OtherImpl supplies the other handlers.
     */
    private class JsImpl extends OtherImpl implements Verify {

        JsImpl(ContextHelper contextHelper, WebView webView) {
            super(contextHelper, webView);
        }

        @Override
        public void onShowProgress(String args) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getContext());
            }

            // The message is set again on every show, including when the dialog is reused.
            mProgressDialog.setMessage(getString(com.dorrorel.activity.R.string.text_uploading));
            mProgressDialog.show();
        }

        @Override
        public void onHideProgress(String args) {
            hideProgress();
            // A non-empty args value is taken as a failure message and shown once the dialog has
            // closed.
            if ( !TextExtensionKt.isEmpty(args)) {
                UIUtils.showFailSnackBar(mCl, args);
            }
        }

        @Override
        public void verifySuccess(String method, String param, String callback, JsParamsParser paramsParser) {
            if (paramsParser != null) {
                // Falls back to an empty string when the page sends no verifyResult.
                verficationCode = paramsParser.getString("verifyResult", "");
            }
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_VERFIY_CODE, verficationCode);
            i.putExtras(bundle);
            // The result is set only while the fragment is attached to an activity, but finish()
            // is called either way.
            if (getActivity() != null) {
                getActivity().setResult(VERIFY_USER_RESULT_CODE, i);
            }
            finish();
        }

        @Override
        public void onLoadSuccess(String method, String param, String callback, JsParamsParser paramsParser) {

        }
    }
}
