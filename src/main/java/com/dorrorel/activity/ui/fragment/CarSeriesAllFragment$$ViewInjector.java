/*
 * Binds the views of a CarSeriesAllFragment layout to the fragment's fields and routes their
 * events to its handler methods. inject looks up each required view by id in the source, casts it
 * into the matching field, and attaches list-item, debounced click and touch listeners that call
 * back into the target. reset nulls the same fields so the fragment stops holding views after they
 * are torn down. inject must run after the layout exists, because every lookup is required.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSeriesAllFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSeriesAllFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method so that failure says which binding broke. One lookup serves both the field
        // and its listener.
        view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClick'");
        target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the row position reaches the fragment; the parent, row view and row
                        // id are dropped, so the fragment resolves the item itself through
                        // getItemAtPosition.
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.refresh();
                    }
                });
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.view_go_compare, "field 'mViewGoCompare' and method 'goCompare'");
        target.mViewGoCompare = finder.castView(view, R.id.view_go_compare, "field 'mViewGoCompare'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.goCompare();
                    }
                });
        view = finder.findRequiredView(source, R.id.text_compare_number, "field 'mTextCompareNumber'");
        target.mTextCompareNumber = finder.castView(view, R.id.text_compare_number, "field 'mTextCompareNumber'");
        view = finder.findRequiredView(source, R.id.image_number_rise, "field 'mImageNumberRise'");
        target.mImageNumberRise = finder.castView(view, R.id.image_number_rise, "field 'mImageNumberRise'");
        view = finder.findRequiredView(source, R.id.view_go_compare_left, "field 'mViewGoCompareLeft'");
        // The field is a plain View, so no cast is needed.
        target.mViewGoCompareLeft = view;
        // layout_container has no field; it is looked up only so the touch listener can be
        // attached.
        view = finder.findRequiredView(source, R.id.layout_container, "method 'onLayoutTouch'");
        view.setOnTouchListener(
                new android.view.View.OnTouchListener() {
                    @Override public boolean onTouch(
                            android.view.View p0,
                            android.view.MotionEvent p1
                    ) {
                        // The event is reported to the NBSEventTrace tracer first, then the
                        // fragment's return value decides whether the touch is consumed.
                        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onTouchEvent(p0,p1);
                        return target.onLayoutTouch(p0,p1);
                    }
                });
    }

    /**
     * Clears every field that inject set; the listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.mAmazingListView = null;
        target.mLayoutClickToRefresh = null;
        target.mProgressBar = null;
        target.mLayoutSnack = null;
        target.mViewGoCompare = null;
        target.mTextCompareNumber = null;
        target.mImageNumberRise = null;
        target.mViewGoCompareLeft = null;
    }
}
