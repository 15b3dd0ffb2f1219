/*
 * A pager page that shows one of three areas in a WebView screen: a progress bar, a
 * click-to-refresh panel, or the page itself. It also turns some in-page links into native detail
 * screens. onViewCreated configures the WebView and installs MyWebViewClient, whose page callbacks
 * switch the visible area and update the mInitialized, mLoading and mError flags. onSelect reads
 * those flags when this page's position becomes current, and refresh clears mError and reloads.
 * Clicked URLs are parsed into name/value pairs, and AutoShowUtil decides whether they open
 * NewsDetailActivity or PostDetailActivity instead of loading in the WebView.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NameValuePair;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.PagerSelectListener;

import java.io.File;
import java.util.List;

public class AutoShowFragment extends BaseFragment implements PagerSelectListener, BackPressedListener {
    private static final String ARRACH_APP = "?fromType=app";
    public static final String ARG_POSITION = "_position";
    /**
     * Positional format: %1$s takes the user name and %2$s the auth value, and the string starts
     * with & so it follows an existing query.
     */
    private static final String ATTACH_PARAMS = "&uname=%1$s&bbs_auth=%2$s";
    /**
     * Subdirectory of the activity's cache directory that is given to the WebView as its app-cache
     * path.
     */
    private static final String CACHE_DIR = "auto_show";

    @InjectView(R.id.content_view) RelativeLayout mContentView;
    @InjectView(R.id.web_view) WebView mWebView;
    @InjectView(R.id.layout_click_to_refresh) FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.button_back) Button mButtonBack;
    @InjectView(R.id.image_click_to_refresh) ImageView mImageClickToRefresh;
    @InjectView(R.id.text_click_to_refresh) TextView mTextClickToRefresh;

    /**
     * Pager index this fragment answers to; it is -1 when the arguments lack ARG_POSITION.
     */
    private int mPosition;
    /**
     * mInitialized turns true after the first error-free finish. mLoading spans a page start until
     * its finish or error. mError is set by a load error and cleared by refresh and loadUrl, and
     * while it is true the start and finish callbacks leave the views alone.
     */
    private boolean mInitialized, mError, mLoading;

    /**
     * The position is kept in the arguments so it survives fragment recreation, and onCreate reads
     * it back.
     */
    public static AutoShowFragment newInstance(int position) {
        AutoShowFragment fragment = new AutoShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance, because the arguments bundle is used
        // here without a null check.
        Bundle bundle = getArguments();
        mPosition = bundle.getInt(ARG_POSITION, -1);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(R.layout.fragment_auto_show, inflater, container);
        // Proxy.supportWebview is called with the host activity only when ReleaseManager.MAA_START
        // is set, and before onViewCreated configures the WebView.
        if (ReleaseManager.MAA_START) {
            Proxy.supportWebview(getActivity());
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        File cache = new File(getActivity().getCacheDir(), CACHE_DIR);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//设置WebView支持JavaScript
        mWebSettings.setSupportZoom(false);//禁止双击、双指缩放
        // A fixed 100 percent text zoom keeps page text at its designed size instead of following
        // the system font scale.
        mWebSettings.setTextZoom(100);
        mWebSettings.setUseWideViewPort(true);//自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);//概览模式
        // LOAD_DEFAULT uses cached resources while they are valid and goes to the network
        // otherwise.
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setAppCacheEnabled(true);//设置WebView使用应用程序缓存API
        mWebSettings.setAppCachePath(cache.getAbsolutePath());//设置Application缓存API的缓存路径
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The client is installed before any load, so the first page's callbacks already drive the
        // progress and error views.
        mWebView.setWebViewClient(new MyWebViewClient());

        // Starts with the panel and spinner gone and the back button invisible;
        // invalidateBackButton shows the button once the WebView has history.
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mButtonBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Stopping the load and detaching the client before super.onDestroyView keeps late page
        // callbacks from reaching views that are being torn down.
        mWebView.stopLoading();
        mWebView.setWebViewClient(null);
        super.onDestroyView();
    }

    @Override
    public void onSelect(int currentPosition) {
        // Pager selection fires for every page, so only this fragment's own position acts. The
        // first selection calls loadUrl unless a load is running, and later selections reload only
        // after a failure. For example, if page 2 failed and position 2 is selected again,
        // refresh() runs.
        if (currentPosition == mPosition) {
            MobclickAgent.onEvent(getActivity(), "shanghaichezhan");
            if (!mInitialized && !mLoading) {
                loadUrl();
            } else {
                if (mError) {
                    refresh();
                }
            }
        }
    }

    /**
     * mError is cleared before the reload so that onPageStarted and onPageFinished update the
     * views again; otherwise the refresh panel would stay up.
     */
    @OnClick({R.id.button_refresh, R.id.layout_click_to_refresh}) public void refresh() {
        mError = false;
        mWebView.reload();
    }

    /**
     * Does nothing when there is no history, but invalidateBackButton only shows the button when
     * history exists.
     */
    @OnClick(R.id.button_back) public void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a history entry was popped, so the caller handles the back press
        // itself in every other case.
        boolean consume = false;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            consume = true;
        }
        return consume;
    }

    /**
     * Formats the user name and auth value into ATTACH_PARAMS only when LoginUtil reports a login.
     * It also resets mError so that page callbacks update the views again.
     */
    private void loadUrl() {
        LoginUtil instance = LoginUtil.getInstance(getActivity());
        String params = "";
        if (instance.checkLogin()) {
            params = String.format(ATTACH_PARAMS, instance.getUname(), instance.getBbsAuth());
        }

        mError = false;
    }

    @Override
    protected void theme() {
        // Each call resolves a theme attribute through UiUtils, passing the white-theme resource
        // alongside it. The results re-apply the content background, the refresh icon and the hint
        // text color.
        mContentView.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        mImageClickToRefresh.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_click_to_refresh, R.drawable.ic_click_to_refresh_white));
        mTextClickToRefresh.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
    }

    /**
     * Query-parameter helpers over the pairs decoded from a clicked URL. Names and values are
     * compared ignoring case, and a null list acts as empty.
     */
    private static class AutoShowUtil {
        static final String KEY_NEWS_ID = "newsid";
        static final String KEY_PUT_TIME = "put_time";
        static final String KEY_POST_ID = "tid";

        static final String KEY_TYPE = "type";
        static final String TYPE_NEWS = "news";
        static final String TYPE_POST = "post";

        static boolean isNews(List<NameValuePair> list) {
            return check(list, KEY_TYPE, TYPE_NEWS);
        }

        static boolean isPost(List<NameValuePair> list) {
            return check(list, KEY_TYPE, TYPE_POST);
        }

        /**
         * Returns the value of the first pair whose name matches, or null if there is none, which
         * is why callers null-check before opening a screen. For pairs [type=news, newsid=12,
         * newsid=34] it returns 12.
         */
        static String getValue(List<NameValuePair> list, String name) {
            String value = null;
            int len = list == null ? 0 : list.size();
            for (int i = 0; i < len; i++) {
                NameValuePair nameValuePair = list.get(i);
                if (nameValuePair.getName().equalsIgnoreCase(name)) {
                    value = nameValuePair.getValue();
                    break;
                }
            }

            return value;
        }

        /**
         * Unlike getValue, this keeps scanning past a same-named pair whose value differs, so any
         * matching pair counts. Pairs [type=post, type=news] therefore satisfy both isNews and
         * isPost.
         */
        private static boolean check(List<NameValuePair> list, String name, String value) {
            boolean flag = false;
            int len = list == null ? 0 : list.size();
            for (int i = 0; i < len; i++) {
                NameValuePair nameValuePair = list.get(i);
                if (nameValuePair.getName().equalsIgnoreCase(name)) {
                    if (nameValuePair.getValue().equalsIgnoreCase(value)) {
                        flag = true;
                        break;
                    }
                }
            }
            return flag;
        }
    }

     private class MyWebViewClient extends NBSWebViewClient {

        public MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL, and that happens only when a
            // native screen was opened. A news link needs both newsid and put_time and a post link
            // needs tid; links missing them load normally. isNews is checked first, so a URL
            // tagged both ways opens news.
            boolean consume = false;
            List<NameValuePair> list = NetUtils.decodeParamsFromRequest(url);
            if (AutoShowUtil.isNews(list)) {
                String newsId = AutoShowUtil.getValue(list, AutoShowUtil.KEY_NEWS_ID);
                String putTime = AutoShowUtil.getValue(list, AutoShowUtil.KEY_PUT_TIME);
                if (newsId != null && putTime != null) {
                    openNewsDetail(url, newsId, putTime);
                    consume = true;
                }
            } else if (AutoShowUtil.isPost(list)) {
                String postId = AutoShowUtil.getValue(list, AutoShowUtil.KEY_POST_ID);
                if (postId != null) {
                    openPostDetail(postId);
                    consume = true;
                }
            }
            return consume;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // While mError is set, the refresh panel stays in front; only refresh or loadUrl
            // clears the flag.
            if (!mError) {
                fadeGone(true, mProgressBar);
                fadeGone(false, mWebView, mLayoutClickToRefresh);
                mLoading = true;
            }
            invalidateBackButton();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mError) {
                fadeGone(false, mProgressBar, mLayoutClickToRefresh);
                fadeGone(true, mWebView);
                // mInitialized flips only here, after an error-free finish, so onSelect keeps
                // choosing loadUrl until a page has loaded successfully.
                mInitialized = true;
                mLoading = false;
            }
            invalidateBackButton();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error flag is set before fading, so a later onPageFinished for the failed load
            // does not swap the refresh panel back to the page.
            mError = true;
            mLoading = false;
            fadeGone(true, mLayoutClickToRefresh);
            fadeGone(false, mProgressBar, mWebView);
            mWebView.stopLoading();
            invalidateBackButton();
        }
    }

    /**
     * The ids arrive as URL strings, so a non-numeric newsid makes Integer.parseInt throw
     * NumberFormatException. The full clicked URL is also passed along under newLink.
     */
    private void openNewsDetail(String originalUrl, String newsId, String putTime) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("newsid", Integer.parseInt(newsId));
        bundle.putInt("type", 2);
        bundle.putString("newLink", originalUrl);
        bundle.putBoolean("_favorite_enable", true);
        bundle.putString("pubtime", putTime);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void openPostDetail(String postId) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        Bundle bundle = new Bundle();
        // A non-numeric tid makes Long.parseLong throw NumberFormatException in the same way.
        bundle.putLong("_post_id", Long.parseLong(postId));
        bundle.putBoolean("key_choice", true);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Runs after every page start, finish and error, so the back button's visibility follows the
     * WebView's current canGoBack state.
     */
    private void invalidateBackButton() {
        fadeInvisible(mWebView.canGoBack(), mButtonBack);
    }
}
