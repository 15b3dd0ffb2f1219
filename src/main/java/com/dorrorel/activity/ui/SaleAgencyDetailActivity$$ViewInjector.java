/*
 * Binds the dealer detail screen's views and click handlers for Butter Knife. inject looks up each
 * required view in the source by id, casts it to its field's type and stores it on the target. It
 * also wires three views to the target's onClick and the list to its onItemClick. reset later
 * clears the stored fields. The description strings only label the field or method in lookup and
 * cast errors.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;

public class SaleAgencyDetailActivity$$ViewInjector<T extends SaleAgencyDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source, so every id looked up here
        // must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.text_emtry, "field 'mTextEmtry'");
        target.mTextEmtry = (TextView) finder.castView(view, R.id.text_emtry, "field 'mTextEmtry'");
        // One lookup serves both the field and the click handler, so this view's label names both.
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onClick'");
        target.mLayoutClickToRefresh = (FrameLayout) finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. All three click bindings call the same target onClick, which tells them apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.swipe_list_view, "field 'mSwipeListView' and method 'onItemClick'");
        target.mSwipeListView = (SwipeRefreshListView) finder.castView(view, R.id.swipe_list_view, "field 'mSwipeListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);

            }
        });
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.layout_result, "field 'mLayoutResult'");
        target.mLayoutResult = (RelativeLayout) finder.castView(view, R.id.layout_result, "field 'mLayoutResult'");
        // The back and map views are looked up only to attach click handlers and are not stored in
        // fields.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_map, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the listeners set in inject stay attached to the
        // views.
        target.mProgressBar = null;
        target.mTextEmtry = null;
        target.mLayoutClickToRefresh = null;
        target.mSwipeListView = null;
        target.mLayoutSnack = null;
        target.mLayoutResult = null;
    }
}
