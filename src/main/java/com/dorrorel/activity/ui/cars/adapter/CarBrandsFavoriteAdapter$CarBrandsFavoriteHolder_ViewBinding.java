/*
 * Binds the four views of a CarBrandsFavoriteHolder by id on construction and clears them on
 * unbind, using the same ids and view types as the cars holder binding.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CarBrandsFavoriteAdapter$CarBrandsFavoriteHolder_ViewBinding implements Unbinder {
  private CarBrandsFavoriteAdapter.CarBrandsFavoriteHolder target;

  public CarBrandsFavoriteAdapter$CarBrandsFavoriteHolder_ViewBinding(
      CarBrandsFavoriteAdapter.CarBrandsFavoriteHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes construction throw, so the row layout must contain
    // all four views.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvSaving = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_price_issaving, "field 'mIvSaving'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarBrandsFavoriteAdapter.CarBrandsFavoriteHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mIvSaving = null;
  }
}
