/*
 * Binds the views of the message list layout to fields of a MessageListFragment and routes clicks
 * on them into the fragment's methods. inject looks up each id in the source with
 * findRequiredView, narrows it with castView, stores it on the target, and attaches listeners that
 * hold the target and call its methods. reset later clears those fields, so inject must run before
 * the fragment touches any of them.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class MessageListFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.MessageListFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the layout, and the description names
		// which member needed the view, so a layout missing an id fails here rather than later
		// with a null field.
		view = (View) finder.findRequiredView(source, R.id.refresh_layout,
				"field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.refresh_layout,
				"field 'mRefreshLayout'");
		view = (View) finder.findRequiredView(source, R.id.pull_refresh_header,
				"field 'mRefreshHeaderLayout'");
		target.mRefreshHeaderLayout = finder.castView(view,
				R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
		// A single lookup serves the field and both item listeners, which is why the description
		// names all three.
		view = (View) finder.findRequiredView(source, R.id.list_view,
				"field 'mListView', method 'onItemClick', and method 'onItemLongClick'");
		target.mListView = finder.castView(view, R.id.list_view,
				"field 'mListView'");
		((AdapterView<?>) view)
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> p0, View p1, int p2,
							long p3) {
						// Only the position is forwarded; the fragment resolves the row item
						// itself from the list.
						target.onItemClick(p2);
					}
				});
		((AdapterView<?>) view)
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> p0, View p1,
							int p2, long p3) {
						// The fragment's return value decides whether the long press is consumed;
						// it returns true only for message rows.
						return target.onItemLongClick(p0, p1, p2, p3);
					}
				});
		view = (View) finder.findRequiredView(source,
				R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
		target.mLayoutPullToRefresh = finder.castView(view,
				R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
		view = (View) finder.findRequiredView(source, R.id.layout_snack,
				"field 'mLayoutSnack'");
		target.mLayoutSnack = finder.castView(view, R.id.layout_snack,
				"field 'mLayoutSnack'");
		view = (View) finder.findRequiredView(source, R.id.text_hint,
				"field 'mTextHint'");
		target.mTextHint = finder.castView(view, R.id.text_hint,
				"field 'mTextHint'");
		// The back view has no field and only gets a listener.
		view = (View) finder.findRequiredView(source, R.id.view_back, "method 'back'");
		// DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a
		// double tap finishes the activity only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.text_new_message,
				"method 'createMessage'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.createMessage();
			}
		});
	}

	@Override
	public void reset(T target) {
		// Only the six fields are cleared; the listeners stay attached to their views.
		target.mRefreshLayout = null;
		target.mRefreshHeaderLayout = null;
		target.mListView = null;
		target.mLayoutPullToRefresh = null;
		target.mLayoutSnack = null;
		target.mTextHint = null;
	}
}
