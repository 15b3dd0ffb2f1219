/*
 * Finds the level image and the name text of a condition level row by ID, stores them in the
 * holder and throws if either view is missing or has the wrong type.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarConditionLevelAdapter$CarConditionLevelHolder_ViewBinding implements Unbinder {
  private CarConditionLevelAdapter.CarConditionLevelHolder target;

  public CarConditionLevelAdapter$CarConditionLevelHolder_ViewBinding(
      CarConditionLevelAdapter.CarConditionLevelHolder target, View source) {
    this.target = target;

    // The R imported here is com.dorrorel.data.R, so iv_level needs the app's R spelled out in full.
    target.mIvLevel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  /**
   * Clears the target before nulling its fields, so a repeated call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CarConditionLevelAdapter.CarConditionLevelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLevel = null;
    target.mTvName = null;
  }
}
