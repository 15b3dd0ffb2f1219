/*
 * Fills a list row holder by finding the name text and the left indicator by id inside the row
 * view, keeping the indicator as a plain View without a cast. `reset` clears both fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CalculatorDrawerFragment$CalculatorDrawerAdapter$ViewHolder$$ViewInjector<T extends CalculatorDrawerFragment.CalculatorDrawerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
