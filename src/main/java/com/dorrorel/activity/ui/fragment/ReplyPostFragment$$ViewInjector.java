/*
 * Extends the PublishPostFragment binder: inject and reset run the parent's bindings first, then
 * bind or clear the extra required mViewTitle view.
 */
package com.dorrorel.activity.ui.fragment;

import com.dorrorel.activity.R;

public class ReplyPostFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.ReplyPostFragment>
		extends com.dorrorel.activity.ui.fragment.PublishPostFragment$$ViewInjector<T> {

	@Override
	public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		android.view.View view;
		view = (android.view.View) finder.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
		target.mViewTitle = view;
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.mViewTitle = null;
	}
}
