/*
 * Binds one insurance list row's child views into its ViewHolder. inject looks up six required
 * views in the row, keeping mViewRadio as a plain View with no cast and casting the rest through
 * castView. It wires a debouncing click on the radio area to radioCheckedChange, passing the
 * clicked view, whose tag the adapter sets to the row position. reset clears all six fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CalculatorInsuranceFragment$CalculatorInsuranceAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CalculatorInsuranceFragment.CalculatorInsuranceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mViewRadio is both a stored field and a click target; the adapter later enables or disables
    // this same view per row.
    view = finder.findRequiredView(source, R.id.view_radio, "field 'mViewRadio' and method 'radioCheckedChange'");
    target.mViewRadio = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view itself is passed because the handler reads the row position from its
          // tag.
          target.radioCheckedChange(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_radio, "field 'mImageRadio'");
    target.mImageRadio = finder.castView(view, R.id.image_radio, "field 'mImageRadio'");
    view = finder.findRequiredView(source, R.id.text_value, "field 'mTextValue'");
    target.mTextValue = finder.castView(view, R.id.text_value, "field 'mTextValue'");
    view = finder.findRequiredView(source, R.id.image_arrow, "field 'mImageArrow'");
    target.mImageArrow = finder.castView(view, R.id.image_arrow, "field 'mImageArrow'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_sub_title, "field 'mTextSubTitle'");
    target.mTextSubTitle = finder.castView(view, R.id.text_sub_title, "field 'mTextSubTitle'");
  }

  @Override public void reset(T target) {
    target.mViewRadio = null;
    target.mImageRadio = null;
    target.mTextValue = null;
    target.mImageArrow = null;
    target.mTextName = null;
    target.mTextSubTitle = null;
  }
}
