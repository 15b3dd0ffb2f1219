/*
 * Shows a web page in a full-screen fragment hosted by WebViewActivity, and connects the WebView
 * to a JavaScript bridge, a share panel and a loading/failure/content layout. setup() installs the
 * page and Chrome clients, creates the JsImpl bridge and loads the URL from the arguments. From
 * then on the clients and the bridge update shared fields: mShareEnable, isAudioEnable, mShareInfo
 * and mProgressDialog. A share can start from the menu and FurtherActionView (onShareCalled) or
 * from the page (JsImpl.requestShare); the page's fields go into mShareInfo, whose getters fall
 * back to the WebView's own title and URL. mWebView is created in createView and torn down by
 * dispose() in onDestroyView, so lifecycle calls in between rely on it being set.
 */
package com.dorrorel.activity.ui.pub;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.PayUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.js.Impl.InitializeImpl;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.js.custom.IMediaJs;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.share.EmptyShareActionListener;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.AbsWebViewFragment;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.HashMap;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Implements FurtherShareActionListener so that share targets picked in mFav arrive in
 * onShareCalled.
 */
public class VrWebViewFragment extends AbsWebViewFragment implements FurtherShareActionListener {
    private static final String TAG = "WebViewFragment";

    /**
     * Bundle keys for the arguments. KEY_URL is the page loaded in setup, KEY_SID becomes the
     * tracking viewId, and KEY_TOP_TITLE fixes the toolbar title so the page title does not
     * replace it.
     */
    public static final String KEY_FROM = "key_from";
    public static final String KEY_URL = "url";
    public static final String KEY_TOP_TITLE = "top_title";
    public static final String KEY_SHARE_TITLE = "share_title";
    public static final String KEY_SHARE_IMAGE_URL = "share_image_url";
    public static final String KEY_SHARE_LINK_URL = "share_link_url";
    public static final String KEY_FORCE_SHARE_ENABLE = "force_share_enabled";
    public static final String KEY_SID = "sid";

    /**
     * Filled by VrWebViewFragment_ViewBinding and set back to null by its unbind(), so these views
     * can only be used between binding and unbinding.
     */
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.activity.R.id.wv_container)
    FrameLayout mWvContainer;
    @BindView(R.id.fav)
    FurtherActionView mFav;
    @BindView(com.dorrorel.activity.R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    /**
     * Added to mWvContainer by WebViewUtil.addWebView in createView, and destroyed through that
     * container in dispose().
     */
    protected WrappedWebView mWebView;
    /**
     * Created lazily by JsImpl.onShowProgress and reused; hideProgress drops it only after
     * cancelling a showing dialog.
     */
    private ProgressDialog mProgressDialog;

    /**
     * When true, the share item is always visible and onShareCalled shares directly. When false,
     * the chosen type is handed back to the page through the "requestShare" callback.
     */
    private boolean mForceShare = true;
    /**
     * Set by the page through onLoadSuccess and reset to false at every page start, so each page
     * has to declare it again.
     */
    private boolean mShareEnable;
    /**
     * Built in setupImpl during setup; dispose() calls it without a null check, so setup must have
     * run before the view is destroyed.
     */
    private JsImpl mImpl;
    /**
     * Holds the last share fields sent by the page; the getters near the end fall back to other
     * values when a field is empty.
     */
    private ShareInfo mShareInfo = new ShareInfo();

    /**
     * Set by the page through requestAudioEnable and cleared on page start; when true, onPause
     * runs a script that pauses the 'music' element.
     */
    private boolean isAudioEnable;


    /**
     * Packs the URL and sid into the arguments and asks WebViewActivity to host this fragment by
     * class name; the trailing 1 is passed to WebViewActivity.open as is.
     */
    public static void open(ContextHelper contextHelper, String url, String sid) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_SID, sid);
        WebViewActivity.open(contextHelper, VrWebViewFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag goes on the host window before any view is built. Orientation
        // follows the user's rotation preference rather than being locked.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        if (mImpl != null) {
            mImpl.setClicked(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isAudioEnable) {
            mWebView.loadUrl("javascript:(function() { var videos = document.getElementById('music');videos.pause();})()");
        }
        mWebView.onPause();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_vr_web_view, inflater, container);
        mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
        return view;
    }

    @Override
    public void onDestroyView() {
        dispose();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImpl != null) mImpl.onActivityResult(requestCode, resultCode, data, new InitializeImpl.Listener() {
            @Override
            public void onResult(boolean success) {
                if (success) VrWebViewFragment.this.reload();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_share_overlay, menu);
        DebugUtil.addWebViewDebug(menu, this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem item = menu.findItem(com.dorrorel.activity.R.id.menu_share);
        if (item != null) {
            item.setVisible(mShareEnable || mForceShare);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            if (!onBackPressedSupport()) finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        if (itemId == com.dorrorel.activity.R.id.menu_share) {
            if (mFav.isShowing()) {
                mFav.close();
            } else {
                mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
            }
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mFav.isShowing()) {
            mFav.close();
            return true;
        }
        if (mWebView.canGoBack()) {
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
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        reload();
    }

    @Override
    protected void setup() {
        super.setup();
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        if (getArguments().containsKey(KEY_TOP_TITLE)) setTitle(getArguments().getString(KEY_TOP_TITLE));
        setJavaScriptEnabled(true);
        setupImpl();
        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clears the page-scoped flags and invalidates the menu so that
                // onPrepareOptionsMenu re-evaluates the share item for the new page.
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.GONE);
                mShareEnable = false;
                isAudioEnable = false;
                if (getActivity() != null) getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The base class's isFailure() decides the state; on success the page title is
                // used only when no fixed title was passed, and setAllowClose runs in both cases.
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                if (isFailure()) {
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                } else {
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                    if (!getArguments().containsKey(KEY_TOP_TITLE)) {
                        setTitle(view.getTitle());
                    }
                }
                setAllowClose();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (PayUtil.navigateToPay(VrWebViewFragment.this, url)) return true;
                if (!JSUtil.shouldOverrideUrlLoading(mImpl, VrWebViewFragment.this, url)) {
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
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                JSUtil.shouldOverrideConsole(mImpl, VrWebViewFragment.this, message);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                Context context = VrWebViewFragment.this.getContext();
                if (context == null) {
                    callback.invoke(origin, false, false);
                    return;
                }
                new AlertDialog.Builder(context)
                        .setMessage(origin + " 请求获取您的位置信息")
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
        // Share targets picked in the panel call back into onShareCalled.
        mFav.setShareActionListener(this);
        if (getArguments() != null) load(getArguments().getString(KEY_URL));
        if (getActivity() != null) {
            // When the soft keyboard closes, the page's global onKeyboardHide() function is
            // called.
            KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    if (!isOpen)
                        mWebView.loadUrl("javascript:onKeyboardHide()");
                }
            });
        }
    }

    private void setupImpl() {
        // Binds the bridge to this fragment and the current WebView, so it has to run after
        // createView has set mWebView.
        mImpl = new JsImpl(this, get());
    }


    @Override
    public void onShareCalled(int shareType) {
        ShareActionListener listener = new EmptyShareActionListener() {
            @Override
            public void onResult(boolean success, String msg) {
                UIUtils.showSuccessSnackBar(mCl, msg);
            }
        };

        if (mForceShare) {
            if (shareType == 1) {
                ShareUtil.shareWeChat(1, getTitle(), getContent(), getLinkUrl(), getImageUrl(), listener);
            } else if (shareType == 2) {
                ShareUtil.shareMoment(1, getTitle(), getContent(), getLinkUrl(), getImageUrl(), listener);
            } else if (shareType == 3) {
                ShareUtil.shareQQ(1, getTitle(), getContent(), getLinkUrl(), getImageUrl(), listener);
            } else if (shareType == 4) {
                ShareUtil.shareQZone(1, getTitle(), getContent(), getLinkUrl(), getImageUrl(), listener);
            } else if (shareType == 5) {
                ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_share_weibo_mask, getTitle(), getLinkUrl()), getImageUrl(), listener);
            } else if (shareType == 6) {
                ShareUtil.shareLink(getLinkUrl(), listener);
            }
        } else {
            // Lets the page perform the share for the chosen type through its requestShare
            // callback.
            mImpl.stableCallBack("requestShare", shareType);
        }
        mFav.close();
    }


    private void dispose() {
        // Tears down in order: the bridge first, then the WebView inside its container, then any
        // open progress dialog.
        mImpl.dispose();
        WebViewUtil.destroyWebView(mWvContainer);
        hideProgress();
    }

    private void hideProgress() {
        // A dialog that exists but is not showing is kept for reuse by the next onShowProgress.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    private String getTitle() {
        // Uses the page-supplied title, or the WebView's current title when it is empty.
        String title = mShareInfo.getTitle();
        if (TextExtensionKt.isEmpty(title)) {
            title = get().getTitle();
        }
        return title;
    }

    private String getContent() {
        // Uses the page-supplied content, or a fixed resource string when it is empty.
        String content = mShareInfo.getContent();
        if (TextExtensionKt.isEmpty(content)) {
            content = getString(com.dorrorel.activity.R.string.text_click_to_view_detail);
        }
        return content;
    }

    private String getImageUrl() {
        // Has no fallback, so this is null or empty until the page sends an image URL.
        String imageUrl = mShareInfo.getImageUrl();
        return imageUrl;
    }

    private String getLinkUrl() {
        // Uses the page-supplied link, or the WebView's current URL when it is empty.
        String linkUrl = mShareInfo.getWebLink();
        if (TextExtensionKt.isEmpty(linkUrl)) {
            linkUrl = get().getUrl();
        }
        return linkUrl;
    }


    /**
     * An inner class, so page callbacks write the fragment's fields directly; IMediaJs adds the
     * audio request.
     */
    private class JsImpl extends OtherImpl implements IMediaJs {

        JsImpl(ContextHelper contextHelper, WebView view) {
            super(contextHelper, view);
        }

        @Override
        public void requestAudioEnable(String action, String unique, String callback, JsParamsParser params) {
            if (params != null) {
                isAudioEnable = params.getBoolean("isAudioEnable");
            }
        }

        @Override
        public void requestShare(String action, String unique, String callback, final JsParamsParser params) {
            final int shareType = params.getInt("shareType");
            final String title = params.getString("title");
            final String content = params.getString("content");
            final String linkUrl = params.getString("linkUrl");
            final String imageUrl = params.getString("imageUrl");

            mShareInfo.setTitle(title);
            mShareInfo.setContent(content);
            mShareInfo.setWebLink(linkUrl);
            mShareInfo.setImageUrl(imageUrl);

            // Success or failure is reported to the page as a map with shareType and result; a
            // cancel reports false.
            ShareActionListener listener = new ShareActionListener() {
                @Override
                public void onResult(boolean success, String msg) {
                    UIUtils.showSuccessSnackBar(mCl, msg);
                    Map<String, Object> params = new HashMap<>();
                    params.put("shareType", shareType);
                    params.put("result", success);
                    mImpl.callBack(action, unique, callback, params);
                }

                @Override
                public void onCancel() {
                    mImpl.callBack(action, unique, callback, false);
                }
            };

            if (shareType == 0) {
                mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
            } else if (shareType == 1) {
                ShareUtil.shareWeChat(1, title, content, linkUrl, imageUrl, listener);
            } else if (shareType == 2) {
                ShareUtil.shareMoment(1, title, content, linkUrl, imageUrl, listener);
            } else if (shareType == 5) {
                ShareUtil.shareWeibo(1, VrWebViewFragment.this.getString(com.dorrorel.activity.R.string.text_https_share_weibo_mask, title, linkUrl), imageUrl, listener);
            } else if (shareType == 3) {
                ShareUtil.shareQQ(1, title, content, linkUrl, imageUrl, listener);
            } else if (shareType == 4) {
                ShareUtil.shareQZone(1, title, content, linkUrl, imageUrl, listener);
            } else {
                ShareUtil.shareLink(linkUrl, listener);
            }
        }

        @Override
        public void onLoadSuccess(String action, String unique, String callback, final JsParamsParser params) {
            mShareEnable = params.getBoolean("isShareEnable");
            if (VrWebViewFragment.this.getActivity() != null) VrWebViewFragment.this.getActivity().invalidateOptionsMenu();
        }

        @Override
        public void onShowProgress(String tag) {
            if (mProgressDialog == null) mProgressDialog = new ProgressDialog(VrWebViewFragment.this.getContext());
            mProgressDialog.setMessage(VrWebViewFragment.this.getString(com.dorrorel.activity.R.string.text_uploading));
            mProgressDialog.show();
        }

        @Override
        public void onHideProgress(String tag) {
            hideProgress();
            if (!TextExtensionKt.isEmpty(tag)) {
                UIUtils.showFailSnackBar(mCl, tag);
            }
        }

        @Override
        public void closeWebview(String action, String unique, String callback, JsParamsParser params) {
            if (!VrWebViewFragment.this.onBackPressedSupport()) VrWebViewFragment.this.finish();
        }
    }


    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> trackProperties = new HashMap<>();
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(KEY_SID, null))) {
            trackProperties.put("viewId", getArguments().getString(KEY_SID));
        }
        Map<String, ?> superProperties = super.getTrackProperties(context);
        if (superProperties != null) {
            trackProperties.putAll(superProperties);
        }
        trackProperties.put("screen_name", "VRWebView");
        return trackProperties;
    }
}
