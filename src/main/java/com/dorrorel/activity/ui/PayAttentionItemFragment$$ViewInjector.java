/*
 * Binds the five views of a PayAttentionItemFragment to its fields and clears them again. The ids
 * used here must match the @InjectView ids on those fields.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldanex.customview.pullrefresh.AbsListPullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class PayAttentionItemFragment$$ViewInjector<T extends com.dorrorel.activity.ui.PayAttentionItemFragment> implements ButterKnife.Injector<T> {
  /**
   * Looks up each view by id in source and casts it to the field's type. findRequiredView fails
   * when the id is absent, and the description string names the field in that failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (AbsListPullRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    target.mRefreshHeaderLayout = (CustomRefreshHeader) finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (CustomLoadMoreListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    target.mLayoutPullToRefresh = (FrameLayout) finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    view = finder.findRequiredView(source, R.id.text_no_data, "field 'mNoData'");
    target.mNoData = (TextView) finder.castView(view, R.id.text_no_data, "field 'mNoData'");
  }

  /**
   * Sets every bound field back to null so the fragment keeps no reference to views that have been
   * released.
   */
  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRefreshHeaderLayout = null;
    target.mListView = null;
    target.mLayoutPullToRefresh = null;
    target.mNoData = null;
  }
}
