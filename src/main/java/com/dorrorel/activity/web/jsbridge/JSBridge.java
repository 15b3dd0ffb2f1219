/*
 * Turns special-prefixed URL loads from a WebView page into native actions such as share, picture
 * upload, login and opening a user's profile. shouldOverrideUrlLoading accepts a load only when it
 * starts with SCHEMA_PRE and the page currently shown is on one of DOMAINS. It then decodes the
 * query into name/value pairs and dispatches on the action value. Results go back to the page
 * through a JSBridgeInteractor built over the same WebView. The host screen supplies the listeners
 * and must forward its onActivityResult here so that a successful login reloads the page.
 */
package com.dorrorel.activity.web.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dorrorel.activity.model.jsbridge.JSBridgeGetShareDataModel;
import com.dorrorel.activity.model.jsbridge.JSBridgePictureModel;
import com.dorrorel.activity.model.jsbridge.JSBridgeShareModel;
import com.dorrorel.activity.model.jsbridge.JSUploadListener;
import com.dorrorel.activity.model.jsbridge.JsBridgeUserInfo;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.network.NameValuePair;
import com.dorrorel.activity.utils.network.NetUtils;

import java.util.List;

public class JSBridge implements JSWebViewClientInterface {

	/**
	 * Query parameter names read by call; get matches them ignoring case.
	 */
	private static final String KEY_ACTION = "action";

	private static final String KEY_UNIQUE = "unique";

	private static final String KEY_PARAM = "param";

	/**
	 * The prefix test is a plain, case-sensitive startsWith on the whole URL.
	 */
	public static final String SCHEMA_PRE = "schema";

	/**
	 * Appended with no separator to the WebView's existing user agent string.
	 */
	private static final String USER_AGENT = "appxcar";

	/**
	 * Request code given to the login screen; onActivityResult reacts only to this value.
	 */
	private static final int LOGIN_CODE = 0x2329;

	/**
	 * The site's domains, as the app's other web screens know them: only their pages reach the bridge.
	 */
	private static final String[] DOMAINS = {".autoportal.example", ".dorrorel.com.cn"};

	private WebView mWebView;

	/**
	 * Sends replies to the page, using the unique id from the original call to match them.
	 */
	private JSBridgeInteractor mInteractor;

	/**
	 * Share, login and userInfo do nothing while this is null.
	 */
	private JSBridgeListener mJSListener;

	private JSBridgeGetShareListener mGetShareDataListener;

	private JSUploadListener mUploadListener;

	public void setJSListener(JSBridgeListener jsListener) {
		this.mJSListener = jsListener;
	}

	public void setGetShareDataListener(JSBridgeGetShareListener mGetShareDataListener) {
		this.mGetShareDataListener = mGetShareDataListener;
	}

	public void setUploadListener(JSUploadListener mUploadListener) {
		this.mUploadListener = mUploadListener;
	}

	/**
	 * Each construction appends USER_AGENT again, so building two bridges over one WebView leaves
	 * the marker in the user agent twice.
	 */
	public JSBridge(WebView webView) {
		this.mWebView = webView;
		this.mInteractor = new JSBridgeInteractor(this.mWebView);
		WebSettings webSettings = mWebView.getSettings();
		String userAgent = webSettings.getUserAgentString();
		userAgent = userAgent + USER_AGENT;
		webSettings.setUserAgentString(userAgent);
	}

	public void onDestroy() {
		if (mWebView != null) {
			mWebView.stopLoading();
		}
	}

	/**
	 * Other request codes and non-OK results, such as a cancelled login, leave the page as it is.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case LOGIN_CODE:
			// reload the page so it picks up the new login state
			if (resultCode == Activity.RESULT_OK && mWebView != null) {
				mWebView.reload();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The domain check uses view.getUrl(), the page making the request, not the target URL; a
		// null page URL fails the check.
		if (url.startsWith(SCHEMA_PRE) && isDomainUrl(view.getUrl())) {
			List<NameValuePair> params = NetUtils.decodeParamsFromRequest(url);
			if (call(params)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {

	}

	/**
	 * Returns true whenever an action is present, even if call does not recognise it, so unknown
	 * actions are still consumed.
	 */
	private boolean call(List<NameValuePair> params) {
		boolean hasCall = false;
		String action = get(params, KEY_ACTION);
		if (action != null) {
			String unique = get(params, KEY_UNIQUE);
			String param = get(params, KEY_PARAM);
			call(action, unique, param);
			hasCall = true;
		}
		return hasCall;
	}

	/**
	 * Actions match ignoring case, and an unknown name does nothing; login and userInfo receive no
	 * unique id, so the page gets no reply from them.
	 */
	private void call(String action, String unique, String param) {
		if (action.equalsIgnoreCase("jsApiList")) {
			inject(unique);
		} else if (action.equalsIgnoreCase("share")) {
			share(unique, param);
		} else if (action.equalsIgnoreCase("simpleUploader")) {
			picture(unique, param);
		} else if (action.equalsIgnoreCase("login")) {
			login();
		}else if (action.equalsIgnoreCase("requestInfo")) {
			injectSession(unique);
		}else if(action.equalsIgnoreCase("userInfo")){
			userInfo(param);
		}else if(action.equalsIgnoreCase("shareInfo")){
			getShareData(unique,param);
		}
	}

	/**
	 * Example: host "m.autoportal.example" ends with ".autoportal.example" and matches;
	 * "autoportal.example" equals the domain without its dot and matches; "xautoportal.example"
	 * matches neither test.
	 */
	private static boolean isDomainUrl(String url) {
		String host = url == null ? null : Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		// Lowercasing makes the host match case-insensitive, since DOMAINS are lowercase.
		host = host.toLowerCase();
		for (String domain : DOMAINS) {
			if (host.endsWith(domain) || host.equals(domain.substring(1))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * First matching pair wins and later duplicates are ignored; a null or empty list, or no
	 * match, gives null.
	 */
	private String get(List<NameValuePair> params, String name) {
		String returnValue = null;
		if (params != null && params.size() > 0) {
			for (NameValuePair nameValuePair : params) {
				if (nameValuePair != null && nameValuePair.getName() != null
						&& nameValuePair.getName().equalsIgnoreCase(name)) {
					returnValue = nameValuePair.getValue();
					break;
				}
			}
		}
		return returnValue;
	}

	////////////////// Action:inject////////////////////////
	public void inject(String param) {
		mInteractor.injectAPIList(param);
	}

	////////////////// Action:share//////////////////////
	public void share(String unique, String param) {
		if (this.mJSListener != null) {
			Gson gson = new Gson();
			// Gson returns null for a null param and throws on malformed JSON, which nothing here
			// catches.
			JSBridgeShareModel shareInfo = gson.fromJson(param, JSBridgeShareModel.class);
			mJSListener.onShare(unique, shareInfo);
		}
	}

	/**
	 * The host calls this when sharing ends, passing the unique id it got in onShare.
	 */
	public void onShareComplete(String unique, int platform, boolean success) {
		mInteractor.onShareComplete(unique, platform, success);
	}

	////////////////// Action:picture//////////////////////
	public void picture(String unique, String param) {
		Gson gson = new Gson();
		// Parsing happens before the listener check, so bad JSON throws even when no upload
		// listener is set.
		JSBridgePictureModel picInfo = gson.fromJson(param, JSBridgePictureModel.class);

		if (mUploadListener != null && picInfo != null) {
			mUploadListener.upload(unique, picInfo.getUrl());
		}
	}

	public void getShareData(String unique, String param) {
		Gson gson = new Gson();
		JSBridgeGetShareDataModel info = gson.fromJson(param, JSBridgeGetShareDataModel.class);
		// Unlike picture, a null model is still passed on to the listener.
		if(mGetShareDataListener!=null){
			mGetShareDataListener.onGetShareData(unique, info);
		}

	}

	/**
	 * The host calls this when an upload ends, with the unique id from upload.
	 */
	public void uploadComplete(String unique, String param) {
		mInteractor.uploadComplete(unique, param);
	}

	////////////////// Action:login//////////////////////
	public void login() {
		if (mJSListener != null) {
			// Only a BaseActivity or BaseFragment can start the login screen; any other context
			// type does nothing.
			Object object = this.mJSListener.getContext();
			if (object instanceof BaseActivity) {
				LoginActivity.startActivityForResult((BaseActivity) object, LOGIN_CODE);
			} else if (object instanceof BaseFragment) {
				LoginActivity.startActivityForResult((BaseFragment) object, LOGIN_CODE);
			}
		}
	}

	private void injectSession(String unique){
		if(mInteractor!=null){
			mInteractor.injectSession(unique);
		}
	}

	private void userInfo(String param){
		Gson gson = new Gson();
		JsBridgeUserInfo userInfo = gson.fromJson(param, JsBridgeUserInfo.class);
		if(userInfo!=null){
			String uid = userInfo.getUid();
			String uname = userInfo.getUname();
			// The profile screen opens only when both uid and uname are non-empty.
			if(mJSListener!=null && !TextUtil.isEmpty(uid) && !TextUtil.isEmpty(uname)){
				Object object = this.mJSListener.getContext();
				if(object instanceof BaseActivity){
					PersonalCenterOtherActivity.startActivity((BaseActivity)object,uid,uname);
				}else if(object instanceof BaseFragment){
					PersonalCenterOtherActivity.startActivity((BaseFragment)object,uid,uname);
				}
			}
		}

	}
}
