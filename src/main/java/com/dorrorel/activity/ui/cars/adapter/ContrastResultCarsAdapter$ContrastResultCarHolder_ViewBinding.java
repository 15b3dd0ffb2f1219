/*
 * Binds the seven view fields of a car row in the comparison result list to views looked up by id
 * in the row's inflated layout, and clears them again on unbind. The constructor fills the
 * holder's fields through Butter Knife's required lookups, which throw if a view is missing or has
 * the wrong type. unbind may run only once per binding.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;

public class ContrastResultCarsAdapter$ContrastResultCarHolder_ViewBinding implements Unbinder {
  private ContrastResultCarsAdapter.ContrastResultCarHolder target;

  public ContrastResultCarsAdapter$ContrastResultCarHolder_ViewBinding(ContrastResultCarsAdapter.ContrastResultCarHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mBtnAskPrice = Utils.findRequiredViewAsType(source, R.id.btn_ask_price, "field 'mBtnAskPrice'", DrawableTextNewView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    // The divider is bound as a plain View, so no type check is needed.
    target.mDivider = Utils.findRequiredView(source, com.dorrorel.activity.R.id.divider_add_contrast, "field 'mDivider'");
    target.mTvAddContrast = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_add_contrast, "field 'mTvAddContrast'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContrastResultCarsAdapter.ContrastResultCarHolder target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any unbind call after this
    // one throws.
    this.target = null;

    target.mTvName = null;
    target.mBtnAskPrice = null;
    target.mIvDelete = null;
    target.mLlDelete = null;
    target.mDivider = null;
    target.mTvAddContrast = null;
    target.mRlHead = null;
  }
}
