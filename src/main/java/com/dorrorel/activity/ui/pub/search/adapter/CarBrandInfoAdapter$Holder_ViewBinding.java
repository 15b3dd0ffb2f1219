/*
 * Looks up the four views of a brand-card row inside an inflated item view and stores them in the
 * given CarBrandInfoAdapter.Holder. unbind later clears them so the holder no longer keeps its
 * views.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.club.R;

public class CarBrandInfoAdapter$Holder_ViewBinding implements Unbinder {
  private CarBrandInfoAdapter.Holder target;

  public CarBrandInfoAdapter$Holder_ViewBinding(CarBrandInfoAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout without these ids fails when the holder is created rather than
    // when it is bound.
    target.mIvBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand_card, "field 'mIvBrand'", SimpleDraweeView.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
    target.mTvBrandDes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_brand_des, "field 'mTvBrandDes'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_brand_label, "field 'mTvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CarBrandInfoAdapter.Holder target = this.target;
    // target is set to null below, so a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBrand = null;
    target.mTvBrandName = null;
    target.mTvBrandDes = null;
    target.mTvLabel = null;
  }
}
