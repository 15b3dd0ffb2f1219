/*
 * Finds the header row's name text view and indicator view inside the given source view and
 * assigns them to the holder's fields, and unbind later nulls both. The lookups are required, so
 * they fail when a view is missing or has the wrong type, and the layout must contain both ids.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

/**
 * Binds the header holder's views. The name view comes from com.dorrorel.data.R and the indicator from
 * com.dorrorel.activity.R.
 */
public class CarImageCarListAdapter$ViewHeaderHolder_ViewBinding implements Unbinder {
  private CarImageCarListAdapter.ViewHeaderHolder target;

  public CarImageCarListAdapter$ViewHeaderHolder_ViewBinding(
      CarImageCarListAdapter.ViewHeaderHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mViewIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mViewIndicator'");
  }

  @Override
  public void unbind() {
    CarImageCarListAdapter.ViewHeaderHolder target = this.target;
    // Single use: the first unbind nulls target, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mViewIndicator = null;
  }
}
