/*
 * Binds the name, params, price and no-price text views of one car row into its ViewHolder. The
 * row layout must contain all four ids, or inject fails with the field named in the description.
 * reset nulls the same four fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CalculatorCarListFragment$ListAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CalculatorCarListFragment.ListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids stops binding at that
    // field.
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_params, "field 'mTextParams'");
    target.mTextParams = finder.castView(view, R.id.text_params, "field 'mTextParams'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_no_price, "field 'mTextNoPrice'");
    target.mTextNoPrice = finder.castView(view, R.id.text_no_price, "field 'mTextNoPrice'");
  }

  @Override public void reset(T target) {
    // Clearing the fields drops the holder's references to row views that are no longer used.
    target.mTextName = null;
    target.mTextParams = null;
    target.mTextPrice = null;
    target.mTextNoPrice = null;
  }
}
