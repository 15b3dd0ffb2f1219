/*
 * Fills the AR holder's four fields with the image, container, icon and VR background views of an
 * inflated row, and nulls them in unbind. A missing or wrongly typed view makes the lookup throw.
 * Calling unbind twice throws IllegalStateException.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class CarImageListAdapter$ArViewHolder_ViewBinding implements Unbinder {
  private CarImageListAdapter.ArViewHolder target;

  public CarImageListAdapter$ArViewHolder_ViewBinding(CarImageListAdapter.ArViewHolder target,
      View source) {
    this.target = target;

    target.mArSdv = Utils.findRequiredViewAsType(source, R.id.ar_sdv, "field 'mArSdv'", SimpleDraweeView.class);
    target.mRlAr = Utils.findRequiredViewAsType(source, R.id.rl_ar, "field 'mRlAr'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.mIvVrBg = Utils.findRequiredViewAsType(source, R.id.iv_vr_bg, "field 'mIvVrBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarImageListAdapter.ArViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArSdv = null;
    target.mRlAr = null;
    target.icon = null;
    target.mIvVrBg = null;
  }
}
