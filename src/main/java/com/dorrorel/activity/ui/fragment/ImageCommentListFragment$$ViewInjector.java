/*
 * Binds eight views from an ImageCommentListFragment layout to the fragment's package-visible
 * fields, and clears those fields again. inject looks up each id in source through the ButterKnife
 * Finder, requiring that it exists, and casts it to the field's declared type. reset sets the same
 * eight fields to null, so the fragment no longer holds views after its view hierarchy is gone.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ImageCommentListFragment$$ViewInjector<T extends ImageCommentListFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is absent from source,
   * so every one of these ids must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    target.mRefreshHeader = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pull_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
    target.mLayoutFailed = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mLayoutEmtry'");
    target.mLayoutEmtry = finder.castView(view, R.id.text_empty, "field 'mLayoutEmtry'");
    view = finder.findRequiredView(source, R.id.text_loading, "field 'mTextLoading'");
    target.mTextLoading = finder.castView(view, R.id.text_loading, "field 'mTextLoading'");
    view = finder.findRequiredView(source, R.id.text_loading_faild, "field 'mTextLoadingFaild'");
    target.mTextLoadingFaild = finder.castView(view, R.id.text_loading_faild, "field 'mTextLoadingFaild'");
    view = finder.findRequiredView(source, R.id.layout_full_emtry, "field 'mLayoutFullEmtry'");
    target.mLayoutFullEmtry = finder.castView(view, R.id.layout_full_emtry, "field 'mLayoutFullEmtry'");
  }

  /**
   * Nulls each field set by inject, so it must list exactly the same fields.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mRefreshHeader = null;
    target.mRefreshLayout = null;
    target.mLayoutFailed = null;
    target.mLayoutEmtry = null;
    target.mTextLoading = null;
    target.mTextLoadingFaild = null;
    target.mLayoutFullEmtry = null;
  }
}
