/*
 * Generated ButterKnife binding for the ad row holder: the constructor finds the image and label
 * views in the row's view and stores them on the holder, and unbind clears them again, once only.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CarInfoDealerAdapter$CarAdHolder_ViewBinding implements Unbinder {
  private CarInfoDealerAdapter.CarAdHolder target;

  public CarInfoDealerAdapter$CarAdHolder_ViewBinding(CarInfoDealerAdapter.CarAdHolder target,
      View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CarInfoDealerAdapter.CarAdHolder target = this.target;
    // A second unbind finds the target already nulled and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mLabel = null;
  }
}
