/*
 * Binds the two text views of a car-parameter row to the holder's fields and clears them again.
 * `inject` looks each view up by id, fails if it is absent, and casts it to the field's type;
 * `reset` nulls both fields so the holder drops its references to the views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarParameterAdapter$ViewHolder$$ViewInjector<T extends CarParameterAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
    target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
    view = finder.findRequiredView(source, R.id.text_car_value, "field 'mTextCarValue'");
    target.mTextCarValue = finder.castView(view, R.id.text_car_value, "field 'mTextCarValue'");
  }

  @Override public void reset(T target) {
    target.mTextCarName = null;
    target.mTextCarValue = null;
  }
}
