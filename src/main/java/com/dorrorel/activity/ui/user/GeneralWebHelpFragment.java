/*
 * Shows one web page, given by URL and title, inside a container activity, with a progress bar and
 * a retryable failure state. open packs the URL and title into the arguments, onCreate reads them
 * back, createView builds the toolbar and the WebView, and setup configures the WebView and starts
 * the load. A main-frame load error switches the multi-state view to its failure layout and blanks
 * the WebView; tapping that layout calls loadUrl, which restores the content state.
 */
package com.dorrorel.activity.ui.user;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsAdvanceWebViewFragment;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

public class GeneralWebHelpFragment extends AbsAdvanceWebViewFragment {
    /**
     * Argument keys shared by open, which writes them, and onCreate, which reads them back.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    public static void open(ContextHelper activity, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        FragmentContainerActivity.open(activity, GeneralWebHelpFragment.class.getName(), bundle, 1);
    }

    @BindView(R.id.multi_state_view)
    MultiStateView mMsv;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.pb)
    ProgressBar mPb;
    /**
     * Created in code by addWebView rather than bound from the layout, so it is null until
     * createView has run.
     */
    protected WrappedWebView mWebView;
    private String mUrl;
    private String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values come from the bundle built in open; a null url or title passed there arrives here
        // as null.
        mUrl = getArguments().getString(KEY_URL);
        mTitle = getArguments().getString(KEY_TITLE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xcar_coin_shop, container, false);
        setContentView(view);
        // configToolbar reads mTitle, so onCreate must have run first; addWebView must come before
        // setup, which uses mWebView.
        configToolbar();
        addWebView();
        return view;
    }

    /**
     * Clicks arrive through the generated binding's debounced listener; reloading also undoes
     * showLoadErrorUI by restoring the content state and the WebView's visibility.
     */
    @OnClick(R.id.layout_failure)
    public void onRetry(View view) {
        loadUrl();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // The back press goes to onBackPressedSupport first, and the activity finishes only if
            // that returns false; either way the home item counts as handled.
            if (!onBackPressedSupport()) {
                finish();
            }
            // Every return path closes the instrumentation span opened on entry.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public WrappedWebView get() {
        return mWebView;
    }

    @Override
    protected void setup() {
        super.setup();
        configWebView();
        // The bar starts hidden and empty; ShopChromeClient shows it once progress below 100 is
        // reported.
        mPb.setVisibility(View.INVISIBLE);
        mPb.setProgress(0);
        loadUrl();
    }

    private void loadUrl() {
        // Clears any failure state left by showLoadErrorUI before loading, so a retry shows the
        // content layout again.
        mMsv.setState(MultiStateLayout.STATE_CONTENT, true);
        mWebView.loadUrl(mUrl);
        mWebView.setVisibility(View.VISIBLE);
    }

    private void configToolbar() {
        setHasOptionsMenu(true);
        setTitle(mTitle);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
    }

    private void addWebView() {
        mWebView = new WrappedWebView(getContext());
        // Inserted at index 0 so it sits beneath any children the layout already placed in the
        // container, filling it in both directions.
        mFlContainer.addView(mWebView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    private void configWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some insecure content such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new ShopChromeClient());
        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for subresources such as images or scripts are ignored, so only a failed
                // page load switches to the failure view.
                if (request.isForMainFrame()) {
                    showLoadErrorUI(view);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setAllowClose();
            }

            // Older callback without a request object; it has no frame check, so every error it
            // reports shows the failure view.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showLoadErrorUI(view);
            }
        });
    }

    private void showLoadErrorUI(WebView view) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE, true);
        view.setVisibility(View.INVISIBLE);
        // Replaces the failed page with an empty HTML document while the WebView stays hidden
        // behind the failure layout.
        view.loadData("", "text/html", "utf-8");
    }

    public class ShopChromeClient extends WrappedWebChromeClient {
        ShopChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // mPb is nulled when the view binding is cleared, so progress reported after that is
            // dropped.
            if (mPb != null) {
                if (newProgress == 100) {
                    mPb.setVisibility(View.INVISIBLE);
                } else {
                    if (mPb.getVisibility() != View.VISIBLE) {
                        mPb.setVisibility(View.VISIBLE);
                    }
                    mPb.setProgress(newProgress);
                }
            }
        }
    }
}
