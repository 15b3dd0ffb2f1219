/*
 * Shows a list of web pages one after another in a full-screen dialog, and closes only after the
 * last page. dialogShow stores a static listener and shows the fragment. onCreate copies the URL
 * list and starts a stay timer, createView builds the transparent WebView, setup configures
 * cookies, clients and the JavaScript bridge, and onViewCreated loads the current page. Page
 * scripts reach native code through the inner JsImpl (sharing, IM messages, payment, login,
 * analytics), and both closeWebview and SevenActionNextPageEvent move to the next page through
 * loadNextPage. onDestroyView clears the static listener, unregisters from EventBus and ends the
 * stay timer, so that another dialog can be shown.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.userinterest.UserInterestHomeFragmentKt;
import com.dorrorel.activity.util.js.IMChat;
import com.dorrorel.activity.util.js.Impl.InitializeImpl;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.activity.util.js.JSTrack;
import com.dorrorel.activity.util.js.Shop;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.articles.TrackerKt;
import com.dorrorel.comp.chat.fragment.ChatDetailFragment;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.js.custom.IMediaJs;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.share.EmptyShareActionListener;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.data.entity.ChatInfo;
import com.dorrorel.lib.widgets.view.webview.TransparentWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FurtherShareActionListener so that the share panel mFav reports the chosen target to
 * onShareCalled.
 */
public class ActionWebViewDialogFragment extends AbsWebViewDialogFragment implements FurtherShareActionListener {

    private static final String TAG = ActionWebViewDialogFragment.class.getName();
    /**
     * Argument key for the ArrayList of page URLs that dialogShow puts into the bundle and
     * onCreate reads back.
     */
    private static final String KEY_DATA = "key_data";
    /**
     * The leading dot matters: it scopes every cookie set in setup to the domain and its
     * subdomains, and isDomainUrl uses it both as a suffix and, with the dot dropped, as an exact
     * host.
     */
    private static final String DOMAIN = ".dorrorel.com.cn";

    private FurtherActionView mFav;
    private TransparentWebView mWebView;
    /**
     * Created by setupImpl during setup and null before that, which is why the lifecycle callbacks
     * check it before use.
     */
    private JsImpl mImpl;
    private IWXAPI mWxPayApi;
    /**
     * While true, onShareCalled passes the share request to the page through requestShare, and the
     * native share branch is not used.
     */
    private boolean mShareEnable = true;
    private String mShareImageUrl = "";

    /**
     * Pages shown in order; mCurrentPage indexes into this list.
     */
    private List<String> mUrl = new ArrayList<>();
    /**
     * loginAction and loginUnique are recorded by JsImpl.requestLogin so that onActivityResult can
     * answer the same page request once login succeeds.
     */
    private String loginAction = "";
    private String loginUnique = "";
    /**
     * Index of the page being shown; only loadNextPage increments it, and dismiss compares it with
     * the last index.
     */
    private int mCurrentPage = 0;

    /**
     * Static, so it also acts as a "dialog already showing" flag across instances; dismiss and
     * onDestroyView reset it to null.
     */
    private static ActionWebViewListener dismissListener;

    /**
     * Returns without showing anything while a listener is still stored. A null listener leaves
     * the guard unset, so such a call does not block later ones.
     */
    public static void dialogShow(FragmentManager fragmentManager, ArrayList<String> url, ActionWebViewListener listener) {
        if (dismissListener != null) return;//要求一次只能有一个在显示

        dismissListener = listener;
        ActionWebViewDialogFragment fragment = new ActionWebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_DATA, url);
        fragment.setArguments(bundle);

        fragment.show(fragmentManager, "actionwebviewdialogfragment");
    }

    /**
     * Passes the result to mImpl, which decides whether a login finished. On success the page
     * reloads, and if a page had asked for login, it gets a stableCallBack with user details.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != mImpl) {
            mImpl.onActivityResult(requestCode, resultCode, data, new InitializeImpl.Listener() {
                @Override public void onResult(boolean successful) {
                    if (successful) {
                        reload();
                        if (!TextExtensionKt.isEmpty(loginAction) && !TextExtensionKt.isEmpty(loginUnique)) {
                            LoginUtil loginUtil = LoginUtil.getInstance();
                            Map<String, String> map = new HashMap<>();
                            // Credentials are added only when the user is logged in and the
                            // current page host passes isDomainUrl; otherwise the callback is
                            // still sent, but with an empty map.
                            if (loginUtil.checkLogin() && isDomainUrl(mWebView == null ? null : mWebView.getUrl())) {
                                map.put("uid", loginUtil.getUid());
                                map.put("uname", loginUtil.getUname());
                                map.put("auth", loginUtil.getBbsAuth());
                                map.put("cookie", loginUtil.getCookie());
                                map.put("imid", TIMManager.getInstance().getLoginUser());
                            }
                            mImpl.callBack(loginAction, loginUnique, "stableCallBack", map);
                        }
                    }
                }
            });
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogFullScreen);

        // Without the argument list, mUrl stays empty and onViewCreated dismisses the dialog
        // straight away.
        if (null != getArguments() && null != getArguments().getStringArrayList(KEY_DATA)) {
            mUrl.clear();
            mUrl.addAll(getArguments().getStringArrayList(KEY_DATA));

            HashMap<String, Object> map = new HashMap<>();
            map.put("page", getClass().getName());
            // mCurrentPage is still 0 here, so the first URL is reported as the dialog content.
            map.put("action_content", mUrl.isEmpty() ? "" : mUrl.get(mCurrentPage));
            map.put("action_source", "home_ad_dialog");
            TrackCommonUtilsKt.trackEvent("AppDialog", map);

            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                    .add("page_url", mUrl.toString())
                    .build(), "pop_native_webview");
            // Begins the stay timer; onDestroyView ends it under the same event name.
            ZhugeSDK.getInstance().startTrack("pop_native_webview_stay");
        }
    }

    @Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_web_dialog, container, false);
        FrameLayout frameLayout = view.findViewById(R.id.wv_container);
        mFav = view.findViewById(R.id.dv_action);
        // WebViewUtil creates the WebView inside the container; setup later configures this same
        // instance through mWebView and get().
        mWebView = WebViewUtil.addTransparentWebView(getContext(), frameLayout);
        return view;
    }

    /**
     * Records the consult or shop click for the current page URL. Only click type 1 opens the
     * dealer IM flow; the city and province ids go through Integer.valueOf, so they must be
     * numeric strings or a NumberFormatException is thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onJumpIm(NavigationUtil.JumpIMEvent event) {
        TrackCommonUtilsKt.setZhugeTrack(TrackCommonUtilsKt.checkSaleOnlineClick(AssembleMapUtil.Companion.get().init().add("click_id", event.getSource())
                .add("series_id", event.getCarId())
                .add("shop_id", event.getdId())
                .add("ext", event.getExt())
                .add("page_source", mUrl.get(mCurrentPage))
                .add("click_type", event.getClickType())
                .build()), "sale_online_click");//咨询经销商或者进店数据统计

        if (event.getClickType() == 1) {//点击IM按钮
            IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), event.getCarId(), 0L,
                    event.getdId(), event.getSource(), event.getExt(),
                    event.getCityName(), Integer.valueOf(event.getCityId()), Integer.valueOf(event.getProvinceId()));
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With an empty list, dismiss closes immediately, because size minus one is -1 and
        // mCurrentPage 0 is at least that.
        if (mUrl.isEmpty()) {
            dismiss();
        } else {
            load(mUrl.get(mCurrentPage), true);
        }

        // The isRegistered check avoids registering twice when the view is recreated, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the static guard even when the dialog was closed by something other than dismiss,
        // so dialogShow works again.
        dismissListener = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        try {

            JSONObject jsonObject = new JSONObject();
            StringBuffer sbPageUrl = new StringBuffer();

            // A single URL is reported as it is; several are joined with a trailing separator, so
            // "a","b" gives "a----b----".
            if(mUrl!=null && mUrl.size() == 1){
                sbPageUrl.append(mUrl.get(0));
            }else if(mUrl!=null && mUrl.size() > 1){
                for (String url : mUrl) {
                    sbPageUrl.append(url).append("----");
                }
            }

            jsonObject.put("page_url", sbPageUrl.toString());

            ZhugeSDK.getInstance().endTrack("pop_native_webview_stay", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Resumes the WebView that onPause paused, so page timers and media run only while the
            // dialog is in the foreground.
            mWebView.onResume();
        }
        if (null != mImpl) {
            // Resets the bridge's clicked flag each time the dialog returns to the foreground.
            mImpl.setClicked(false);
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override public void setup() {
        super.setup();
        if (getDialog() != null) {
            // Returning true consumes every key event, including Back, so the dialog closes only
            // through dismiss or the page bridge.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> true);
        }

        setJavaScriptEnabled(true);
        // Creates the pay API early; isWxPaySupport creates it again if this field is still null.
        mWxPayApi = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
        if (mWebView != null) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Exposes the analytics tracker to page scripts under the name zhugeTracker.
            mWebView.addJavascriptInterface(new ZhugeSDK.ZhugeJS(), "zhugeTracker");//诸葛tracker
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        LoginUtil loginUtil = LoginUtil.getInstance();

        // When logged out, the user cookies are set to empty values so that a previous user's
        // values are not sent to the domain.
        WebViewUtil.setCookie(getContext(), DOMAIN, "appxcar=1");
        if (loginUtil.checkLogin()) {
            WebViewUtil.setCookie(getContext(), DOMAIN, "_discuz_uid=" + loginUtil.getUid());
            if (!TextUtils.isEmpty(loginUtil.getUname())) {
                WebViewUtil.setCookie(getContext(), DOMAIN, "_xcar_name=" + loginUtil.getUname());
            }
            // The auth token is URI-encoded so that reserved characters cannot break the cookie
            // string.
            WebViewUtil.setCookie(getContext(), DOMAIN, "bbs_auth=" + Uri.encode(loginUtil.getBbsAuth()));
        } else {
            WebViewUtil.setCookie(getContext(), DOMAIN, "_discuz_uid=");
            WebViewUtil.setCookie(getContext(), DOMAIN, "_xcar_name=");
            WebViewUtil.setCookie(getContext(), DOMAIN, "bbs_auth=");
        }

        setupImpl();
        // Installs the clients after setupImpl, so the callbacks below find mImpl already set.
        mWebView.setWebViewClient(new WrappedWebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (null != getActivity()) {
                    // Asks the host activity to rebuild its options menu each time a new page
                    // starts loading.
                    getActivity().invalidateOptionsMenu();
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Gives the payment SDK the first chance at each URL; if it takes the URL, loading
                // stops here.
                PayTask payTask = new PayTask(getActivity());
                boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                    }
                });

                if (isIntercepted) {
                    return true;
                }

                // Next, bridge URLs are dispatched to mImpl and counted as a click on the current
                // page. Any other URL returns false and loads normally in the WebView.
                if (JSUtil.shouldOverrideUrlLoading(mImpl, ActionWebViewDialogFragment.this, url)) {
                    TrackCommonUtilsKt.trackAppClickWithContent(null, "actionWebViewClick", mUrl.get(mCurrentPage));
                    return true;
                }
                return false;
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                // Shows a short toast ("too many redirects, cannot handle") instead of the default
                // redirect handling.
                Toast.makeText(XcarKt.sGetApplicationContext(), "重定向过多,无法处理", Toast.LENGTH_SHORT).show();
            }
        });
        mWebView.setWebChromeClient(new WrappedWebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int i, String s) {
                // Console output is also checked as a bridge channel, so pages can call native
                // methods by logging messages.
                JSUtil.shouldOverrideConsole(mImpl, ActionWebViewDialogFragment.this, message);
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                // Passes load progress to the monitoring library's script hook.
                NBSWebChromeClient.initJSMonitor(view, i);
            }

            /**
             * 仅对本站域名的页面允许定位权限
             * @param origin 发起定位的域
             * @param callback 定位权限操作回调
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Because remember is false, the origin is checked again on every prompt rather
                // than cached.
                callback.invoke(origin, /*allow =*/ isDomainUrl(origin), /*remember =*/ false);
            }
        });
        // Share taps on the panel now arrive at onShareCalled.
        mFav.setShareActionListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoadNextPageEvent(SevenActionNextPageEvent event) {
        Logger.t(TAG).d("LoadNextPageEvent");
        loadNextPage();
    }

    @Override public WebView get() {
        return mWebView;
    }

    private void setupImpl() {
        // The bridge uses this fragment as its ContextHelper and the WebView returned by get(), so
        // mWebView must already exist.
        mImpl = new JsImpl(this, get());
    }

    /**
     * Share types 1 to 6 map to WeChat friend, Moments, QQ, QZone, Weibo and copy link; other
     * values share nothing, but the panel still closes.
     */
    @Override public void onShareCalled(int shareType) {
        EmptyShareActionListener shareActionListener = new EmptyShareActionListener() {
            @Override
            public void onResult(boolean result, String message) {
            }
        };
        if (mShareEnable) {
            if (null != mImpl) {
                mImpl.stableCallBack("requestShare", shareType);
            }
        } else {
            if (shareType == 1) {
                // 微信好友
                ShareUtil.shareWeChat(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), mShareImageUrl, shareActionListener);

            } else if (shareType == 2) {
                // 微信朋友圈
                ShareUtil.shareMoment(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), mShareImageUrl, shareActionListener);

            } else if (shareType == 3) {
                // QQ好友
                ShareUtil.shareQQ(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), mShareImageUrl, shareActionListener);

            } else if (shareType == 4) {
                // QQ空间
                ShareUtil.shareQZone(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), mShareImageUrl, shareActionListener);

            } else if (shareType == 5) {
                // 微博
                ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_mask, getTitle(), getLinkUrl()), mShareImageUrl, shareActionListener);

            } else if (shareType == 6) {
                // 复制链接
                ShareUtil.shareLink(getLinkUrl(), shareActionListener);
            }
        }
        mFav.close();
    }

    /**
     * 只有在最后一页时才真正关闭,并通知监听者
     */
    @Override public void dismiss() {
        // Closes only when the last page is reached: with 3 URLs, calls made on pages 0 and 1 are
        // ignored, and the call on page 2 closes the dialog.
        if (mCurrentPage >= mUrl.size() - 1) {
            super.dismiss();

            if (null != dismissListener) {
                dismissListener.onDismissListener();
                // Cleared after notifying, so the listener fires at most once and dialogShow is
                // allowed again.
                dismissListener = null;
            }
        }
    }

    private String getTitle() {
        return TextExtensionKt.isEmpty("") ? get().getTitle() : "";
    }

    private String getLinkUrl() {
        // Shares whatever URL the WebView currently shows, which may differ from the mUrl entry
        // after redirects.
        return get().getUrl();
    }

    /**
     * Matches a host made of any prefix plus DOMAIN by suffix, or DOMAIN without its leading dot
     * by equality. A host that ends with the bare name but has no dot before it does not match,
     * and null, empty or hostless input returns false.
     */
    private static boolean isDomainUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lowercased because endsWith and equals are case-sensitive, while host names are not.
        host = host.toLowerCase();
        return host.endsWith(DOMAIN) || host.equals(DOMAIN.substring(1));
    }

    private void loadNextPage() {
        Logger.t(TAG).d("loadNextPage");
        // With 3 URLs, calls move the page from 0 to 1 and then to 2; the next call hits the else
        // branch, and dismiss closes because the last index has been reached.
        if (mCurrentPage + 1 < mUrl.size()) {
            load(mUrl.get(++mCurrentPage), true);
        } else {
            dismiss();
        }
    }

    private boolean isWxPaySupport() {
        // Created lazily in case setup has not yet run when a payment request arrives.
        if (mWxPayApi == null) {
            mWxPayApi = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
        }
        //判断当前微信的版本是否支持支付功能
        return mWxPayApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * Bridge that receives the page's JavaScript calls. It inherits the common handlers from
     * OtherImpl and overrides the media, shop, IM and tracking actions.
     */
    private class JsImpl extends OtherImpl implements IMediaJs, Shop, IMChat,JSTrack{

        public JsImpl(ContextHelper contextHelper, WebView webView) {
            super(contextHelper, webView);
        }

        /**
         * The page's close call moves to the next page rather than closing, and it only closes on
         * the last page.
         */
        @Override public void closeWebview(String action, String unique, String callback, JsParamsParser parser) {
            loadNextPage();
        }

        @Override public void requestToMallHome(String action, String unique, String callback, JsParamsParser parser) {

        }

        @Override public void requestSendIMMessage(String action, String unique, String callback, JsParamsParser parser) {
            int isClosePage = parser.getInt("isClosePage");
            final String content = parser.getString("content");// 默认信息

            final String link = parser.getString("link");

            Logger.t("xiaoyi").d("sendMessage " + action + " parser= " + parser.toString());

            // "videoCall" opens a chat detail from the page's imId, name, header and ext, and
            // "openilike" opens the interest home. Any other content is posted as an IM message
            // event, but only if both content and link are non-empty.
            if (content.equalsIgnoreCase("videoCall")) {
                final String imId = parser.getString("imId");
                final String name = parser.getString("name");
                final String header = parser.getString("header");
                final String ext = parser.getString("ext");
                ChatPathsKt.toChatDetail(ActionWebViewDialogFragment.this.getContext(), new ChatInfo(imId, name, header, true, ext, true,"",0));
            } else if (content.equalsIgnoreCase("openilike")) {
                UserInterestHomeFragmentKt.openHomeInterest(ActionWebViewDialogFragment.this, 1);
            } else {
                if (!TextExtensionKt.isEmpty(content) && !TextExtensionKt.isEmpty(link)) {
                    ChatDetailFragment.IMMessageEvent event = new ChatDetailFragment.IMMessageEvent();
                    event.setLink(link);
                    event.setText(content);
                    EventBus.getDefault().post(event);
                }
            }

            // The page closes the host only when it passes exactly 1; any other value, including a
            // missing one, keeps it open.
            if (isClosePage == 1) {//1为关闭，0为不关闭
                ActionWebViewDialogFragment.this.finish();
            }
        }

        @Override
        public void requestAnalyticsAppClick(String action, String unique, String callback, JsParamsParser parser) {
            // Turns the JSON payload into event properties and tracks them under the page's event
            // name, or under "AppClick" when the name is empty. Nothing is tracked when the
            // payload is empty, and parse errors are only printed.
            if (null != parser) {
                String eventName = parser.getString("event", "");
                final String parameter = parser.getJson();
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(parameter)) {
                    try {
                        Map<String, Object> map = TrackerKt.jsonToMap(parameter);
                        if (map.size() > 0) {
                            params.putAll(map);
                        }

                        if (!TextUtils.isEmpty(eventName)) {
                            TrackCommonUtilsKt.trackEvent(eventName, params);
                        } else {
                            TrackCommonUtilsKt.trackEvent("AppClick", params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override public void requestSendIMGroupMessage(String action, String unique, String callback, JsParamsParser parser) {
            final int isClosePage = parser.getInt("isClosePage");
            final String content = parser.getString("content");// 默认信息

            final String link = parser.getString("link");

            Logger.t("xiaoyi").d("sendGroupMessage " + action + " parser= " + parser.toString());

            // Same rule as the one-to-one message: the event is posted only when both content and
            // link are present.
            if (!TextExtensionKt.isEmpty(content) && !TextExtensionKt.isEmpty(link)) {
                ChatDetailFragment.IMMessageEvent event = new ChatDetailFragment.IMMessageEvent();
                event.setLink(link);
                event.setText(content);
                EventBus.getDefault().post(event);
            }

            if (isClosePage == 1) {//1为关闭，0为不关闭
                ActionWebViewDialogFragment.this.finish();
            }
        }

        /**
         * Copies the page's payment fields into a PayReq. The request is sent only when the
         * installed app's API level is high enough; otherwise it, and any parse error, is dropped
         * silently.
         */
        @Override public void requestWXPay(String action, String unique, String callback, JsParamsParser parser) {
            if (parser != null) {
                try {
                    PayReq req = new PayReq();
                    req.appId = parser.getString("appid");
                    req.prepayId = parser.getString("prepayid");
                    req.partnerId = parser.getString("partnerid");
                    req.packageValue = parser.getString("package");
                    req.nonceStr = parser.getString("noncestr");
                    req.timeStamp = parser.getString("timestamp");
                    req.sign = parser.getString("sign");
                    if (isWxPaySupport()) {
                        mWxPayApi.sendReq(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override public void requestShare(String action, String unique, String callback, JsParamsParser parser) {
            // Unlike onShareCalled, any share type other than 1 to 5 falls through to copying the
            // link.
            final int shareType = parser.getInt("shareType");
            String title = parser.getString("title");
            String content = parser.getString("content");
            String linkUrl = parser.getString("linkUrl");
            String imageUrl = parser.getString("imageUrl");

            ShareActionListener shareActionListener = new ShareActionListener() {
                @Override
                public void onResult(boolean result, String message) {
                    // The result goes back to the page's callback with the share type and outcome,
                    // and a cancel reports false.
                    Map<String, Object> shareMap = new HashMap<>();
                    shareMap.put("shareType", shareType);
                    shareMap.put("result", result);
                    mImpl.callBack(action, unique, callback, shareMap);
                }

                @Override
                public void onCancel() {
                    mImpl.callBack(action, unique, callback, false);
                }
            };

            if (shareType == 1) {
                // 微信好友
                ShareUtil.shareWeChat(1, title, content, linkUrl, imageUrl, shareActionListener);

            } else if (shareType == 2) {
                // 微信朋友圈
                ShareUtil.shareMoment(1, title, content, linkUrl, imageUrl, shareActionListener);

            } else if (shareType == 5) {
                // 微博
                ShareUtil.shareWeibo(1, ActionWebViewDialogFragment.this.getString(R.string.text_https_share_weibo_mask, title, linkUrl), imageUrl, shareActionListener);

            } else if (shareType == 3) {
                // QQ好友
                ShareUtil.shareQQ(1, title, content, linkUrl, imageUrl, shareActionListener);

            } else if (shareType == 4) {
                // QQ空间
                ShareUtil.shareQZone(1, title, content, linkUrl, imageUrl, shareActionListener);

            } else {
                // 复制链接
                ShareUtil.shareLink(linkUrl, shareActionListener);
            }
        }

        @Override
        public void requestLogin(String action, String unique, String callback, JsParamsParser parser) {
            // Recorded before delegating, so the values are already set when onActivityResult
            // later reports the login result.
            loginAction = action;
            loginUnique = unique;
            super.requestLogin(action, unique, callback, parser);
        }

        @Override public void requestCall(String action, String unique, String callback, JsParamsParser parser) {
        }

        @Override public void onLoadSuccess(String action, String unique, String callback, JsParamsParser parser) {
        }

        @Override public void requestAudioEnable(String action, String unique, String callback, JsParamsParser parser) {
        }
    }

    /**
     * Told once when the dialog really closes through dismiss.
     */
    public interface ActionWebViewListener {
        void onDismissListener();
    }

    /**
     * Empty marker event; posting it on EventBus makes a showing dialog advance through
     * LoadNextPageEvent.
     */
    static class SevenActionNextPageEvent {}
}
