/*
 * Finds a list row's name text view and left indicator view and stores them on the adapter's
 * ViewHolder. The indicator is kept as a plain View, so no cast is made. reset nulls both fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSeriesDrawerFragment$CarSeriesDrawerAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSeriesDrawerFragment.CarSeriesDrawerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.left_indicator, "field 'mLeftIndicator'");
    target.mLeftIndicator = view;
  }

  @Override public void reset(T target) {
    target.mTextName = null;
    target.mLeftIndicator = null;
  }
}
