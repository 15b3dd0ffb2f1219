/*
 * Binds the fourteen view fields of a CarSeriesCutPriceAdapter.ViewHolder to the views of one
 * inflated item layout, and clears them again on unbind. The constructor looks up each view by id
 * in source and assigns it directly into the holder's fields. The holder's views therefore cannot
 * be used before this runs. The ids come from several R classes, but each must resolve to a view
 * inside the same item layout.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CarSeriesCutPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private CarSeriesCutPriceAdapter.ViewHolder target;

  public CarSeriesCutPriceAdapter$ViewHolder_ViewBinding(CarSeriesCutPriceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has a different
    // type, and names the field in the message.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDecline = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_decline, "field 'mTvDecline'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRemain = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_remain, "field 'mTvRemain'", TextView.class);
    target.mTvDealer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_dealer, "field 'mTvDealer'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_call, "field 'mTvCall'", TextView.class);
    target.mTvCallFree = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_call_phone_free, "field 'mTvCallFree'", TextView.class);
    target.mBtnAsk = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_ask, "field 'mBtnAsk'", Button.class);
    // mViewHours is a plain View, so it is looked up without a type check.
    target.mViewHours = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_top_hours, "field 'mViewHours'");
    target.mRlCallPhone = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_call_phone, "field 'mRlCallPhone'", RelativeLayout.class);
    target.mGudiePrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_guide_price, "field 'mGudiePrice'", TextView.class);
    target.mTvCaculator = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_calculator, "field 'mTvCaculator'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSeriesCutPriceAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the item views.
    target.mSdv = null;
    target.mTvName = null;
    target.mTvDecline = null;
    target.mTvPrice = null;
    target.mTvRemain = null;
    target.mTvDealer = null;
    target.mTvTag = null;
    target.mTvCall = null;
    target.mTvCallFree = null;
    target.mBtnAsk = null;
    target.mViewHours = null;
    target.mRlCallPhone = null;
    target.mGudiePrice = null;
    target.mTvCaculator = null;
  }
}
