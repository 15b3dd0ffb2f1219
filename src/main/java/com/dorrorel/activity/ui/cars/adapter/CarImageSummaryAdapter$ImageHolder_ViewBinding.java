/*
 * Connects a CarImageSummaryAdapter.ImageHolder to its item view: the constructor looks up the
 * required SimpleDraweeView by id and stores it in the holder, and unbind clears it again.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class CarImageSummaryAdapter$ImageHolder_ViewBinding implements Unbinder {
  private CarImageSummaryAdapter.ImageHolder target;

  public CarImageSummaryAdapter$ImageHolder_ViewBinding(CarImageSummaryAdapter.ImageHolder target,
      View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CarImageSummaryAdapter.ImageHolder target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
  }
}
