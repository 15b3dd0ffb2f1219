/*
 * Binds the new car market screen's views to its fields by resource id and hooks a debounced back
 * click to onBack. inject looks up seven required views and casts each to its field's type, and
 * reset clears those seven fields.
 */
package com.dorrorel.activity.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class NewCarMarketActivity$$ViewInjector<T extends com.dorrorel.activity.ui.NewCarMarketActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails when the id is missing from source; the quoted description names the field
   * or method in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.left_title_text_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    target.mRefreshHeaderLayout = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_no_car, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.text_no_car, "field 'mTvEmpty'");
    // The back view is not stored in a field; only its click handler is attached, and the debounce
    // drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
  }

  /**
   * Clears only the bound fields; the listener on the back view stays attached.
   */
  @Override public void reset(T target) {
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mLayoutSnack = null;
    target.mLayoutPullToRefresh = null;
    target.mRefreshHeaderLayout = null;
    target.mRecyclerView = null;
    target.mTvEmpty = null;
  }
}
