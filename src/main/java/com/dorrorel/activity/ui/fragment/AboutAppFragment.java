/*
 * Shows a static "about the app" screen with a title and the running version name, plus three
 * links. Each link logs an analytics event and then opens another activity with fixed extras. The
 * back link finishes the host activity. Views and handlers are bound by the generated injector
 * before onViewCreated runs initView.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.AboutUsActivity;
import com.dorrorel.activity.ui.IntroduceActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.base.BaseFragment;

public class AboutAppFragment extends BaseFragment {

	@InjectView(R.id.left_title_text_title)
	TextView mTvTitle;
	@InjectView(R.id.about_logo_version)
	TextView mTvVersion;

	public static final String TAG = "AboutAppFragment";

	/**
	 * The bundle becomes the fragment arguments unchanged; nothing in this class reads them.
	 */
	public static AboutAppFragment newInstance(Bundle bundle) {
		AboutAppFragment fragment = new AboutAppFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The base class inflates the layout, and the injected fields must be set by the time
		// onViewCreated uses them.
		return setContentView(R.layout.fragment_about_app, inflater,
				container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	private void initView() {
		// The string resource fills in the version placeholder with the name held by
		// MyApplication, for example a version name of 3.2 placed into the resource's format.
		mTvTitle.setText(getResources().getString(R.string.text_config_about_app));
		mTvVersion.setText(getString(R.string.text_about_version_name, MyApplication.versionName));
	}


	@OnClick(R.id.left_title_view_back)
	public void clickBack() {
		// Closes the whole host activity rather than popping a back stack entry.
		getActivity().finish();
	}

	@OnClick(R.id.about_us)
	public void clickWe() {
		MobclickAgent.onEvent(getActivity(), "guanyuwomen");
		Intent intent = new Intent(getActivity(), AboutUsActivity.class);
		startActivity(intent, 1);
	}

	@OnClick(R.id.about_version)
	public void clickVersion() {
		MobclickAgent.onEvent(getActivity(), "banbenjieshao");
		Intent intent = new Intent(getActivity(), IntroduceActivity.class);
		Bundle bundle = new Bundle();
		// IntroduceActivity receives type 2 under the "type" key to choose what it shows.
		bundle.putInt("type", 2);
		intent.putExtras(bundle);
		startActivity(intent, 1);
	}

	@OnClick(R.id.about_xcar_address)
	public void clickXcarAddress() {
		MobclickAgent.onEvent(getActivity(), "fangwenchupingban");
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		Bundle bundle = new Bundle();
		// WebViewActivity receives a from_type of 5 along with the page to load, its target and a
		// localized title.
		bundle.putInt("from_type", 5);
		bundle.putString("url", "http://about.example/");
		bundle.putString("target_url", "http://about.example/");
		bundle.putString("title", getString(R.string.text_about_app_xcar_address_title));
		intent.putExtras(bundle);
		startActivity(intent, 1);
	}

}
