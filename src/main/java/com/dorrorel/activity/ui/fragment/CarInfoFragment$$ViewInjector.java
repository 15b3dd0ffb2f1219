/*
 * Binds the views of a CarInfoFragment layout to the fragment's fields and routes their click,
 * item-click and touch events to its handler methods. inject looks up each id in the source, casts
 * it to the field's type where the field is not a plain View, stores it on the target, and
 * attaches a listener that calls back into the target. reset later nulls the stored fields. The
 * listeners capture the target, so the fragment's handlers stay attached for as long as the views
 * live, even after reset.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;

public class CarInfoFragment$$ViewInjector<T extends CarInfoFragment>
		implements ButterKnife.Injector<T> {

	/**
	 * Every lookup is required, so a layout missing any of these ids fails here instead of leaving
	 * a null field. The quoted text names the field and method tied to that id and is used for
	 * that failure message. The single local view is reused for every id, so each listener is
	 * attached right after its own lookup and before the variable moves on.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.list_view,
				"field 'mListView' and method 'onItemClick'");
		// castView converts the found view to the declared field type, ListView here.
		// mViewToCompare and mViewGoCompareLeft below skip this step because their fields are
		// plain View.
		target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
		((AdapterView<?>) view)
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> p0, View p1, int p2,
							long p3) {
						// Only the position is forwarded. The fragment adds a header view to this
						// list, so the position counts the header row, and the handler resolves it
						// with getItemAtPosition.
						target.onItemClick(p2);
					}
				});
		view = (View) finder.findRequiredView(source, R.id.layout_click_to_refresh,
				"field 'mLayoutClickToRefresh' and method 'refresh'");
		target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh,
				"field 'mLayoutClickToRefresh'");
		// The debouncing listener drops a repeat click that arrives before the main thread has
		// cycled after the previous one, so a fast double tap does not start two refreshes.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.refresh();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
		target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
		view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
		target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
		view = (View) finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
		target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
		view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
		target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
		view = (View) finder.findRequiredView(source, R.id.text_compare_number, "field 'mTextCompareNumber'");
		target.mTextCompareNumber = finder.castView(view, R.id.text_compare_number, "field 'mTextCompareNumber'");
		view = (View) finder.findRequiredView(source, R.id.text_add_to_compare,
				"field 'mTextAddToCompare' and method 'addToCompare'");
		target.mTextAddToCompare = finder.castView(view, R.id.text_add_to_compare, "field 'mTextAddToCompare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// This is the only handler that is passed the clicked view; the fragment reads
				// that view's selected state to choose between adding and deleting.
				target.addToCompare(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.view_go_compare,
				"field 'mViewToCompare' and method 'goCompare'");
		target.mViewToCompare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goCompare();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.image_number_rise, "field 'mImageNumberRise'");
		target.mImageNumberRise = finder.castView(view, R.id.image_number_rise, "field 'mImageNumberRise'");
		view = (View) finder.findRequiredView(source, R.id.view_go_compare_left, "field 'mViewGoCompareLeft'");
		target.mViewGoCompareLeft = view;
		view = (View) finder.findRequiredView(source, R.id.text_more,
				"field 'mTextMore' and method 'more'");
		target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.more();
			}
		});
		// view_back and layout_touch bind only a method, so no field is stored for them and reset
		// leaves them alone.
		view = (View) finder.findRequiredView(source, R.id.view_back, "method 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layout_touch, "method 'onLayoutTouch'");
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View p0, MotionEvent p1) {
				NBSEventTrace.onTouchEvent(p0, p1);
				// NBSEventTrace sees the event first. The return value is the fragment's, which is
				// false, so the touch is not consumed and the view still handles it itself.
				return target.onLayoutTouch(p0, p1);
			}
		});
	}

	/**
	 * Nulls every stored field so the fragment holds no views once its view is gone. Listeners
	 * already attached in inject are not removed.
	 */
	@Override
	public void reset(T target) {
		target.mListView = null;
		target.mLayoutClickToRefresh = null;
		target.mProgressBar = null;
		target.mDrawerLayout = null;
		target.mDrawerRight = null;
		target.mLayoutSnack = null;
		target.mTextCompareNumber = null;
		target.mTextAddToCompare = null;
		target.mViewToCompare = null;
		target.mImageNumberRise = null;
		target.mViewGoCompareLeft = null;
		target.mTextMore = null;
	}
}
