/*
 * Binds the series row holder's mTextName from the required text_name view, where the series name
 * is shown; a missing id fails at injection, and reset clears the field.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountBrandFragment$SeriesAdapter$ItemHolder$$ViewInjector<T extends DiscountBrandFragment.SeriesAdapter.ItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override public void reset(T target) {
    target.mTextName = null;
  }
}
