/*
 * Binds the fragment's view fields to the views with matching ids in a source, and sends clicks on
 * the back view to the fragment's onClick. inject looks up each required view through the finder,
 * casts it to the field's type and stores it on the target, then attaches a debouncing click
 * listener. reset later clears the same eight fields but leaves that listener on the back view.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalFansFragment$$ViewInjector<T extends PersonalFansFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. findRequiredView reports the quoted field or
        // method description if the id is not found in source.
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        target.mRefreshHeaderLayout = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = (View) finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        view = (View) finder.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.text_empty, "field 'mTextEmpty'");
        view = (View) finder.findRequiredView(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
        target.mLayoutProgressBar = finder.castView(view, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
        // The back view is looked up only for its click, so no field is assigned. The description
        // names the method in case the view is missing.
        view = (View) finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still
        // pending, so a quick double tap calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Nulls the eight fields set by inject so the target holds no views once they are released.
     */
    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRefreshHeaderLayout = null;
        target.mListView = null;
        target.mTextTitle = null;
        target.mLayoutSnack = null;
        target.mLayoutPullToRefresh = null;
        target.mTextEmpty = null;
        target.mLayoutProgressBar = null;
    }
}
