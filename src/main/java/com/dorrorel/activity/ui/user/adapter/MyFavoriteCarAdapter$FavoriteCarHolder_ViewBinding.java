/*
 * Binds the eight view fields of a favorite-car row holder to views found by id in the row layout,
 * and clears them again on unbind. The constructor needs a fully inflated row, and unbind may be
 * called only once.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

public class MyFavoriteCarAdapter$FavoriteCarHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MyFavoriteCarAdapter.FavoriteCarHolder target;

  public MyFavoriteCarAdapter$FavoriteCarHolder_ViewBinding(
      MyFavoriteCarAdapter.FavoriteCarHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTVPrice'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    target.mIvSaving = Utils.findRequiredViewAsType(source, R.id.iv_price_issaving, "field 'mIvSaving'", ImageView.class);
    target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFavoriteCarAdapter.FavoriteCarHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContainer = null;
    target.mSdv = null;
    target.mTvName = null;
    target.mTVPrice = null;
    target.mBtnDelete = null;
    target.mIvSaving = null;
    target.mCrb = null;
    target.mRlContent = null;
  }
}
