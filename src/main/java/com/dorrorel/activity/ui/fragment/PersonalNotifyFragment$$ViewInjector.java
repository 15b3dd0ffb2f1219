/*
 * Binds the notification fragment's views and back-button click from a layout. `inject` looks up
 * each required view by id, casts it into the matching field on the target, and gives the back
 * layout a listener that calls `target.onClick()`. `reset` nulls the four view fields again.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalNotifyFragment$$ViewInjector<T extends PersonalNotifyFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails if the id is absent from `source`; the quoted description names
        // the member in that error.
        view = finder.findRequiredView(source, R.id.swipe_list_view, "field 'mSwipeListView'");
        target.mSwipeListView = finder.castView(view, R.id.swipe_list_view, "field 'mSwipeListView'");
        view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        view = finder.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.text_empty, "field 'mTextEmpty'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        // The debouncing listener collapses rapid repeated taps into a single `doClick`, so the
        // back handler does not run twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Only the view fields are cleared here; the click listener stays attached to the view itself.
     */
    @Override public void reset(T target) {
        target.mSwipeListView = null;
        target.mLayoutPullToRefresh = null;
        target.mTextEmpty = null;
        target.mLayoutSnack = null;
    }
}
