/*
 * Finds each required view in the source by its resource id, casts it, and stores it in the
 * matching field of the target fragment; reset clears those same five fields so the fragment stops
 * holding views once they are gone.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class EventFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.EventFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is only used in the error raised when the id is missing
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    target.mRefreshHeader = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
    target.mLayoutFailed = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutFailed'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  /**
   * Must null every field that inject assigned, so the two lists need to change together when a
   * binding is added or removed.
   */
  @Override public void reset(T target) {
    target.mRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mListView = null;
    target.mLayoutFailed = null;
    target.mLayoutSnack = null;
  }
}
