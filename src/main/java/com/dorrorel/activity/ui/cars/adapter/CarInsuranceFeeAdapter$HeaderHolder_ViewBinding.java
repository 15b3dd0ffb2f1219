/*
 * Attaches the two text views of a CarInsuranceFeeAdapter.HeaderHolder: construction looks each
 * one up by id in the given view and assigns it to the holder's field. unbind drops the holder and
 * nulls those fields, so the views are no longer referenced.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarInsuranceFeeAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private CarInsuranceFeeAdapter.HeaderHolder target;

  public CarInsuranceFeeAdapter$HeaderHolder_ViewBinding(CarInsuranceFeeAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CarInsuranceFeeAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.mTvTotalPrice = null;
  }
}
