/*
 * Looks up the ten view fields of a dealer row holder in its inflated view and clears them on
 * unbind. Every lookup is required, so a missing id or a view of the wrong type makes construction
 * throw, and a second unbind throws IllegalStateException.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;

public class DealerListItemAdapter$DealerHolder_ViewBinding implements Unbinder {
  private DealerListItemAdapter.DealerHolder target;

  public DealerListItemAdapter$DealerHolder_ViewBinding(DealerListItemAdapter.DealerHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvName'", TextView.class);
    // Names and ids differ here: mTvMiles takes tv_dealer_price and mTvEmpty takes
    // tv_dealer_miles, so edit the layout by id, not by field name.
    target.mTvMiles = Utils.findRequiredViewAsType(source, R.id.tv_dealer_price, "field 'mTvMiles'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealer_address, "field 'mTvAddress'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_dealer_miles, "field 'mTvEmpty'", TextView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, R.id.tv_dial, "field 'mTvDial'", TextView.class);
    target.mTvDialFree = Utils.findRequiredViewAsType(source, R.id.tv_dial_free, "field 'mTvDialFree'", TextView.class);
    target.mBtnAskPrice = Utils.findRequiredViewAsType(source, R.id.button_ask_price, "field 'mBtnAskPrice'", DrawableTextNewView.class);
    // mViewHours is bound as a plain View, with no type check.
    target.mViewHours = Utils.findRequiredView(source, R.id.view_top_hours, "field 'mViewHours'");
    target.mRlSpecialCar = Utils.findRequiredViewAsType(source, R.id.rl_special_car, "field 'mRlSpecialCar'", RelativeLayout.class);
    target.mRlTel = Utils.findRequiredViewAsType(source, R.id.rl_tel, "field 'mRlTel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DealerListItemAdapter.DealerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeat call fail the check above.
    this.target = null;

    target.mTvName = null;
    target.mTvMiles = null;
    target.mTvAddress = null;
    target.mTvEmpty = null;
    target.mTvDial = null;
    target.mTvDialFree = null;
    target.mBtnAskPrice = null;
    target.mViewHours = null;
    target.mRlSpecialCar = null;
    target.mRlTel = null;
  }
}
