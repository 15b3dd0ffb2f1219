/*
 * Generated ButterKnife binder that finds the text view and frame view in a
 * CarConditionSuvHolder's item view, assigns them to the holder's fields, and nulls those fields
 * again on unbind.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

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

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvItem'", TextView.class);
    target.mFlItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'mFlItem'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CarConditionSuvAdapter.CarConditionSuvHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mFlItem = null;
  }
}
