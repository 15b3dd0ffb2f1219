/*
 * Binds the car image screen's views to its fields by resource id and hooks two debounced click
 * handlers, one calling refersh and one calling back. inject runs the lookups in order and reset
 * clears the bound fields.
 */
package com.dorrorel.activity.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class MoreCarImageActivity$$ViewInjector<T extends com.dorrorel.activity.ui.MoreCarImageActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView looks the id up in source and fails when the view is absent; the quoted
   * text names the field or method in that error. castView then casts to the field's declared
   * type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.grid_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // One lookup serves both the field and its click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refersh'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.refersh();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // The back layout is not stored in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the bound fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.mLayoutClickToRefresh = null;
    target.mLayoutSnack = null;
  }
}
