/*
 * Binds RemindMsgFragment's view fields and click handlers through ButterKnife's Injector
 * contract. inject looks up each view by id in the given source, casts it to the field's type and
 * stores it. For the three switches and the back view it attaches a debouncing listener that
 * forwards to the fragment's click method. reset clears the same five fields so the fragment stops
 * holding its views. Every lookup is required, so a missing id makes inject fail with the quoted
 * description instead of leaving a null field.
 */
package com.dorrorel.activity.ui.fragment;

import com.dorrorel.activity.R;

public class RemindMsgFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.RemindMsgFragment>
		implements butterknife.ButterKnife.Injector<T> {

	@Override
	public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {

		android.view.View view;
		view = (android.view.View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
		target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
		view = (android.view.View) finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.left_title_text_title, "field 'mTvTitle'");
		view = (android.view.View) finder.findRequiredView(source, R.id.remind_msg_time_push_switch, "field 'mTimePushSwitch' and method 'clickTimePish'");
		target.mTimePushSwitch = finder.castView(view, R.id.remind_msg_time_push_switch, "field 'mTimePushSwitch'");
		// The listener forwards to clickTimePish, which toggles the setting and sends a request;
		// the debouncing listener keeps a rapid second tap from arriving as another click.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View p0) {
					target.clickTimePish();
				}
			});
		view = (android.view.View) finder.findRequiredView(source, R.id.remind_msg_message_switch, "field 'mMsgSwitch' and method 'clickMsg'");
		target.mMsgSwitch = finder.castView(view, R.id.remind_msg_message_switch, "field 'mMsgSwitch'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View p0) {
					target.clickMsg();
				}
			});
		view = (android.view.View) finder.findRequiredView(source, R.id.remind_sign_time_push_switch, "field 'mSignPushSwitch' and method 'clickSign'");
		target.mSignPushSwitch = finder.castView(view, R.id.remind_sign_time_push_switch, "field 'mSignPushSwitch'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View p0) {
					target.clickSign();
				}
			});
		// The back view only gets a listener and is stored in no field, so reset has nothing to
		// clear for it.
		view = (android.view.View) finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View p0) {
					target.clickBack();
				}
			});
	}

	@Override
	public void reset(T target) {

		target.mLayoutSnack = null;
		target.mTvTitle = null;
		target.mTimePushSwitch = null;
		target.mMsgSwitch = null;
		target.mSignPushSwitch = null;
	}
}
