/*
 * Finds the text and frame views of a condition row by ID and stores them in the holder, and fails
 * at once if either one is missing or has the wrong type.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarConditionAdapter$CarConditionHolder_ViewBinding implements Unbinder {
  private CarConditionAdapter.CarConditionHolder target;

  public CarConditionAdapter$CarConditionHolder_ViewBinding(
      CarConditionAdapter.CarConditionHolder target, View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.car_type_viewer_tv_item, "field 'mTvItem'", TextView.class);
    target.mFlItem = Utils.findRequiredViewAsType(source, R.id.car_type_viewer_fl_item, "field 'mFlItem'", FrameLayout.class);
  }

  /**
   * After one call the target is null, so any later call throws IllegalStateException before the
   * fields are touched.
   */
  @Override
  public void unbind() {
    CarConditionAdapter.CarConditionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mFlItem = null;
  }
}
