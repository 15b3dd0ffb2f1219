/*
 * Base activity with a shared title bar: title, left and right text views bound by ButterKnife, a
 * back control that finishes the activity, and one fragment container. Subclasses set the bar
 * texts and a right-button listener through the setters, and put content into the container either
 * every time or only when no fragment with the given tag exists yet.
 */
package com.dorrorel.activity.ui.comm;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMore;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;

public class TitleActivity extends BaseActivity implements AbsFragmentRefreshAndLoadMore.NetErrorCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comm_title_activity);
	}

	@InjectView(R.id.text_title)
	protected TextView mTitleView;

	@InjectView(R.id.text_city)
	protected TextView mRightText;

	@InjectView(R.id.tv_left_text)
	protected TextView mLeftText;

	@OnClick(R.id.view_back)
	public void back() {
		finish();
	}

	/**
	 * With a String argument Java picks this overload over Activity.setTitle(CharSequence), so the
	 * text goes into mTitleView, not the window title.
	 */
	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	@Override
	public void setTitle(int resId) {
		mTitleView.setText(getResources().getText(resId));
	}

	public void setRightBtnText(String text) {
		setViewText(text, mRightText);
	}

	public void setRightBtnText(int resId) {
		setViewText(resId, mRightText);
	}

	public void setRightBtnClick(View.OnClickListener listener) {
		setViewClick(mRightText, listener);
	}

	public void setLeftBtnText(String text) {
		setViewText(text, mLeftText);
	}

	public void setLeftBtnText(int resId) {
		setViewText(resId, mLeftText);
	}

	public void setContainerFragment(Fragment fragment, String tag){
		// replace removes whatever fragment is in the container, and commit is scheduled rather
		// than run at once, so the new fragment is not yet attached when this returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).commit();
	}

	/** Shows the fragment already tagged {@code tag}, or {@code f} if there is none. */
	public Fragment setContainerFragmentOnly(Fragment f, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag(tag);
		// When the tag is already registered no transaction runs and f is dropped, so the existing
		// fragment's state is left as it is.
		if (fragment == null) {
			fragment = f;
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).commit();
		}
		return fragment;
	}

	private void setViewText(int resId, TextView view){
		// Only INVISIBLE is promoted to VISIBLE; a view set to GONE stays hidden even after text
		// is assigned.
		if(view.getVisibility() == View.INVISIBLE)
			view.setVisibility(View.VISIBLE);
		view.setText(getResources().getText(resId));
	}

	private void setViewText(String text, TextView view){
		if(view.getVisibility() == View.INVISIBLE)
			view.setVisibility(View.VISIBLE);
		view.setText(text);
	}

	private void setViewClick(View leftView, View.OnClickListener listener){
		leftView.setOnClickListener(listener);
	}

	@Override
	public void showAppNetError(VolleyError error, int statusCode) {
	}
}
