/*
 * Attaches the nine views of a CarMaintenanceCostsAdapter.CarMaintenanceCostsHolder by looking
 * each one up by id in the item view when the binding is built. These are the clickable title row,
 * the mileage texts, the arrow, the collapsible content block and the price and description texts.
 * unbind detaches the holder and nulls every field, so the holder must not be bound to data
 * afterwards.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarMaintenanceCostsAdapter$CarMaintenanceCostsHolder_ViewBinding implements Unbinder {
  private CarMaintenanceCostsAdapter.CarMaintenanceCostsHolder target;

  public CarMaintenanceCostsAdapter$CarMaintenanceCostsHolder_ViewBinding(CarMaintenanceCostsAdapter.CarMaintenanceCostsHolder target,
      View source) {
    this.target = target;

    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvMile = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMile'", TextView.class);
    target.mTvMilePrice = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price, "field 'mTvMilePrice'", TextView.class);
    // The arrow and content ids come from other modules' R classes, so the item layout has to
    // contain views with those ids or the required lookup throws.
    target.mIvArrow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.articles.R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_project_des, "field 'mTvDes'", TextView.class);
    target.mTvAccePrice = Utils.findRequiredViewAsType(source, R.id.tv_accessories_price, "field 'mTvAccePrice'", TextView.class);
    target.mTvHourPrice = Utils.findRequiredViewAsType(source, R.id.tv_hour_price, "field 'mTvHourPrice'", TextView.class);
    target.mTvSuggestDes = Utils.findRequiredViewAsType(source, R.id.tv_suggest_project_des, "field 'mTvSuggestDes'", TextView.class);
  }

  @Override
  public void unbind() {
    CarMaintenanceCostsAdapter.CarMaintenanceCostsHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mTvMile = null;
    target.mTvMilePrice = null;
    target.mIvArrow = null;
    target.mLlContent = null;
    target.mTvDes = null;
    target.mTvAccePrice = null;
    target.mTvHourPrice = null;
    target.mTvSuggestDes = null;
  }
}
