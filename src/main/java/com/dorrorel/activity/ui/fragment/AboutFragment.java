/*
 * Shows the settings "about" screen, reporting whether a newer app version exists and linking to
 * rating, feedback, recommending a friend and the app info page. On view creation it reads a
 * cached version code from SettingsUtil; if one is stored it compares it to the running code,
 * otherwise it fetches version data over the network. A successful response is persisted to
 * SettingsUtil and then fed through the same comparison, and a failure shows an error status and
 * keeps the version row clickable. mIsRequestVersion and mIsClickFlag drive what a tap on the
 * version row does: retry the request, open the download URL, or ask before opening it again.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.VersionModel;
import com.dorrorel.activity.request.VersionRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.AboutAppActivity;
import com.dorrorel.activity.ui.RecommendFriendActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class AboutFragment extends BaseFragment {

	@InjectView(R.id.left_title_text_title)
	TextView mTitleName;
	@InjectView(R.id.about_version_background)
	RelativeLayout mVersionBackground;
	@InjectView(R.id.set_tv_version_name)
	TextView mVersionName;
	@InjectView(R.id.set_tv_version_right)
	TextView mTvVersionRight;
	@InjectView(R.id.layout_snack)
	FrameLayout mLayoutSnack;

	private SettingsUtil mSetDataUtils;
	private VersionRequest mVersionRequest;
	/**
	 * This flag stays false until the first tap opens the download URL; after that, further taps
	 * ask for confirmation first.
	 */
	private boolean mIsClickFlag = false;// 已经下载过状态点击的图标
	/**
	 * Filled only when a newer version is known, and opening it is skipped while it is empty.
	 */
	private String mUpdateUrl = "";// 下载地址
	/**
	 * Becomes true only when a version newer than the running one is found, and while it is false
	 * a tap on the version row repeats the request.
	 */
	private boolean mIsRequestVersion = false;

	public static final String TAG = "AboutFragment";
	private SnackUtil mSnackUtil;

	public static AboutFragment newInstance(Bundle bundle) {
		AboutFragment fragment = new AboutFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Passing false keeps the inflated view unattached to the container, leaving the fragment
		// manager to add it.
		return setContentView(R.layout.fragment_about, inflater, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initData must run first because initView reads mSetDataUtils and later paths use
		// mSnackUtil.
		initData();
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels this fragment's pending requests so that a late callback does not update views
		// that are gone.
		cancelAllRequests(this);
	}

	private void initData() {
		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
		mSetDataUtils = SettingsUtil.getInstance();
	}

	private void initView() {
		// 标题
		mTitleName.setText(getString(R.string.text_config_about));
		// 版本号 版本名称标题
		mVersionName.setText(String.format(
				getString(R.string.text_about_version_name),
				MyApplication.versionName));
		// A stored code of zero or below means no version data has been cached, so the request is
		// made instead of comparing.
		if (mSetDataUtils.getAboutCodeVersion() > 0) {
			// 根据版本号设置当前版本状态
			setVersionState();
		} else {
			// 如果版本信息为默认值，则重新请求
			httpGetVersion();
		}

	}

	@OnClick(R.id.left_title_view_back)
	public void clickBack() {
		getActivity().finish();
	}

	@OnClick(R.id.about_version_background)
	public void clickVersion() {
		// The three cases depend on state: no newer version known yet means request again, a newer
		// version with a URL means first tap opens it, and any later tap shows a dialog.
		if (!mIsRequestVersion) {
			// 如果初始化的时候请求失败，再次点击重走请求
			httpGetVersion();
		} else if (!TextUtil.isEmpty(mUpdateUrl)) {
			/** 增加版本更新提示 */
			if (!mIsClickFlag) {
				// 刚点击开始下载
				mIsClickFlag = true;
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(mUpdateUrl);
				intent.setData(content_url);
				startActivity(intent);
			} else {
				// 点击过了再次点击更新,增加弹出框
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setMessage("您已下载过，是否再次下载？");
				builder.setPositiveButton(R.string.text_confirm,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								Uri content_url = Uri.parse(mUpdateUrl);
								intent.setData(content_url);
								startActivity(intent);
							}
						});
				builder.setNeutralButton(R.string.text_cancel,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			}
		}
	}

	@OnClick(R.id.about_score_background)
	public void clickScore() {
		// 去评分
		try {
			String marketUrl = "market://details?id="
					+ getActivity().getApplication().getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(marketUrl));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no activity able to open market links, a themed error background is chosen and
			// a snackbar reports it in place of crashing.
			int netError = UiUtils.getThemedResourceId(getActivity(),
					R.attr.drawable_of_net_error,
					R.drawable.drawable_of_net_error_white);
			mSnackUtil.setBackgroundResId(netError);
			mSnackUtil.show(getString(R.string.text_about_connect_no_app_market_faild));
		}
	}


	@OnClick(R.id.about_suggestion_background)
	public void clickSuggestion() {
		// Opens the analytics library's feedback screen for the host activity.
		FeedbackAgent agent = new FeedbackAgent(getActivity());
		agent.startFeedbackActivity();
	}

	@OnClick(R.id.about_recommend_friend_background)
	public void clickRecommendFriend() {
		MobclickAgent.onEvent(getActivity(), "tuijiangeihaoyou");
		Intent intent = new Intent();
		intent.setClass(getActivity(), RecommendFriendActivity.class);
		startActivity(intent, 1);
	}

	@OnClick(R.id.about_about_app_background)
	public void clickAboutApp() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), AboutAppActivity.class);
		startActivity(intent, 1);
	}

	private void setVersionState() {
		// For example, a stored code of 12 against a running code of 10 marks an update available,
		// while 10 or below disables the row.
		int codeNew = mSetDataUtils.getAboutCodeVersion();
		if (codeNew > MyApplication.versionCode) {
			mIsRequestVersion = true;
			// 有新版本发布
			mUpdateUrl = mSetDataUtils.getUrlVersion();
			mTvVersionRight.setText(R.string.text_about_version_has_new);
			mVersionBackground.setFocusable(true);
			mVersionBackground.setClickable(true);
		} else {
			// 没有发布新版本信息
			mTvVersionRight.setText(R.string.text_about_version_new);
			// With no newer version the row is made unclickable, so clickVersion is not reached
			// from it.
			mVersionBackground.setFocusable(false);
			mVersionBackground.setClickable(false);
		}
	}

	/**
	 * Keeps the row clickable so that a tap can retry the request through clickVersion.
	 */
	private void setVersionStateFail() {
		mTvVersionRight.setText(R.string.text_about_version_is_null);
		mVersionBackground.setFocusable(true);
		mVersionBackground.setClickable(true);
	}



	private void httpGetVersion() {
		// Any request still pending is cancelled so that only the newest one can update state.
		if (mVersionRequest != null && !mVersionRequest.isCanceled())
			mVersionRequest.cancel();
		mVersionRequest = new VersionRequest<VersionModel>("http://mi.example/version/android_app.php",
				new CallBack(CallBack.ID_GET_VERSION_IN), VersionModel.class);
		// The response arrives through CallBack, which sends success to processVersion and errors
		// to setVersionStateFail.
		executeRequest(mVersionRequest, this);
	}


	private void processVersion(BaseModel model) {
		if (model instanceof VersionModel) {
			VersionModel response = (VersionModel) model;
			// Only a positive version code counts as valid; every field is then saved before
			// setVersionState reads the cached code back.
			if (response.getVersionCode() > 0) {
				// 请求成功
				mSetDataUtils.setVerVersion(response.getVer());
				mSetDataUtils.setUrlVersion(response.getUrl());
				mSetDataUtils.setShowUmengVersion(response.getShowumeng());
				mSetDataUtils.setAboutCodeVersion(response.getVersionCode());
				mSetDataUtils.setUpdateContentVersion(response
						.getUpdateContent());
				mSetDataUtils.setNewThemeVersion(response.getNewTheme());
				mSetDataUtils.setSmsPriceEnabledVersion(response
						.getSmsPriceEnabled());
				setVersionState();
			} else {
				setVersionStateFail();
			}
		} else {
			setVersionStateFail();
		}
	}

	/**
	 * The inner class lets responses reach the fragment's private state, and the id passed in
	 * decides which handler runs.
	 */
	class CallBack extends RequestCallBack<BaseModel> {
		public static final int ID_GET_VERSION_IN = 1;

		public CallBack(int id) {
			super(id);
		}

		@Override
		public void onResponse(BaseModel BaseModel) {
			// Only ID_GET_VERSION_IN is handled, and other ids are ignored.
			switch (id) {
			case ID_GET_VERSION_IN:// 获取版本号信息
				processVersion(BaseModel);
				break;
			default:
				break;
			}
		}

		/**
		 * Any request failure, whatever the id, is shown as a version failure.
		 */
		@Override
		public void onErrorResponse(VolleyError error) {
			// 请求失败-->显示加载失败的View
			setVersionStateFail();
		}
	}
}
