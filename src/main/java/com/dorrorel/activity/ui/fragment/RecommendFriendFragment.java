/*
 * Shows a recommend-to-friends screen whose buttons share the app through Weibo, WeChat chat,
 * WeChat moments, QQ and Qzone, logging an analytics event per tap. initData must run after the
 * views are injected because it hands the snack container to the snack bar. Without a stored
 * authorization, Weibo sharing runs as a chain: authorizeSina leads to loginSinaCallBack, which
 * saves the token and requests the user's name, then getSinaNameCallBack saves the name and calls
 * shareWeibo. Share results arrive in shareSinaCallBack or shareCallBack, and both recycle the
 * last decoded bitmap.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.wcl.openapi.models.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.social.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeListener;
import com.dorrorel.activity.utils.sinaweibo.WeiboUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class RecommendFriendFragment extends BaseFragment implements
		WeiboUtil.LoginSinaCallBack, ShareUtil.ShareCallBack,
		WeiboResponseActivity.ResponseListener {
	public static final String TAG = RecommendFriendFragment.class
			.getSimpleName();

	@InjectView(R.id.layout_snack)
	FrameLayout mLayoutSnack;
	@InjectView(R.id.left_title_text_title)
	TextView mTvTitle;

	private WeiboUtil mSinaWeiboUtil;
	private String mMessageSina;
	/**
	 * Kept in a field rather than created per request, since Picasso holds only a weak reference
	 * to a Target and a local one could be collected before the image arrives.
	 */
	private Target mTargetSina;
	private ShareUtil mThridLoginAndShareUtil;
	private SettingsUtil mConfigDataUtils;
	/**
	 * Last bitmap decoded for a share, replaced on each QQ, Qzone or fallback Weibo share and
	 * recycled when a share callback arrives.
	 */
	private Bitmap mBitmap;

	private SnackUtil mSnackUtil;
	/**
	 * Drawable ids resolved against the current theme, falling back to the white variants. They
	 * serve as snack-bar backgrounds for failure and success.
	 */
	private int mErrorResId;
	private int mSucceedResId;
	/**
	 * Image for the Weibo share, read from the "advet_data" preferences under "ad_url". An empty
	 * value selects the bundled drawable instead.
	 */
	private String mImageUrl;

	public static RecommendFriendFragment newInstance(Bundle args) {
		RecommendFriendFragment fragment = new RecommendFriendFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return setContentView(R.layout.fragment_recommend_friend, inflater,
				container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
		initView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The snack bar obtained in initData is registered under this fragment and released here
		// together with its pending requests.
		cancelAllRequests(this);
		SnackHelper.getInstance().destroy(this);
	}

	private void initData() {
		Activity activity = getActivity();

		mThridLoginAndShareUtil = new ShareUtil(activity);
		mThridLoginAndShareUtil.setShareCallBack(this);
		// Reuses the hosting activity's WeiboUtil when it offers one, otherwise builds a new one.
		// Either way this fragment is then registered for its login and share callbacks.
		if (activity instanceof WeiboAuthorizeListener) {
			mSinaWeiboUtil = ((WeiboAuthorizeListener) activity)
					.getWeiboUtil();
		} else {
			mSinaWeiboUtil = new WeiboUtil(activity, this);
		}
		mSinaWeiboUtil.setLoginSinaCallBack(this);
		mSinaWeiboUtil.setShareSinaCallBack(this);
		mConfigDataUtils = SettingsUtil.getInstance();
		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, activity,
				mLayoutSnack, R.layout.layout_snack);

		mErrorResId = UiUtils.getThemedResourceId(activity, R.attr.drawable_of_net_error,
				R.drawable.drawable_of_net_error_white);
		mSucceedResId = UiUtils.getThemedResourceId(activity, R.attr.drawable_of_success,
				R.drawable.drawable_of_success_white);

		mImageUrl = activity.getSharedPreferences("advet_data", Context.MODE_PRIVATE)
				.getString("ad_url", "");

		mTargetSina = new Target() {

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				// Shares once the remote image has loaded, using the message that shareWeibo
				// stored just before starting the load.
				mSinaWeiboUtil.shareSinaWeibo(mMessageSina, bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {

			}
		};

	}

	private void initView() {
		mTvTitle.setText(getResources().getString(
				R.string.text_about_recommend_friend));
	}

	private String getShareWeiboInfo() {
		String infoSina = getString(R.string.text_share_recommend_friend_sina);
		// Appends a space only to non-empty text: "Try it" becomes "Try it " while "" stays "".
		if (!TextUtils.isEmpty(infoSina)) {
			infoSina += " ";
		}
		return infoSina;
	}

	private void shareWeibo() {
		mMessageSina = getShareWeiboInfo();
		if (!TextUtils.isEmpty(mImageUrl)) {
			Picasso.with(getActivity()).load(mImageUrl).into(mTargetSina);
		} else {
			// The fallback decodes the bundled image synchronously and keeps it in mBitmap so the
			// share callback can recycle it.
			mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
					R.drawable.drawable_entry);
			mSinaWeiboUtil.shareSinaWeibo(mMessageSina, mBitmap);
		}
	}

	@OnClick(R.id.left_title_view_back)
	public void clickBack() {
		// Closes the whole hosting activity, not just this fragment.
		getActivity().finish();
	}

	@OnClick(R.id.recommend_friend_ib_weibo)
	public void clickWeibo() {
		MobclickAgent.onEvent(getActivity(), "xinlangweibo");
		// Weibo app install state changed: stored authorization is dropped
		if (mSinaWeiboUtil.isWeiboInstalled() != mConfigDataUtils
				.isInstallSinaApp()) {
			mConfigDataUtils
					.setWeiboInstalled(mSinaWeiboUtil.isWeiboInstalled());
			// Stored authorization is cleared only if one existed, which sends the check below
			// into a fresh authorization.
			if (mConfigDataUtils.isWeiboConnected()) {
				mConfigDataUtils.clearWeiboInfo();
			}
		}

		if (!mConfigDataUtils.isWeiboConnected()) {
			mSinaWeiboUtil.authorizeSina();
		} else {
			shareWeibo();
		}
	}

	@OnClick(R.id.recommend_friend_ib_weixin)
	public void clickWeixin() {
		MobclickAgent.onEvent(getActivity(), "weixinhaoyou");
		String summary = getString(R.string.text_share_recommend_friend_weixin);
		mThridLoginAndShareUtil.shareWeixin(getString(R.string.app_name),
				summary, "http://m.shareapp.example/download.htm",
				R.drawable.ic_share_default);
	}

	@OnClick(R.id.recommend_friend_ib_friend)
	public void clickWeixinFriend() {
		MobclickAgent.onEvent(getActivity(), "weixinpengyouquan");
		String summary = getString(R.string.text_share_recommend_friend_weixin_friend);
		// WeChat shares pass a drawable resource id rather than a decoded bitmap, so mBitmap is
		// not touched. For moments the same summary serves as both title and text.
		mThridLoginAndShareUtil.shareWeixinFriend(summary, summary,
				"http://m.shareapp.example/download.htm",
				R.drawable.ic_share_default);
	}

	@OnClick(R.id.recommend_friend_ib_qq)
	public void clickQq() {
		MobclickAgent.onEvent(getActivity(), "QQhaoyoufenxiang");
		String summary = getString(R.string.text_share_recommend_friend_qq);
		mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.ic_share_default);
		mThridLoginAndShareUtil.shareQq(getString(R.string.app_name), summary,
				"http://m.shareapp.example/download.htm", mBitmap);
	}

	@OnClick(R.id.recommend_friend_ib_qzone)
	public void clickQzone() {
		MobclickAgent.onEvent(getActivity(), "Qqkongjianfenxiang");
		String summary = getString(R.string.text_share_recommend_friend_qzone);
		mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.ic_share_default);
		mThridLoginAndShareUtil.shareQzone(getString(R.string.app_name),
				summary, "http://m.shareapp.example/download.htm", mBitmap);
	}

	@Override
	public void shareSinaCallBack(int state, Object object) {
		processShareSinaBack(state);
		// Runs after the result is shown. The null and isRecycled checks let this run when no
		// bitmap was decoded, or when the other callback already recycled the same one.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
	}

	@Override
	public void shareCallBack(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
	}

	private void processShareSinaBack(int state) {
		switch (state) {
		// State 1 shows a success snack and 2 a failure snack; any other state shows nothing.
		case 1:
			mSnackUtil.setBackgroundResId(mSucceedResId);
			mSnackUtil.show(getString(R.string.text_share_success));
			break;
		case 2:
			mSnackUtil.setBackgroundResId(mErrorResId);
			mSnackUtil.show(getString(R.string.text_share_fail));
			break;
		default:
			break;
		}
	}

	@Override
	public void loginSinaCallBack(boolean isSuccess, Bundle value) {
		if (isSuccess && value != null) {
			// On success the bundle is parsed into a token whose uid, token and expiry are
			// persisted. The uid, parsed as a long, is then used to fetch the screen name, and
			// sharing continues in getSinaNameCallBack. A false flag or a null bundle both show
			// the login-failure snack.
			Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(value);
			mConfigDataUtils.setUidSina(token.getUid());
			mConfigDataUtils.setTokenSina(token.getToken());
			mConfigDataUtils.setExpiresSina(String.valueOf(token
					.getExpiresTime()));
			mSinaWeiboUtil.getHttpSinaName(Long.parseLong(token.getUid()));
		} else {
			mSnackUtil.setBackgroundResId(mErrorResId);
			mSnackUtil.show(getString(R.string.text_connect_login_sina_faild));
		}
	}

	@Override
	public void cancelSinaCallBack() {

	}

	@Override
	public void getSinaNameCallBack(boolean isSuccess, Object data) {
		// A failed lookup, or data that is not a User, shows a failure snack and does not share.
		if (isSuccess && data instanceof User) {
			User user = (User) data;
			mConfigDataUtils.setNameSina(user.screen_name);
			shareWeibo();
		} else {
			mSnackUtil.setBackgroundResId(mErrorResId);
			mSnackUtil
					.show(getResources()
							.getString(
									R.string.text_common_set_connect_login_sian_faild));
		}
	}

	@Override
	public void logoutSinaCallBack(boolean isSuccess) {

	}

	@Override
	public void onResponse(boolean success, String info) {
		// Only success is reported; a failed response is ignored here.
		if (success) {
			success(mSnackUtil, info);
		}
	}
}
