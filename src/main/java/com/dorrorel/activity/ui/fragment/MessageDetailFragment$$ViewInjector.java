/*
 * Binds the message detail layout's views to a MessageDetailFragment and wires three of them to
 * its handlers. inject looks up each required view by id in the source and casts it to the field's
 * type before storing it on the target. For the refresh layout, the list and the mask, it also
 * attaches a listener that forwards to the fragment's clickToRefresh, onItemLongClick or
 * closeInputTable. reset nulls all six view fields that inject sets.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.xlistview.XListView;

public class MessageDetailFragment$$ViewInjector<T extends MessageDetailFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

			View view;
			// The description string names the field, and any bound method, that this lookup
			// serves, so the finder can report which binding failed.
			view = finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
			target.mKeyboardLayout = (KeyboardRelativeLayout) finder.castView(view, R.id.keyboard_layout, "field 'mKeyboardLayout'");
			view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'clickToRefresh'");
			target.mLayoutClickToRefresh = (FrameLayout) finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
			// The debouncing listener ignores clicks that arrive in quick succession, so a double
			// tap triggers clickToRefresh once.
			view.setOnClickListener(
					new DebouncingOnClickListener() {
						@Override public void doClick(
								View p0
						) {
							target.clickToRefresh();
						}
					}
			);

			view = finder.findRequiredView(source, R.id.x_list_view, "field 'mXListView' and method 'onItemLongClick'");
			target.mXListView = (XListView) finder.castView(view, R.id.x_list_view, "field 'mXListView'");
			((AdapterView<?>) view).setOnItemLongClickListener(
					new AdapterView.OnItemLongClickListener() {
						@Override public boolean onItemLongClick(
								AdapterView<?> p0, View p1, int p2, long p3
						) {
							// The fragment's return value decides whether the long press is
							// consumed.
							return target.onItemLongClick(p0, p1, p2, p3);
						}
					}
			);

			view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
			target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
			view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
			target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
			view = finder.findRequiredView(source, R.id.frame_mask, "field 'mFrameMask' and method 'closeInputTable'");
			target.mFrameMask = (FrameLayout) finder.castView(view, R.id.frame_mask, "field 'mFrameMask'");
			view.setOnClickListener(
					new DebouncingOnClickListener() {
						@Override public void doClick(
								View p0
						) {
							target.closeInputTable();
						}
					}
			);
	}

	@Override
	public void reset(T target) {

			target.mKeyboardLayout = null;
			target.mLayoutClickToRefresh = null;
			target.mXListView = null;
			target.mProgressBar = null;
			target.mLayoutSnack = null;
			target.mFrameMask = null;
	}
}
