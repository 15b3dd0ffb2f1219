/*
 * Binds the normal car row's name, price and level text views plus its indicator view from the
 * source view into the holder, and unbind nulls all four fields. Each lookup is required, so a
 * missing or wrongly typed view fails at bind time.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarImageCarListAdapter$ViewNormalHolder_ViewBinding implements Unbinder {
  private CarImageCarListAdapter.ViewNormalHolder target;

  public CarImageCarListAdapter$ViewNormalHolder_ViewBinding(
      CarImageCarListAdapter.ViewNormalHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Price and level ids resolve against the club module's R, unlike the name id, which comes
    // from the data module's R.
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mViewIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mViewIndicator'");
  }

  @Override
  public void unbind() {
    CarImageCarListAdapter.ViewNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvLevel = null;
    target.mViewIndicator = null;
  }
}
