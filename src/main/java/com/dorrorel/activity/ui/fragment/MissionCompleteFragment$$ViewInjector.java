/*
 * Binds the views of the mission-complete layout to a MissionCompleteFragment and routes three
 * clickable views to its methods. The bonus button calls receiveBonus, and both the close view and
 * the content view call close. Some views are stored as found, others are narrowed with castView
 * first. reset clears all ten fields afterward.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class MissionCompleteFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.MissionCompleteFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the layout lacks this id, naming the field in the error.
		view = (View) finder.findRequiredView(source,
				R.id.view_mission_complete, "field 'mViewMissionComplete'");
		// Stored as found, with no castView step.
		target.mViewMissionComplete = view;
		view = (View) finder.findRequiredView(source, R.id.btn_receive_bonus,
				"field 'mBtnReceiveBonus' and method 'receiveBonus'");
		target.mBtnReceiveBonus = finder.castView(view, R.id.btn_receive_bonus,
				"field 'mBtnReceiveBonus'");
		// Debounced, so rapid repeat taps call receiveBonus only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.receiveBonus();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.view_icon,
				"field 'mViewIcon'");
		target.mViewIcon = view;
		view = (View) finder.findRequiredView(source, R.id.view_bonus,
				"field 'mViewBonus'");
		target.mViewBonus = view;
		view = (View) finder.findRequiredView(source, R.id.view_container,
				"field 'mViewContainer'");
		target.mViewContainer = finder.castView(view, R.id.view_container,
				"field 'mViewContainer'");
		view = (View) finder.findRequiredView(source, R.id.text_title,
				"field 'mTextTitle'");
		target.mTextTitle = finder.castView(view, R.id.text_title,
				"field 'mTextTitle'");
		view = (View) finder.findRequiredView(source, R.id.text_coin,
				"field 'mTextCoin'");
		target.mTextCoin = finder.castView(view, R.id.text_coin,
				"field 'mTextCoin'");
		view = (View) finder.findRequiredView(source, R.id.view_mask,
				"field 'mViewMask'");
		target.mViewMask = view;
		view = (View) finder.findRequiredView(source, R.id.tv_tip,
				"field 'mTvTip'");
		target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
		view = (View) finder.findRequiredView(source, R.id.layout_snack,
				"field 'mLayoutSnack'");
		target.mLayoutSnack = finder.castView(view, R.id.layout_snack,
				"field 'mLayoutSnack'");
		view = (View) finder.findRequiredView(source, R.id.view_close, "method 'close'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.close();
			}
		});
		// A second view also calls close, so tapping the content area dismisses just as the close
		// view does.
		view = (View) finder.findRequiredView(source, R.id.content, "method 'close'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.close();
			}
		});
	}

	@Override
	public void reset(T target) {
		// Only fields are cleared; the click listeners stay on their views.
		target.mViewMissionComplete = null;
		target.mBtnReceiveBonus = null;
		target.mViewIcon = null;
		target.mViewBonus = null;
		target.mViewContainer = null;
		target.mTextTitle = null;
		target.mTextCoin = null;
		target.mViewMask = null;
		target.mTvTip = null;
		target.mLayoutSnack = null;
	}
}
