/*
 * Fills the image holder's mSdv with the sdv view of an inflated row and nulls it in unbind, which
 * may run only once.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class CarImageListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private CarImageListAdapter.ImageViewHolder target;

  public CarImageListAdapter$ImageViewHolder_ViewBinding(CarImageListAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CarImageListAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
  }
}
