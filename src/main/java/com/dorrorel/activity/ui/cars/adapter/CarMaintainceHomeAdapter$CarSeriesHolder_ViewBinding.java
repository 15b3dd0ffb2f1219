/*
 * Connects the series-card holder's nine view fields to views inside the row view it is given, and
 * clears them again on unbind. The constructor finds each view by id with ButterKnife's Utils, and
 * the string passed with each lookup names the field in the error raised when a view is missing or
 * has the wrong type. unbind may run only once per binding: it drops the target reference first,
 * so a second call throws instead of touching the holder.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarMaintainceHomeAdapter$CarSeriesHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by unbind, which marks the binding as cleared.
   */
  private CarMaintainceHomeAdapter.CarSeriesHolder target;

  @UiThread
  public CarMaintainceHomeAdapter$CarSeriesHolder_ViewBinding(CarMaintainceHomeAdapter.CarSeriesHolder target,
      View source) {
    this.target = target;

    target.viewCar = Utils.findRequiredViewAsType(source, R.id.view_car, "field 'viewCar'", RelativeLayout.class);
    target.viewFuelCost = Utils.findRequiredViewAsType(source, R.id.view_fuel_cost, "field 'viewFuelCost'", RelativeLayout.class);
    target.viewMaintainCost = Utils.findRequiredViewAsType(source, R.id.view_maintain_cost, "field 'viewMaintainCost'", RelativeLayout.class);
    target.viewInsuranceCost = Utils.findRequiredViewAsType(source, R.id.view_insurance_cost, "field 'viewInsuranceCost'", RelativeLayout.class);
    // This id is read from another module's R class, the same one named in the field's @BindView
    // annotation.
    target.mTvCarName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
    target.mTvFuelCostName = Utils.findRequiredViewAsType(source, R.id.tv_fuel_cost_name, "field 'mTvFuelCostName'", TextView.class);
    target.tvMaintainCostName = Utils.findRequiredViewAsType(source, R.id.tv_maintain_cost_name, "field 'tvMaintainCostName'", TextView.class);
    target.tvInsuranceCostName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_cost_name, "field 'tvInsuranceCostName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMaintainceHomeAdapter.CarSeriesHolder target = this.target;
    // Guards against a second unbind, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder stop holding on to the inflated views.
    target.viewCar = null;
    target.viewFuelCost = null;
    target.viewMaintainCost = null;
    target.viewInsuranceCost = null;
    target.mTvCarName = null;
    target.mTvCarPrice = null;
    target.mTvFuelCostName = null;
    target.tvMaintainCostName = null;
    target.tvInsuranceCostName = null;
  }
}
