/*
 * Binds the brand row holder's image, name and check button fields to views found by id in the
 * inflated row, and nulls them again on unbind.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

public class CarBrandsAdapter$CarBrandsCarHolder_ViewBinding implements Unbinder {
  private CarBrandsAdapter.CarBrandsCarHolder target;

  public CarBrandsAdapter$CarBrandsCarHolder_ViewBinding(CarBrandsAdapter.CarBrandsCarHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type. The ids come from R classes
    // of three modules and must all resolve to views in the row layout.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.crb = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.crb, "field 'crb'", CompatRadioButton.class);
  }

  @Override
  public void unbind() {
    CarBrandsAdapter.CarBrandsCarHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
    target.crb = null;
  }
}
