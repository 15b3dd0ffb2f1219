/*
 * Binds the views of PersonalReplyFragment through ButterKnife. inject looks up each view by id in
 * source, casts it and stores it in the matching field, then wires the back layout's click to
 * onClick. reset clears the fields again.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalReplyFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.PersonalReplyFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description if a view is absent, so the layout
   * must contain all six ids used here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_list_view, "field 'mSwipeListView'");
    target.mSwipeListView = finder.castView(view, R.id.swipe_list_view, "field 'mSwipeListView'");
    view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty'");
    target.mTextEmpty = finder.castView(view, R.id.text_empty, "field 'mTextEmpty'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_detail, "field 'mLayoutDetail'");
    target.mLayoutDetail = finder.castView(view, R.id.layout_detail, "field 'mLayoutDetail'");
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    // The debouncing listener drops repeated clicks that come in quick succession, so rapid taps
    // do not run setResult and finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the five view fields are cleared; the click listener stays on the back view.
   */
  @Override public void reset(T target) {
    target.mSwipeListView = null;
    target.mLayoutPullToRefresh = null;
    target.mTextEmpty = null;
    target.mLayoutSnack = null;
    target.mLayoutDetail = null;
  }
}
