/*
 * Looks up the image, name, price, compare-button and container views of a recommendation card and
 * stores them on the holder; unbind nulls all of them and throws if called again. Each lookup
 * throws when its id is absent from the item view or the view has another type.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class ContrastAdapter$ContrastRecommendHolder_ViewBinding implements Unbinder {
  private ContrastAdapter.ContrastRecommendHolder target;

  public ContrastAdapter$ContrastRecommendHolder_ViewBinding(
      ContrastAdapter.ContrastRecommendHolder target, View source) {
    this.target = target;

    // The ids come from several module R classes: sdv and tv_pk from the db module, tv_name from
    // data, tv_price from club, and rl_container from activity.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContrastAdapter.ContrastRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvPk = null;
    target.mRlContainer = null;
  }
}
