/*
 * Wires a MotoConditionResultAdapter.ResultHolder to its row layout. The constructor looks up four
 * views in the inflated row and stores them in the holder's public fields, and unbind clears them
 * again. ButterKnife.bind in the holder's constructor creates this binding, and the binding can be
 * unbound only once.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class MotoConditionResultAdapter$ResultHolder_ViewBinding implements Unbinder {
  private MotoConditionResultAdapter.ResultHolder target;

  public MotoConditionResultAdapter$ResultHolder_ViewBinding(
      MotoConditionResultAdapter.ResultHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted string names the field in that error.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.tvDealerNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_dealer_num, "field 'tvDealerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MotoConditionResultAdapter.ResultHolder target = this.target;
    // A second unbind call fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.tvDealerNum = null;
  }
}
