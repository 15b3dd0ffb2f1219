/*
 * Binds the two description text views of the ask-price list header holder to views found in an
 * inflated layout, and clears those references again on unbind.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class AskPriceAdapter$AskPriceHeaderHolder_ViewBinding implements Unbinder {
  private AskPriceAdapter.AskPriceHeaderHolder target;

  public AskPriceAdapter$AskPriceHeaderHolder_ViewBinding(
      AskPriceAdapter.AskPriceHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view is
    // not a TextView.
    target.mTvDealerDesc = Utils.findRequiredViewAsType(source, R.id.text_dealer_desc, "field 'mTvDealerDesc'", TextView.class);
    target.mTvDealerDescSecond = Utils.findRequiredViewAsType(source, R.id.text_dealer_desc_second, "field 'mTvDealerDescSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    AskPriceAdapter.AskPriceHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDealerDesc = null;
    target.mTvDealerDescSecond = null;
  }
}
