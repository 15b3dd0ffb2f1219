/*
 * Shows a web page in an Android WebView hosted by WebViewActivity and connects that page to
 * native features. The static open methods pack the URL, an optional fixed title, a force-share
 * flag and share overrides into an argument Bundle. setup() reads these arguments and configures
 * WebSettings, cookies and the geolocation allow list. It then installs a WebViewClient that sends
 * certain URLs to native screens or outside apps, and a chrome client for progress, fullscreen
 * video, location prompts and file choosing, before it loads the URL. Calls from the page reach
 * the inner JsImpl. It stores pending action and unique pairs in fields, so onActivityResult can
 * send login and QR-scan results back. EventBus is registered in onViewCreated and unregistered in
 * onDestroyView; its handlers cover IM jumps, publish flows and app visibility changes.
 */
package com.dorrorel.activity.ui.pub;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articlecamera.ArticleCameraFragment;
import com.dorrorel.activity.ui.articles.userinterest.UserInterestHomeFragmentKt;
import com.dorrorel.activity.ui.mall.MallHomeActivity;
import com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment;
import com.dorrorel.activity.ui.pub.presenter.WebviewPresenter;
import com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService;
import com.dorrorel.activity.ui.shortvideo.selectlabel.ShortVideoSelectLabelFragment;
import com.dorrorel.activity.ui.shortvideo.utils.SVUserStatusUtils;
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment;
import com.dorrorel.activity.util.ApkUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.util.js.IMChat;
import com.dorrorel.activity.util.js.Impl.OtherImpl;
import com.dorrorel.activity.util.js.JSTrack;
import com.dorrorel.activity.util.js.JSUnregister;
import com.dorrorel.activity.util.js.ScanQrCode;
import com.dorrorel.activity.util.js.Shop;
import com.dorrorel.activity.util.js.WeChatMini;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.articles.TrackerKt;
import com.dorrorel.comp.chat.fragment.ChatDetailFragment;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.js.custom.IMediaJs;
import com.dorrorel.comp.js.utils.JSUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent;
import com.dorrorel.comp.share.EmptyShareActionListener;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.AbsAdvanceWebViewFragment;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.lifecycle.EventActivityToBackground;
import com.dorrorel.core.lifecycle.EventActivityToForeground;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.BitmapUtils;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.ChatInfo;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebviewPresenter is attached through nucleus and reached with getPresenter() when a mall share
 * is reported. The FurtherShareActionListener interface is what lets the mFav share panel call
 * onShareCalled.
 */
@RequiresPresenter(WebviewPresenter.class)
public class WebViewFragment extends AbsAdvanceWebViewFragment<WebviewPresenter> implements FurtherShareActionListener {

	/**
	 * Not bound by ButterKnife: createView builds it with WebViewUtil.addWebView inside
	 * mWvContainer. The lifecycle methods check it for null because they can run before it exists
	 * or after it is destroyed.
	 */
	protected WrappedWebView mWebView;

	/**
	 * Holds the player view that the page hands over for fullscreen video; it is visible only
	 * while mWebView is hidden.
	 */
	@BindView(R.id.fullscreen_container)
	FrameLayout mFullScreenContainer;

	@BindView(R.id.wv_container)
	FrameLayout mWvContainer;

	/**
	 * Shown in onPageStarted, hidden in onPageFinished, and fed 0 to 100 from onProgressChanged.
	 */
	@BindView(R.id.progress_bar)
	ProgressBar mProgressBar;

	/**
	 * Load-more is always off. Pull-to-refresh is on only in the navigation host or on the live
	 * new-car page, and a pull reloads the web view.
	 */
	@BindView(R.id.wv_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;

	@BindView(R.id.tool_bar_layout)
	AppBarLayout tool_bar_layout;

	/**
	 * Switches between loading, empty, failure and content states. The failure and content states
	 * are chosen in onPageFinished.
	 */
	@BindView(com.dorrorel.lib.R.id.msv)
	MultiStateLayout mMsv;

	/**
	 * Anchor view for every snackbar shown by this fragment and its bridge.
	 */
	@BindView(com.dorrorel.holder.R.id.cl)
	CoordinatorLayout mCl;

	/**
	 * Share panel. It is opened by showShare, closed by back or by a finished share, and it calls
	 * onShareCalled with the chosen platform type.
	 */
	@BindView(R.id.fav)
	FurtherActionView mFav;

	/**
	 * Created by setupImpl during setup, so it stays null if setup returned early on an empty URL.
	 * Its callBack carries results back to the page.
	 */
	private JsImpl mImpl;
	private boolean mShareEnable = false;
	/**
	 * Decides whether the share menu item is visible. It starts from the KEY_FORCE_SHARE_ENABLE
	 * argument, the page overwrites it in onLoadSuccess, and it is forced to false when the page
	 * reports hasLogin.
	 */
	private boolean mForceShare = false;
	/**
	 * Set to true when the page asks for the native share panel (shareType 0) and cleared on every
	 * page start. While it is true, onShareCalled hands the chosen type back to the page and does
	 * not share natively.
	 */
	private boolean mWebShareEnable = false;
	/**
	 * Created lazily by onShowProgress and reused; hideProgress cancels it and sets it back to
	 * null.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Page flag from onLoadSuccess. When it is true, showShareFav requires a login before opening
	 * the share panel.
	 */
	private boolean mHasLogin = false;
	/**
	 * Filled in createView. shouldOverrideUrlLoading and requestAskPrice read its province, city
	 * id and city name.
	 */
	private CityMemory mCityMemory;
	/**
	 * Changed only when the page's load-success JSON carries the key. It gates the foreground and
	 * background callbacks near the end of the class.
	 */
	private boolean mIsWatchAppVisibleChange = false;
	/**
	 * Set by the page and reset on each page start. When it is true, onPause injects a script that
	 * pauses the element with id "music".
	 */
	private boolean isAudioEnable = false;
	/**
	 * loginAction and loginUnique are saved by requestLogin, so the 1014 result branch can answer
	 * the same page request with the user's fields.
	 */
	private String loginAction = "";
	private String loginUnique = "";
	/**
	 * Cookie domain for every setCookie call in setup. The leading dot makes the cookies apply to
	 * subdomains as well.
	 */
	private static final String DOMAIN = ".autoportal.example";
	private static final String TAG = "WebViewFragment";
	/**
	 * Which scan flow is waiting: 1 comes from the page's requestScanQrCode and 2 from the
	 * kuaidian bridge. onActivityResult uses it to choose how the scanned code is delivered.
	 */
	private int scanQrType;
	private String qrCodeAction = "";
	private String qrCodeUnique = "";
	/**
	 * Request code passed to ArticleCameraFragment.openForResult by both scan flows and matched in
	 * onActivityResult.
	 */
	private final int RESULT_CODE_QR_SCAN = 911;

	/**
	 * Argument keys. KEY_TOP_TITLE acts by its presence: once the key is present, page titles
	 * never replace the toolbar title, even if its value is empty.
	 */
	public static final String KEY_URL = "url";
	public static final String KEY_TOP_TITLE = "top_title";
	public static final String KEY_FORCE_SHARE_ENABLE = "force_share_enabled";
	public static final String KEY_FROM = "key_from";
	public static final String KEY_SHARE_TITLE = "share_title";
	public static final String KEY_SHARE_IMAGE_URL = "share_image_url";
	public static final String KEY_SHARE_LINK_URL = "share_link_url";

	/**
	 * Only the URL is set. The force-share flag reads false because getBoolean returns false for a
	 * missing key.
	 */
	public static WebViewFragment newInstance(String url) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, url);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Same as the three-argument variant with force share off.
	 */
	public static void open(ContextHelper helper, String url) {
		open(helper, url, false);
	}


	public static void openContext(Context context, String url, boolean forceShown) {
		open(context, url, forceShown);
	}

	public static void openContextWithTitle(Context context,String url,String topTitle) {
		openWithTitle(context, url, false, topTitle);
	}

	/**
	 * Opens for a result with the given request code. It fixes the title and always turns force
	 * share off.
	 */
	public static void open(ContextHelper helper, String url, String topTitle, int code) {
		Bundle arguments = new Bundle();
		arguments.putString(KEY_URL, url);
		arguments.putString(KEY_TOP_TITLE, topTitle);
		arguments.putBoolean(KEY_FORCE_SHARE_ENABLE, false);
		WebViewActivity.openForResult(helper, code, WebViewFragment.class.getName(), arguments, 1);
	}

	public static void open(ContextHelper helper, String url, boolean forceShare) {
		Bundle arguments = new Bundle();
		arguments.putString(KEY_URL, url);
		arguments.putBoolean(KEY_FORCE_SHARE_ENABLE, forceShare);
		WebViewActivity.open(helper, WebViewFragment.class.getName(), arguments, 1);
	}

	public static void open(Context context, String url, boolean forceShare) {
		Bundle arguments = new Bundle();
		arguments.putString(KEY_URL, url);
		arguments.putBoolean(KEY_FORCE_SHARE_ENABLE, forceShare);
		WebViewActivity.open(context, WebViewFragment.class.getName(), arguments, 1);
	}


	public static void open(ContextHelper helper, String url, String topTitle, boolean forceShare) {
		Bundle arguments = new Bundle();
		arguments.putString(KEY_URL, url);
		arguments.putString(KEY_TOP_TITLE, topTitle);
		arguments.putBoolean(KEY_FORCE_SHARE_ENABLE, forceShare);
		WebViewActivity.open(helper, WebViewFragment.class.getName(), arguments, 1);
	}

	public static void openWithTitle(Context context, String url, boolean forceShare, String topTitle) {
		Bundle arguments = new Bundle();
		arguments.putString(KEY_URL, url);
		arguments.putBoolean(KEY_FORCE_SHARE_ENABLE, forceShare);
		arguments.putString(KEY_TOP_TITLE,topTitle);
		WebViewActivity.open(context, WebViewFragment.class.getName(), arguments, 1);
	}

	/**
	 * Turns force share on and adds share overrides for title, image and link. getTitle and
	 * getLinkUrl fall back to the page's own values when an override is empty. This variant uses
	 * the WebViewActivity.open overload that takes no fragment class name.
	 */
	public static void open(ContextHelper helper, String url, String shareTitle, String shareImageUrl, String shareLinkUrl) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, url);
		bundle.putBoolean(KEY_FORCE_SHARE_ENABLE, true);
		bundle.putString(KEY_SHARE_TITLE, shareTitle);
		bundle.putString(KEY_SHARE_IMAGE_URL, shareImageUrl);
		bundle.putString(KEY_SHARE_LINK_URL, shareLinkUrl);
		WebViewActivity.open(helper, bundle);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// setHasOptionsMenu is required, or the share menu callbacks below are never invoked.
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (getArguments() != null) {
			mForceShare = getArguments().getBoolean(KEY_FORCE_SHARE_ENABLE);
		}
	}

	/**
	 * Runs on the main thread when the EventBus delivers an IM jump. It always sends the
	 * sale-online click to tracking, and it opens a dealer chat only for click type 1. page_source
	 * comes from the url argument, so this assumes the arguments are set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onJumpIm(NavigationUtil.JumpIMEvent event) {
		TrackCommonUtilsKt.setZhugeTrack(TrackCommonUtilsKt.checkSaleOnlineClick(AssembleMapUtil.Companion.get().init()
				.add("click_id", event.getSource())
				.add("series_id", event.getCarId())
				.add("shop_id", event.getdId())
				.add("ext", event.getExt())
				.add("page_source", getArguments().getString("url", ""))
				.add("click_type", event.getClickType())
				.build()), "sale_online_click");
		if (event.getClickType() == 1) {
			IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), event.getCarId(), 0, event.getdId(), event.getSource(), event.getExt(), event.getCityName(), event.getCityId(), event.getProvinceId());
		}
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Paired with the unregister in onDestroyView, so handlers run only while the view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the web view that onPause paused.
		if (mWebView != null) {
			mWebView.onResume();
		}
		// Clears the click flag kept by the bridge, so the page can trigger a new action after the
		// user comes back.
		if (mImpl != null) mImpl.setClicked(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mWebView != null) {
			// The pause script is queued before mWebView.onPause(), so it is issued while the page
			// is still active.
			if (isAudioEnable)
				mWebView.loadUrl("javascript:(function() { var videos = document.getElementById('music');videos.pause();})()");
			mWebView.onPause();
		}
	}

	/**
	 * Removes the top margins that reserve room for the toolbar, so the state layout and progress
	 * bar start at the top once the toolbar is hidden.
	 */
	public void hideTitle() {
		((CoordinatorLayout.LayoutParams) (mMsv.getLayoutParams())).setMargins(0, 0, 0, 0);
		((CoordinatorLayout.LayoutParams) (mProgressBar.getLayoutParams())).setMargins(0, 0, 0, 0);
	}


	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
		// setContentView inflates the layout and binds the views, so mWvContainer must exist
		// before the web view is added to it.
		View v = setContentView(R.layout.fragment_web_view, inflater, container);
		mWebView = WebViewUtil.addWebView(getContext(), mWvContainer);
		smartRefreshLayout.setEnableLoadMore(false);
		mWebView.setNestedScrollingEnabled(true);
		smartRefreshLayout.setOnRefreshListener(refreshLayout -> mWebView.reload());
		// The listener does nothing with the result; the city values are read from mCityMemory
		// later.
		mCityMemory = new CityMemory();
		mCityMemory.get(new CityMemory.Listener() {
			@Override
			public void onSuccess(CurrentCity currentCity) {
			}
		});
		return v;
	}

	@Override
	public void onDestroyView() {
		// When the loaded URL contains the stored push topic, the activity dialog flag is turned
		// back off as the view goes away.
		if (!TextUtils.isEmpty(getArguments().getString(KEY_URL, ""))) {
			if (getArguments().getString(KEY_URL, "").contains(SharePreferenceUtil.getStringValue(getContext(), "push_sp_topic", ""))) {
				SharePreferenceUtil.setValue(getContext(), "activity_dialog_forbid_show", false);
			}
		}
		// dispose() runs before super so the bridge and web view are torn down while the view
		// hierarchy still exists.
		dispose();
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1014 is handed to the bridge with a listener. On success the page reloads and, if a
		// login request is pending, its callback gets uid, name, auth, cookie and IM id. The map
		// stays empty if the user is still not logged in.
		if (requestCode == 1014) {
			if (mImpl != null)
				mImpl.onActivityResult(requestCode, resultCode, data, success -> {
					if (success) {
						reload();
						if (!TextExtensionKt.isEmpty(loginAction) && !TextExtensionKt.isEmpty(loginUnique)) {
							LoginUtil instance = LoginUtil.getInstance();
							Map<String, String> map = new HashMap<>();
							if (instance.checkLogin()) {
								map.put("uid", instance.getUid());
								map.put("uname", instance.getUname());
								map.put("auth", instance.getBbsAuth());
								map.put("cookie", instance.getCookie());
								map.put("imid", TIMManager.getInstance().getLoginUser());
							}
							mImpl.callBack(loginAction, loginUnique, "stableCallBack", map);
						}
					}
				});
		} else if (requestCode == RESULT_CODE_QR_SCAN) {
			// For the scan request code, the branch taken depends on scanQrType and on the result
			// code.
			Logger.t("jsIvokeQrCode").d("onActivityResult requestCode= " + requestCode);
			if (resultCode == Activity.RESULT_OK) {
				// Kuaidian flow: the page function showCodeResult is called directly with
				// {"result": code}. The code is an empty string when no data came back.
				if (scanQrType == 2) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject();
						jsonObject.put("result", data != null ? data.getStringExtra("qrCode") : "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mWebView.loadUrl("javascript: showCodeResult(" + jsonObject.toString() + ")");
				} else {
					// Bridge flow: a success with no data sends nothing. A success with data
					// answers the pending request with result true and the code.
					if (data != null) {
						String qrCode = data.getStringExtra("qrCode");
						Map<String, Object> map = new HashMap<>();
						map.put("result", true);
						map.put("qrCode", qrCode);
						Logger.t("jsIvokeQrCode").d("onActivityResult RESULT_OK qrCode= " + qrCode);
						mImpl.callBack(qrCodeAction, qrCodeUnique, "stableCallBack", map);
					}
				}

			} else {
				// Any non-OK result, such as a cancel, answers the pending scan request with
				// result false and an empty code.
				Map<String, Object> map = new HashMap<>();
				map.put("result", false);
				map.put("qrCode", "");
				Logger.t("jsIvokeQrCode").d("onActivityResult RESULT_Fail");
				mImpl.callBack(qrCodeAction, qrCodeUnique, "stableCallBack", map);
			}
		} else if (requestCode == 1020) {
			// 1020 is forwarded to the bridge with no completion listener.
			mImpl.onActivityResult(requestCode, resultCode, data, null);
		}
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_share_overlay, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The share item is visible only when mForceShare is true. onLoadSuccess calls
		// invalidateOptionsMenu so this runs again after the page changes the flag.
		MenuItem item = menu.findItem(R.id.menu_share);
		if (item != null) item.setVisible(mForceShare);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up first tries the same back handling as the system back key. The screen
				// finishes only when there is no panel to close and no web history, after two
				// page-specific click events are tracked.
				if (onBackPressedSupport()) return true;
				if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().startsWith("https://a.autoportal.example/movecar")) {
					TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
							.add("button_name", "挪车码主页-返回")
							.add("page_name", "挪车码主页")
							.build(), "function_button_click");
				}
				if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().startsWith("https://a.autoportal.example/mall/buy/")) {
					TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
							.add("button_name", "返回")
							.add("page_name", "商品详情页")
							.build(), "function_button_click");
				}
				finish();
				return true;
			case R.id.menu_share:
				// Opens the share panel, then falls through to super.onOptionsItemSelected.
				showShareFav();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onBackPressedSupport() {
		// Order matters. An open share panel is closed first, then web history is used, and false
		// lets the host activity handle back itself.
		if (mFav != null && mFav.isShowing()) {
			mFav.close();
			return true;
		}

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

	public MultiStateLayout getLayout() {
		return mMsv;
	}

	@OnClick(R.id.reload)
	public void retry(View view) {
		if (mMsv != null) {
			mMsv.setState(MultiStateLayout.STATE_LOADING);
			reload();
		}
	}

	@Override
	protected void setup() {
		super.setup();
		// Back arrow is on by default; the salerank branch below turns it off.
		allowBack(true, R.drawable.ic_common_back_shadow_black);

		if (getArguments() != null && getArguments().containsKey(KEY_TOP_TITLE)) {
			//如果有topTitle设置topTitle 没有从页面获取
			setTitle(getArguments().getString(KEY_TOP_TITLE));
		}


		// An empty URL shows the empty state and returns at once. Nothing below runs, so no
		// bridge, clients, cookies or load are set up.
		if (getArguments().getString(KEY_URL).equals("")) {
			mMsv.setState(MultiStateLayout.STATE_EMPTY);
			return;
		}

		TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
				.add("page_url", getArguments().getString(KEY_URL))
				.add("page_name", getAppTrackName())
				.build(), "native_webview");

		String url = getArguments().getString(KEY_URL);

		// Three layouts: the navigation host or live page hides the toolbar and allows refresh. A
		// URL ending in /salerank.html hides the toolbar and the back arrow. Any other URL keeps
		// the toolbar and has no refresh.
		if (getActivity().getLocalClassName().equals("ui.navigation.NavigationActivity") || url.startsWith("https://a.autoportal.example/live/newcar")) {
			tool_bar_layout.setVisibility(View.GONE);
			hideTitle();
			smartRefreshLayout.setEnableRefresh(true);
		} else if (url.endsWith("/salerank.html")) {
			tool_bar_layout.setVisibility(View.GONE);
			hideTitle();
			allowBack(false);
			smartRefreshLayout.setEnableRefresh(false);
		} else {
			tool_bar_layout.setVisibility(View.VISIBLE);
			smartRefreshLayout.setEnableRefresh(false);
		}

		// The commodity id is the text after the mall buy prefix with ".html" removed. For
		// example, "123.html" after the prefix gives "123", which is tracked as a detail view.
		if (getArguments().getString(KEY_URL).startsWith("https://a.autoportal.example/mall/buy/")) {
			String commodityId = url.replace("https://a.autoportal.example/mall/buy/", "").replace(".html", "");
			TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
					.add("content_type", "商城")
					.add("refer_page_name", AppTracker.INSTANCE.getReferer())
					.add("page_name", "商品详情页")
					.add("commodity_id", commodityId)
					.build(), "commodity_detail_view");
		}

		setJavaScriptEnabled(true);
		// Creates the payment API here. isWxPaySupport creates it again only if it is still null.
		mWxPayApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");

		if (mWebView != null) {
			WebSettings settings = mWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			mWebView.addJavascriptInterface(new ZhugeSDK.ZhugeJS(), "zhugeTracker");
			// Settings follow. File access is allowed, but file URLs may not read other origins.
			settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
			settings.setJavaScriptCanOpenWindowsAutomatically(true);

			settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
			settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
			settings.setDomStorageEnabled(true); // 开启DOM Storage缓存
			settings.setAllowContentAccess(true); //是否可访问Content Provider的资源，默认值 true

			settings.setAllowFileAccess(true);// 设置可以访问文件
			settings.setAllowFileAccessFromFileURLs(false); // 不允许file协议跨域读取
			settings.setAllowUniversalAccessFromFileURLs(false);//全部跨域设置为false

			// Geolocation policy. The flag defaults to 2, and any value other than 1 enables
			// geolocation. With 1, an empty stored list disables it. Otherwise the stored JSON
			// array is parsed and geolocation is enabled if the URL contains any entry. For
			// example, with ["foo"] and a URL containing "foo", it is enabled.
			int isUseHostWhiteList = SharePreferenceUtil.getIntValue(getContext(), "isUseHostWhiteList", 2);
			String hostWhite = SharePreferenceUtil.getStringValue(getContext(), "hostWhiteList", "");
			if (isUseHostWhiteList == 1) {
				if (hostWhite.isEmpty()) {
					settings.setGeolocationEnabled(false);
				} else {
					Gson gson = new Gson();
					Type listType = new TypeToken<List<String>>() {
					}.getType();
					List<String> list = gson.fromJson(hostWhite, listType);
					boolean allowGeo = false;
					// No break: the loop only moves allowGeo to true, so one match is enough no
					// matter its position.
					for (int i = 0; i < list.size(); i++) {
						if (url.contains(list.get(i))) {
							allowGeo = true;
						}
					}
					settings.setGeolocationEnabled(allowGeo);
				}
			} else {
				settings.setGeolocationEnabled(true);
			}
		}

		LoginUtil instance = LoginUtil.getInstance();
		// The app marker cookie is always set. The login cookies are then either filled or
		// blanked, so a previous user's values never remain after logout.
		WebViewUtil.setCookie(getContext(), DOMAIN, "appxcar=1");
		if (instance.checkLogin()) {
			WebViewUtil.setCookie(getContext(), DOMAIN, "_discuz_uid=" + instance.getUid());
			if (!TextUtils.isEmpty(instance.getUname()))
				WebViewUtil.setCookie(getContext(), DOMAIN, "_xcar_name=" + instance.getUname());
			// The auth value is URI-encoded because some characters are not allowed in a raw
			// cookie value.
			WebViewUtil.setCookie(getContext(), DOMAIN, "bbs_auth=" + Uri.encode(instance.getBbsAuth()));
		} else {
			WebViewUtil.setCookie(getContext(), DOMAIN, "_discuz_uid=");
			WebViewUtil.setCookie(getContext(), DOMAIN, "_xcar_name=");
			WebViewUtil.setCookie(getContext(), DOMAIN, "bbs_auth=");
		}

		// The bridge is created before the clients and the load, because shouldOverrideUrlLoading
		// and onConsoleMessage pass mImpl to JSUtil.
		setupImpl();

		mProgressBar.setProgress(0);

		mWebView.setWebViewClient(new WrappedWebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Per-page flags are reset on every navigation, so an audio or web-share request
				// from the previous page does not carry over.
				super.onPageStarted(view, url, favicon);
				mProgressBar.setVisibility(View.VISIBLE);
				isAudioEnable = false;
				mWebShareEnable = false;
			}

			@Override
            public void onPageFinished(WebView view, String url) {
                // HomeLoadFinishStatusEvent is posted with 1 on every finish, even a failed one.
                // isFailure() from the base class decides between the failure state with a
                // snackbar and the content state.
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.INVISIBLE);
                smartRefreshLayout.finishRefresh();

                HomeLoadFinishStatusEvent.post(1);

                if (isFailure()) {
                    mMsv.setState(MultiStateLayout.STATE_FAILURE);
                    UIUtilsKt.showSnackBar(mCl, getString(R.string.text_net_error));
                } else {
                    mMsv.setState(MultiStateLayout.STATE_CONTENT);
                    // The page title is used only when no fixed title was passed in the arguments.
                    if (getArguments() != null && !getArguments().containsKey(KEY_TOP_TITLE)) {
                        setTitle(view.getTitle());
                    }
                }
                setAllowClose();
            }

			@Override
			public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Pattern pattern = Pattern.compile("^https://a\\.autoportal\\.example/(\\d+)/?$");
				Matcher matcher = pattern.matcher(url);
				if (matcher.find()) {
					String id = matcher.group(1);
					ImagePathsKt.toCarSeriesInfo(getActivity(), Long.parseLong(id), "");
					return true;
				}

				// Not anchored, so an askedprice path anywhere in the URL opens the native
				// ask-price screen with the remembered city and province.
				pattern = Pattern.compile("https://a\\.autoportal\\.example/askedprice/(\\d+)/?");
				matcher = pattern.matcher(url);
				if (matcher.find()) {
					String carSeriesId = matcher.group(1);
					AppPathsKt.toAskPrice(getActivity(), Long.parseLong(carSeriesId), "", Long.valueOf(mCityMemory.getProvinceId()), mCityMemory.getCityName(), Long.valueOf(mCityMemory.getCityId()), "livePage", 2);
					return true;
				}
				// 支付宝支付
				PayTask task = new PayTask(getActivity());
				// If the Alipay SDK reports that it takes this URL, loading stops here; its result
				// callback does nothing.
				boolean payIntercepte = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
					@Override
					public void onPayResult(final H5PayResultModel h5PayResultModel) {
					}
				});
				//标识该 url 需要拦截，由开发者走自己的逻辑;
				if (payIntercepte)
					return true;

				if (payIntercepte)
					return true;

				// For this host the fragment loads the URL itself, adding the kuaidian bridge's
				// header when one is set. Returning true keeps the WebView from loading it a
				// second time.
				if (url.contains("fleetingpower.com")) {
					if (webJsBridge != null && webJsBridge.getKey() != null) {
						Map<String, String> extraHeaders = new HashMap<>();
						extraHeaders.put(webJsBridge.getKey(), webJsBridge.getValue());
						view.loadUrl(url, extraHeaders);
					} else {
						view.loadUrl(url);
					}
					return true;
				}

				try {
					// These app schemes are opened through ACTION_VIEW. If startActivity throws,
					// for example because no app is installed, the URL is still consumed so the
					// WebView never tries to load an unknown scheme.
					if (url.startsWith("openapp.jdmobile://") || url.startsWith("youku://") || url.startsWith("uclink://")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) {
					return true;
				}

				// APK links are not loaded; the user confirms first, and then ApkUtil downloads
				// and installs.
				if (url.endsWith(".apk")) {
					new AlertDialog.Builder(getContext()).setTitle("是否下载安装包").setPositiveButton("确定", (dialog, which) -> {
						ApkUtil.getInstance().downloadAndInstall(url);
						dialog.dismiss();
					}).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
					return true;
				}

				if (handleKuaidian(view, url)) {
					return true;
				}

				// URLs no rule above matched go to the shared JS handler, whose return value
				// decides whether the WebView loads them.
				return JSUtil.shouldOverrideUrlLoading(mImpl, WebViewFragment.this, url);
			}
		});

		mWebView.setWebChromeClient(new WrappedWebChromeClient() {

			@Override
			public void onConsoleMessage(String message, int lineNumber, String sourceID) {
				// Every console line is handed to JSUtil together with the bridge.
				JSUtil.shouldOverrideConsole(mImpl, WebViewFragment.this, message);
			}

			// 视频播放相关的方法
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Entering fullscreen video toggles orientation, hides the web view and puts the
				// player view into the fullscreen container.
				fullScreen();
				mWebView.setVisibility(View.GONE);
				mFullScreenContainer.setVisibility(View.VISIBLE);
				mFullScreenContainer.addView(view);
				super.onShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				// fullScreen() toggles again here. A video started in portrait therefore goes to
				// landscape on show and back to portrait on hide.
				fullScreen();
				mWebView.setVisibility(View.VISIBLE);
				mFullScreenContainer.setVisibility(View.GONE);
				mFullScreenContainer.removeAllViews();

				super.onHideCustomView();
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The monitoring hook is fed first, then the bar; super is not called.
				NBSWebChromeClient.initJSMonitor(view, newProgress);
				mProgressBar.setProgress(newProgress);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
				// Asks the user on every prompt. Allow grants and retains the permission for the
				// origin, then asks for runtime fine and coarse location with request code 100.
				// Deny refuses without retaining.
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle("位置信息");
				builder.setMessage(origin + "允许获取您的地理位置信息吗？")
						.setCancelable(true)
						.setPositiveButton("允许",
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										callback.invoke(origin, true, true);

										ActivityCompat.requestPermissions(getActivity(), new String[]{
												Manifest.permission.ACCESS_FINE_LOCATION,
												Manifest.permission.ACCESS_COARSE_LOCATION,
										}, 100);
									}
								});
				builder.setNegativeButton("不允许",
						new AlertDialog.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);// 拒绝
							}
						});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Null or empty titles are ignored, and so is any title when a fixed title was
				// passed.
				if (title == null || TextUtils.isEmpty(title) || getArguments().containsKey(KEY_TOP_TITLE)) {
					return;
				}

				setTitle(title);
			}

			// The legacy chooser overloads store a single-file callback in uploadMessage, while
			// onShowFileChooser stores the multi-file callback in uploadMessageAboveL. All of them
			// open the same image chooser.
			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			public void openFileChooser(ValueCallback valueCallback, String acceptType) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			@Override
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				uploadMessageAboveL = filePathCallback;
				openImageChooserActivity();
				// Returning true tells the WebView that the fragment will deliver the chosen files
				// through filePathCallback.
				return true;
			}

		});

		mFav.setShareActionListener(this);
		if (getArguments() != null) {
			load(getArguments().getString(KEY_URL));
			if (getArguments().getString(KEY_URL, "").contains("kuaidian")) {
				kuaidianInit();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape turns on fullscreen window flags and portrait turns them off, following the
		// orientation that fullScreen() requested.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE://横屏
				getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
			case Configuration.ORIENTATION_PORTRAIT://竖屏
				getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				break;
		}
	}

	private void fullScreen() {
		// Flips between portrait and landscape based on the current orientation, so each call
		// undoes the previous one.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			Log.i("ToVmp", "横屏");
		} else {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Log.i("ToVmp", "竖屏");
		}
	}

	private void setupImpl() {
		mImpl = new JsImpl(this, get());
	}

	@Override
	public void onShareCalled(int type) {
		// After a native share, mall pages report it to the presenter. The query and fragment are
		// cut first: ".../mall/buy/42.html?x=1" gives "42", and reportShare is called with 42. A
		// non-numeric id would make parseInt throw.
		EmptyShareActionListener listener = new EmptyShareActionListener() {
			@Override
			public void onResult(boolean success, String msg) {
				UIUtils.showSuccessSnackBar(mCl, msg);
				if (success && mWebView.getUrl().startsWith("https://a.autoportal.example/mall/buy/")) {
					String commodityId = mWebView.getUrl().split("[?#]")[0].replace("https://a.autoportal.example/mall/buy/", "").replace(".html", "");
					getPresenter().reportShare(Integer.parseInt(commodityId));
				}
			}
		};
		// If the page asked for the panel, only the chosen type is passed back to the page.
		// Otherwise the types map to 1 WeChat friend, 2 moments, 3 QQ, 4 QZone, 5 Weibo and 6 copy
		// link.
		if (mWebShareEnable) {
			if (mImpl != null) {
				mImpl.stableCallBack("requestShare", type);
			}
		} else {
			if (type == 1) {
				ShareUtil.shareWeChat(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), getImageUrl(), listener);
			} else if (type == 2) {
				ShareUtil.shareMoment(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), getImageUrl(), listener);
			} else if (type == 3) {
				ShareUtil.shareQQ(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), getImageUrl(), listener);
			} else if (type == 4) {
				ShareUtil.shareQZone(1, getTitle(), getString(R.string.text_click_to_view_detail), getLinkUrl(), getImageUrl(), listener);
			} else if (type == 5) {
				ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_mask, getTitle(), getLinkUrl()), getImageUrl(), listener);
			} else if (type == 6) {
				ShareUtil.shareLink(getLinkUrl(), listener);
			}
			// Copying a link is not tracked as a share, and neither is a share with an empty link.
			if (type != 6) {
				if (!TextExtensionKt.isEmpty(getLinkUrl()))
					TrackerKt.trackShareEvent(getLinkUrl());
			}
		}

		// The panel closes after every choice, whichever path was taken.
		mFav.close();
	}

	private boolean handleKuaidian(WebView view, String url) {
		// The payment app schemes first step the web view back off the page that issued them, then
		// launch the matching app. A snackbar appears if no app can handle the URL.
		if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
			view.goBack();
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				UIUtilsKt.showSnackBar(mCl,"未安装相应的客户端");
			}
			return true;
		}
		else if (url.startsWith("androidamap://route")) {
			view.goBack();
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				UIUtilsKt.showSnackBar(mCl,"未安装\u2fbc德的客户端");
			}
			return true;
		}
		else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
			return true;
		}
		return false;
	}

	private void dispose() {
		// Teardown order: the bridge, then the web view inside the container, then any progress
		// dialog still showing.
		if (mImpl != null) {
			mImpl.dispose();
		}

		if (mWvContainer != null) {
			WebViewUtil.destroyWebView(mWvContainer);
		}
		hideProgress();
	}

	private void hideProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
			mProgressDialog = null;
		}
	}

	private String getTitle() {
		// Uses the share-title argument when set, otherwise the current page title; missing
		// arguments fall back to the page title as well.
		String title = getArguments() != null ? getArguments().getString(KEY_SHARE_TITLE) : "";
		if (TextExtensionKt.isEmpty(title)) title = get().getTitle();
		return title;
	}

	private String getImageUrl() {
		// Null when no share image was passed; ShareUtil receives the value as it is.
		return getArguments().getString(KEY_SHARE_IMAGE_URL);
	}

	private String getLinkUrl() {
		// Uses the share-link argument when set, otherwise the web view's current URL.
		String linkUrl = getArguments().getString(KEY_SHARE_LINK_URL);
		if (TextExtensionKt.isEmpty(linkUrl)) linkUrl = get().getUrl();
		return linkUrl;
	}

	/**
	 * 带统计的finish
	 */
	public void finish() {
		// Sends the close event with the page name and original URL before the base class finishes
		// the screen.
		if (getArguments() != null) {
			TrackCommonUtilsKt.zhugeTrackEvent("native_webview_close",
					AssembleMapUtil.Companion.get().init()
							.add("page_name", getAppTrackName())
							.add("page_url", getArguments().getString(KEY_URL, ""))
							.build());
		}
		super.finish();
	}

	/**
	 * Page calls arrive here through the OtherImpl base with action, unique, callback and parsed
	 * parameters. The handlers answer through callBack or JSUtil.callback and change the
	 * fragment's share, login, scan and progress state.
	 */
	private class JsImpl extends OtherImpl implements ScanQrCode, IMediaJs, Shop, IMChat, WeChatMini, JSTrack, JSUnregister {
		JsImpl(ContextHelper helper, WebView webView) {
			super(helper, webView);
		}

		@Override
		public void closeWebview(String action, String unique, String callback, JsParamsParser parser) {
			// Calls the fragment's closeWebView hook, then finish(), which also records the close
			// event.
			closeWebView(parser);
			finish();
		}

		@Override
		public void requestLocation(String action, String unique, String callback, JsParamsParser parser) {
			// Looks up the user's city. If a "hook_location" service is registered and returns an
			// array, element 0 is added as longitude and element 1 as latitude, both as strings.
			LocationUtil.get().requestCityByUsed(XcarKt.sGetApplicationContext(), city -> {
				Map<String, Object> map = new HashMap<>();
				map.put("cityId", city.getCityId());
				map.put("cityName", city.getName());
				map.put("provinceId", city.getProvinceId());
				map.put("provinceName", city.getProvinceName());
				IHook hookService = HookService.INSTANCE.get("hook_location");
				if (null != hookService) {
					double[] location = (double[]) hookService.onHook(null);
					if (null != location) {
						map.put("longitude", String.valueOf(location[0]));
						map.put("latitude", String.valueOf(location[1]));
					}
				}
				JSUtil.callback(this, action, unique, callback, map);
			});
		}

		@Override
		public void requestScanQrCode(String action, String unique, String callback, JsParamsParser parser) {
			Logger.t("jsIvokeQrCode").d("requestScanQrCode openForResult action= " + action + " unique= " + unique);
			// The pending action and unique are saved, and scanQrType is set to 1 before the
			// camera opens. onActivityResult then answers this request and does not call
			// showCodeResult.
			qrCodeAction = action;
			qrCodeUnique = unique;
			scanQrType = 1;
			ArticleCameraFragment.openForResult(WebViewFragment.this, RESULT_CODE_QR_SCAN);
		}

		@Override
		public void requestThirdPlatform(String action, String unique, String callback, JsParamsParser parser) {
			String type = parser.getString("type");
			String url = parser.getString("url");
			String seq = parser.getString("seq");
			Logger.t("jsIvokeQrCode").d("requestThirdPlatform type= " + type + " url= " + url + " seq= " + seq);
			// Only the "kuaidian" type is handled; it reloads the given URL with seq added to the
			// user agent. Any other type shows a snackbar.
			if (type.equals("kuaidian")) {
				reloadKuaidianUrl(url, seq);
			} else {
				UIUtils.showFailSnackBar(mCl, "无此跳转类型");
			}
		}

		// 发送im消息的回调
		@Override
		public void requestSendIMMessage(String action, String unique, String callback, JsParamsParser parser) {
			// isClosePage is read before anything else and applied last, so a value of 1 finishes
			// the page after any of the branches below.
			int isClosePage = parser.getInt("isClosePage");
			String content = parser.getString("content");
			String link = parser.getString("link");
			Logger.t("chatDebug").d("sendMessage " + action + " parser= " + parser.toString());
			// "videoCall" opens a chat detail built from imId, name, header and ext. "openilike"
			// opens the interest home. Any other content is sent as an IM message event only when
			// both content and link are non-empty.
			if (content.equalsIgnoreCase("videoCall")) {
				String imId = parser.getString("imId");
				String name = parser.getString("name");
				String header = parser.getString("header");
				String ext = parser.getString("ext");
				ChatInfo chatInfo = new ChatInfo(imId, name, header,
						true, ext, true, "", 0);
				ChatPathsKt.toChatDetail(getContext(), chatInfo);
			} else if (content.equalsIgnoreCase("openilike")) {
				UserInterestHomeFragmentKt.openHomeInterest(WebViewFragment.this, 1);
			} else if (!TextExtensionKt.isEmpty(content) && !TextExtensionKt.isEmpty(link)) {
				ChatDetailFragment.IMMessageEvent event = new ChatDetailFragment.IMMessageEvent();
				event.setLink(link);
				event.setText(content);
				EventBus.getDefault().post(event);
			}
			if (isClosePage == 1) {
				finish();
			}
		}

		@Override
		public void requestSendIMGroupMessage(String action, String unique, String callback, JsParamsParser parser) {
			int isClosePage = parser.getInt("isClosePage");
			String content = parser.getString("content");
			String link = parser.getString("link");
			Logger.t("chatDebug").d("sendGroupMessage " + action + " parser= " + parser.toString());
			// Group messages use only the content and link path, with the same close rule.
			if (!TextExtensionKt.isEmpty(content) && !TextExtensionKt.isEmpty(link)) {
				ChatDetailFragment.IMMessageEvent event = new ChatDetailFragment.IMMessageEvent();
				event.setLink(link);
				event.setText(content);
				EventBus.getDefault().post(event);
			}
			if (isClosePage == 1) {
				finish();
			}
		}

		@Override
		public void onLoadSuccess(String action, String unique, String callback, JsParamsParser parser) {
			// The page reports its flags after loading. Share defaults to true and login to false,
			// and a login requirement turns both share flags off.
			mForceShare = parser.getBoolean("isShareEnable", true);
			mHasLogin = parser.getBoolean("hasLogin", false);

			// The raw JSON is checked for the key, so a page that leaves it out keeps the earlier
			// watch setting.
			if(parser.getJson().contains("isWatchAppVisibleChange")) {
				mIsWatchAppVisibleChange = parser.getBoolean("isWatchAppVisibleChange",false);
			}

			if (mHasLogin) {
				mShareEnable = false;
				mForceShare = false;
			}

			if (getActivity() != null) {
				// Makes onPrepareOptionsMenu run again so the share item follows the new
				// mForceShare.
				getActivity().invalidateOptionsMenu();
			}
		}

		@Override
		public void requestDownloadImage(String action, String unique, String callback, JsParamsParser parser) {
			String url = parser.getString("src", "");
			// An empty src, or a fragment that is no longer attached, makes the request a no-op.
			if (TextUtils.isEmpty(url) || getContext() == null) {
				return;
			}
			XPermissionChecker checker = new XPermissionChecker(getContext());
			ArrayList<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE
					, Manifest.permission.READ_EXTERNAL_STORAGE));
			if (checker.allPermissionsGranted(permissions)) {
				FrescoUtil.getInstance().downloadPicture(url, data -> {
					if (data != null) {
						try {
							BitmapUtils.saveImageToGallery(getContext(), data);
							// The toast is posted to the main looper, so it is shown from the UI
							// thread whatever thread the download callback runs on.
							new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				return;
			}
			List<String> needPermissionList = checker.getNeedRequestPermissionList(permissions, WebViewFragment.this);
			// An empty list means nothing can be requested, so the call returns without a dialog.
			if (needPermissionList.size() == 0) return;

			ArrayList<Integer> descTypeList = new ArrayList<>();
			if (needPermissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
					|| needPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Storage permissions add description type 2 to the explanation dialog.
				descTypeList.add(2);
			}
			AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), descTypeList,
					new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
						@Override
						public void onCancel() {
							Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onAgree() {
							// Agreeing starts a Dexter request for both storage permissions unless
							// one is already running. If both are granted, the same
							// download-and-save path runs.
							if (Dexter.isRequestOngoing()) {
								return;
							}
							Dexter.checkPermissions(new MultiplePermissionsListener() {
								@Override
								public void onPermissionsChecked(MultiplePermissionsReport report) {
									if (report.areAllPermissionsGranted()) {
										FrescoUtil.getInstance().downloadPicture(url, data -> {
											if (data != null) {
												try {
													BitmapUtils.saveImageToGallery(getContext(), data);
													new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
									} else {
										Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
									// Continuing lets the system permission dialog appear after
									// the rationale.
									token.continuePermissionRequest();
								}
							}, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
						}
					});
		}

		@Override
		public void requestToMallHome(String action, String unique, String callback, JsParamsParser parser) {
			Intent intent = new Intent(getActivity(), MallHomeActivity.class);
			startActivity(intent);
		}

		@Override
		public void requestAskPrice(String action, String unique, String callback, JsParamsParser parser) {
			// A missing seriesId becomes 0 and a missing name becomes empty before the short-video
			// ask-price screen opens with the remembered city.
			int carId = parser.getInt("seriesId", 0);
			String carName = parser.getString("seriesName", "");
			AskPriceShortVideoFragment.open(WebViewFragment.this, "shortVideoAskPrice",
					carId, 0, "", mCityMemory.getProvinceId(),
					mCityMemory.getCityId(), mCityMemory.getCityName(), carName);

		}

		@Override
		public void requestCall(String action, String unique, String callback, JsParamsParser parser) {
			String phoneNum = parser.getString("phoneNum", "");
			// ACTION_DIAL only opens the dialer with the number filled in, so no call permission
			// is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + phoneNum));
			startActivity(intent);
		}

		@Override
		public void requestGoBack(String action, String unique, String callback, JsParamsParser parser) {
			// Uses the same order as back navigation. If there is nothing to close and no history,
			// nothing happens and the page stays open.
			onBackPressedSupport();
		}

		@Override
		public void requestImagesBrowser(String action, String unique, String callback, JsParamsParser parser) {
			// Each entry of totalImageUrls is copied as a string. The browser opens only when the
			// list is not empty, starting at imageUrl.
			String currentUrl = parser.getString("imageUrl");
			JsonArray totalArray = parser.get("totalImageUrls").getAsJsonArray();
			ArrayList<String> totalUrls = new ArrayList<>();
			for (int i = 0; i < totalArray.size(); i++) {
				totalUrls.add(totalArray.get(i).getAsString());
			}
			if (!totalUrls.isEmpty())
				ImagePathsKt.navigateLocalImages(getActivity(), totalUrls, currentUrl);
		}

		@Override
		public void requestWXPay(String action, String unique, String callback, JsParamsParser parser) {
			if (parser != null) {
				try {
					PayReq request = new PayReq();
					// Each PayReq field is copied from the page key of the same name. The request
					// is sent only when the installed app's API level passes isWxPaySupport; any
					// exception is shown in a snackbar.
					request.appId = parser.getString("appid");
					request.prepayId = parser.getString("prepayid");
					request.partnerId = parser.getString("partnerid");
					request.packageValue = parser.getString("package");
					request.nonceStr = parser.getString("noncestr");
					request.timeStamp = parser.getString("timestamp");
					request.sign = parser.getString("sign");
					if (isWxPaySupport()) {
						mWxPayApi.sendReq(request);
					} else {
						UIUtils.showFailSnackBar(mCl, getString(R.string.text_gogo_shop_wx_tips));
					}
				} catch (Exception e) {
					UIUtils.showFailSnackBar(mCl, "异常：" + e.getMessage());
				}
			}
		}

		@Override
		public void requestAudioEnable(String action, String unique, String callback, JsParamsParser parser) {
			// The flag stays set until the next page start resets it.
			if (parser != null) isAudioEnable = parser.getBoolean("isAudioEnable");
		}

		@Override
		public void requestShare(final String action, final String unique, final String callback, JsParamsParser parser) {
			// shareType 0 opens the native panel and marks mWebShareEnable, so the chosen platform
			// goes back to the page through onShareCalled. Types 1 to 5 share directly, and any
			// other value copies the link.
			final int shareType = parser.getInt("shareType");
			String title = parser.getString("title");
			String content = parser.getString("content");
			String linkUrl = parser.getString("linkUrl");
			String imageUrl = parser.getString("imageUrl");
			ShareActionListener listener = new ShareActionListener() {
				@Override
				public void onResult(boolean success, String msg) {
					UIUtils.showSuccessSnackBar(mCl, msg);
					// The callback gets shareType, success and the link. A cancel sends false
					// through the same action.
					Map<String, Object> map = new HashMap<>();
					map.put("shareType", shareType);
					map.put("result", success);
					map.put("url", linkUrl);
					mImpl.callBack(action, unique, callback, map);
				}

				@Override
				public void onCancel() {
					mImpl.callBack(action, unique, callback, false);
				}
			};
			if (shareType == 0) {
				mWebShareEnable = true;
				showShareFav();
			} else if (shareType == 1) {
				point("微信好友");
				ShareUtil.shareWeChat(1, title, content, linkUrl, imageUrl, listener);
			} else if (shareType == 2) {
				point("朋友圈");
				ShareUtil.shareMoment(1, title, content, linkUrl, imageUrl, listener);
			} else if (shareType == 5) {
				point("微博");
				ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_mask, title, linkUrl), imageUrl, listener);
			} else if (shareType == 3) {
				point("QQ好友");
				ShareUtil.shareQQ(1, title, content, linkUrl, imageUrl, listener);
			} else if (shareType == 4) {
				point("QQ空间");
				ShareUtil.shareQZone(1, title, content, linkUrl, imageUrl, listener);
			} else {
				ShareUtil.shareLink(linkUrl, listener);
			}
			if (!TextExtensionKt.isEmpty(linkUrl)) {
				// Panel requests and link copies are not tracked, and neither is an empty link.
				if (shareType != 6 && shareType != 0) {
					TrackerKt.trackShareEvent(linkUrl);
				}
			}
		}

		@Override
		public void requestLogin(final String action, final String unique, final String callback, JsParamsParser parser) {
			// Saved before the base login flow starts, so the 1014 result can answer this request.
			loginAction = action;
			loginUnique = unique;
			super.requestLogin(action, unique, callback, parser);
		}

		@Override
		public void onShowProgress(String message) {
			// The message argument is ignored: a fixed uploading text is shown, and one dialog is
			// reused across calls.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(getContext());
			}
			mProgressDialog.setMessage(getString(R.string.text_uploading));
			mProgressDialog.show();
		}

		@Override
		public void onHideProgress(String message) {
			hideProgress();
			// A non-empty message is shown as a failure snackbar after the dialog closes.
			if (!TextExtensionKt.isEmpty(message)) UIUtils.showFailSnackBar(mCl, message);
		}

		@Override
		public void openTencentMiniProgress(String action, String unique, String callback, JsParamsParser parser) {
			// The path is read from the "patch" key. The mini-program type defaults to 0 and is
			// passed as miniprogramType.
			String path = parser.getString("patch");
			String userName = parser.getString("userName");
			int type = parser.getInt("type", 0);
			IWXAPI wxiapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
			WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
			req.userName = userName;
			// 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
			req.path = path;
			// 可选打开 开发版，体验版和正式版
			req.miniprogramType = type;
			wxiapi.sendReq(req);
		}

		@Override
		public void requestAnalyticsAppClick(String action, String unique, String callback, JsParamsParser parser) {
			// The whole parameter JSON becomes the event properties. It is tracked as the Zhuge
			// event (default name "zhuge_event") and as a second event named by "event", or
			// "AppClick" when that is empty. Empty JSON tracks nothing, and parse errors are only
			// logged.
			if (parser == null) return;

			String event = parser.getString("event", "");
			String zgEvent = parser.getString("zhuge_event", "zhuge_event");
			String json = parser.getJson();

			HashMap<String, Object> map = new HashMap<>();
			if (!TextUtils.isEmpty(json)) {
				try {
					HashMap<String, Object> jsonToMap = TrackerKt.jsonToMap(json);
					if (jsonToMap.size() > 0) map.putAll(jsonToMap);
					//诸葛事件定义为zhuge_event
					TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init().addAll(map).build(), zgEvent);
					if (!TextUtils.isEmpty(event)) {
						//新推事件  定为 event
						TrackCommonUtilsKt.trackEvent(event, map);
					} else {
						TrackCommonUtilsKt.trackEvent("AppClick", map);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void userUnregister(String action, String unique, String callback, JsParamsParser parser) {
			// A missing userId becomes 0, compared as the string "0". The non-cancelable dialog
			// appears only when the id matches the logged-in uid; its confirm button posts the
			// account-unregister event and closes the page.
			long uid = (parser != null) ? parser.getLong("userId", 0) : 0;
			String title = parser.getString("title", "注销账号");
			String content = parser.getString("content", "注销成功");
			if (LoginUtil.getInstance().getUid().equals(Long.toString(uid))) {
				new AlertDialog.Builder(getContext()).setTitle(title).setMessage(content).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						LoginUtil.AccountUnregister.post();
						finish();
					}
				}).create().show();
			}
		}
	}

	/**
	 * Posts NewPublishEvent("", 100, null) on the EventBus.
	 */
	public void onRefreshSuccess() {
		EventBus.getDefault().post(new NewPublishEvent("", 100, null));
	}

	public void onRefreshFailure(String msg) {
	}

	private void reloadKuaidianUrl(String url, String kdParam) {
		// Changes the user agent only when seq is not null; the URL loads either way. Any earlier
		// "-kd … kd-" segment is removed greedily before the new one is appended. For example, "UA
		// -kd 7 kd-" with seq 9 becomes "UA  -kd 9 kd-".
		if (kdParam != null) {
			WebSettings webSettings = mWebView.getSettings();
			//原始的UA
			String userAgent = webSettings.getUserAgentString();
			Logger.t("jsIvokeQrCode").d("reloadKuaidianUrl userAgentDefault1= " + userAgent);
			//清空再次拼接
			if (userAgent.contains("-kd") && userAgent.contains("kd-")) {
				userAgent = userAgent.replaceAll("-kd.*kd-", "");
			}
			Logger.t("jsIvokeQrCode").d("reloadKuaidianUrl userAgentDefault2= " + userAgent);
			//对UA进行拼接
			String newUserAgentDefault = userAgent + " -kd " + kdParam + " kd-";
			Logger.t("jsIvokeQrCode").d("reloadKuaidianUrl newUserAgentDefault= " + newUserAgentDefault);
			webSettings.setUserAgentString(newUserAgentDefault);
		}
		load(url);
	}

	private void kuaidianInit() {
		// Runs from setup only when the URL contains "kuaidian". It exposes the bridge to the page
		// as "dadaInfo". The bridge's key and value also become the extra header in
		// shouldOverrideUrlLoading.
		webJsBridge = new KuaidianJsBridge(getContext());
		mWebView.addJavascriptInterface(webJsBridge, "dadaInfo");
		webJsBridge.setOnStartScanQrListener(() -> {
			// Type 2 makes onActivityResult send the scanned code to the page's showCodeResult.
			scanQrType = 2;
			Logger.t("jsIvokeQrCode").d("onStartScanQr scanQrType= " + scanQrType);
			ArticleCameraFragment.openForResult(WebViewFragment.this, RESULT_CODE_QR_SCAN);
		});
	}

	private void showShareFav() {

		// When the page needs login, checkOrLogin true runs the panel at once. Otherwise the
		// runnable is posted and checks the login again before showing anything. Only the path
		// without login tracks the share click.
		if (mHasLogin) {
			final UIRunnableImpl impl = new UIRunnableImpl() {
				@Override
				public void uiRun() {
					if (LoginUtil.getInstance().checkLogin()) showShare();
				}
			};

			if (LoginUtil.getInstance().checkOrLogin(this)) {
				impl.run();
			} else {
				post(impl);
			}
		} else {
			point("分享");
			showShare();
		}
	}

	private void showShare() {
		// Toggles the panel: closes it if it is open, otherwise opens its share action.
		if (mFav.isShowing()) {
			mFav.close();
		} else {
			mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
		}
	}

	/**
	 * Set in setup and also created lazily in isWxPaySupport if still null.
	 */
	private IWXAPI mWxPayApi;

	/**
	 * Null unless kuaidianInit ran; shouldOverrideUrlLoading checks it before adding a header.
	 */
	private KuaidianJsBridge webJsBridge;

	private boolean isWxPaySupport() {
		if (mWxPayApi == null) {
			mWxPayApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		}
		// Compares the installed app's supported API level with a fixed minimum and returns false
		// below it.
		int wxSdkVersion = mWxPayApi.getWXAppSupportAPI();
		return wxSdkVersion >= 0x22000001;
	}

	@Override
	public Map<String, ?> getTrackProperties(Context context) {
		// content_url and the base properties are added only while the web view exists; otherwise
		// the map is empty.
		Map<String, Object> properties = new HashMap<>();
		if (mWebView != null) {
			properties.put("content_url", mWebView.getUrl());
			Map<String, ?> prop = super.getTrackProperties(context);
			if (prop != null)
				properties.putAll(prop);
		}
		return properties;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPublishShortVideo(NavigationUtil.publishShortVideoEvent event) {
		// Requires login. If checkOrLogin opens the login flow, the runnable runs after 400 ms and
		// checks login again. A publish already running only shows a hint; otherwise the user
		// status is fetched before recording.
		final UIRunnableImpl impl = new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (LoginUtil.getInstance(getContext()).checkLogin()) {
					if (ShortVideoPublishService.mRunning) {
						Toast toast = Toast.makeText(getContext(), null, Toast.LENGTH_SHORT);
						toast.setText(getString(R.string.text_short_video_publish_hint));
						toast.show();
					} else {
						getUserStatus(WebViewFragment.this);
					}
				}
			}
		};

		if (LoginUtil.getInstance(getContext()).checkOrLogin(this)) {
			impl.run();
		} else {
			postDelay(impl, 400);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPublishPost(NavigationUtil.publishPostEvent event) {
		// Same login gate; a logged-in user goes to post publishing.
		final UIRunnableImpl impl = new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (LoginUtil.getInstance(getContext()).checkLogin()) {
					AppPathsKt.toPostPublish(getContext());
				}
			}
		};

		if (LoginUtil.getInstance(getContext()).checkOrLogin(this)) {
			impl.run();
		} else {
			postDelay(impl, 400);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPublishTravel(NavigationUtil.publishTravelEvent event) {
		// Same login gate; a logged-in user opens a new travel editor.
		final UIRunnableImpl impl = new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (LoginUtil.getInstance(getContext()).checkLogin()) {
					TravelContentEditorNewFragment.Companion.openCreateNew(WebViewFragment.this, null);
				}
			}
		};

		if (LoginUtil.getInstance(getContext()).checkOrLogin(this)) {
			impl.run();
		} else {
			postDelay(impl, 400);
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPublishNote(NavigationUtil.publishNoteEvent event) {
		final UIRunnableImpl impl = new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (LoginUtil.getInstance(getContext()).checkLogin()) {
					if (Dexter.isRequestOngoing()) {
						return;
					}
					Dexter.checkPermissions(new MultiplePermissionsListener() {
						@Override
						public void onPermissionsChecked(MultiplePermissionsReport report) {
							if (report.areAllPermissionsGranted()) {
								AppPathsKt.toNewCommunityPublishChoose(getContext());
							} else {
								Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
							token.continuePermissionRequest();
						}
					}, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
			}
		};

		if (LoginUtil.getInstance(getContext()).checkOrLogin(this)) {
			impl.run();
		} else {
			postDelay(impl, 400);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPublishNote(NavigationUtil.publishAskEvent event) {
		final UIRunnableImpl impl = new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (LoginUtil.getInstance(getContext()).checkLogin()) {
					if (Dexter.isRequestOngoing()) {
						return;
					}
					Dexter.checkPermissions(new MultiplePermissionsListener() {
						@Override
						public void onPermissionsChecked(MultiplePermissionsReport report) {
							if (report.areAllPermissionsGranted()) {
								AppPathsKt.toAskQuestion(getContext(), event.getCarSeriesList());
							} else {
								Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
							token.continuePermissionRequest();
						}
					}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
			}
		};

		if (LoginUtil.getInstance(getContext()).checkOrLogin(this)) {
			impl.run();
		} else {
			postDelay(impl, 400);
		}

	}

	private void getUserStatus(ContextHelper helper) {
		// Success and failure both continue to goRecord, so this call never blocks recording.
		SVUserStatusUtils.INSTANCE.getUserStatus(new SVUserStatusUtils.OnUserStatusListener() {
			@Override
			public void onUserStatusSuccess() {
				goRecord(helper);
			}

			@Override
			public void onUserStatusFailue() {
				goRecord(helper);
			}
		});
	}

	private void goRecord(ContextHelper helper) {
		// Needs camera and storage. User type 2 with fvid 0 goes to label selection first; every
		// other case opens the media album.
		if (Dexter.isRequestOngoing()) {
			return;
		}
		Dexter.checkPermissions(new MultiplePermissionsListener() {
			@Override
			public void onPermissionsChecked(MultiplePermissionsReport report) {
				if (report.areAllPermissionsGranted()) {
					if (ShortVideoPublishReq.INSTANCE.getUserType() == 2 && ShortVideoPublishReq.INSTANCE.getFvid() == 0) {
						ShortVideoSelectLabelFragment.open(helper);
					} else {
						MediaAlbumFragment.Companion.open(helper);
					}
				} else {
					Toast.makeText(helper.getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
				token.continuePermissionRequest();
			}
		}, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private void point(String name) {
		// Tracks the share platform name on mall commodity pages, with the id taken from the URL,
		// and a fixed share click on the movecar page. Other pages track nothing.
		if (mWebView.getUrl().startsWith("https://a.autoportal.example/mall/buy/")) {
			String commodityId = mWebView.getUrl().replace("https://a.autoportal.example/mall/buy/", "").replace(".html", "");
			TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
					.add("button_name", name)
					.add("content_type", "商品")
					.add("page_name", "商品详情页")
					.add("content_id", commodityId)
					.add("content_attribution", "商品")
					.add("content_attribution_type", "商品")
					.build(), "content_consume");
		} else if (mWebView.getUrl().startsWith("https://a.autoportal.example/movecar")) {
			TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
					.add("button_name", "挪车码主页-分享")
					.add("page_name", "挪车码主页")
					.build(), "function_button_click");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void listenerForeground(EventActivityToForeground event) {
		// Tells the page the app came to the foreground, sending visible true under
		// requestAppVisibleChange with an empty unique, only if the page asked to watch.
		if (mIsWatchAppVisibleChange) {
			Map<String, Object> map = new HashMap<>();
			map.put("visible", true);
			mImpl.callBack("requestAppVisibleChange", "", "stableCallBack", map);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void listenerForeground(EventActivityToBackground event) {
		//不活跃也就是退出到后台
		if (mIsWatchAppVisibleChange) {
			Map<String, Object> map = new HashMap<>();
			map.put("visible", false);
			mImpl.callBack("requestAppVisibleChange", "", "stableCallBack", map);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
		// Only type 1 reloads the web view.
		if (event.mType == 1) {
			mWebView.reload();
		}
	}

	/**
	 * Called by the bridge's closeWebview before finish(); here it does nothing.
	 */
	public void closeWebView(JsParamsParser parser) {
	}

	@Override
	protected boolean needPageView() {
		return false;
	}
}
