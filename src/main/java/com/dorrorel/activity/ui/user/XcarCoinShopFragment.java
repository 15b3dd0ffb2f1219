/*
 * Hosts a web coin shop in a WebView and turns the URLs the page navigates to into native actions:
 * sharing, login, opening a nested shop page, or closing one or more nested pages with an optional
 * refresh. Every instance pushes its host activity onto a static stack shared by all instances, so
 * the root shop page sits at index 0 and nested pages opened with openAsShopInfoForResult sit
 * above it; the back commands shrink that stack. The presenter supplies the page URL through
 * onShowResult, which stores it in resultUrl and loads it. On failure the multi-state view shows
 * its failure layout, and a click there requests the URL again. A JavaScript bridge lets the page
 * ask for login, copy a redeem code or push a new coin balance.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.personal.event.XcarCoinUpdateEvent;
import com.dorrorel.activity.ui.user.presenter.XcarCoinShopPresenter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.AbsWebViewFragment;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.data.entity.XcarCoinShop;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;

import java.util.List;
import java.util.Stack;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * FragmentController for xcar coin's usage
 */
@RequiresPresenter(XcarCoinShopPresenter.class)
public class XcarCoinShopFragment extends AbsWebViewFragment<XcarCoinShopPresenter>
        implements FurtherShareActionListener, ShareActionListener {

    /**
     * Set by onBackClick; the parent's onActivityResult ignores the result code and only looks for
     * the KEY_SHOP_URL extra, which this path never supplies.
     */
    private static final int RESULT_CODE = 99;
    private static final int NEXT_PAGE_REQUEST_CODE = 100;
    private static final int LOGIN_REQUEST_CODE = 101;
    private static final String KEY_SHOP_INFO = "key_shop_info";
    private static final String KEY_SHOP_URL = "key_shop_url";
    /**
     * Built once from the first WebView's default user agent plus a suffix, then reused by every
     * later instance so the suffix is appended only once.
     */
    private static String ua;


    @BindView(R.id.cl_rootLayout)
    CoordinatorLayout mCl;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(com.dorrorel.holder.R.id.multi_state_view)
    MultiStateView mMsv;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(2131297264)
    FurtherActionView mFurtherActionView;
    protected String shareUrl;
    protected String shareThumbnail;
    protected String shareTitle;
    protected String shareSubtitle;
    /**
     * Starts empty so the equals check in shouldOverrideUrlLoading and the emptiness check in
     * onResume behave before the presenter has answered.
     */
    protected String resultUrl = "";
    /**
     * Set to true on the root instance by a nested page's dbbackrootrefresh command; onResume
     * consumes it once.
     */
    protected Boolean ifRefresh = false;

    protected WrappedWebView mWebView;
    private AlertDialog mAlertDialog;

    /**
     * True for nested pages; it selects the menu, the title and which presenter request
     * requestResultUrl makes.
     */
    protected Boolean shopInfo = false;

    public static final String VERSION_12 = "1.0.8";

    /**
     * Holds the opener's URL for nested pages; onLoginClick overwrites it with the page's current
     * URL before login.
     */
    protected String callbackUrl;
    /**
     * Blocks repeated dbnewopen navigations from opening several nested pages; onResume resets it
     * to true.
     */
    private boolean canWebViewClick = true;

    /**
     * Static, so a login finished on any page lets the root page reload once it is the only page
     * left.
     */
    private static boolean IS_WAKEUP_LOGIN = false;

    /**
     * Host activities of all live instances in creation order; index 0 is the root shop page.
     */
    private static Stack<Activity> activityStack;

    public static void open(ContextHelper helper) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOP_INFO, false);
        FragmentContainerActivity.open(helper, XcarCoinShopFragment.class.getName(), bundle, 1);
    }

    /**
     * Opens a nested shop page that loads the given URL and reports back to onActivityResult under
     * NEXT_PAGE_REQUEST_CODE.
     */
    public static void openAsShopInfoForResult(ContextHelper helper, String callbackUrl) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOP_INFO, true);
        bundle.putString(KEY_SHOP_URL, callbackUrl);
        FragmentContainerActivity.openForResult(helper, NEXT_PAGE_REQUEST_CODE, XcarCoinShopFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stack is static, so it is created by the first instance and shared for the life of
        // the process.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // The entry is later removed by finishActivity or onDestroy, or popped by
        // finishUpActivity.
        activityStack.push(getActivity());

        Bundle arguments = getArguments();
        // Both open methods always supply this bundle, so the arguments are read without a null
        // check.
        shopInfo = arguments.getBoolean(KEY_SHOP_INFO, false);
        callbackUrl = arguments.getString(KEY_SHOP_URL);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xcar_coin_shop, container, false);
        setContentView(view);
        // configToolbar reads shopInfo, which onCreate has already set.
        configToolbar();
        addWebView();
        mFurtherActionView.setShareActionListener(this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        configMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button skips the share-panel check that onBackPressedSupport does
            // first.
            onBackClick();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_xcar_coin_shop_help) {
            click(item);
            GeneralWebHelpFragment.open(this, API.XCAR_COIN_HELP, getResources().getString(R.string.text_xcar_coin_help_title));
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            if (mFurtherActionView.isShowing()) {
                mFurtherActionView.close();
            } else {
                // Toggles the share panel; the copy-link item is made INVISIBLE, so it keeps its
                // space in the layout.
                mFurtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
                View podcastView = mFurtherActionView.getViewForAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
                if (null != podcastView) {
                    podcastView.findViewById(R.id.fai_copy_link).setVisibility(View.INVISIBLE);
                }
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down through its container before super runs, while the bound views
        // are still set.
        WebViewUtil.destroyWebView(mFlContainer);
        if (null != mFurtherActionView) {
            mFurtherActionView.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // remove is used rather than pop because this activity need not be on top; if
        // finishUpActivity already popped it, nothing happens.
        activityStack.remove(getActivity());
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A nested page only asks for a refresh through dbbackrefresh, which adds KEY_SHOP_URL; a
        // plain back returns no extra, so nothing is reloaded.
        if (requestCode == NEXT_PAGE_REQUEST_CODE) {
            //如果data不为空则刷新
            if (data != null && data.getStringExtra(KEY_SHOP_URL) != null) {
                String url = data.getStringExtra(KEY_SHOP_URL);
                getPresenter().requestShopUrl(getContext(), url);
                // Cleared so that onResume, which runs after this, does not load the page a second
                // time.
                ifRefresh = false;
            }
        } else if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // requestResultUrl reloads this page now; the static flag also makes the root page
                // reload when the user gets back to it.
                IS_WAKEUP_LOGIN = true;
                requestResultUrl();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        canWebViewClick = true;
        // The order of checks matters: a refresh asked for by a nested page comes first, then the
        // reload after login, else the page's onDBNewOpenBack hook is called if the page defines
        // one. Example: a root page with ifRefresh set and resultUrl already loaded calls loadUrl;
        // with resultUrl still empty it asks the presenter instead.
        if (ifRefresh) {
            if (TextUtil.isEmpty(resultUrl)) {
                getPresenter().requestShopUrl(getContext());
            } else {
                loadUrl();
            }
            ifRefresh = false;
        } else if (IS_WAKEUP_LOGIN && activityStack.size() == 1) {
            // 登录后回到首页时重新加载
            mWebView.reload();
            IS_WAKEUP_LOGIN = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
        }
        // The soft keyboard is hidden each time the page comes back to the foreground.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mFurtherActionView) {
            mFurtherActionView.onPause();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // An open share panel consumes back first; otherwise back always finishes this page and
        // reports RESULT_CODE.
        if (mFurtherActionView.onBackPressed()) {
            return true;
        }
        onBackClick();
        return true;
    }

    /**
     * 处理web页面中发出的各种命令
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the URL was handled here and the WebView does not load it; false
        // lets the WebView load it itself.
        if (view == null)
            return false;
        Uri uri = Uri.parse(url);

        // The shop URL from the presenter is always loaded in place, before any command matching.
        if (resultUrl.equals(url)) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // The content query parameter must split on '|' into exactly four parts, taken as URL,
            // thumbnail, title and subtitle; "a|b|c|d" sets all four. Any other count is ignored,
            // and because split drops trailing empty strings, "a|b|c|" yields three parts and is
            // ignored too.
            if ("/client/dbshare".equals(uri.getPath())) {  // 分享
                String queryContent = uri.getQueryParameter("content");
                if (queryContent != null) {
                    String[] contents = queryContent.split("\\|");
                    if (contents.length == 4) {
                        setShareInfo(contents[0], contents[1], contents[2], contents[3]);
                    }
                }
            } else if ("/client/dblogin".equals(uri.getPath())) {
                // Posted so the login screen opens after this navigation callback has returned.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoginClick(mWebView, mWebView.getUrl());
                    }
                });
            } else if (url.contains("dbnewopen")) { //打开一个新页面
                if (canWebViewClick) {
                    canWebViewClick = false;
                    // The marker is replaced with "none" in the URL handed to the nested page.
                    openAsShopInfoForResult(this, url.replace("dbnewopen", "none"));
                }
            } else if (url.contains("dbbackrefresh")) { //回退一层，带着参数刷新
                String backUrl = url.replace("dbbackrefresh", "none");
                Intent intent = new Intent();
                intent.putExtra(KEY_SHOP_URL, backUrl);
                // The URL goes back as KEY_SHOP_URL with RESULT_OK, and the parent's
                // onActivityResult requests it.
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishActivity(getActivity());
            } else if (url.contains("dbbackrootrefresh")) { //回退到首页并刷新
                // With only one page there is no root below to return to, so this page just
                // closes.
                if (activityStack.size() == 1) {
                    finishActivity(getActivity());
                } else {
                    ((XcarCoinShopFragment) (((FragmentContainerActivity) activityStack.get(0)).getFragment())).ifRefresh = true;
                    finishUpActivity();
                }
            } else if (url.contains("dbbackroot")) { //回退到首页
                if (activityStack.size() == 1) {
                    finishActivity(getActivity());
                } else {
                    finishUpActivity();
                }
            } else if (url.contains("dbback")) {
                finishActivity(getActivity());
            } else if (url.endsWith(".apk") || url.contains(".apk?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
        } else {
            // Other schemes open only when some activity resolves them; otherwise false lets the
            // WebView handle the URL.
            PackageManager packageManager = getActivity().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (infos.size() > 0)
                startActivity(intent);
            else
                return false;
        }
        // The http command branches, share and login included, also return true, so the page never
        // navigates to the command URL itself.
        return true;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShareCalled(int type) {
        // Types 1 to 4 pass the title, subtitle, URL and thumbnail separately; type 5 passes one
        // text joining the title, the URL and a fixed suffix; type 6 shares only the link. Any
        // other type shares nothing but still closes the panel.
        switch (type) {
            case 1:
                ShareUtil.shareWeChat(1, shareTitle, shareSubtitle, shareUrl, shareThumbnail, this);
                break;
            case 2:
                ShareUtil.shareMoment(1, shareTitle, shareSubtitle, shareUrl, shareThumbnail, this);
                break;
            case 3:
                ShareUtil.shareQQ(1, shareTitle, shareSubtitle, shareUrl, shareThumbnail, this);
                break;
            case 4:
                ShareUtil.shareQZone(1, shareTitle, shareSubtitle, shareUrl, shareThumbnail, this);
                break;
            case 5:
                ShareUtil.shareWeibo(1, shareTitle + shareUrl + getString(R.string.text_https_share_post_weibo), shareThumbnail, this);
                break;
            case 6:
                ShareUtil.shareLink(shareUrl, this);
                break;
        }
        if (mFurtherActionView.isShowing()) {
            mFurtherActionView.close();
        }
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    @OnClick(R.id.layout_failure)
    public void onClickReload(View v) {
        requestResultUrl();
    }

    public void onShowFailMessage(String message) {

    }

    public void onShowRequestURLProgressbar(boolean isShow) {
        // The presenter drives this; isShow is passed as the second argument of the content state.
        mMsv.setState(MultiStateLayout.STATE_CONTENT, isShow);
    }

    public void onHideRequestURLProgressbar(boolean failed) {
        // The failure layout's layout_failure view is bound to onClickReload, which requests the
        // URL again.
        if (failed) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE, true);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT, true);
        }
    }

    public void onShowResult(XcarCoinShop result) {
        // The mall URL is kept in resultUrl so that onResume and the equality check in
        // shouldOverrideUrlLoading can reuse it.
        resultUrl = result.getMallUrl();
        loadUrl();
    }

    /**
     * Pops all entries but the bottom one and finishes each. Example: with [root, A, B] it
     * finishes B, then A, and leaves the root; their later onDestroy removals find nothing.
     */
    public void finishUpActivity() {
        int size = activityStack.size() - 1;
        for (int i = 0; i < size; i++) {
            Activity pop = activityStack.pop();
            pop.finish();
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish so the stack shrinks at once rather than when onDestroy runs
            // later.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    protected void onBackClick() {
        Intent intent = new Intent();
        // The intent carries no KEY_SHOP_URL, so the parent does not refresh.
        getActivity().setResult(RESULT_CODE, intent);
        finishActivity(getActivity());
    }

    protected void setShareInfo(String url, String thumb, String title, String subtitle) {
        shareUrl = url;
        shareThumbnail = thumb;
        shareSubtitle = subtitle;
        shareTitle = title;
        // An empty subtitle becomes "", and the share menu item is then revealed.
        if (TextUtil.isEmpty(shareSubtitle)) {
            shareSubtitle = "";
        }
        showShareMenu();
    }


    /**
     * 请求结果连接
     */
    private void requestResultUrl() {
        // Nested pages ask for the URL with callbackUrl; the root asks for the default shop URL.
        if (shopInfo) {
            getPresenter().requestShopUrl(getContext(), callbackUrl);
        } else {
            getPresenter().requestShopUrl(getContext());
        }
    }

    /**
     * 登录操作
     *
     * @param view
     * @param callbackUrl 待回调的url
     */
    private void onLoginClick(WebView view, String callbackUrl) {
        // The current page URL is stored so that, after login, requestResultUrl on a nested page
        // asks the presenter for this page.
        this.callbackUrl = callbackUrl;
        LoginRegisterSelectActivity.openForResult(this, LOGIN_REQUEST_CODE);
    }

    /**
     * 复制兑换码的操作
     *
     * @param view
     * @param code 要复制的兑换码
     */
    private void onCopyCode(final WebView view, final String code) {

        // Any dialog still showing is cancelled first, so only one copy prompt is shown at a time.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }

        mAlertDialog = new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.text_shop_copy_code_title)
                .setMessage(getString(R.string.text_shop_copy_code_message, code))
                .setPositiveButton(R.string.text_shop_copy_code_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the code to the clipboard only when the positive button is
                        // pressed; the negative button just dismisses.
                        TextUtil.clip(getActivity(), getString(R.string.text_shop_code), code);
                    }
                })
                .setNegativeButton(R.string.text_shop_copy_code_no, null)
                .create();
        mAlertDialog.show();
    }

    /**
     * 应用内同步积分余额
     *
     * @param view
     * @param creditsStr 新的积分值
     */
    private void onLocalRefresh(WebView view, String creditsStr) {
        // A string that is not an integer is logged and dropped. Example: "120" posts an update
        // with 120, while "12.5" posts nothing.
        Integer credits = null;
        try {
            credits = Integer.parseInt(creditsStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (credits != null) {
            EventBus.getDefault().post(new XcarCoinUpdateEvent(credits));
        }
    }

    private void loadUrl() {
        // Switches back to content and shows the WebView again, since showLoadErrorUI hides it.
        mMsv.setState(MultiStateLayout.STATE_CONTENT, true);
        mWebView.loadUrl(resultUrl);
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * 根据情况选取菜单，包括选取toolbar菜单
     *
     * @param menu
     * @param inflater
     */
    private void configMenu(Menu menu, MenuInflater inflater) {
        // Nested pages inflate the share menu but keep it hidden until the page sends share info
        // through /client/dbshare.
        if (shopInfo) {
            inflater.inflate(R.menu.menu_share_overlay, menu);
            hideShareMenu();
        } else {
            inflater.inflate(R.menu.menu_xcar_coin_shop, menu);
        }
    }

    /**
     * Returns null when there is no toolbar, menu or share item, so show and hide then do nothing.
     */
    private MenuItem getShareMenuItem() {
        MenuItem shareMenuItem = null;
        if (getToolBar() != null) {
            Menu menu = getToolBar().getMenu();
            if (menu != null) {
                shareMenuItem = menu.findItem(R.id.menu_share);
            }
        }
        return shareMenuItem;
    }

    private void showShareMenu() {
        MenuItem shareMenuItem = getShareMenuItem();
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(true);
        }
    }

    private void hideShareMenu() {
        MenuItem shareMenuItem = getShareMenuItem();
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(false);
        }
    }

    private void configToolbar() {
        setHasOptionsMenu(true);
        if (!shopInfo) {
            setTitle(getResources().getString(R.string.text_xcar_coin_shop_title));
        } else {
            setTitle("");
        }
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
    }

    private void addWebView() {
        mWebView = new WrappedWebView(getContext());
        mFlContainer.addView(mWebView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setup() {
        // The WebView is configured before the first URL request, and the progress bar starts
        // hidden at 0.
        super.setup();
        configWebView();
        mPb.setVisibility(View.INVISIBLE);
        mPb.setProgress(0);
        requestResultUrl();
    }

    private void configWebView() {
        boolean currentVersion_12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        mWebView.setLongClickable(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        if (ua == null) {
            ua = mWebView.getSettings().getUserAgentString() + " Duiba/" + VERSION_12;
        }
        mWebView.getSettings().setUserAgentString(ua);

        // JavascriptInterface methods run on a WebView background thread, so each one posts its
        // work to the UI thread and returns at once if the WebView is gone.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void login() {
                if (mWebView == null) {
                    return;
                }
                mWebView.post(new Runnable() {
                    public void run() {
                        XcarCoinShopFragment.this.onLoginClick(mWebView, mWebView.getUrl());
                    }
                });
            }

            @JavascriptInterface
            public void copyCode(final String code) {
                if (mWebView == null) {
                    return;
                }
                mWebView.post(new Runnable() {
                    public void run() {
                        XcarCoinShopFragment.this.onCopyCode(mWebView, code);
                    }
                });
            }

            @JavascriptInterface
            public void localRefresh(final String credits) {
                if (mWebView == null) {
                    return;
                }
                mWebView.post(new Runnable() {
                    public void run() {
                        XcarCoinShopFragment.this.onLocalRefresh(mWebView, credits);
                    }
                });
            }
        }, "duiba_app");

        WrappedWebChromeClient webChromeClient = new ShopChromeClient();
        WrappedWebViewClient webViewClient = new ShopWebClient();

        WebSettings settings = mWebView.getSettings();

        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);

        // A wide viewport together with overview mode shows the page fitted to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setSupportMultipleWindows(true);

        // The clients are set last, after all settings are in place.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }

    @Override
    public WrappedWebView get() {
        // Supplies the WebView created in addWebView.
        return mWebView;
    }


    /**
     * Routes every URL override to the fragment's command handling and shows the failure UI on
     * load errors; page start and finish are not handled.
     */
    public class ShopWebClient extends WrappedWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return XcarCoinShopFragment.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The legacy callback reports only main-page errors, so it always switches to the
            // failure UI.
            showLoadErrorUI(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failed sub-resources such as images are ignored; only a failed main page switches to
            // the failure UI.
            if (request.isForMainFrame()) {
                showLoadErrorUI(view);
            }
        }
    }

    /**
     * Shows the progress bar for progress values below 100 and hides it at 100.
     */
    public class ShopChromeClient extends WrappedWebChromeClient {
        ShopChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // mPb becomes null once the views are unbound, while callbacks may still arrive.
            if (mPb == null) {
                return;
            }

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

    /**
     * Hides the WebView and loads an empty HTML document so the WebView's own error content is
     * cleared from behind the failure layout.
     */
    private void showLoadErrorUI(WebView view) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE, true);
        view.setVisibility(View.INVISIBLE);
        view.loadData("", "text/html", "utf-8");
    }
}
