/*
 * Attaches the views of a CarInsuranceFeeAdapter.NormalHolder: the constructor finds the title,
 * subtitle and price text views plus the divider by id and writes them into the holder, and unbind
 * releases them; unbind may run only once.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarInsuranceFeeAdapter$NormalHolder_ViewBinding implements Unbinder {
  private CarInsuranceFeeAdapter.NormalHolder target;

  public CarInsuranceFeeAdapter$NormalHolder_ViewBinding(CarInsuranceFeeAdapter.NormalHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTvPrice'", TextView.class);
    // The divider is looked up as a plain View with no cast, and its id comes from another
    // module's R class.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    CarInsuranceFeeAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mTvPrice = null;
    target.mDivider = null;
  }
}
