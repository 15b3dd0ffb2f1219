/*
 * Fills the eight view fields of a dealer row holder from its inflated row layout and nulls them
 * again on unbind. The holder's constructor runs this binding before any dealer data is bound, so
 * every field the row binder touches must be filled here.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class AskPriceAdapter$DealerViewHolder_ViewBinding implements Unbinder {
  private AskPriceAdapter.DealerViewHolder target;

  public AskPriceAdapter$DealerViewHolder_ViewBinding(AskPriceAdapter.DealerViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the error thrown when a required view is missing or has the
    // wrong type, so the layout's checkbox_prompt view must be a RadioButton.
    target.mCheckboxPrompt = Utils.findRequiredViewAsType(source, R.id.checkbox_prompt, "field 'mCheckboxPrompt'", RadioButton.class);
    target.mTextVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTextVip'", TextView.class);
    target.mTextDealerName = Utils.findRequiredViewAsType(source, R.id.text_dealer_name, "field 'mTextDealerName'", TextView.class);
    target.mIvVFlag = Utils.findRequiredViewAsType(source, R.id.iv_v_flag, "field 'mIvVFlag'", ImageView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_ask_price_sales, "field 'mTvSales'", TextView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mTextDealerAddress = Utils.findRequiredViewAsType(source, R.id.text_dealer_address, "field 'mTextDealerAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind call finds
    // null and throws.
    AskPriceAdapter.DealerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckboxPrompt = null;
    target.mTextVip = null;
    target.mTextDealerName = null;
    target.mIvVFlag = null;
    target.mTvSales = null;
    target.mIvPhone = null;
    target.mLlPhone = null;
    target.mTextDealerAddress = null;
  }
}
