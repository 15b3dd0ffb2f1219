/*
 * Binds the five view fields of a car list row holder from its row view when the binding is built,
 * and clears them again on unbind. Each lookup throws if the row lacks the view or it has the
 * wrong type.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class CarListAdapter$CarListHolder_ViewBinding implements Unbinder {
  private CarListAdapter.CarListHolder target;

  public CarListAdapter$CarListHolder_ViewBinding(CarListAdapter.CarListHolder target, View source) {
    this.target = target;

    // R here is com.dorrorel.data.R. The other ids name their module in full.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_level, "field 'mTvLevel'", TextView.class);
    // The field is a plain View, so the untyped lookup is enough; it still throws when the id is
    // absent.
    target.mViewIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mViewIndicator'");
    target.mIvSaving = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_price_issaving, "field 'mIvSaving'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarListAdapter.CarListHolder target = this.target;
    // Because target is nulled just below, a second unbind fails this check instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvLevel = null;
    target.mViewIndicator = null;
    target.mIvSaving = null;
  }
}
