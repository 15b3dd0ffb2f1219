/*
 * Binds the four views of a CarBrandsCarsHolder by id when the binding is built and clears them on
 * unbind, so the holder's fields are set only between those two calls.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CarBrandsCarsAdapter$CarBrandsCarsHolder_ViewBinding implements Unbinder {
  private CarBrandsCarsAdapter.CarBrandsCarsHolder target;

  public CarBrandsCarsAdapter$CarBrandsCarsHolder_ViewBinding(
      CarBrandsCarsAdapter.CarBrandsCarsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or names a view of another type,
    // so the layout must contain all four.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvSaving = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_price_issaving, "field 'mIvSaving'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarBrandsCarsAdapter.CarBrandsCarsHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mIvSaving = null;
  }
}
