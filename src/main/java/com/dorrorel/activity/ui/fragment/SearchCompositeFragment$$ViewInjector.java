/*
 * Binds five view fields of a search fragment from a layout source and routes taps on the refresh
 * container to the fragment's onClick. inject looks up each view by id through the finder, which
 * requires the view to be present, casts it to the field's type and stores it on the target. reset
 * sets all five fields back to null so the fragment keeps no view references after its views are
 * gone.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

public class SearchCompositeFragment$$ViewInjector<T extends SearchCompositeFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.amzing_list, "field 'mAmazingListView'");
        target.mAmazingListView = (AmazingListView) finder.castView(view, R.id.amzing_list, "field 'mAmazingListView'");

        view = finder.findRequiredView(source, R.id.layout_search_empty, "field 'mLayoutSearchEmpty'");
        target.mLayoutSearchEmpty = (LinearLayout) finder.castView(view, R.id.layout_search_empty, "field 'mLayoutSearchEmpty'");

        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");

        // The description names both the field and the click method because this one view feeds
        // both; the finder uses these strings only in its error message when lookup or cast fails.
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onClick'");
        target.mLayoutClickToRefresh = (FrameLayout) finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        // The listener goes on the found view itself, not on the cast field, and calls
        // target.onClick, which reruns the search; target is final so the anonymous class can
        // capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });

        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    }

    @Override
    public void reset(T target) {
        target.mAmazingListView = null;
        target.mLayoutSearchEmpty = null;
        target.mProgressBar = null;
        target.mLayoutClickToRefresh = null;
        target.mLayoutSnack = null;
    }
}
