/*
 * Fills the SUV holder's text and frame fields with the tv_name and fl_name views found in an
 * inflated row, and nulls them again in unbind. The constructor must run first. ButterKnife.bind
 * in the holder's constructor locates this class by name. A second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarConditionSuvAdapter$CarConditionSuvHolder_ViewBinding implements Unbinder {
  private CarConditionSuvAdapter.CarConditionSuvHolder target;

  public CarConditionSuvAdapter$CarConditionSuvHolder_ViewBinding(
      CarConditionSuvAdapter.CarConditionSuvHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view has another type, so a
    // layout mismatch fails when the holder is built.
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvItem'", TextView.class);
    target.mFlItem = Utils.findRequiredViewAsType(source, R.id.fl_name, "field 'mFlItem'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CarConditionSuvAdapter.CarConditionSuvHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mFlItem = null;
  }
}
